// Stand-in for the app's backend (a server that can't be had): the answers of the home shell's
// endpoints, listed in Routes' table: the home tab's feed, the forum (categories, posts, likes, and
// the forum site's post and post-form pages), search, system messages, friend requests and the
// prize page.
// State: "categories" {id, name, parent_id}; "topics" {id, category_id, category2_id, title,
// excerpt, content, user_id, created_at, praise_count, reply_count, covers}; "topic_praises"
// {topic_id, user_id}; "banners", "home_menus", "news" (seeded, answered as they are);
// "system_messages" {user_id, content, variables, created_at, read}; "friend_applies" (written by
// ChatRoutes.friendApply); "prizes" {user_id, name, status, created_at}; the seeded "games" (as the
// app's GlobalGameBean; status "1" not released, bookable, "2" released) with "game_likes",
// "game_comments", "game_comment_likes", "game_books" {game_id, user_id, phone} and "game_gifts"
// (seeded GameGoods rows; a tribe's shop holds those with its tribe_id) with "gift_codes" {package_id,
// code}, "gift_preordains" and MineRoutes' "user_gifts"; "tribe_transfers" {tribe_id, from_user_id, user_id, status}; it reads
// TradeRoutes' "trade_goods", MineRoutes' "promoters" and ChatRoutes' "tribe_members".
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.BackendServer.Raw;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class HomeRoutes {
    private static final int MESSAGE_PAGE_SIZE = 10;
    private static final int SEARCH_PAGE_SIZE = 10;
    private static final int SHOP_PAGE_SIZE = 10;
    private static final int SUGGEST_COUNT = 10;
    private static final int INDEX_GOODS_COUNT = 6;

    private HomeRoutes() {
    }

    // ---- forum

    static Object categories(Call c) {
        return c.store.findAll("categories", "parent_id", c.param("parent_id"));
    }

    /** A page of posts, newest first, of a category (and sub-category when given). */
    static Object topics(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject topic : c.store.list("topics")) {
            if (matches(topic, "category_id", c.param("category_id")) && matches(topic, "category2_id", c.param("category2_id"))) {
                found.add(topic);
            }
        }
        return topicPage(c, found, intParam(c, "page", 1), intParam(c, "per_page", 12));
    }

    static Object togglePraise(Call c) {
        JsonObject me = c.user();
        JsonObject topic = topic(c, c.require("topic_id", "帖子不存在"));
        JsonObject praise = null;
        for (JsonObject row : c.store.findAll("topic_praises", "topic_id", text(topic, "id"))) {
            if (text(row, "user_id").equals(text(me, "id"))) {
                praise = row;
            }
        }
        int count = topic.get("praise_count").getAsInt();
        boolean liked = praise == null;
        if (!liked) {
            c.store.list("topic_praises").remove(praise);
            topic.addProperty("praise_count", Math.max(0, count - 1));
        } else {
            praise = new JsonObject();
            praise.add("topic_id", topic.get("id"));
            praise.add("user_id", me.get("id"));
            c.store.insert("topic_praises", praise);
            topic.addProperty("praise_count", count + 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", liked ? 1 : 0);
        data.addProperty("topic_id", text(topic, "id"));
        return data;
    }

    /** The forum site's page of a post. */
    static Object topicPage(Call c) {
        return html(topicHtml(c, topic(c, c.var("id"))));
    }

    /** The forum site's form for a new post of a category; it posts back to the same address. */
    static Object topicForm(Call c) {
        c.user();
        String category = c.require("category_id", "请选择版块");
        return html("<h1>发帖</h1><form method=\"post\" action=\"create\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + escape(c.token()) + "\">"
                + "<input type=\"hidden\" name=\"category_id\" value=\"" + escape(category) + "\">"
                + "<p><input name=\"title\" placeholder=\"标题\"></p>"
                + "<p><textarea name=\"content\" placeholder=\"内容\"></textarea></p>"
                + "<p><button type=\"submit\">发布</button></p></form>");
    }

    /** Creates the post of the form and answers with its page. */
    static Object createTopic(Call c) {
        JsonObject me = c.user();
        String title = c.require("title", "请输入标题");
        String content = c.require("content", "请输入内容");
        JsonObject topic = new JsonObject();
        topic.addProperty("category_id", c.require("category_id", "请选择版块"));
        topic.addProperty("category2_id", c.param("category2_id"));
        topic.addProperty("title", title);
        topic.addProperty("excerpt", content.length() > 60 ? content.substring(0, 60) : content);
        topic.addProperty("content", content);
        topic.add("user_id", me.get("id"));
        topic.addProperty("created_at", now());
        topic.addProperty("praise_count", 0);
        topic.addProperty("reply_count", "0");
        topic.add("covers", new JsonArray());
        c.store.insert("topics", topic);
        return html(topicHtml(c, topic));
    }

    // ---- home tab

    static Object hotTribes(Call c) {
        JsonArray tribes = new JsonArray();
        for (JsonObject tribe : c.store.list("tribes")) {
            JsonObject row = new JsonObject();
            row.addProperty("tribe_id", text(tribe, "id"));
            row.addProperty("tribe_name", text(tribe, "name"));
            row.addProperty("tribe_logo", text(tribe, "avatar"));
            tribes.add(row);
        }
        return tribes;
    }

    /** The newest listings on sale (TradeRoutes' "trade_goods"), as the app's GoodsBean. */
    static Object goodsIndex(Call c) {
        List<JsonObject> goods = goodsOnSale(c);
        return goods.subList(0, Math.min(goods.size(), INDEX_GOODS_COUNT));
    }

    private static List<JsonObject> goodsOnSale(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : c.store.findAll("trade_goods", "goods_status", 1)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_title", "goods_price", "goods_cover_url", "seller_zone_name", "goods_big_type_id"}) {
                row.add(field, goods.get(field));
            }
            row.add("goods_nums", goods.get("goods_num"));
            rows.add(0, row);
        }
        return rows;
    }

    /** home/gameRank: the games, most liked first. */
    static Object gameRank(Call c) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : c.store.list("games")) {
            games.add(gameRow(c, game, c.userOrNull()));
        }
        games.sort((a, b) -> Integer.compare(b.get("likes_times").getAsInt(), a.get("likes_times").getAsInt()));
        JsonObject data = page(games, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
        data.addProperty("last_page", data.get("last_page").getAsString());
        return data;
    }

    // ---- games (detail screen, ranking)

    static Object gameDetail(Call c) {
        JsonObject data = new JsonObject();
        data.add("detail", gameRow(c, game(c, c.require("gameId", "游戏不存在")), c.userOrNull()));
        return data;
    }

    /** Likes or unlikes the game for the user. */
    static Object likeGame(Call c) {
        JsonObject me = c.user();
        JsonObject game = game(c, c.require("gameId", "游戏不存在"));
        JsonObject like = row(c, "game_likes", "game_id", text(game, "id"), me);
        int count = Integer.parseInt(text(game, "likes_times"));
        if (like != null) {
            c.store.list("game_likes").remove(like);
            game.addProperty("likes_times", String.valueOf(Math.max(0, count - 1)));
        } else {
            like = new JsonObject();
            like.add("game_id", game.get("id"));
            like.add("user_id", me.get("id"));
            c.store.insert("game_likes", like);
            game.addProperty("likes_times", String.valueOf(count + 1));
        }
        return new JsonObject();
    }

    /** Comments of a game, newest first. */
    static Object gameComments(Call c) {
        JsonObject me = c.userOrNull();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : c.store.findAll("game_comments", "game_id", c.require("gameId", "游戏不存在"))) {
            JsonObject author = c.store.find("users", "id", text(comment, "user_id"));
            JsonObject row = new JsonObject();
            row.add("id", comment.get("id"));
            row.addProperty("username", author == null ? null : text(author, "username"));
            row.addProperty("user_avatar", author == null ? null : text(author, "avatar"));
            row.addProperty("user_gender", author == null ? null : text(author, "gender"));
            row.add("content", comment.get("content"));
            row.add("created_at", comment.get("created_at"));
            row.add("likes_times", comment.get("likes_times"));
            row.addProperty("comment_like_staus", me != null && row(c, "game_comment_likes", "comment_id", text(comment, "id"), me) != null ? "1" : "0");
            rows.add(0, row);
        }
        JsonObject list = page(rows, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
        list.addProperty("last_page", list.get("last_page").getAsString());
        JsonObject data = new JsonObject();
        data.add("comment_list", list);
        return data;
    }

    static Object commentGame(Call c) {
        JsonObject me = c.user();
        JsonObject game = game(c, c.require("gameId", "游戏不存在"));
        JsonObject comment = new JsonObject();
        comment.add("game_id", game.get("id"));
        comment.add("user_id", me.get("id"));
        comment.addProperty("content", c.require("content", "请输入评论内容"));
        comment.addProperty("created_at", now());
        comment.addProperty("likes_times", "0");
        c.store.insert("game_comments", comment);
        String count = String.valueOf(Integer.parseInt(text(game, "comment_times")) + 1);
        game.addProperty("comment_times", count);
        JsonObject data = new JsonObject();
        data.addProperty("commnet_times", count);
        return data;
    }

    /** Likes or unlikes a comment; answers its like count. */
    static Object likeComment(Call c) {
        JsonObject me = c.user();
        JsonObject comment = c.store.find("game_comments", "id", c.require("gameCommentId", "评论不存在"));
        if (comment == null) {
            throw new Fail(404, "评论不存在");
        }
        JsonObject like = row(c, "game_comment_likes", "comment_id", text(comment, "id"), me);
        int count = Integer.parseInt(text(comment, "likes_times"));
        if (like != null) {
            c.store.list("game_comment_likes").remove(like);
            count = Math.max(0, count - 1);
        } else {
            like = new JsonObject();
            like.add("comment_id", comment.get("id"));
            like.add("user_id", me.get("id"));
            c.store.insert("game_comment_likes", like);
            count++;
        }
        comment.addProperty("likes_times", String.valueOf(count));
        JsonObject data = new JsonObject();
        data.addProperty("likes_times", String.valueOf(count));
        return data;
    }

    /** The tribes that play the game. */
    static Object gameTribes(Call c) {
        String gameId = c.require("gameId", "游戏不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tribe : c.store.list("tribes")) {
            if (tribe.has("games")) {
                for (JsonElement game : tribe.getAsJsonArray("games")) {
                    if (gameId.equals(text(game.getAsJsonObject(), "game_id"))) {
                        rows.add(tribeRow(c, tribe));
                    }
                }
            }
        }
        JsonObject data = page(rows, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
        data.addProperty("last_page", data.get("last_page").getAsString());
        return data;
    }

    /** Books a game not yet released: new_status "1" booked, "2" not bookable, "3" booked before. */
    static Object bookGame(Call c) {
        JsonObject me = c.user();
        String phone = c.require("phone", "请输入手机号");
        JsonObject game = game(c, c.require("gameId", "游戏不存在"));
        JsonObject data = new JsonObject();
        if (!"1".equals(text(game, "status"))) {
            data.addProperty("new_status", "2");
        } else if (row(c, "game_books", "game_id", text(game, "id"), me) != null) {
            data.addProperty("new_status", "3");
        } else {
            JsonObject book = new JsonObject();
            book.add("game_id", game.get("id"));
            book.add("user_id", me.get("id"));
            book.addProperty("phone", phone);
            c.store.insert("game_books", book);
            data.addProperty("new_status", "1");
        }
        return data;
    }

    /** The promotion of a game: status "1" with the share text for a promoter, else "0". */
    static Object gameExtend(Call c) {
        JsonObject me = c.user();
        JsonObject game = game(c, c.require("gameId", "游戏不存在"));
        JsonObject extend = new JsonObject();
        extend.addProperty("status", c.store.find("promoters", "user_id", text(me, "id")) == null ? "0" : "1");
        extend.addProperty("url", c.server.baseUrl() + "host/app/web/game/" + text(game, "id") + "?promoter=" + text(me, "id"));
        extend.addProperty("title", text(game, "name"));
        extend.addProperty("content", "一起来玩" + text(game, "name"));
        JsonObject data = new JsonObject();
        data.add("extend", extend);
        return data;
    }

    /** The gift packages of a game, personal or tribe ones. */
    static Object gameGifts(Call c, boolean personal) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : c.store.findAll("game_gifts", "game_id", c.var("gameId"))) {
            if ("1".equals(text(gift, "is_personal")) == personal) {
                rows.add(gift);
            }
        }
        return rows;
    }

    /** The share text of a game (ShareConfBean). */
    static Object gameShare(Call c) {
        JsonObject game = game(c, c.var("gameId"));
        JsonObject data = new JsonObject();
        data.addProperty("title", text(game, "name"));
        data.addProperty("summary", "我在饭兔玩" + text(game, "name") + "，一起来吧");
        data.addProperty("thumb", text(game, "icon_url"));
        data.addProperty("url", c.server.baseUrl() + "host/app/web/game/" + text(game, "id"));
        return data;
    }

    /** A share of a game has started: its share count goes up. */
    static Object gameShared(Call c) {
        JsonObject game = game(c, c.require("game_id", "游戏不存在"));
        game.addProperty("share_times", String.valueOf(Integer.parseInt(text(game, "share_times")) + 1));
        return new JsonObject();
    }

    /** giftsPackage/{packageId}/{codeId}: the package with its game. */
    static Object giftPackage(Call c) {
        JsonObject data = new JsonObject();
        data.add("package", packageRow(c, giftPackage(c, c.var("packageId"))));
        return data;
    }

    /**
     * giftsShop/{tribeId}: a page of the tribe's own packages (game_gifts with its tribe_id), as
     * TribeGoods; one the user has claimed is in state "3".
     */
    static Object tribeShop(Call c) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        List<JsonObject> gifts = c.store.findAll("game_gifts", "tribe_id", c.var("tribeId"));
        JsonObject me = c.userOrNull();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * SHOP_PAGE_SIZE; i < Math.min(gifts.size(), page * SHOP_PAGE_SIZE); i++) {
            JsonObject row = packageRow(c, gifts.get(i));
            if (me != null && row(c, "user_gifts", "package_id", text(row, "id"), me) != null) {
                row.addProperty("state", "3"); // claimed by the user
            }
            data.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("lastPage", String.valueOf(Math.max(1, (gifts.size() + SHOP_PAGE_SIZE - 1) / SHOP_PAGE_SIZE)));
        return list;
    }

    /**
     * Claims a code of a claimable package ("5") for the user, into MineRoutes' "user_gifts";
     * answers the code.
     */
    static Object receiveGift(Call c) {
        JsonObject me = c.user();
        JsonObject gift = giftPackage(c, c.var("packageId"));
        int used = Integer.parseInt(text(gift, "used_quantity"));
        if (!"5".equals(text(gift, "state")) || used >= Integer.parseInt(text(gift, "total_quantity"))) {
            throw new Fail(400, "礼包已领完");
        }
        if (row(c, "user_gifts", "package_id", text(gift, "id"), me) != null) {
            throw new Fail(400, "您已领取过该礼包");
        }
        String code = takeCode(c, gift);
        gift.addProperty("used_quantity", String.valueOf(used + 1));
        JsonObject mine = new JsonObject();
        mine.add("user_id", me.get("id"));
        mine.add("package_id", gift.get("id"));
        mine.addProperty("key", code);
        mine.add("package", packageRow(c, gift));
        c.store.insert("user_gifts", mine);
        return code;
    }

    /** Books a package not yet open ("1") with a phone. */
    static Object preordainGift(Call c) {
        JsonObject me = c.user();
        JsonObject gift = giftPackage(c, c.var("packageId"));
        if (row(c, "gift_preordains", "package_id", text(gift, "id"), me) != null) {
            throw new Fail(400, "您已预约过该礼包");
        }
        JsonObject book = new JsonObject();
        book.add("user_id", me.get("id"));
        book.add("package_id", gift.get("id"));
        book.addProperty("mobile", c.require("mobile", "请输入手机号"));
        c.store.insert("gift_preordains", book);
        gift.addProperty("preordain_quantity", String.valueOf(Integer.parseInt(text(gift, "preordain_quantity")) + 1));
        return new JsonObject();
    }

    /** Digs for a code of a package given out ("6"): counted, and answers one of its codes. */
    static Object digGift(Call c) {
        c.user();
        JsonObject gift = giftPackage(c, c.var("packageId"));
        String code = takeCode(c, gift);
        gift.addProperty("naughty_quantity", String.valueOf(Integer.parseInt(text(gift, "naughty_quantity")) + 1));
        return code;
    }

    /** Takes the first of the package's codes ("gift_codes" {package_id, code}) out of the store. */
    private static String takeCode(Call c, JsonObject gift) {
        JsonObject code = c.store.find("gift_codes", "package_id", text(gift, "id"));
        if (code == null) {
            throw new Fail(400, "礼包已领完");
        }
        c.store.list("gift_codes").remove(code);
        return text(code, "code");
    }

    /** game/recommend/{gameId}/{limit}: other games. */
    static Object recommendGames(Call c) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : c.store.list("games")) {
            if (!text(game, "id").equals(c.var("gameId")) && games.size() < Integer.parseInt(c.var("limit"))) {
                games.add(gameRow(c, game, c.userOrNull()));
            }
        }
        return games;
    }

    private static JsonObject giftPackage(Call c, String id) {
        JsonObject gift = c.store.find("game_gifts", "id", id);
        if (gift == null) {
            throw new Fail(404, "礼包不存在");
        }
        return gift;
    }

    private static JsonObject packageRow(Call c, JsonObject gift) {
        JsonObject row = gift.deepCopy();
        JsonObject game = c.store.find("games", "id", text(gift, "game_id"));
        if (game != null) {
            row.add("game", gameRow(c, game, c.userOrNull()));
        }
        return row;
    }

    private static JsonObject game(Call c, String id) {
        JsonObject game = c.store.find("games", "id", id);
        if (game == null) {
            throw new Fail(404, "游戏不存在");
        }
        return game;
    }

    /** The game as GlobalGameBean, with the user's like and booking. */
    static JsonObject gameRow(Call c, JsonObject game, JsonObject me) {
        JsonObject row = game.deepCopy();
        if (row.has("package") && row.get("package").isJsonObject()) { // a seeded file, served by Routes.file
            JsonObject pkg = row.getAsJsonObject("package");
            pkg.addProperty("download_path", c.server.baseUrl() + text(pkg, "download_path"));
        }
        row.addProperty("like_status", me != null && row(c, "game_likes", "game_id", text(game, "id"), me) != null ? "1" : "0");
        boolean booked = me != null && row(c, "game_books", "game_id", text(game, "id"), me) != null;
        row.addProperty("is_booked", booked);
        row.addProperty("is_new", booked ? "1" : "2"); // as GameDetailActivity reads it: "2" may be booked
        return row;
    }

    /** The user's row of a collection for an object (field = id), or null. */
    private static JsonObject row(Call c, String collection, String field, String id, JsonObject me) {
        for (JsonObject row : c.store.findAll(collection, field, id)) {
            if (text(row, "user_id").equals(text(me, "id"))) {
                return row;
            }
        }
        return null;
    }

    // ---- search

    /** home/search: stype 2 tribes ("tribe_list"), else games ("game_list"), by name. */
    static Object search(Call c) {
        String keyword = c.require("keyword", "请输入关键字");
        int page = intParam(c, "page", 1);
        JsonObject data = new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        if ("2".equals(c.param("stype"))) {
            for (JsonObject tribe : c.store.list("tribes")) {
                // by name, or by the ID the tribe page shows (uid)
                if (contains(tribe, "name", keyword) || keyword.trim().equals(text(tribe, "uid"))) {
                    found.add(tribeRow(c, tribe));
                }
            }
            data.add("tribe_list", page(found, page, SEARCH_PAGE_SIZE));
        } else {
            for (JsonObject game : c.store.list("games")) {
                if (contains(game, "name", keyword)) {
                    found.add(gameRow(c, game, c.userOrNull()));
                }
            }
            data.add("game_list", page(found, page, SEARCH_PAGE_SIZE));
        }
        return data;
    }

    /** home/searchPage: the search page's recommended tribes, most members first. */
    static Object recommendTribes(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tribe : c.store.list("tribes")) {
            rows.add(tribeRow(c, tribe));
        }
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(text(b, "member")), Integer.parseInt(text(a, "member"))));
        JsonObject data = page(rows, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
        data.addProperty("last_page", data.get("last_page").getAsString());
        return data;
    }

    /** home/selectedGame: the search page's recommended games, most liked first. */
    static Object selectedGames(Call c) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : c.store.list("games")) {
            games.add(gameRow(c, game, c.userOrNull()));
        }
        games.sort((a, b) -> Integer.compare(Integer.parseInt(text(b, "likes_times")), Integer.parseInt(text(a, "likes_times"))));
        JsonArray list = new JsonArray();
        games.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("selected_game", list);
        return data;
    }

    /** v2/home/search: posts by title, search_type 2 guide posts, 5 water posts; 6 goods on sale. */
    static Object searchV2(Call c) {
        String keyword = c.require("keyword", "请输入关键字");
        String type = c.param("search_type");
        if ("6".equals(type)) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : goodsOnSale(c)) {
                if (contains(goods, "goods_title", keyword)) {
                    found.add(goods);
                }
            }
            JsonObject list = page(found, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
            list.addProperty("last_page", list.get("last_page").getAsString());
            JsonObject data = new JsonObject();
            data.add("goods_list", list);
            return data;
        }
        String category = "2".equals(type) ? "1" : "5".equals(type) ? "6" : null;
        if (category == null) {
            throw new Fail(400, "不支持的搜索类型");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject topic : c.store.findAll("topics", "category_id", category)) {
            if (contains(topic, "title", keyword)) {
                found.add(topic);
            }
        }
        JsonObject list = topicPage(c, found, intParam(c, "page", 1), SEARCH_PAGE_SIZE);
        list.addProperty("last_page", list.get("last_page").getAsString());
        JsonObject data = new JsonObject();
        data.add("2".equals(type) ? "strategy_topic_list" : "water_topic_list", list);
        return data;
    }

    /** Names of tribes, games and post titles that hold the keyword. */
    static Object suggest(Call c) {
        String keyword = c.require("keyword", "请输入关键字");
        Set<String> words = new LinkedHashSet<>();
        String[][] sources = {{"tribes", "name"}, {"games", "name"}, {"topics", "title"}};
        for (String[] source : sources) {
            for (JsonObject row : c.store.list(source[0])) {
                if (words.size() < SUGGEST_COUNT && contains(row, source[1], keyword)) {
                    words.add(text(row, source[1]));
                }
            }
        }
        return new ArrayList<>(words);
    }

    // ---- messages and friend requests

    static Object unread(Call c) {
        JsonObject me = c.user();
        int unread = untreatedApplies(c, me).size();
        for (JsonObject message : c.store.findAll("system_messages", "user_id", text(me, "id"))) {
            if (!message.get("read").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("unread", unread);
        return data;
    }

    /** A page of the user's system messages, newest first. */
    static Object systemMessages(Call c) {
        List<JsonObject> mine = new ArrayList<>(c.store.findAll("system_messages", "user_id", text(c.user(), "id")));
        Collections.reverse(mine);
        int page = intParam(c, "page", 1);
        JsonObject list = page(mine, page, MESSAGE_PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(mine.size()));
        data.addProperty("currentPage", String.valueOf(page));
        data.addProperty("perPage", String.valueOf(MESSAGE_PAGE_SIZE));
        data.addProperty("lastPage", list.get("last_page").getAsString());
        data.add("messages", list.get("data"));
        return data;
    }

    /** Marks the user's messages up to the given one (form field "token") read. */
    static Object readMessages(Call c) {
        int upTo = Integer.parseInt(c.require("token", "消息不存在"));
        for (JsonObject message : c.store.findAll("system_messages", "user_id", text(c.user(), "id"))) {
            if (message.get("id").getAsInt() <= upTo) {
                message.addProperty("read", true);
            }
        }
        return new JsonObject();
    }

    static Object untreatedApplyCount(Call c) {
        return String.valueOf(untreatedApplies(c, c.user()).size());
    }

    static Object friendApplies(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject apply : untreatedApplies(c, c.user())) {
            JsonObject from = c.store.find("users", "id", text(apply, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(apply, "id"));
            row.addProperty("user_id", text(apply, "user_id"));
            row.addProperty("username", from == null ? null : text(from, "username"));
            row.addProperty("avatar", from == null ? null : text(from, "avatar"));
            row.addProperty("content", text(apply, "message"));
            row.addProperty("status", text(apply, "status"));
            rows.add(row);
        }
        return rows;
    }

    /** Operation "1" makes the two friends (a row each way), "2" refuses. */
    static Object answerApply(Call c) {
        JsonObject me = c.user();
        JsonObject apply = c.store.find("friend_applies", "id", c.var("id"));
        if (apply == null || !text(apply, "friend_id").equals(text(me, "id")) || !"0".equals(text(apply, "status"))) {
            throw new Fail(400, "好友申请不存在");
        }
        String operation = c.var("operation");
        if (!"1".equals(operation) && !"2".equals(operation)) {
            throw new Fail(400, "参数错误");
        }
        apply.addProperty("status", operation);
        if ("1".equals(operation)) {
            for (String[] pair : new String[][]{{text(me, "id"), text(apply, "user_id")}, {text(apply, "user_id"), text(me, "id")}}) {
                JsonObject friend = new JsonObject();
                friend.addProperty("user_id", pair[0]);
                friend.addProperty("friend_id", pair[1]);
                friend.addProperty("remark", pair[0].equals(text(apply, "user_id")) ? text(apply, "remark") : null);
                c.store.insert("friends", friend);
            }
        }
        return new JsonObject();
    }

    // ---- tribe transfers (offered from the tribe's management, answered from the message center)

    /** The chairman offers the tribe to a member: a pending transfer and a message to the member. */
    static Object offerTransfer(Call c) {
        JsonObject me = c.user();
        String tribeId = c.require("tribeId", "部落不存在");
        JsonObject mine = member(c, tribeId, text(me, "id"));
        if (mine == null || !"2".equals(text(mine, "position_type"))) {
            throw new Fail(400, "只有酋长可以转让部落");
        }
        String to = c.require("toUserId", "请选择成员");
        if (member(c, tribeId, to) == null) {
            throw new Fail(400, "对方不是部落成员");
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("tribe_id", tribeId);
        transfer.add("from_user_id", me.get("id"));
        transfer.addProperty("user_id", to);
        transfer.addProperty("status", "0");
        c.store.insert("tribe_transfers", transfer);
        JsonObject tribe = c.store.find("tribes", "id", tribeId);
        JsonObject variables = new JsonObject();
        variables.addProperty("transfer_tribe_id", tribeId);
        JsonObject message = new JsonObject();
        message.addProperty("user_id", to);
        message.addProperty("content", text(me, "username") + "想把部落「" + (tribe == null ? "" : text(tribe, "name")) + "」转让给你");
        message.add("variables", variables);
        message.addProperty("created_at", now());
        message.addProperty("read", false);
        c.store.insert("system_messages", message);
        return new JsonObject();
    }

    /**
     * The member answers the tribe offered, which their message keeps; taken, they become
     * chairman, the old chairman a member.
     */
    static Object answerTransfer(Call c, boolean agree) {
        JsonObject me = c.user();
        String tribeId = c.require("tribeId", "部落不存在");
        JsonObject transfer = null;
        for (JsonObject row : c.store.findAll("tribe_transfers", "tribe_id", tribeId)) {
            if (text(row, "user_id").equals(text(me, "id")) && "0".equals(text(row, "status"))) {
                transfer = row;
            }
        }
        if (transfer == null) {
            throw new Fail(400, "转让已失效");
        }
        transfer.addProperty("status", agree ? "1" : "2");
        for (JsonObject message : c.store.findAll("system_messages", "user_id", text(me, "id"))) {
            JsonObject variables = message.getAsJsonObject("variables");
            if (variables != null && tribeId.equals(text(variables, "transfer_tribe_id")) && !variables.has("answer")) {
                variables.addProperty("answer", agree ? "agree" : "refuse");
            }
        }
        if (agree) {
            JsonObject from = member(c, tribeId, text(transfer, "from_user_id"));
            if (from != null) {
                from.addProperty("position_type", "0");
                from.addProperty("position", "成员");
            }
            JsonObject mine = member(c, tribeId, text(me, "id"));
            mine.addProperty("position_type", "2");
            mine.addProperty("position", "酋长");
        }
        return new JsonObject();
    }

    private static JsonObject member(Call c, String tribeId, String userId) {
        for (JsonObject row : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (userId.equals(text(row, "user_id"))) {
                return row;
            }
        }
        return null;
    }

    // ---- prizes (the host site's page)

    static Object prizePage(Call c) {
        JsonObject me = c.user();
        StringBuilder body = new StringBuilder("<h1>我的奖品</h1>");
        for (JsonObject prize : c.store.findAll("prizes", "user_id", text(me, "id"))) {
            if (c.var("id") == null || c.var("id").equals(text(prize, "id"))) {
                body.append("<p>").append(escape(text(prize, "name"))).append(" · ").append(escape(text(prize, "status"))).append("</p>");
            }
        }
        return html(body.toString());
    }

    // ---- helpers

    private static List<JsonObject> untreatedApplies(Call c, JsonObject me) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject apply : c.store.findAll("friend_applies", "friend_id", text(me, "id"))) {
            if ("0".equals(text(apply, "status"))) {
                found.add(apply);
            }
        }
        return found;
    }

    private static JsonObject topic(Call c, String id) {
        JsonObject topic = c.store.find("topics", "id", id);
        if (topic == null) {
            throw new Fail(404, "帖子不存在");
        }
        return topic;
    }

    /** Posts newest first, as the app's TopicObj page, with the user's own like state. */
    private static JsonObject topicPage(Call c, List<JsonObject> topics, int page, int perPage) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject me = c.userOrNull();
        for (int i = topics.size() - 1; i >= 0; i--) {
            rows.add(topicRow(c, topics.get(i), me));
        }
        JsonObject data = page(rows, page, perPage);
        data.addProperty("current_page", page);
        data.addProperty("total", rows.size());
        return data;
    }

    private static JsonObject topicRow(Call c, JsonObject topic, JsonObject me) {
        JsonObject row = topic.deepCopy();
        row.remove("content");
        JsonObject author = c.store.find("users", "id", text(topic, "user_id"));
        JsonObject base = new JsonObject();
        base.addProperty("username", author == null ? null : text(author, "username"));
        base.addProperty("avatar", author == null ? null : text(author, "avatar"));
        base.addProperty("center_id", author == null ? null : text(author, "center_id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", text(topic, "user_id"));
        user.add("base", base);
        row.add("user", user);
        int praised = 0;
        if (me != null) {
            for (JsonObject praise : c.store.findAll("topic_praises", "topic_id", text(topic, "id"))) {
                if (text(praise, "user_id").equals(text(me, "id"))) {
                    praised = 1;
                }
            }
        }
        row.addProperty("praised", praised);
        return row;
    }

    private static JsonObject tribeRow(Call c, JsonObject tribe) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "uid", "name", "avatar", "star"}) {
            row.addProperty(field, text(tribe, field));
        }
        row.addProperty("member", String.valueOf(c.store.findAll("tribe_members", "tribe_id", text(tribe, "id")).size()));
        JsonArray games = new JsonArray();
        if (tribe.has("games")) {
            for (JsonElement game : tribe.getAsJsonArray("games")) {
                games.add(text(game.getAsJsonObject(), "game_name"));
            }
        }
        row.add("game_list", games);
        return row;
    }

    /** {"data": rows of the page, "last_page"} (pages from 1). */
    private static JsonObject page(List<JsonObject> rows, int page, int perPage) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(rows.size(), page * perPage); i++) {
            data.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("last_page", Math.max(1, (rows.size() + perPage - 1) / perPage));
        return result;
    }

    private static String topicHtml(Call c, JsonObject topic) {
        JsonObject author = c.store.find("users", "id", text(topic, "user_id"));
        return "<h1>" + escape(text(topic, "title")) + "</h1><p>" + escape(author == null ? "" : text(author, "username"))
                + " · " + escape(text(topic, "created_at")) + "</p><div>" + escape(text(topic, "content"))
                + "</div><p>赞 " + topic.get("praise_count").getAsInt() + " · 回复 " + escape(text(topic, "reply_count")) + "</p>";
    }

    private static Raw html(String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A filter of the query: no value matches every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || value.equals(text(row, field));
    }

    private static boolean contains(JsonObject row, String field, String keyword) {
        String value = text(row, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static int intParam(Call c, String name, int defaultValue) {
        try {
            return c.param(name) == null ? defaultValue : Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static String text(JsonObject obj, String field) {
        return obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
