/*
 * Shared helpers for the trade tests that write records straight into the test backend's store
 * instead of going through screens. They build a verified merchant, a listing on sale, the
 * argument the publish gate passes on, and small PNG files. Every helper is static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;

import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Shared steps of the trade tests: verified merchants, listings on sale, the publish argument. */
public final class TradeTestSupport {
    /**
     * Shared counter that gives every picture a different pixel value.
     */
    private static final AtomicInteger PICTURES = new AtomicInteger();

    private TradeTestSupport() {
    }

    /** Makes the user a verified merchant with the given contacts, as a reviewed submission does. */
    public static void verifyMerchant(JsonObject user, String phone, String qq) {
        JsonObject merchant = new JsonObject();
        merchant.add("user_id", user.get("id"));
        merchant.addProperty("phone", phone);
        merchant.addProperty("qq", qq);
        // Starts empty, so a test can tell when publishing fills it in.
        merchant.addProperty("wechat", "");
        merchant.addProperty("status", 2);
        backend().store().insert("merchants", merchant);
    }

    /** A listing on sale in zone 1 ("电信一区"); kind 1 item, 2 gold. */
    public static JsonObject listing(JsonObject seller, String title, String price, int kind) {
        JsonObject goods = new JsonObject();
        goods.add("seller_id", seller.get("id"));
        goods.addProperty("seller_zone_id", 1);
        goods.addProperty("seller_zone_name", "电信一区");
        goods.addProperty("goods_big_type_id", kind);
        goods.addProperty("goods_big_type", kind == 2 ? "金币" : "物品");
        // Kind 2 (gold) gets a null type id and type name. Any other kind gets type 1, "装备"; for
        // example, kind 1 is stored as "物品" with type "装备".
        goods.addProperty("goods_type_id", kind == 2 ? null : 1);
        goods.addProperty("goods_type", kind == 2 ? null : "装备");
        goods.addProperty("goods_title", title);
        goods.addProperty("goods_price", price);
        goods.addProperty("goods_num", "1");
        goods.addProperty("goods_detail", title + "的描述");
        goods.add("goods_img_url", new JsonArray());
        goods.addProperty("goods_status", 1);
        backend().store().insert("trade_goods", goods);
        // Copies the id assigned on insert into goods_id as well, so callers can use either key.
        goods.add("goods_id", goods.get("id"));
        return goods;
    }

    /** What the publish gate hands on after checking the seeded game account "player01". */
    public static GoodsPublishActivity.ArgObj publishArg() {
        GoodsPublishActivity.ArgObj arg = new GoodsPublishActivity.ArgObj();
        arg.gameName = "饭兔大冒险";
        arg.account = "player01";
        arg.gameId = "1";
        arg.serverList = new ArrayList<>();
        // Two servers with ids 1 and 2. The publish tests expect the first, "电信一区", to be the
        // dialog's default choice.
        for (int id = 1; id <= 2; id++) {
            GameAccountVerifyResultBean.GameServerBean server = new GameAccountVerifyResultBean.GameServerBean();
            server.setServerId(id);
            server.setServerName(id == 1 ? "电信一区" : "网通一区");
            arg.serverList.add(server);
        }
        return arg;
    }

    /** A small picture file, as the camera or the album hands one over; each one differs. */
    public static File picture() throws IOException {
        // A temp file that is not deleted afterwards.
        File file = File.createTempFile("picture", ".png");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Only pixel (0,0) changes: the first call writes 1 and the second writes 2, so the photos
        // from two calls never have the same bytes.
        image.setRGB(0, 0, PICTURES.incrementAndGet());
        ImageIO.write(image, "png", file);
        return file;
    }
}
