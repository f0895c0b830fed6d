// Stand-in for the app's backend (a server that can't be had): the answers of the game account
// check (GameUserCheckActivity: wallet/check-cat-user, wallet/get-game-package) and of the
// promoter appeal (PromoterAppealActivity: users/{id}/appeal), listed in Routes' table.
// State: the seeded "wallet_games" {type, game_id}, the game whose accounts the wallet charges, and
// TradeRoutes' "game_accounts" {game_id, username, password}; "promoter_appeals" {user_id,
// begin_time, end_time, news, phone, images}.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonObject;

final class WalletRoutes {
    private WalletRoutes() {
    }

    /** Checks username and password against the accounts of the wallet's game (type "1"). */
    static Object checkGameUser(Call c) {
        c.user();
        String gameId = walletGame(c, "1").get("game_id").getAsString();
        String password = c.require("password", "密码不能为空");
        for (JsonObject account : c.store.findAll("game_accounts", "username", c.require("username", "账号不能为空"))) {
            if (account.get("game_id").getAsString().equals(gameId) && account.get("password").getAsString().equals(password)) {
                return new JsonObject();
            }
        }
        throw new Fail(400, "游戏账号或密码错误");
    }

    /** The package of the wallet's game of that type: its name and an absolute download address. */
    static Object gamePackage(Call c) {
        JsonObject game = c.store.find("games", "id", walletGame(c, c.require("type", "缺少类型")).get("game_id").getAsString());
        JsonObject pack = game == null || !game.get("package").isJsonObject() ? null : game.getAsJsonObject("package");
        if (pack == null) {
            throw new Fail(404, "暂无游戏信息");
        }
        String path = pack.get("download_path").getAsString();
        JsonObject data = new JsonObject();
        data.add("package_name", pack.get("package_name"));
        data.addProperty("download_path", path.startsWith("http") ? path : c.server.baseUrl() + "api/" + path);
        return data;
    }

    /** A promoter's appeal for a period: dates, text, phone and the uploaded pictures (JSON array). */
    static Object promoterAppeal(Call c) {
        JsonObject me = c.user();
        if (!me.get("id").getAsString().equals(c.var("id"))) {
            throw new Fail(403, "无权操作");
        }
        JsonObject appeal = new JsonObject();
        appeal.add("user_id", me.get("id"));
        appeal.addProperty("begin_time", c.require("begin_time", "开始时间不能为空"));
        appeal.addProperty("end_time", c.require("end_time", "结束时间不能为空"));
        appeal.addProperty("news", c.require("news", "申诉信息不能为空"));
        appeal.addProperty("phone", c.require("phone", "手机不能为空"));
        appeal.addProperty("images", c.param("images"));
        c.store.insert("promoter_appeals", appeal);
        return new JsonObject();
    }

    private static JsonObject walletGame(Call c, String type) {
        JsonObject game = c.store.find("wallet_games", "type", type);
        if (game == null) {
            throw new Fail(404, "暂无游戏信息");
        }
        return game;
    }
}
