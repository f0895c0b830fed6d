// Stand-in for the app's backend (a server that can't be had): the answers of the tribe manager's
// game endpoints (TribeGameActivity, TribeGameAddActivity, TribeGameSearchActivity,
// GameIncomeActivity, SelectGameActivity) and warehouse endpoints (TribeGoodsStoreActivity and
// the screens it opens), listed in Routes' table.
// State: ChatRoutes' "tribes" (their "games" [{game_id, game_name, icon_url}], "contribution",
// "star", and "game_allow", the number of game slots, GAME_SLOTS unless bought) and
// "tribe_members"; the seeded "games"; the seeded "platform_packages" (the platform's gift
// packages a tribe may apply for: name, content, instruction, os "1" all / "2" Android / "3" iOS,
// game_id, expired_time "yyyy-MM-dd", total_quantity, used_quantity); "tribe_gifts" (a tribe's
// goods in stock: the same fields plus tribe_id, category_id, effective_time, codes,
// source_package_id "0" when a manager uploaded them, and quantity, the count not on the shelf);
// "tribe_packages" (goods on the shelf: tribe_id, gift_id, total_quantity, used_quantity,
// contribution and condition, the days in the tribe a member needs); "gift_logs" (tribe_id,
// gift_id, type "0" added / "1" shelved / "2" taken down / "3" adjusted, quantity, contribution,
// user_id, updated_at); "user_gifts" as MineRoutes keeps them (user_id, key, package).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class StoreRoutes {
    private static final int PAGE_SIZE = 10;
    /** Game slots of a tribe that bought none. */
    private static final int GAME_SLOTS = 5;
    /** Contribution that one extra game slot costs. */
    private static final int SLOT_COST = 100;
    /** Contribution that one gift of a platform package costs (ApplyGiftActivity shows count x 20). */
    private static final int APPLY_COST = 20;

    private StoreRoutes() {
    }

    // ---- games

    /** A page of the tribe's games with its contribution, slot price, star and slot counts. */
    static Object tribeGameData(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject data = new JsonObject();
        data.add("tribe_game_list", page(c, gameRows(tribe)));
        JsonObject tribeData = slots(tribe);
        tribeData.addProperty("expansion_rule", String.valueOf(SLOT_COST));
        data.add("tribe_data", tribeData);
        return data;
    }

    /** The tribe's games, and a page of the other games as the list to pick from. */
    static Object tribeGameSelect(Call c) {
        JsonObject tribe = managedTribe(c);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject game : c.store.list("games")) {
            if (tribeGame(tribe, text(game, "id")) == null) {
                others.add(gameRow(c, game));
            }
        }
        JsonObject data = new JsonObject();
        data.add("tribe_data_bean", slots(tribe));
        data.add("hot_game_list", page(c, others));
        JsonArray mine = new JsonArray();
        for (JsonObject row : gameRows(tribe)) {
            mine.add(row);
        }
        data.add("tribe_game_list", mine);
        return data;
    }

    /** A page of the games whose name holds the keyword, each marked when the tribe has it. */
    static Object searchGames(Call c) {
        JsonObject tribe = managedTribe(c);
        String keyWord = c.param("keyWord") == null ? "" : c.param("keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject game : c.store.list("games")) {
            if (text(game, "name").contains(keyWord)) {
                JsonObject row = gameRow(c, game);
                row.addProperty("selectedFlag", tribeGame(tribe, text(game, "id")) == null ? "0" : "1");
                found.add(row);
            }
        }
        return page(c, found);
    }

    /** Removes the games of dGamesIds and adds those of iGamesIds (comma-joined), within the slots. */
    static Object saveGames(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonArray games = tribe.getAsJsonArray("games");
        for (String id : ids(c.param("dGamesIds"))) {
            games.remove(tribeGame(tribe, id));
        }
        for (String id : ids(c.param("iGamesIds"))) {
            JsonObject game = c.store.find("games", "id", id);
            if (game == null) {
                throw new Fail(404, "游戏不存在");
            }
            if (tribeGame(tribe, id) == null) {
                if (games.size() >= allowed(tribe)) {
                    throw new Fail(400, "游戏数量已达上限");
                }
                JsonObject row = new JsonObject();
                row.addProperty("game_id", id);
                row.addProperty("game_name", text(game, "name"));
                row.addProperty("icon_url", text(game, "icon_url"));
                games.add(row);
            }
        }
        return new JsonObject();
    }

    /** Removes one game; answers the new slot counts. */
    static Object deleteGame(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject game = tribeGame(tribe, c.require("gameId", "请选择游戏"));
        if (game == null) {
            throw new Fail(404, "部落没有该游戏");
        }
        tribe.getAsJsonArray("games").remove(game);
        return slots(tribe);
    }

    /** Buys expansionNum more game slots with the tribe's contribution, at SLOT_COST each. */
    static Object expandGames(Call c) {
        JsonObject tribe = managedTribe(c);
        int count = Integer.parseInt(c.require("expansionNum", "请选择扩容数量"));
        int cost = count * SLOT_COST;
        int contribution = tribe.get("contribution").getAsInt();
        if (count <= 0 || cost > contribution) {
            throw new Fail(400, "部落贡献度不足");
        }
        tribe.addProperty("contribution", contribution - cost);
        tribe.addProperty("game_allow", allowed(tribe) + count);
        return slots(tribe);
    }

    // ---- warehouse

    /** Goods on the shelf whose gift has not expired. */
    static Object shelf(Call c) {
        JsonObject tribe = managedTribe(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pack : c.store.findAll("tribe_packages", "tribe_id", text(tribe, "id"))) {
            JsonObject gift = c.store.find("tribe_gifts", "id", text(pack, "gift_id"));
            if (!expired(gift)) {
                rows.add(goodsRow(c, gift, pack));
            }
        }
        return goodsPage(c, rows);
    }

    /** Goods in stock, not on the shelf, whose gift has not expired. */
    static Object notShelf(Call c) {
        JsonObject tribe = managedTribe(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : c.store.findAll("tribe_gifts", "tribe_id", text(tribe, "id"))) {
            if (!expired(gift) && gift.get("quantity").getAsInt() > 0) {
                JsonObject row = goodsRow(c, gift, null);
                row.addProperty("total_quantity", text(gift, "quantity"));
                rows.add(row);
            }
        }
        return goodsPage(c, rows);
    }

    /** Goods on the shelf whose gift has expired. */
    static Object overdue(Call c) {
        JsonObject tribe = managedTribe(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pack : c.store.findAll("tribe_packages", "tribe_id", text(tribe, "id"))) {
            JsonObject gift = c.store.find("tribe_gifts", "id", text(pack, "gift_id"));
            if (expired(gift)) {
                JsonObject row = goodsRow(c, gift, pack);
                row.addProperty("shelf_quantity", text(pack, "total_quantity"));
                rows.add(row);
            }
        }
        return goodsPage(c, rows);
    }

    /** The platform's gift packages that have not expired, with some left. */
    static Object platformShelf(Call c) {
        managedTribe(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pack : c.store.list("platform_packages")) {
            if (!expired(pack) && left(pack) > 0) {
                rows.add(platformRow(c, pack));
            }
        }
        return goodsPage(c, rows);
    }

    /** One platform package, with the tribe's contribution as "contribution". */
    static Object platformPackage(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject row = platformRow(c, platformPack(c, c.var("packageId")));
        row.addProperty("contribution", text(tribe, "contribution"));
        return row;
    }

    /** Takes number gifts of a platform package into the tribe's stock, at APPLY_COST contribution each. */
    static Object receivePlatformPackage(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject pack = platformPack(c, c.require("gift_package_id", "礼包不存在"));
        int number = positive(c, "number", "礼包数不能为空");
        int contribution = tribe.get("contribution").getAsInt();
        if (number > left(pack)) {
            throw new Fail(400, "礼包数量不足");
        }
        if (number * APPLY_COST > contribution) {
            throw new Fail(400, "部落贡献度不足");
        }
        tribe.addProperty("contribution", contribution - number * APPLY_COST);
        pack.addProperty("used_quantity", pack.get("used_quantity").getAsInt() + number);
        JsonObject gift = new JsonObject();
        for (String field : new String[]{"name", "content", "instruction", "os", "game_id", "expired_time"}) {
            gift.add(field, pack.get(field));
        }
        gift.addProperty("tribe_id", text(tribe, "id"));
        gift.addProperty("source_package_id", text(pack, "id"));
        gift.addProperty("quantity", number);
        log(c, tribe, c.store.insert("tribe_gifts", gift), "0", number, number * APPLY_COST);
        return new JsonObject();
    }

    /** A manager's upload: codes (one per gift) or, for merchandise (category 4), a number. */
    static Object upload(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject gift = new JsonObject();
        for (String field : new String[]{"os", "category_id", "game_id", "effective_time", "expired_time", "name", "content", "instruction"}) {
            gift.addProperty(field, c.param(field));
        }
        JsonArray codes = new JsonArray();
        for (String code : all(c, "codes[]")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        int quantity = "4".equals(c.param("category_id")) ? positive(c, "number", "请填写商品数量") : codes.size();
        if (quantity == 0) {
            throw new Fail(400, "请输入兑换码, 一行一个兑换码~");
        }
        gift.add("codes", codes);
        gift.addProperty("tribe_id", text(tribe, "id"));
        gift.addProperty("source_package_id", "0");
        gift.addProperty("quantity", quantity);
        log(c, tribe, c.store.insert("tribe_gifts", gift), "0", quantity, 0);
        return new JsonObject();
    }

    /** Puts total_quantity of a gift in stock on the shelf, at a contribution and a days-in-tribe condition. */
    static Object putOnShelf(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject gift = tribeGift(c, tribe, c.require("gift_id", "礼包不存在"));
        int number = positive(c, "total_quantity", "上架数量不能为空");
        if (number > gift.get("quantity").getAsInt()) {
            throw new Fail(400, "库存不足");
        }
        gift.addProperty("quantity", gift.get("quantity").getAsInt() - number);
        JsonObject pack = new JsonObject();
        pack.addProperty("tribe_id", text(tribe, "id"));
        pack.addProperty("gift_id", text(gift, "id"));
        pack.addProperty("total_quantity", number);
        pack.addProperty("used_quantity", 0);
        pack.addProperty("contribution", c.require("contribution", "单价不能为空"));
        pack.addProperty("condition", c.require("condition", "天数不能为空"));
        c.store.insert("tribe_packages", pack);
        log(c, tribe, gift, "1", number, Integer.parseInt(c.param("contribution")));
        return new JsonObject();
    }

    /** Takes number gifts of a shelf back into stock and sets the package's contribution and condition. */
    static Object adjustPackage(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject pack = tribePackage(c, tribe, c.require("gift_package_id", "礼包不存在"));
        int number = positive(c, "number", "下架数量不能为0");
        int left = pack.get("total_quantity").getAsInt() - pack.get("used_quantity").getAsInt();
        if (number > left) {
            throw new Fail(400, "上架剩余数量不足");
        }
        JsonObject gift = c.store.find("tribe_gifts", "id", text(pack, "gift_id"));
        gift.addProperty("quantity", gift.get("quantity").getAsInt() + number);
        pack.addProperty("total_quantity", pack.get("total_quantity").getAsInt() - number);
        pack.addProperty("contribution", c.require("contribution", "贡献值不能为0"));
        pack.addProperty("condition", c.require("condition", "天数不能为0"));
        log(c, tribe, gift, "3", number, Integer.parseInt(c.param("contribution")));
        return new JsonObject();
    }

    /** Takes a whole package off the shelf; what no one received goes back into stock. */
    static Object takeDown(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject pack = tribePackage(c, tribe, c.var("giftId"));
        int left = pack.get("total_quantity").getAsInt() - pack.get("used_quantity").getAsInt();
        JsonObject gift = c.store.find("tribe_gifts", "id", text(pack, "gift_id"));
        gift.addProperty("quantity", gift.get("quantity").getAsInt() + left);
        c.store.list("tribe_packages").remove(pack);
        log(c, tribe, gift, "2", left, 0);
        return new JsonObject();
    }

    /** Gives number gifts of a shelf (byPackage) or of the stock to a member of the tribe. */
    static Object give(Call c, boolean byPackage) {
        JsonObject tribe = managedTribe(c);
        String userId = c.require("give_user_id", "请选择成员");
        boolean member = false;
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", text(tribe, "id"))) {
            member |= userId.equals(text(m, "user_id"));
        }
        if (!member) {
            throw new Fail(400, "该用户不是部落成员");
        }
        int number = positive(c, "number", "请填写数量");
        JsonObject gift;
        if (byPackage) {
            JsonObject pack = tribePackage(c, tribe, c.require("gift_package_id", "礼包不存在"));
            if (number > pack.get("total_quantity").getAsInt() - pack.get("used_quantity").getAsInt()) {
                throw new Fail(400, "数量不足");
            }
            pack.addProperty("used_quantity", pack.get("used_quantity").getAsInt() + number);
            gift = c.store.find("tribe_gifts", "id", text(pack, "gift_id"));
        } else {
            gift = tribeGift(c, tribe, c.require("gift_id", "礼包不存在"));
            if (number > gift.get("quantity").getAsInt()) {
                throw new Fail(400, "数量不足");
            }
            gift.addProperty("quantity", gift.get("quantity").getAsInt() - number);
        }
        for (int i = 0; i < number; i++) {
            JsonObject owned = new JsonObject();
            owned.addProperty("user_id", userId);
            JsonArray codes = gift.has("codes") ? gift.getAsJsonArray("codes") : new JsonArray();
            owned.addProperty("key", codes.size() > 0 ? codes.remove(0).getAsString() : "");
            JsonObject received = new JsonObject();
            received.addProperty("id", text(gift, "id"));
            received.addProperty("name", text(gift, "name"));
            received.addProperty("game_id", text(gift, "game_id"));
            received.addProperty("category_id", text(gift, "category_id"));
            received.add("game", game(c, text(gift, "game_id")));
            owned.add("package", received);
            c.store.insert("user_gifts", owned);
        }
        return new JsonObject();
    }

    /** The warehouse's operation log, newest first. */
    static Object goodsLog(Call c) {
        JsonObject tribe = managedTribe(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : c.store.findAll("gift_logs", "tribe_id", text(tribe, "id"))) {
            JsonObject row = goodsRow(c, c.store.find("tribe_gifts", "id", text(entry, "gift_id")), null);
            for (String field : new String[]{"type", "quantity", "contribution", "updated_at"}) {
                row.add(field, entry.get(field));
            }
            JsonObject user = c.store.find("users", "id", text(entry, "user_id"));
            JsonObject who = new JsonObject();
            who.addProperty("username", text(user, "username"));
            row.add("user", who);
            rows.add(0, row);
        }
        return goodsPage(c, rows);
    }

    // ---- helpers

    private static void log(Call c, JsonObject tribe, JsonObject gift, String type, int quantity, int contribution) {
        JsonObject entry = new JsonObject();
        entry.addProperty("tribe_id", text(tribe, "id"));
        entry.addProperty("gift_id", text(gift, "id"));
        entry.addProperty("type", type);
        entry.addProperty("quantity", String.valueOf(quantity));
        entry.addProperty("contribution", String.valueOf(contribution));
        entry.addProperty("user_id", text(c.user(), "id"));
        entry.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        c.store.insert("gift_logs", entry);
    }

    /** A warehouse row as the app's TribeGoods.DataBean: the package's figures, the gift and its game. */
    private static JsonObject goodsRow(Call c, JsonObject gift, JsonObject pack) {
        JsonObject row = pack == null ? new JsonObject() : pack.deepCopy();
        JsonObject g = gift.deepCopy();
        g.remove("codes");
        g.add("game", game(c, text(gift, "game_id")));
        row.addProperty("id", text(pack == null ? gift : pack, "id"));
        row.addProperty("gift_id", text(gift, "id"));
        row.add("gift", g);
        row.add("game", game(c, text(gift, "game_id")));
        return row;
    }

    private static JsonObject platformRow(Call c, JsonObject pack) {
        JsonObject row = pack.deepCopy();
        JsonObject g = pack.deepCopy();
        g.addProperty("source_package_id", text(pack, "id"));
        row.add("gift", g);
        row.add("game", game(c, text(pack, "game_id")));
        return row;
    }

    private static JsonObject game(Call c, String id) {
        JsonObject game = c.store.find("games", "id", id);
        if (game == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", text(game, "id"));
        row.addProperty("name", text(game, "name"));
        row.addProperty("icon_token", text(game, "icon_url"));
        return row;
    }

    private static JsonObject platformPack(Call c, String id) {
        JsonObject pack = c.store.find("platform_packages", "id", id);
        if (pack == null) {
            throw new Fail(404, "礼包不存在");
        }
        return pack;
    }

    private static JsonObject tribeGift(Call c, JsonObject tribe, String id) {
        JsonObject gift = c.store.find("tribe_gifts", "id", id);
        if (gift == null || !text(tribe, "id").equals(text(gift, "tribe_id"))) {
            throw new Fail(404, "礼包不存在");
        }
        return gift;
    }

    private static JsonObject tribePackage(Call c, JsonObject tribe, String id) {
        JsonObject pack = c.store.find("tribe_packages", "id", id);
        if (pack == null || !text(tribe, "id").equals(text(pack, "tribe_id"))) {
            throw new Fail(404, "礼包不存在");
        }
        return pack;
    }

    private static int left(JsonObject pack) {
        return pack.get("total_quantity").getAsInt() - pack.get("used_quantity").getAsInt();
    }

    private static boolean expired(JsonObject gift) {
        String date = text(gift, "expired_time");
        return date != null && !date.isEmpty() && date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0;
    }

    /** A whole number above 0 in the parameter; else a 400 with the message. */
    private static int positive(Call c, String name, String msg) {
        try {
            int value = Integer.parseInt(c.require(name, msg).trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure
        }
        throw new Fail(400, msg);
    }

    /** Every value of a repeated form field (such as "codes[]"), which params keeps only once. */
    private static List<String> all(Call c, String name) {
        List<String> values = new ArrayList<>();
        if (c.body == null) {
            return values;
        }
        for (String pair : new String(c.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /** TribeGoods' page: {"data", "lastPage"}. */
    private static JsonObject goodsPage(Call c, List<JsonObject> rows) {
        JsonObject list = page(c, rows);
        list.add("lastPage", list.remove("last_page"));
        return list;
    }

    /** The tribe of parameter tribeId, which the logged-in user manages; else a failure. */
    private static JsonObject managedTribe(Call c) {
        JsonObject me = c.user();
        String tribeId = c.var("tribeId") != null ? c.var("tribeId") : c.require("tribeId", "部落不存在");
        JsonObject tribe = c.store.find("tribes", "id", tribeId);
        if (tribe == null) {
            throw new Fail(404, "部落不存在");
        }
        JsonObject member = null;
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (text(m, "user_id").equals(text(me, "id"))) {
                member = m;
            }
        }
        if (member == null || "0".equals(text(member, "position_type"))) {
            throw new Fail(403, "没有权限");
        }
        if (!tribe.has("games")) {
            tribe.add("games", new JsonArray());
        }
        return tribe;
    }

    private static JsonObject slots(JsonObject tribe) {
        JsonObject data = new JsonObject();
        data.addProperty("tribe_id", text(tribe, "id"));
        data.addProperty("star", text(tribe, "star"));
        data.addProperty("contribution", text(tribe, "contribution"));
        data.addProperty("game_select", String.valueOf(tribe.getAsJsonArray("games").size()));
        data.addProperty("game_allow", String.valueOf(allowed(tribe)));
        return data;
    }

    private static int allowed(JsonObject tribe) {
        return tribe.has("game_allow") ? tribe.get("game_allow").getAsInt() : GAME_SLOTS;
    }

    private static JsonObject tribeGame(JsonObject tribe, String gameId) {
        for (JsonElement e : tribe.getAsJsonArray("games")) {
            if (gameId.equals(text(e.getAsJsonObject(), "game_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> gameRows(JsonObject tribe) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tribe.getAsJsonArray("games")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("tribe_id", text(tribe, "id"));
            row.addProperty("is_android_shelves", "1");
            row.addProperty("is_ios_shelves", "0");
            rows.add(row);
        }
        return rows;
    }

    /** A seeded game as the app's GlobalTribeGameBean; Android when it has a package. */
    private static JsonObject gameRow(Call c, JsonObject game) {
        JsonObject row = new JsonObject();
        row.addProperty("game_id", text(game, "id"));
        row.addProperty("game_name", text(game, "name"));
        row.addProperty("icon_url", text(game, "icon_url"));
        row.addProperty("is_android_shelves", game.has("package") ? "1" : "2");
        row.addProperty("is_ios_shelves", game.has("package") ? "0" : "1");
        return row;
    }

    private static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<String>() : Arrays.asList(joined.split(","));
    }

    /** {"data": the request's page (parameter page, from 1), "last_page"}. */
    private static JsonObject page(Call c, List<JsonObject> rows) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("last_page", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        return list;
    }

    private static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }
}
