// Stand-in for the app's backend (a server that can't be had): the answers of the auction room
// (AuctionActivity), the preview of a submitted auction (AuctionCreatePreviewActivity), the user's
// auctions and their orders (MyAuctionActivity, AuctionOrderDetailActivity) and the payment of a won
// auction (AuctionOrderDetailPreviewActivity), listed in Routes' table.
// State: TradeRoutes' "auction_goods" (status 0 under review, 1 approved, 9 deleted; an approved
// one carries auction_start_at / auction_end_at, first_amount, total_amount, bids, rooms), with
// offer_id, the user of the highest bid. "auction_orders" {order_no, goods_id, buyer_id, seller_id,
// amount, order_status (0 unpaid, 1 paid, 2 done), created (epoch seconds), taker_name/phone/qq,
// pay_channel}: made by generate-order for the highest bid of an ended auction; the lists, the
// detail, the payment and the operations read it. A payment is only started here: the payment
// stand-ins answer unpaid.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class AuctionRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] ORDER_STATES = {"待付款", "交易中", "交易成功"};
    private static final String[] ORDER_DETAILS = {"请在1小时内完成付款，逾期将按规则计算违约金", "买家已付款，等待卖家交付", "交易已完成"};

    private AuctionRoutes() {
    }

    /** auction/goods/detail (goods_id): the auction as the room shows it. */
    static Object detail(Call c) {
        JsonObject goods = goods(c);
        JsonObject user = c.userOrNull();
        JsonObject data = new JsonObject();
        for (String field : new String[]{"name", "detail", "auction_start_at", "auction_end_at", "rooms"}) {
            data.add(field, goods.get(field));
        }
        data.addProperty("bids", text(goods, "bids") == null ? "0" : text(goods, "bids"));
        data.addProperty("first_amount", firstAmount(goods));
        data.addProperty("total_amount", price(goods));
        data.add("img_url", goods.get("img_url"));
        JsonArray images = goods.getAsJsonArray("img_url");
        data.add("img_cover_url", images.size() == 0 ? null : images.get(0));
        data.addProperty("is_self", user != null && text(user, "id").equals(text(goods, "user_id")));
        return data;
    }

    /** auction/goods/total (goods_id): the current price and who offered it. */
    static Object total(Call c) {
        JsonObject goods = goods(c);
        JsonObject offerer = c.store.find("users", "id", text(goods, "offer_id"));
        JsonObject data = new JsonObject();
        data.addProperty("price", price(goods));
        data.add("user_id", goods.get("offer_id"));
        data.addProperty("offer_name", offerer == null ? "" : text(offerer, "username"));
        return data;
    }

    /** auction/goods/bid (goods_id, price = the new total, bid = the raise): only above the current price. */
    static Object bid(Call c) {
        JsonObject user = c.user();
        JsonObject goods = goods(c);
        if (state(goods) != 2) {
            throw new Fail(400, "该拍卖不在进行中");
        }
        if (text(user, "id").equals(text(goods, "user_id"))) {
            throw new Fail(400, "不能竞拍自己的商品");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(c.require("price", "请出价"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "出价错误");
        }
        if (price.compareTo(new BigDecimal(price(goods))) <= 0) {
            throw new Fail(400, "出价须高于当前价");
        }
        goods.addProperty("total_amount", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        goods.addProperty("bids", goods.has("bids") ? goods.get("bids").getAsInt() + 1 : 1);
        goods.add("offer_id", user.get("id"));
        return new JsonObject();
    }

    /** auction/goods/chat-username (user = a chat account, "metoo_" + id): the user's name. */
    static Object chatUsername(Call c) {
        String account = c.require("user", "缺少用户");
        JsonObject user = c.store.find("users", "id", account.startsWith("metoo_") ? account.substring(6) : account);
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.add("user_id", user.get("id"));
        data.add("user_name", user.get("username"));
        return data;
    }

    /**
     * auction/goods/generate-order (goods_id): the auction's state for the caller, flag 1 running,
     * 2 ended unsold, 3 sold, 4 won by the caller and not paid yet. Once an auction with bids has
     * ended, its order is made for the highest bid; its buyer and seller get its id.
     */
    static Object generateOrder(Call c) {
        JsonObject user = c.user();
        JsonObject goods = goods(c);
        JsonObject data = new JsonObject();
        data.add("goods_id", goods.get("id"));
        data.addProperty("goods_price", price(goods));
        data.add("ending", goods.get("auction_end_at"));
        int state = state(goods);
        if (state != 3 || text(goods, "offer_id") == null) {
            data.addProperty("flag", state == 3 ? 2 : 1);
            return data;
        }
        JsonObject order = c.store.find("auction_orders", "goods_id", text(goods, "id"));
        if (order == null) {
            order = new JsonObject();
            order.addProperty("order_no", "AU" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + text(goods, "id"));
            order.add("goods_id", goods.get("id"));
            order.add("buyer_id", goods.get("offer_id"));
            order.add("seller_id", goods.get("user_id"));
            order.addProperty("amount", price(goods));
            order.addProperty("order_status", 0);
            order.addProperty("created", System.currentTimeMillis() / 1000);
            c.store.insert("auction_orders", order);
        }
        String me = text(user, "id");
        boolean buyer = me.equals(text(order, "buyer_id"));
        data.addProperty("flag", buyer && order.get("order_status").getAsInt() == 0 ? 4 : 3);
        if (buyer || me.equals(text(order, "seller_id"))) {
            data.add("order_id", order.get("id"));
            data.add("order_no", order.get("order_no"));
            data.addProperty("status", ORDER_STATES[order.get("order_status").getAsInt()]);
            data.add("timestamp", order.get("created"));
        }
        return data;
    }

    /** auction/goods/check (goods_id): the owner's submitted auction as it was saved. */
    static Object check(Call c) {
        JsonObject goods = goods(c);
        if (!text(c.user(), "id").equals(text(goods, "user_id"))) {
            throw new Fail(404, "拍卖不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"game_account", "name", "amount", "detail", "phone", "qq", "img_url"}) {
            data.add(field, goods.get(field));
        }
        data.addProperty("zone_name", zone(goods));
        data.addProperty("type_name", type(c, goods));
        return data;
    }

    /**
     * auction/order/list (first_type 1 won, 2 sold: second_type 0 all, else order_status + 1;
     * first_type 3 published; page_size, page).
     */
    static Object orders(Call c) {
        String me = text(c.user(), "id");
        int first = intParam(c, "first_type", 0);
        int second = intParam(c, "second_type", 0);
        List<JsonObject> rows = new ArrayList<>();
        if (first == 3) {
            for (JsonObject goods : c.store.findAll("auction_goods", "user_id", me)) {
                int state = releaseState(goods);
                if (state != 0) {
                    JsonObject row = row(goods, goods, state, new String[]{"", "已成交", "拍卖中", "审核中", "即将开拍", "流拍"}[state]);
                    row.add("rooms", goods.get("rooms"));
                    row.addProperty("time", time(goods.get("created").getAsLong()));
                    rows.add(row);
                }
            }
        } else {
            for (JsonObject order : c.store.findAll("auction_orders", first == 2 ? "seller_id" : "buyer_id", me)) {
                int status = order.get("order_status").getAsInt();
                if (second == 0 || second == status + 1) {
                    JsonObject row = row(order, c.store.find("auction_goods", "id", text(order, "goods_id")), status, ORDER_STATES[status]);
                    row.addProperty("time", time(order.get("created").getAsLong()));
                    rows.add(row);
                }
            }
        }
        int size = Math.max(1, intParam(c, "page_size", 12));
        int page = Math.max(1, intParam(c, "page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("current_page", page);
        result.addProperty("total", (rows.size() + size - 1) / size);
        return result;
    }

    /** auction/order/operation (type 1 delete an ended auction, 2 put an unsold one up again; goods_id). */
    static Object operation(Call c) {
        JsonObject goods = goods(c);
        if (!text(c.user(), "id").equals(text(goods, "user_id"))) {
            throw new Fail(404, "拍卖不存在");
        }
        int state = releaseState(goods);
        if ("2".equals(c.param("type")) && state == 5) {
            goods.addProperty("status", 0);
            for (String field : new String[]{"auction_start_at", "auction_end_at", "first_amount", "total_amount", "bids", "offer_id"}) {
                goods.remove(field);
            }
        } else if ("1".equals(c.param("type")) && (state == 1 || state == 5)) {
            goods.addProperty("status", 9);
        } else {
            throw new Fail(400, "该拍卖不能操作");
        }
        return new JsonObject();
    }

    /** auction/order/detail (order_id): an order of its buyer or seller. */
    static Object orderDetail(Call c) {
        JsonObject order = order(c, false);
        JsonObject goods = c.store.find("auction_goods", "id", text(order, "goods_id"));
        int status = order.get("order_status").getAsInt();
        JsonObject data = new JsonObject();
        data.add("order_no", order.get("order_no"));
        data.addProperty("order_time", time(order.get("created").getAsLong()));
        data.addProperty("order_time_stamp", order.get("created").getAsString());
        data.addProperty("order_status", status);
        data.addProperty("order_status_name", ORDER_STATES[status]);
        data.addProperty("order_status_detail", ORDER_DETAILS[status]);
        data.add("goods_id", goods.get("id"));
        data.add("goods_name", goods.get("name"));
        data.add("goods_price", order.get("amount"));
        JsonArray images = goods.getAsJsonArray("img_url");
        data.add("goods_img_url", images.size() == 0 ? null : images.get(0));
        data.addProperty("goods_type", type(c, goods));
        data.addProperty("goods_zone", zone(goods));
        List<JsonObject> service = c.store.list("customer_qqs");
        data.add("customer_qq", service.isEmpty() ? null : service.get(0).get("qq"));
        return data;
    }

    /**
     * auction/pay/{alipay|wechat}/pay-app (order_id, goods_id, taker_name, taker_phone, taker_qq):
     * keeps the buyer's contact on the unpaid order and starts its payment.
     */
    static Object pay(Call c, boolean alipay) {
        JsonObject order = order(c, true);
        if (order.get("order_status").getAsInt() != 0) {
            throw new Fail(400, "订单已支付");
        }
        for (String field : new String[]{"taker_name", "taker_phone", "taker_qq"}) {
            order.addProperty(field, c.require(field, "请填写联系信息"));
        }
        order.addProperty("pay_channel", alipay ? "alipay" : "wechat");
        JsonObject goods = c.store.find("auction_goods", "id", text(order, "goods_id"));
        JsonObject result = new JsonObject();
        if (alipay) {
            // This order string joins only out_trade_no, total_amount and subject as a query, with
            // no app id, method or signature. The Alipay SDK's app payment takes a signed order
            // string, so this one cannot start a real Alipay payment.
            result.addProperty("alipayStr", "out_trade_no=" + text(order, "order_no") + "&total_amount=" + text(order, "amount")
                    + "&subject=" + text(goods, "name"));
            return result;
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = Long.toHexString(RANDOM.nextLong());
        String prepay = "wx" + text(order, "order_no");
        // The appid is a fixed value, and partnerid and prepayid are built here from the seller id
        // and the order number. In WeChat Pay's app payment, these are the merchant's registered
        // ids and a prepay id that WeChat issues.
        result.addProperty("appid", "fanrabbit");
        result.addProperty("partnerid", "fanrabbit-auction-" + text(order, "seller_id"));
        result.addProperty("prepayid", prepay);
        result.addProperty("package", "Sign=WXPay");
        result.addProperty("noncestr", nonce);
        result.addProperty("timestamp", timestamp);
        // The sign comes from Routes.sha1Hex over prepayid, nonce, timestamp and amount joined.
        // WeChat Pay checks a signature made over its own set of fields with the merchant's key,
        // so its SDK would not accept this one.
        result.addProperty("sign", Routes.sha1Hex((prepay + nonce + timestamp + text(order, "amount")).getBytes(StandardCharsets.UTF_8)));
        result.add("order_id", order.get("id"));
        return result;
    }

    private static JsonObject goods(Call c) {
        JsonObject goods = c.store.find("auction_goods", "id", c.require("goods_id", "缺少商品"));
        if (goods == null || goods.get("status").getAsInt() == 9) {
            throw new Fail(404, "暂无拍卖信息");
        }
        return goods;
    }

    /** The order of the request's order_id, which the user bought (or, unless buyerOnly, sold). */
    private static JsonObject order(Call c, boolean buyerOnly) {
        String me = text(c.user(), "id");
        JsonObject order = c.store.find("auction_orders", "id", c.require("order_id", "订单不存在"));
        if (order == null || !me.equals(text(order, "buyer_id")) && (buyerOnly || !me.equals(text(order, "seller_id")))) {
            throw new Fail(404, "订单不存在");
        }
        return order;
    }

    /** 0 under review, 1 approved and not started, 2 running, 3 ended. */
    private static int state(JsonObject goods) {
        if (goods.get("status").getAsInt() != 1) {
            return 0;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (text(goods, "auction_start_at").compareTo(now) > 0) {
            return 1;
        }
        return text(goods, "auction_end_at").compareTo(now) > 0 ? 2 : 3;
    }

    /** As the published list names it: 1 sold, 2 running, 3 under review, 4 not started, 5 unsold; 0 deleted. */
    private static int releaseState(JsonObject goods) {
        if (goods.get("status").getAsInt() == 9) {
            return 0;
        }
        switch (state(goods)) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 2;
            default:
                return text(goods, "offer_id") == null ? 5 : 1;
        }
    }

    private static JsonObject row(JsonObject source, JsonObject goods, int status, String statusName) {
        JsonObject row = new JsonObject();
        row.add("order_id", source.get("id"));
        row.add("goods_id", goods.get("id"));
        row.add("auction_name", goods.get("name"));
        row.addProperty("amount", source == goods ? price(goods) : text(source, "amount"));
        row.addProperty("status_id", status);
        row.addProperty("status_name", statusName);
        JsonArray images = goods.getAsJsonArray("img_url");
        row.add("img_cover_url", images.size() == 0 ? null : images.get(0));
        return row;
    }

    private static String firstAmount(JsonObject goods) {
        return text(goods, "first_amount") == null ? text(goods, "amount") : text(goods, "first_amount");
    }

    private static String price(JsonObject goods) {
        return text(goods, "total_amount") == null ? firstAmount(goods) : text(goods, "total_amount");
    }

    private static String zone(JsonObject goods) {
        return text(goods, "zone_name") == null ? text(goods, "zone") : text(goods, "zone_name");
    }

    private static String type(Call c, JsonObject goods) {
        JsonObject type = c.store.find("auction_types", "id", text(goods, "type"));
        return text(goods, "type_name") != null ? text(goods, "type_name") : type == null ? null : text(type, "name");
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static int intParam(Call c, String name, int otherwise) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }
}
