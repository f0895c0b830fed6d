// Stand-in for the app's backend (a server that can't be had): the answers of the remaining "我"
// screens' endpoints (DigitalPetAdoptActivity, the auction channel with BreakPromiseActivity and
// AuctionFalsifyPayActivity, the customer-service screens), listed in Routes' table.
// State: "pet_banners" (seeded: img) and "pets" (seeded pool: id, name, img), a pet taken by
// the user who adopts it (owner_id) and shown on that user's pet house page; the user's
// "is_receive_pet" flag. TradeRoutes'
// "auction_goods": those with status 1 (approved; seeded ones) carry auction_start_at /
// auction_end_at ("yyyy-MM-dd HH:mm:ss"), first_amount, total_amount, bids, rooms, zone, img_url.
// "auction_falsify" {user_id, order_id, goods_name, price, paid (0/1)}: won auction orders the
// user left unpaid; their penalties are paid together. "customer_qqs" (seeded: qq, qq_name,
// qq_headimg) are answered as they are (Routes). Routes' "appeals" (the tickets users file, with
// work_no, status_id/status_name, time) get "customer_reply" from the service and "score" from
// their user (CustomerAppealActivity, MyAppealOrderActivity, MyAppealOrderDetailsActivity).
package backend;

import backend.BackendServer.Call;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MoreRoutes {
    private MoreRoutes() {
    }

    /** app/{version}/pet/banner: the seeded banner pictures. */
    static Object petBanner(Call c) {
        JsonArray images = new JsonArray();
        for (JsonObject banner : c.store.list("pet_banners")) {
            images.add(banner.get("img").getAsString());
        }
        return images;
    }

    /**
     * app/{version}/pet/receive (the user's token as "token"): code 1 with the pet's picture when a
     * free pet is adopted now, 3 with it when the user owns one already, 2 when none is left.
     */
    static Object adoptPet(Call c) {
        JsonObject user = c.user();
        String userId = user.get("id").getAsString();
        JsonObject pet = c.store.find("pets", "owner_id", userId);
        int code = 3;
        if (pet == null) {
            pet = c.store.find("pets", "owner_id", "");
            code = 1;
        }
        JsonObject data = new JsonObject();
        if (pet == null) {
            data.addProperty("code", 2);
            return data;
        }
        pet.addProperty("owner_id", userId);
        user.addProperty("is_receive_pet", 1);
        data.addProperty("code", code);
        data.addProperty("path", pet.get("img").getAsString());
        return data;
    }

    /**
     * host/app/{version}/pet/house (token): the page of the pet the token's user adopted. Without a
     * valid login the page asks the app's "verify" bridge for the login screen.
     */
    static Object petHouse(Call c) {
        JsonObject user = c.userOrNull();
        JsonObject pet = user == null ? null : c.store.find("pets", "owner_id", user.get("id").getAsString());
        String body = user == null ? "<script>verify.toLogin()</script>"
                : pet == null ? "<p>你还没有领养宠物</p>"
                : "<h1>" + pet.get("name").getAsString() + "</h1><img src=\"" + pet.get("img").getAsString() + "\">"
                + "<p>主人：" + user.get("username").getAsString() + "</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的家园</title></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * auction/goods/list (type 2 running now, 1 starting later; page_size, page): the approved
     * auctions of that state, and has_break when the logged-in user has unpaid penalties.
     */
    static Object auctionGoods(Call c) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        boolean running = "2".equals(c.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : c.store.findAll("auction_goods", "status", 1)) {
            String start = goods.get("auction_start_at").getAsString();
            String end = goods.get("auction_end_at").getAsString();
            boolean started = start.compareTo(now) <= 0;
            if (running ? started && end.compareTo(now) > 0 : !started) {
                JsonObject row = goods.deepCopy();
                row.add("goods_id", goods.get("id"));
                JsonArray images = goods.getAsJsonArray("img_url");
                row.addProperty("img_cover_url", images.size() == 0 ? "" : images.get(0).getAsString());
                rows.add(row);
            }
        }
        int size = Math.max(1, Integer.parseInt(c.param("page_size") == null ? "12" : c.param("page_size")));
        int page = Math.max(1, Integer.parseInt(c.param("page") == null ? "1" : c.param("page")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject user = c.userOrNull();
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("current_page", page);
        result.addProperty("total_page", (rows.size() + size - 1) / size);
        result.addProperty("has_break", user != null && !unpaidPenalties(c, user).isEmpty());
        return result;
    }

    /** auction/falsify/list: the user's unpaid penalties and their sum. */
    static Object penalties(Call c) {
        JsonArray orders = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : unpaidPenalties(c, c.user())) {
            orders.add(order.deepCopy());
            total = total.add(new BigDecimal(order.get("price").getAsString()));
        }
        JsonObject result = new JsonObject();
        result.add("promise_order_beans", orders);
        result.addProperty("total", total.setScale(2).toPlainString());
        return result;
    }

    /**
     * auction/pay/{alipay|wechat}/falsify-pay-app (total): starts the payment of all unpaid
     * penalties, which must sum to the total; the penalties stay unpaid (payment stand-in).
     */
    static Object payPenalties(Call c, boolean alipay) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : unpaidPenalties(c, c.user())) {
            total = total.add(new BigDecimal(order.get("price").getAsString()));
        }
        if (total.signum() == 0 || total.compareTo(new BigDecimal(c.require("total", "金额错误"))) != 0) {
            throw new Fail(400, "违约金额不符");
        }
        String tradeNo = "falsify" + System.currentTimeMillis();
        JsonObject result = new JsonObject();
        if (alipay) {
            result.addProperty("alipayStr", "out_trade_no=" + tradeNo + "&total_amount=" + total.toPlainString());
        } else {
            result.addProperty("appid", "fanrabbit");
            result.addProperty("partnerid", "fanrabbit-auction");
            result.addProperty("prepayid", "wx" + tradeNo);
            result.addProperty("package", "Sign=WXPay");
        }
        return result;
    }

    private static List<JsonObject> unpaidPenalties(Call c, JsonObject user) {
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject order : c.store.findAll("auction_falsify", "user_id", user.get("id").getAsString())) {
            if (order.get("paid").getAsInt() == 0) {
                unpaid.add(order);
            }
        }
        return unpaid;
    }

    /** customer/appeal/list: the appeal types, and the user's three newest tickets. */
    static Object appealHome(Call c) {
        List<JsonObject> mine = appeals(c, "0", "0", "1");
        JsonArray types = new JsonArray();
        for (JsonObject type : c.store.list("appeal_types")) {
            types.add(type.deepCopy());
        }
        JsonArray orders = new JsonArray();
        for (JsonObject appeal : mine.subList(0, Math.min(3, mine.size()))) {
            orders.add(appealRow(appeal));
        }
        JsonObject result = new JsonObject();
        result.add("type_list", types);
        result.add("order_list", orders);
        return result;
    }

    /**
     * customer/appeal/list-more (type and status, "0" = any; time_sort "1" newest first; page_size,
     * page): the user's tickets, with total = the number of pages.
     */
    static Object appealList(Call c) {
        List<JsonObject> mine = appeals(c, c.param("type"), c.param("status"), c.param("time_sort"));
        int size = Math.max(1, Integer.parseInt(c.require("page_size", "缺少分页")));
        int page = Math.max(1, Integer.parseInt(c.require("page", "缺少分页")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            data.add(appealRow(mine.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("total", (mine.size() + size - 1) / size);
        return result;
    }

    /** customer/appeal/detail (id): one of the user's tickets in full. */
    static Object appealDetail(Call c) {
        JsonObject appeal = ownAppeal(c);
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"work_no", "type_name", "time", "game_account", "game_username", "qq", "detail",
                "customer_reply", "score", "line"}) {
            detail.add(field, appeal.get(field));
        }
        detail.add("work_no_status", appeal.get("status_name"));
        detail.add("zone", appeal.get("zone_name"));
        detail.add("price", appeal.get("amount"));
        detail.add("register_time", appeal.get("register_at"));
        detail.add("register_location", appeal.get("register_city"));
        detail.add("login_time", appeal.get("last_login_at"));
        detail.add("login_location", appeal.get("last_login_city"));
        detail.add("img_list", appeal.get("upload_img"));
        return detail;
    }

    /** customer/appeal/set-score (id, score 1-5): rates a replied ticket once. */
    static Object scoreAppeal(Call c) {
        JsonObject appeal = ownAppeal(c);
        int score = Integer.parseInt(c.require("score", "请选择评分"));
        if (!appeal.has("customer_reply") || appeal.get("customer_reply").getAsString().isEmpty()) {
            throw new Fail(400, "客服回复后才能评分");
        }
        if (appeal.has("score") || score < 1 || score > 5) {
            throw new Fail(400, appeal.has("score") ? "已评分" : "评分错误");
        }
        appeal.addProperty("score", String.valueOf(score));
        return new JsonObject();
    }

    private static List<JsonObject> appeals(Call c, String type, String status, String timeSort) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject appeal : c.store.findAll("appeals", "user_id", c.user().get("id").getAsString())) {
            if ((type == null || "0".equals(type) || type.equals(appeal.get("type").getAsString()))
                    && (status == null || "0".equals(status) || status.equals(appeal.get("status_id").getAsString()))) {
                mine.add(appeal);
            }
        }
        if (!"2".equals(timeSort)) {
            Collections.reverse(mine);
        }
        return mine;
    }

    private static JsonObject appealRow(JsonObject appeal) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "work_no", "type_name", "time", "status_name", "status_id"}) {
            row.add(field, appeal.get(field));
        }
        return row;
    }

    private static JsonObject ownAppeal(Call c) {
        JsonObject appeal = c.store.find("appeals", "id", c.require("id", "缺少工单"));
        if (appeal == null || !appeal.get("user_id").getAsString().equals(c.user().get("id").getAsString())) {
            throw new Fail(404, "工单不存在");
        }
        return appeal;
    }
}
