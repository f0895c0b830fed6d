// Stand-in for the app's backend (a server that can't be had): the answers of the "我" tab's
// endpoints (MineFragment, UserInfoActivity, MyTaskActivity, MyGameActivity, MyGiftPackageActivity,
// MyFriendActivity, FeedbackActivity, SettingActivity, ApplyPromoterActivity, ViewPromoterActivity),
// listed in Routes' table.
// State: "users"; "user_games" {user_id, game_id, type played}, HomeRoutes' "game_likes" (the liked
// games) and "game_books" (the booked games) and the seeded "games"; "user_gifts" {user_id, key, package (the gift package as received)}; "tasks" (seeded:
// id, name, key, group online|novice|daily|tribe, schedule_total, experience, contribution) with
// "task_progress" {user_id, task_id, done, receive_at}; "friends" {user_id, friend_id, remark};
// "feedbacks"; "promoters" {user_id, ...the application, status}; "shares" (seeded share text).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class MineRoutes {
    private static final int PAGE_SIZE = 10;
    /** The wire spells the liked list "liekd" (MyGameListPresenter). */
    private static final List<String> GAME_TYPES = Arrays.asList("played", "liekd", "reserved");

    private MineRoutes() {
    }

    /** users/{id}: ChatRoutes' profile, plus game counts (getGamesCount=1) and the promoter flag. */
    static Object userInfo(Call c) {
        JsonObject copy = (JsonObject) ChatRoutes.userInfo(c);
        String id = text(copy, "id");
        if ("1".equals(c.param("getGamesCount"))) {
            copy.addProperty("played_count", games(c, id, "played").size());
            copy.addProperty("liked_count", games(c, id, "liked").size());
            copy.addProperty("reserved_count", games(c, id, "reserved").size());
        }
        copy.addProperty("is_promoter", c.store.find("promoters", "user_id", id) == null ? 0 : 1);
        return copy;
    }

    /** PUT users/{id}: the fields sent (null ones are left out by the app) replace the stored ones. */
    static Object updateUser(Call c) {
        JsonObject user = self(c);
        String name = c.param("username");
        if (name != null && name.trim().isEmpty()) {
            throw new Fail(400, "昵称不能为空");
        }
        for (String field : Arrays.asList("username", "avatar", "gender", "birthday")) {
            if (c.param(field) != null) {
                user.addProperty(field, c.param(field));
            }
        }
        if (c.param("introduction") != null) {
            user.addProperty("introduction", c.param("introduction"));
            if (!user.has("profile") || !user.get("profile").isJsonObject()) {
                user.add("profile", new JsonObject());
            }
            user.getAsJsonObject("profile").addProperty("introduction", c.param("introduction"));
        }
        return new JsonObject();
    }

    /** The logged-in user, who must be the one the path names. */
    private static JsonObject self(Call c) {
        JsonObject user = c.user();
        if (!c.var("id").equals(text(user, "id"))) {
            throw new Fail(403, "无权操作");
        }
        return user;
    }

    private static List<JsonObject> games(Call c, String userId, String type) {
        if ("reserved".equals(type)) {
            return c.store.findAll("game_books", "user_id", userId); // HomeRoutes.bookGame's bookings
        }
        if ("liked".equals(type)) {
            return c.store.findAll("game_likes", "user_id", userId); // HomeRoutes.likeGame's likes
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.store.findAll("user_games", "user_id", userId)) {
            if (type.equals(text(row, "type"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** users/{id}/games?type&page: {"games": [{"id" (the game's), "game", "package"}]}. */
    static Object userGames(Call c) {
        String type = c.param("type");
        if (!GAME_TYPES.contains(type)) {
            throw new Fail(400, "参数错误");
        }
        JsonArray games = new JsonArray();
        for (JsonObject row : page(c, games(c, c.var("id"), "liekd".equals(type) ? "liked" : type))) {
            JsonObject game = c.store.find("games", "id", text(row, "game_id"));
            game = game == null ? new JsonObject() : HomeRoutes.gameRow(c, game, c.store.find("users", "id", c.var("id")));
            game.add("id", row.get("game_id"));
            JsonObject item = new JsonObject();
            item.add("id", row.get("game_id"));
            item.add("package", game.has("package") ? game.get("package") : null);
            item.add("game", game);
            games.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("games", games);
        return data;
    }

    /** giftsUser?type&page: the user's gift codes of the category (type) as TribeGoods {"data": [...], "lastPage"}. */
    static Object userGifts(Call c) {
        JsonObject user = c.user();
        String type = c.param("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : c.store.findAll("user_gifts", "user_id", text(user, "id"))) {
            JsonObject pack = row.getAsJsonObject("package");
            String category = pack.has("gift") ? text(pack.getAsJsonObject("gift"), "category_id") : text(pack, "category_id");
            if (empty(type) || type.equals(category)) {
                mine.add(row);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : page(c, mine)) {
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("key", row.get("key"));
            item.add("package", row.get("package").deepCopy());
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("lastPage", String.valueOf(Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        return result;
    }

    /** userTask/{group}: the group's seeded tasks with the user's progress. */
    static Object tasks(Call c, String group) {
        JsonObject user = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject task : c.store.findAll("tasks", "group", group)) {
            JsonObject item = task.deepCopy();
            JsonObject progress = progress(c, user, task, false);
            item.addProperty("schedule_completion", String.valueOf(
                    Math.min(task.get("schedule_total").getAsInt(), completion(user, task, progress))));
            item.add("receive_at", progress.get("receive_at"));
            list.add(item);
        }
        return list;
    }

    /** What the user did towards the task: minutes online, profile facts, or counted actions. */
    private static int completion(JsonObject user, JsonObject task, JsonObject progress) {
        switch (text(task, "key")) {
            case "online:time":
                return (int) (number(user, "online_seconds") / 60);
            case "upload:user:avatar":
                return empty(text(user, "avatar")) ? 0 : 1;
            case "update:user:birthday":
                return empty(text(user, "birthday")) ? 0 : 1;
            case "binding:user:phone":
                return empty(text(user, "phone")) ? 0 : 1;
            default:
                return progress.get("done").getAsInt();
        }
    }

    /** The user's progress row of the task; a fresh one (stored only when keep) if there is none. */
    private static JsonObject progress(Call c, JsonObject user, JsonObject task, boolean keep) {
        for (JsonObject row : c.store.findAll("task_progress", "user_id", text(user, "id"))) {
            if (text(task, "id").equals(text(row, "task_id"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.add("task_id", task.get("id"));
        row.addProperty("done", 0);
        row.add("receive_at", null);
        return keep ? c.store.insert("task_progress", row) : row;
    }

    /** userTask/receive/{taskId}: a finished, unclaimed task adds its contribution to the user. */
    static Object receiveTask(Call c) {
        JsonObject user = c.user();
        JsonObject task = c.store.find("tasks", "id", c.var("taskId"));
        if (task == null) {
            throw new Fail(404, "任务不存在");
        }
        JsonObject progress = progress(c, user, task, false);
        if (completion(user, task, progress) < task.get("schedule_total").getAsInt()) {
            throw new Fail(400, "任务未完成");
        }
        if (progress.has("receive_at") && !progress.get("receive_at").isJsonNull()) {
            throw new Fail(400, "奖励已领取");
        }
        if (!c.store.list("task_progress").contains(progress)) {
            c.store.insert("task_progress", progress);
        }
        progress.addProperty("receive_at", System.currentTimeMillis() / 1000);
        int contribution = user.has("contribution") ? user.get("contribution").getAsInt() : 0;
        user.addProperty("contribution", contribution + task.get("contribution").getAsInt());
        return new JsonObject();
    }

    /** app/{version}/pet/task-complete: counts one completion of the task key for the user. */
    static Object taskComplete(Call c) {
        countTask(c, c.user(), c.require("task_key", "参数错误"));
        return new JsonObject();
    }

    /** Counts one completion of the task key for the user (a tribe sign-in counts for "tribe:sign"). */
    static void countTask(Call c, JsonObject user, String key) {
        JsonObject task = c.store.find("tasks", "key", key);
        if (task == null) {
            throw new Fail(404, "任务不存在");
        }
        JsonObject progress = progress(c, user, task, true);
        progress.addProperty("done", progress.get("done").getAsInt() + 1);
    }

    /** shares/app: the seeded share text of the app. */
    static Object shareApp(Call c) {
        c.user();
        JsonObject share = c.store.list("shares").get(0).deepCopy();
        share.addProperty("url", c.server.baseUrl() + "host/invite");
        return share;
    }

    /** friends: the user's friends grouped by the first letter of their name; others under "other". */
    static Object friends(Call c) {
        JsonObject user = c.user();
        JsonObject groups = new JsonObject();
        for (JsonObject row : c.store.findAll("friends", "user_id", text(user, "id"))) {
            JsonObject friend = c.store.find("users", "id", text(row, "friend_id"));
            if (friend == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("friend_id", friend.get("id"));
            item.add("username", friend.get("username"));
            item.add("avatar", friend.get("avatar"));
            item.add("remark", row.get("remark"));
            String name = text(friend, "username");
            String first = empty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            String key = first.matches("[A-Z]") ? first : "other";
            if (!groups.has(key)) {
                groups.add(key, new JsonArray());
            }
            groups.getAsJsonArray(key).add(item);
        }
        return groups;
    }

    /** DELETE friends/{friendId}: ends the friendship both ways. */
    static Object deleteFriend(Call c) {
        JsonObject user = c.user();
        String me = text(user, "id");
        String other = c.var("friendId");
        int before = c.store.list("friends").size();
        c.store.list("friends").removeIf(row -> me.equals(text(row, "user_id")) && other.equals(text(row, "friend_id"))
                || other.equals(text(row, "user_id")) && me.equals(text(row, "friend_id")));
        if (c.store.list("friends").size() == before) {
            throw new Fail(400, "对方不是你的好友");
        }
        return new JsonObject();
    }

    /** feedbacks: content is required; images is a JSON array of upload keys. */
    static Object feedback(Call c) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", c.param("user_id"));
        item.addProperty("content", c.require("content", "请输入反馈内容"));
        item.addProperty("phone", c.param("phone"));
        item.addProperty("qq", c.param("qq"));
        String images = c.param("images");
        item.add("images", images == null ? new JsonArray() : JsonParser.parseString(images));
        c.store.insert("feedbacks", item);
        return new JsonObject();
    }

    /** POST users/{id}/promoter: the application, under review until someone checks it. */
    static Object applyPromoter(Call c) {
        JsonObject user = self(c);
        if (c.store.find("promoters", "user_id", text(user, "id")) != null) {
            throw new Fail(400, "已提交过申请");
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        for (String field : Arrays.asList("real_name", "id_card", "card_front", "card_back")) {
            row.addProperty(field, c.require(field, "请填写完整信息"));
        }
        for (String field : Arrays.asList("receipt_type", "account", "account_img", "account_mechanism", "account_branch")) {
            row.addProperty(field, c.param(field));
        }
        row.addProperty("status", "审核中");
        c.store.insert("promoters", row);
        return new JsonObject();
    }

    /** DELETE users/{id}/promoter: the user gives up the promoter status (and its record). */
    static Object deletePromoter(Call c) {
        JsonObject user = self(c);
        if (c.store.find("promoters", "user_id", text(user, "id")) == null) {
            throw new Fail(404, "尚未申请");
        }
        c.store.removeAll("promoters", "user_id", text(user, "id"));
        return new JsonObject();
    }

    static Object promoterInfo(Call c) {
        JsonObject row = c.store.find("promoters", "user_id", text(self(c), "id"));
        if (row == null) {
            throw new Fail(404, "尚未申请");
        }
        return row.deepCopy();
    }

    // --- the user's trades, read from TradeRoutes' "trade_orders" (order_status 0
    // unpaid, 1 paid, 2 done) and "trade_goods".

    private static final String[] ORDER_STATES = {"待付款", "交易中", "交易成功"};
    private static final String[] GOODS_STATES = {"审核中", "在售中", "已出售", "已下架", "", "", "待付款"};

    /** trade/order/list: first_type 1 bought, 2 sold (second_type 0 all, else order_status + 1), 3 published. */
    static Object tradeOrders(Call c) {
        String me = text(c.user(), "id");
        int first = intParam(c, "first_type");
        int second = intParam(c, "second_type");
        List<JsonObject> rows = new ArrayList<>();
        if (first == 3) {
            for (JsonObject goods : c.store.findAll("trade_goods", "seller_id", me)) {
                int status = goods.get("goods_status").getAsInt();
                if (status != 5) {
                    rows.add(orderRow(c, null, goods, status, GOODS_STATES[status]));
                }
            }
        } else {
            for (JsonObject order : c.store.findAll("trade_orders", first == 2 ? "seller_id" : "buyer_id", me)) {
                int status = order.get("order_status").getAsInt();
                if (second == 0 || second == status + 1) {
                    JsonObject goods = c.store.find("trade_goods", "id", text(order, "goods_id"));
                    rows.add(orderRow(c, order, goods, status, ORDER_STATES[Math.min(status, 2)]));
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : page(c, rows)) {
            data.add(row);
        }
        JsonObject result = new JsonObject();
        // a page with no orders has no "data" (the lists show their empty view for it)
        result.add("data", data.size() == 0 ? null : data);
        result.addProperty("current_page", intParam(c, "page"));
        result.addProperty("total_page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return result;
    }

    private static JsonObject orderRow(Call c, JsonObject order, JsonObject goods, int status, String statusName) {
        JsonObject row = new JsonObject();
        row.add("order_id", order == null ? null : order.get("id"));
        row.add("goods_id", goods == null ? order.get("goods_id") : goods.get("id"));
        row.add("goods_name", goods == null ? null : goods.get("goods_title"));
        row.add("price", order == null ? goods.get("goods_price") : order.get("amount"));
        row.addProperty("create_at", time(created(order == null ? goods : order)));
        row.addProperty("status", status);
        row.addProperty("status_name", statusName);
        row.add("goods_big_type_id", goods == null ? null : goods.get("goods_big_type_id"));
        row.add("zone", goods == null ? null : goods.get("seller_zone_name"));
        row.add("goods_img_url", goods == null ? null : goods.get("goods_cover_url"));
        row.add("customer_qq", serviceQq(c));
        return row;
    }

    /** When the order or listing was made (epoch seconds; now when it has no time). */
    private static long created(JsonObject made) {
        return made.has("created") ? made.get("created").getAsLong() : System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date(seconds * 1000));
    }

    /** The first seeded customer-service QQ (CustomerQQActivity lists them all). */
    private static JsonElement serviceQq(Call c) {
        List<JsonObject> service = c.store.list("customer_qqs");
        return service.isEmpty() ? null : service.get(0).get("qq");
    }

    /** trade/order/detail(order_id): one order of the user's, as seller (order_type 1) or buyer (2). */
    static Object tradeOrderDetail(Call c) {
        String me = text(c.user(), "id");
        JsonObject order = c.store.find("trade_orders", "id", c.require("order_id", "订单不存在"));
        if (order == null || !me.equals(text(order, "seller_id")) && !me.equals(text(order, "buyer_id"))) {
            throw new Fail(404, "订单不存在");
        }
        JsonObject goods = c.store.find("trade_goods", "id", text(order, "goods_id"));
        goods = goods == null ? new JsonObject() : goods;
        int status = order.get("order_status").getAsInt();
        long created = created(order);
        JsonObject detail = new JsonObject();
        detail.add("order_no", order.get("order_no"));
        detail.addProperty("order_time", time(created));
        detail.addProperty("order_time_stamp", String.valueOf(created));
        detail.addProperty("order_status", status);
        detail.addProperty("order_status_name", ORDER_STATES[Math.min(status, 2)]);
        detail.addProperty("order_type", me.equals(text(order, "seller_id")) ? 1 : 2);
        detail.add("goods_id", order.get("goods_id"));
        detail.add("goods_name", goods.get("goods_title"));
        detail.add("goods_price", order.get("amount"));
        detail.add("goods_nums", goods.get("goods_num"));
        detail.add("goods_img_url", goods.get("goods_cover_url"));
        detail.add("goods_type", goods.get("goods_type"));
        detail.add("goods_zone", goods.get("seller_zone_name"));
        detail.add("customer_qq", serviceQq(c));
        detail.add("goods_big_type_id", goods.get("goods_big_type_id"));
        detail.add("goods_big_type", goods.get("goods_big_type"));
        return detail;
    }

    /** trade/order/unread: per side ("1" bought, "2" sold) the orders in each state. */
    static Object tradeUnread(Call c) {
        String me = text(c.user(), "id");
        JsonArray list = new JsonArray();
        String[][] sides = {{"1", "buyer_id", "我买到的"}, {"2", "seller_id", "我卖出的"}};
        for (String[] side : sides) {
            int[] counts = new int[3];
            for (JsonObject order : c.store.findAll("trade_orders", side[1], me)) {
                counts[Math.min(order.get("order_status").getAsInt(), 2)]++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("wait_pay", counts[0]);
            info.addProperty("paymented", counts[1]);
            info.addProperty("trade_finish", counts[2]);
            JsonObject item = new JsonObject();
            item.addProperty("type_id", side[0]);
            item.addProperty("type_name", side[2]);
            item.add("unread_info", info);
            list.add(item);
        }
        return list;
    }

    /** trade/order/save-status: the seller deletes (type 1) or takes down (type 2) a listing. */
    static Object saveGoodsStatus(Call c) {
        JsonObject goods = c.store.find("trade_goods", "id", c.require("goods_id", "缺少商品"));
        if (goods == null || !text(c.user(), "id").equals(text(goods, "seller_id")) || goods.get("goods_status").getAsInt() == 5) {
            throw new Fail(404, "商品不存在");
        }
        String type = c.require("type", "参数错误");
        if ("2".equals(type) && goods.get("goods_status").getAsInt() != 1) {
            throw new Fail(400, "该商品不在售");
        }
        goods.addProperty("goods_status", "1".equals(type) ? 5 : 3);
        return new JsonObject();
    }

    private static int intParam(Call c, String name) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** trade/wallet/wallet: the user's cash balance (user field "cash", yuan) and cash-out account. */
    static Object cashWallet(Call c) {
        JsonObject user = c.user();
        JsonObject data = new JsonObject();
        data.add("user_id", user.get("id"));
        data.addProperty("total", String.format(Locale.ROOT, "%.2f", number(user, "cash")));
        data.addProperty("cash_out_account", WalletRoutes.cashAccount(user));
        data.add("user_info", WalletRoutes.wechatInfo(user));
        return data;
    }

    /** wallet: the user's coins (user field "coins"), coins bought ("coins_recharged") and interest earned. */
    static Object coinWallet(Call c) {
        JsonObject user = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf((long) number(user, "coins")));
        data.addProperty("recharge_total", String.valueOf((long) number(user, "coins_recharged")));
        data.addProperty("interest", String.valueOf(WalletRoutes.interest(c.store, user)));
        return data;
    }

    private static double number(JsonObject obj, String field) {
        JsonElement e = obj.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /**
     * host/invite: the invite page. Loaded without a token, its getToken(token), which the app
     * calls when the page has loaded, reloads it with the token; for that user it shows their
     * invite code (kept as the user's "invite_code"), and its button hands the share text with the
     * code to the app's "jump" bridge.
     */
    static Object invitePage(Call c) {
        String link = c.server.baseUrl() + "host/invite";
        JsonObject user = c.userOrNull();
        JsonObject share = new JsonObject();
        String mine = "";
        if (user == null) {
            share.addProperty("title", "饭兔邀请你一起玩游戏");
            share.addProperty("content", "玩游戏，交朋友，领礼包");
        } else {
            if (!user.has("invite_code")) {
                user.addProperty("invite_code", String.format(java.util.Locale.ROOT, "FT%06d", user.get("id").getAsInt()));
            }
            String code = text(user, "invite_code");
            mine = "<p>我的邀请码：<b id=\"code\">" + code + "</b></p>";
            share.addProperty("title", text(user, "username") + "邀请你一起玩饭兔");
            share.addProperty("content", "注册时填写我的邀请码" + code + "，一起玩游戏，领礼包");
        }
        share.addProperty("imgUrl", "");
        share.addProperty("url", link);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>"
                + "<h1>邀请好友一起玩饭兔</h1><p>好友注册时填写你的邀请码，双方都能获得奖励。</p>" + mine
                + "<button id=\"share\" onclick=\"jump.Share(JSON.stringify(share))\">立即邀请</button>"
                // Gson's default escaping keeps the share text from closing the script
                + "<script>var share=" + new com.google.gson.Gson().toJson(share) + ";"
                + "function getToken(token){token=token.trim();"
                + "if(token&&location.search.indexOf('token=')<0)location.replace('invite?token='+encodeURIComponent(token));}</script>"
                + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static List<JsonObject> page(Call c, List<JsonObject> all) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(JsonObject obj, String field) {
        JsonElement e = obj == null ? null : obj.get(field);
        return e != null && !e.isJsonNull() ? e.getAsString() : null;
    }
}
