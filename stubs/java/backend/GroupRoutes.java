// Stand-in for the app's backend (a server that can't be had): creating a group (army) of a tribe
// (CreateGroupActivity, CreateGroupInviteActivity and its search), listed in Routes' table; the
// tribe's groups themselves are ChatRoutes.armyList. State: ChatRoutes' "armies" and
// "army_members" (the creator is the new group's lord, the invited members join it, also in the
// group's IM chat group).
package backend;

import static backend.PositionRoutes.text;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GroupRoutes {
    private static final int STINT_MEMBER = 50;
    private static final int STINT_MANAGER = 5;

    private GroupRoutes() {
    }

    /** The tribe's members other than the caller whose name holds keyWord, a page at a time. */
    static Object inviteList(Call c) {
        String tribeId = PositionRoutes.tribe(c);
        String me = text(c.user(), "id");
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            JsonObject row = PositionRoutes.user(c, m);
            row.add("position_type", m.get("position_type"));
            if (!me.equals(text(m, "user_id")) && String.valueOf(text(row, "username")).contains(keyword)) {
                found.add(row);
            }
        }
        return PositionRoutes.memberPage(c, found);
    }

    /**
     * A manager of the tribe creates a group; userStr: the comma-joined ids of the invited members.
     * Its army_type "2" (a legion with a lord, no introduction) lets its lord hand it over and dismiss it.
     */
    static Object createArmy(Call c) {
        String tribeId = PositionRoutes.tribe(c);
        String me = text(c.user(), "id");
        JsonObject mine = member(c, tribeId, me);
        if (mine == null || "0".equals(text(mine, "position_type"))) {
            throw new Fail(403, "您没有管理权限");
        }
        JsonObject army = new JsonObject();
        army.addProperty("tribe_id", tribeId);
        army.addProperty("army_title", c.require("armyTitle", "请输入群名称").trim());
        army.addProperty("game_id", c.require("gameId", "请选择所属游戏"));
        army.addProperty("icon", c.param("icon") == null ? "" : c.param("icon"));
        army.addProperty("introduction", "");
        army.addProperty("lord_id", me);
        army.addProperty("army_type", "2");
        army.addProperty("stint_member", STINT_MEMBER);
        army.addProperty("stint_manager", STINT_MANAGER);
        army.addProperty("is_can_speak", "2".equals(c.param("isCanSpeak")) ? "2" : "1");
        army.addProperty("is_verification", "2".equals(c.param("isVerification")) ? "2" : "1");
        army.addProperty("is_temporay_call", "1");
        army.addProperty("status", "1");
        army.addProperty("is_top", "0");
        army.addProperty("top_time", 0);
        c.store.insert("armies", army);
        army.addProperty("easemob_id", "army-" + text(army, "id"));
        join(c, army, me, "2");
        String invited = c.param("userStr");
        for (String userId : invited == null || invited.isEmpty() ? new String[0] : invited.split(",")) {
            if (member(c, tribeId, userId.trim()) != null && !me.equals(userId.trim())) {
                join(c, army, userId.trim(), "0");
            }
        }
        return new JsonObject();
    }

    static void join(Call c, JsonObject army, String userId, String positionType) {
        JsonObject row = new JsonObject();
        row.addProperty("army_id", text(army, "id"));
        row.addProperty("user_id", userId);
        row.addProperty("position_type", positionType);
        row.addProperty("receive_army_status", "1");
        row.addProperty("is_ban", "0");
        c.store.insert("army_members", row);
        ChatRoutes.imGroup(army, userId, true);
    }

    private static JsonObject member(Call c, String tribeId, String userId) {
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (userId.equals(text(m, "user_id"))) {
                return m;
            }
        }
        return null;
    }
}
