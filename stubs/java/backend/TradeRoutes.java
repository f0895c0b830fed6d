// Stand-in for the app's backend (a server that can't be had): the trade, merchant and auction-listing
// endpoints (GoodsTradeLoader, EBusinessLoader, MyOrderLoader's merchant check, AuctionLoader's
// initialize and save). Collections: "trade_goods" (listings; goods_status 0 under review, 1 on sale,
// 2 sold, 3 off the shelf, 6 waiting for payment), "trade_orders" (order_status 0 unpaid) and their
// started payments "trade_payments" (the payment stand-ins never complete one), "merchants"
// (one per user; status 0 none, 1 under review, 2 verified, 3 refused), "auction_goods" (status 0
// under review); seeded "game_accounts", "goods_types", "auction_types", "trade_villages" and the
// games' zones "game_servers". The stand-in has no reviewers: a merchant's valid submission is
// verified and a listing goes on sale at once.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class TradeRoutes {
    private static final String GOLD = "金币";

    private TradeRoutes() {
    }

    /** The zones of the game, [{"id", "name"}]. */
    static Object zones(Call c) {
        JsonArray zones = new JsonArray();
        for (JsonObject server : c.store.findAll("game_servers", "game_id", "1")) {
            zones.add(pick(server, "id", "name"));
        }
        return zones;
    }

    /** The goods categories of a game, [{"goods_type_id", "goods_type_name"}]. */
    static Object goodsTypes(Call c) {
        JsonArray types = new JsonArray();
        for (JsonObject type : c.store.findAll("goods_types", "game_id", c.require("game_id", "缺少游戏"))) {
            types.add(pick(type, "goods_type_id", "goods_type_name"));
        }
        return types;
    }

    /**
     * One page of the goods on sale, newest first or by price (sore_id 1 rising, 2 falling), filtered
     * by category, kind (1 item, 2 gold) and zone when given: {"total_page", "data"}.
     */
    static Object goodsList(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : c.store.findAll("trade_goods", "goods_status", 1)) {
            if (matches(goods, "goods_type_id", c.param("goods_type_id"))
                    && matches(goods, "goods_big_type_id", c.param("goods_big_type_id"))
                    && matches(goods, "seller_zone_id", c.param("zone_id"))) {
                found.add(goods);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> new BigDecimal(g.get("goods_price").getAsString()));
        if ("1".equals(c.param("sore_id"))) {
            found.sort(byPrice);
        } else if ("2".equals(c.param("sore_id"))) {
            found.sort(byPrice.reversed());
        } else {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("id").getAsInt()).reversed());
        }
        int size = intParam(c, "page_size", 12);
        int page = Math.max(1, intParam(c, "page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject goods = found.get(i);
            JsonObject item = pick(goods, "goods_id", "goods_title", "goods_price", "goods_cover_url",
                    "seller_zone_name", "goods_big_type_id");
            item.add("goods_nums", goods.get("goods_num"));
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_page", (found.size() + size - 1) / size);
        result.add("data", data);
        return result;
    }

    /** A listing as GoodsDetailBean (all but the game password). */
    static Object goodsDetail(Call c) {
        JsonObject detail = goods(c).deepCopy();
        detail.remove("game_password");
        return detail;
    }

    /** The listing as the order form shows it (GoodsBean), with the buyer's phone filled in. */
    static Object buyGoods(Call c) {
        JsonObject user = c.user();
        JsonObject goods = buyable(c, user);
        JsonObject bean = pick(goods, "goods_id", "goods_title", "goods_price", "goods_num", "goods_big_type_id");
        bean.add("goods_name", goods.get("goods_title"));
        bean.add("goods_img_url", goods.get("goods_cover_url"));
        bean.add("zone", goods.get("seller_zone_id"));
        bean.add("zone_name", goods.get("seller_zone_name"));
        bean.add("taker_phone", user.get("phone"));
        JsonArray villages = new JsonArray();
        for (JsonObject village : c.store.list("trade_villages")) {
            villages.add(pick(village, "id", "name"));
        }
        bean.add("village", villages);
        List<JsonObject> service = c.store.list("customer_qqs");
        bean.addProperty("customer_qq", service.isEmpty() ? null : text(service.get(0), "qq"));
        return bean;
    }

    /** Places the order for the listing, which then waits for payment: {"order_id", "order_no", "amount"}. */
    static Object saveOrder(Call c) {
        JsonObject user = c.user();
        JsonObject goods = buyable(c, user);
        if (goods.get("goods_big_type_id").getAsInt() == 2) {
            c.require("taker_qq", "请输入QQ号");
        }
        JsonObject order = new JsonObject();
        order.add("goods_id", goods.get("goods_id"));
        order.add("buyer_id", user.get("id"));
        order.add("seller_id", goods.get("seller_id"));
        order.add("amount", goods.get("goods_price"));
        for (String field : Arrays.asList("taker_name", "taker_phone", "taker_qq", "taker_wechat", "zone_line",
                "village_id", "address", "booth_name", "message", "name")) {
            order.addProperty(field, c.param(field));
        }
        order.addProperty("order_status", 0);
        order.addProperty("created", now());
        c.store.insert("trade_orders", order);
        order.add("order_id", order.get("id"));
        order.addProperty("order_no", String.format("T%d%06d", now(), order.get("id").getAsInt()));
        goods.addProperty("goods_status", 6);
        return pick(order, "order_id", "order_no", "amount");
    }

    /**
     * Starts an Alipay payment of the buyer's unpaid order: {"alipayStr": the order string handed to
     * the checkout}. The payment stays pending; the checkout stand-in never completes it.
     */
    static Object payAlipay(Call c) {
        JsonObject order = payableOrder(c, "alipay");
        JsonObject result = new JsonObject();
        // In this stub the string carries only the trade number, the amount and the subject, and
        // it is unsigned. Alipay's app checkout expects an order string that also names the app
        // and the method, puts these fields inside biz_content and ends with a signature, so it
        // would turn this one down.
        result.addProperty("alipayStr", "out_trade_no=" + text(order, "order_no") + "&total_amount=" + text(order, "amount")
                + "&subject=" + text(order, "goods_id"));
        return result;
    }

    /** Starts a WeChat payment of the buyer's unpaid order: the prepaid order WXPayBean carries. */
    static Object payWechat(Call c) {
        JsonObject order = payableOrder(c, "wechat");
        JsonObject result = new JsonObject();
        result.addProperty("appid", "fanrabbit");
        result.addProperty("partnerid", "fanrabbit-trade");
        result.addProperty("prepayid", "wx" + text(order, "order_no"));
        result.addProperty("package", "Sign=WXPay");
        result.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        result.addProperty("timestamp", now());
        // In this stub the sign is empty and appid and partnerid are fixed names. WeChat Pay's app
        // SDK needs a sign computed over the other fields with the merchant's key, so a request
        // built from this answer would not pass WeChat's check.
        result.addProperty("sign", "");
        result.add("order_id", order.get("id"));
        return result;
    }

    private static JsonObject payableOrder(Call c, String channel) {
        JsonObject user = c.user();
        JsonObject order = c.store.find("trade_orders", "id", c.require("order_id", "订单不存在"));
        if (order == null || !text(order, "buyer_id").equals(text(user, "id"))) {
            throw new Fail(404, "订单不存在");
        }
        if (order.get("order_status").getAsInt() != 0) {
            throw new Fail(400, "订单已支付");
        }
        JsonObject payment = new JsonObject();
        payment.add("order_id", order.get("id"));
        payment.addProperty("channel", channel);
        payment.addProperty("status", "pending");
        payment.addProperty("created", now());
        c.store.insert("trade_payments", payment);
        return order;
    }

    /** Checks a game account: {"game_id", "game_name", "server_data": the game's zones}. */
    static Object checkGameUser(Call c) {
        c.user();
        String gameId = c.require("game_id", "缺少游戏");
        JsonObject account = c.store.find("game_accounts", "username", c.require("username", "请输入游戏账号"));
        if (account == null || !text(account, "game_id").equals(gameId)
                || !text(account, "password").equals(c.require("password", "请输入游戏密码"))) {
            throw new Fail(400, "游戏账号或密码错误");
        }
        JsonObject result = pick(account, "game_id", "game_name");
        JsonArray servers = new JsonArray();
        for (JsonObject server : c.store.findAll("game_servers", "game_id", gameId)) {
            servers.add(pick(server, "id", "name"));
        }
        result.add("server_data", servers);
        return result;
    }

    /** The logged-in merchant's contacts, {"phone", "qq", "wechat"}; empty for a user who is none. */
    static Object sellerContacts(Call c) {
        JsonObject merchant = c.store.find("merchants", "user_id", c.user().get("id").getAsString());
        return merchant == null ? new JsonObject() : pick(merchant, "phone", "qq", "wechat");
    }

    /** The merchant state of the logged-in user: {"id": status, "h5_remark", "refuse_msg"}. */
    static Object checkAuthorize(Call c) {
        JsonObject merchant = c.store.find("merchants", "user_id", c.user().get("id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("id", merchant == null ? 0 : merchant.get("status").getAsInt());
        JsonObject page = c.store.find("pages", "kind", "trade-legalize");
        result.addProperty("h5_remark", page == null ? null : text(page, "body"));
        result.addProperty("refuse_msg", merchant == null ? null : text(merchant, "refuse_msg"));
        return result;
    }

    /** Sends a merchant verification code to the phone (BackendServer.lastSmsCode reads it back). */
    static Object sendMerchantSms(Call c) {
        c.user();
        String phone = c.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("sms_type", "merchant");
        sms.addProperty("code", String.format("%06d", (int) (Math.random() * 1000000)));
        sms.addProperty("created_at", now());
        c.store.insert("sms_codes", sms);
        return new JsonObject();
    }

    /** Records the user's merchant identity (phone checked by its code, both ID card pictures). */
    static Object authorize(Call c) {
        JsonObject user = c.user();
        String phone = c.require("phone", "请输入手机号");
        if (!c.require("code", "请输入验证码").equals(c.server.lastSmsCode(phone))) {
            throw new Fail(400, "验证码错误");
        }
        JsonObject idCard;
        try {
            idCard = JsonParser.parseString(c.require("id_card", "请上传身份证照片")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请上传身份证照片");
        }
        if (text(idCard, "front") == null || text(idCard, "front").isEmpty()
                || text(idCard, "back") == null || text(idCard, "back").isEmpty()) {
            throw new Fail(400, "请上传身份证照片");
        }
        c.store.removeAll("merchants", "user_id", user.get("id").getAsString());
        JsonObject merchant = new JsonObject();
        merchant.add("user_id", user.get("id"));
        merchant.addProperty("phone", phone);
        merchant.addProperty("qq", c.require("qq", "请输入QQ号"));
        merchant.addProperty("wechat", "");
        merchant.addProperty("game_account", c.param("game_account"));
        merchant.add("id_card", idCard);
        merchant.addProperty("status", 2);
        merchant.addProperty("created", now());
        c.store.insert("merchants", merchant);
        return new JsonObject();
    }

    /** Puts a verified merchant's listing of gold ("金币") or of an item of a category on sale. */
    static Object saveGoods(Call c) {
        JsonObject user = c.user();
        JsonObject merchant = c.store.find("merchants", "user_id", user.get("id").getAsString());
        if (merchant == null || merchant.get("status").getAsInt() != 2) {
            throw new Fail(403, "请先完成商人认证");
        }
        String gameId = c.require("game_id", "缺少游戏");
        JsonObject zone = c.store.find("game_servers", "id", c.require("server_id", "请选择区服"));
        if (zone == null || !text(zone, "game_id").equals(gameId)) {
            throw new Fail(400, "区服不存在");
        }
        boolean gold = GOLD.equals(c.require("goods_big_type", "缺少商品类型"));
        JsonObject params;
        try {
            params = JsonParser.parseString(c.require("goods_params", "请填写商品信息")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请填写商品信息");
        }
        String price = text(params, "total_price");
        try {
            if (price == null || new BigDecimal(price).signum() <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Fail(400, "请输入正确的价格");
        }
        JsonObject goods = new JsonObject();
        goods.add("seller_id", user.get("id"));
        goods.add("seller_name", user.get("username"));
        goods.addProperty("game_id", gameId);
        goods.add("seller_zone_id", zone.get("id"));
        goods.add("seller_zone_name", zone.get("name"));
        goods.addProperty("game_account", c.require("game_account", "缺少游戏账号"));
        goods.addProperty("goods_big_type", gold ? GOLD : "物品");
        goods.addProperty("goods_big_type_id", gold ? 2 : 1);
        goods.addProperty("goods_price", price);
        goods.add("goods_detail", params.get("goods_detail"));
        JsonArray images = new JsonArray();
        if (gold) {
            String count = text(params, "gold_num");
            if (count == null || count.isEmpty()) {
                throw new Fail(400, "请输入金币数量");
            }
            goods.addProperty("game_password", c.require("game_password", "请输入游戏密码"));
            goods.addProperty("gold_num", count);
            goods.addProperty("goods_num", "1");
            goods.addProperty("goods_title", count + GOLD);
        } else {
            JsonObject type = c.store.find("goods_types", "goods_type_id", c.require("goods_type", "请选择商品类型"));
            if (type == null || !text(type, "game_id").equals(gameId)) {
                throw new Fail(400, "商品类型不存在");
            }
            goods.add("goods_type_id", type.get("goods_type_id"));
            goods.add("goods_type", type.get("goods_type_name"));
            if (text(params, "goods_title") == null || text(params, "goods_title").isEmpty()) {
                throw new Fail(400, "请输入商品名称");
            }
            goods.add("goods_title", params.get("goods_title"));
            goods.add("goods_num", params.get("quantity"));
            for (String field : Arrays.asList("blessing_quantity", "return_count", "jyd_level", "jyd_add", "equip_name")) {
                goods.add(field, params.get(field));
            }
            if (c.param("goods_image_urls") != null) {
                images = JsonParser.parseString(c.param("goods_image_urls")).getAsJsonArray();
            }
            for (String contact : Arrays.asList("phone", "qq", "wechat")) {
                String value = c.param("goods_" + contact);
                if (value != null && !value.isEmpty()) {
                    merchant.addProperty(contact, value);
                }
            }
        }
        goods.add("goods_img_url", images);
        goods.add("goods_cover_url", images.size() == 0 ? null : images.get(0));
        goods.add("seller_phone", merchant.get("phone"));
        goods.add("seller_qq", merchant.get("qq"));
        goods.add("seller_wechat", merchant.get("wechat"));
        goods.addProperty("trade_type", "担保");
        goods.addProperty("goods_status", 1);
        goods.addProperty("created", now());
        c.store.insert("trade_goods", goods);
        goods.add("goods_id", goods.get("id"));
        return pick(goods, "goods_id");
    }

    /** The auction form's defaults: the merchant's phone and QQ and the auction goods types. */
    static Object auctionInitialize(Call c) {
        JsonObject merchant = c.store.find("merchants", "user_id", c.user().get("id").getAsString());
        JsonObject result = merchant == null ? new JsonObject() : pick(merchant, "phone", "qq");
        JsonArray types = new JsonArray();
        for (JsonObject type : c.store.list("auction_types")) {
            types.add(pick(type, "id", "name"));
        }
        result.add("type", types);
        return result;
    }

    /** Files a verified merchant's auction listing, waiting for review: {"goods_id"}. */
    static Object auctionSave(Call c) {
        JsonObject user = c.user();
        JsonObject merchant = c.store.find("merchants", "user_id", user.get("id").getAsString());
        if (merchant == null || merchant.get("status").getAsInt() != 2) {
            throw new Fail(403, "请先完成商人认证");
        }
        JsonObject zone = c.store.find("game_servers", "id", c.require("zone", "请选择区服"));
        JsonObject type = c.store.find("auction_types", "id", c.require("type", "请选择商品类型"));
        if (zone == null || type == null) {
            throw new Fail(400, "区服或商品类型不存在");
        }
        JsonArray images;
        try {
            images = JsonParser.parseString(c.require("img_url", "请上传商品图片")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "请上传商品图片");
        }
        if (images.size() == 0) {
            throw new Fail(400, "请上传商品图片");
        }
        JsonObject goods = new JsonObject();
        goods.add("user_id", user.get("id"));
        for (String field : Arrays.asList("name", "amount", "phone", "qq", "game_account", "detail")) {
            goods.addProperty(field, c.require(field, "请填写完整信息"));
        }
        goods.add("zone_id", zone.get("id"));
        goods.add("zone_name", zone.get("name"));
        goods.add("type_id", type.get("id"));
        goods.add("type_name", type.get("name"));
        goods.add("img_url", images);
        goods.addProperty("status", 0);
        goods.addProperty("created", now());
        c.store.insert("auction_goods", goods);
        JsonObject result = new JsonObject();
        result.add("goods_id", goods.get("id"));
        return result;
    }

    private static JsonObject goods(Call c) {
        JsonObject goods = c.store.find("trade_goods", "id", c.require("goods_id", "缺少商品"));
        if (goods == null || goods.get("goods_status").getAsInt() == 5) {
            throw new Fail(404, "商品不存在");
        }
        return goods;
    }

    /** A listing the user may buy: on sale, or waiting for this buyer's payment, and not the user's own. */
    private static JsonObject buyable(Call c, JsonObject user) {
        JsonObject goods = goods(c);
        int status = goods.get("goods_status").getAsInt();
        boolean ownOrder = false;
        for (JsonObject order : c.store.findAll("trade_orders", "goods_id", text(goods, "id"))) {
            ownOrder |= text(order, "buyer_id").equals(text(user, "id")) && order.get("order_status").getAsInt() == 0;
        }
        if (status != 1 && !(status == 6 && ownOrder)) {
            throw new Fail(400, "商品已下架或已售出");
        }
        if (text(goods, "seller_id").equals(text(user, "id"))) {
            throw new Fail(400, "不能购买自己的商品");
        }
        return goods;
    }

    private static boolean matches(JsonObject obj, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(text(obj, field));
    }

    private static JsonObject pick(JsonObject obj, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            JsonElement value = obj.get(field);
            picked.add(field, value == null ? null : value.deepCopy());
        }
        return picked;
    }

    private static int intParam(Call c, String name, int def) {
        try {
            return c.param(name) == null ? def : Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
