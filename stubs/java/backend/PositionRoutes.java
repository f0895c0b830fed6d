// Stand-in for the app's backend (a server that can't be had): the tribe's positions
// (TribePositionActivity, TribePositionEditActivity, TribePositionAddActivity,
// TribeAppointmentActivity and its search), listed in Routes' table.
// State: MemberRoutes' "tribe_positions" {tribe_id, position, authority: [permission titles]} and
// "tribe_members" (position_id / position of an appointed member, position_type "1").
// Only the chairman (position_type "2") changes positions and their managers.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class PositionRoutes {
    private static final int PAGE_SIZE = 10;
    /** The permissions a position may hold: the key the app sends, the title it shows. */
    private static final String[][] PERMISSIONS = {
            {"member", "成员管理"}, {"game", "部落游戏"}, {"gift", "部落仓库"}, {"group", "群管理"},
            {"announcement", "部落公告"}, {"famewall", "荣誉墙"}, {"message", "部落资料"}, {"dataquery", "数据查询"}};
    private static final String[] RECOMMENDED = {"副酋长", "长老", "护法", "军师", "先锋"};

    private PositionRoutes() {
    }

    /** The chairman, then every position with its managers and their count. */
    static Object managerList(Call c) {
        String tribeId = tribe(c);
        JsonObject data = new JsonObject();
        List<JsonObject> members = c.store.findAll("tribe_members", "tribe_id", tribeId);
        for (JsonObject m : members) {
            if ("2".equals(text(m, "position_type"))) {
                data.add("chairman_info", user(c, m));
            }
        }
        JsonArray positions = new JsonArray();
        for (JsonObject p : c.store.findAll("tribe_positions", "tribe_id", tribeId)) {
            JsonArray list = new JsonArray();
            for (JsonObject m : holders(c, tribeId, text(p, "id"))) {
                list.add(user(c, m));
            }
            JsonObject row = new JsonObject();
            row.add("position", p.get("position"));
            row.addProperty("position_id", text(p, "id"));
            row.addProperty("position_num", String.valueOf(list.size()));
            row.add("list", list);
            positions.add(row);
        }
        data.add("manager_list", positions);
        return data;
    }

    /** The chairman relieves a manager of a position; the answer is the position's new count. */
    static Object cancelManager(Call c) {
        String tribeId = chairmanTribe(c);
        String positionId = c.require("positionId", "职位不存在");
        JsonObject held = null;
        for (JsonObject m : holders(c, tribeId, positionId)) {
            held = c.require("managerId", "请选择成员").equals(text(m, "user_id")) ? m : held;
        }
        if (held == null) {
            throw new Fail(404, "该成员没有此职位");
        }
        demote(held);
        JsonObject data = new JsonObject();
        data.addProperty("position_num", String.valueOf(holders(c, tribeId, positionId).size()));
        return data;
    }

    /** One page of the plain members whose name holds keyWord (all of them without one). */
    static Object memberList(Call c) {
        String tribeId = tribe(c);
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            JsonObject row = user(c, m);
            if ("0".equals(text(m, "position_type")) && String.valueOf(text(row, "username")).contains(keyword)) {
                found.add(row);
            }
        }
        return memberPage(c, found);
    }

    /** {"member_list": {"data": the request's page (parameter page, from 1), "last_page"}}. */
    static JsonObject memberPage(Call c, List<JsonObject> found) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            rows.add(found.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("data", rows);
        list.addProperty("last_page", String.valueOf(Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        JsonObject data = new JsonObject();
        data.add("member_list", list);
        return data;
    }

    /** A position's name and every permission, ticked where it holds it (none without a positionId). */
    static Object positionInfo(Call c) {
        String tribeId = tribe(c);
        String positionId = c.param("positionId");
        JsonObject position = positionId == null || positionId.isEmpty() ? null : position(c, tribeId, positionId);
        JsonArray held = position == null ? new JsonArray() : position.getAsJsonArray("authority");
        JsonArray authority = new JsonArray();
        for (String[] permission : PERMISSIONS) {
            JsonObject row = new JsonObject();
            row.addProperty("name", permission[0]);
            row.addProperty("introduction", permission[1]);
            row.addProperty("description", "可使用" + permission[1]);
            row.addProperty("is_set", "1");
            row.addProperty("is_permission", contains(held, permission[1]) ? "1" : "0");
            authority.add(row);
        }
        JsonObject info = new JsonObject();
        info.addProperty("position", position == null ? "" : text(position, "position"));
        info.add("authority", authority);
        JsonObject data = new JsonObject();
        data.add("position_info", info);
        return data;
    }

    /** Suggested names the tribe doesn't use yet. */
    static Object recommendPosition(Call c) {
        String tribeId = tribe(c);
        JsonArray names = new JsonArray();
        for (String name : RECOMMENDED) {
            if (c.store.findAll("tribe_positions", "position", name).stream().noneMatch(p -> tribeId.equals(text(p, "tribe_id")))) {
                names.add(name);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recommend_position", names);
        return data;
    }

    /** Adds a position, or with a positionId renames one and sets its permissions. */
    static Object savePosition(Call c) {
        String tribeId = chairmanTribe(c);
        String name = c.require("position", "请输入职位名称").trim();
        String positionId = c.param("positionId");
        for (JsonObject p : c.store.findAll("tribe_positions", "position", name)) {
            if (tribeId.equals(text(p, "tribe_id")) && !text(p, "id").equals(positionId)) {
                throw new Fail(400, "职位名称已存在");
            }
        }
        JsonObject position;
        if (positionId == null || positionId.isEmpty()) {
            position = new JsonObject();
            position.addProperty("tribe_id", tribeId);
            c.store.insert("tribe_positions", position);
        } else {
            position = position(c, tribeId, positionId);
        }
        JsonObject flags = JsonParser.parseString(c.require("authority", "请选择权限")).getAsJsonObject();
        JsonArray authority = new JsonArray();
        for (String[] permission : PERMISSIONS) {
            if (flags.has(permission[0]) && flags.get(permission[0]).getAsInt() == 1) {
                authority.add(permission[1]);
            }
        }
        position.addProperty("position", name);
        position.add("authority", authority);
        for (JsonObject m : holders(c, tribeId, text(position, "id"))) {
            m.addProperty("position", name);
        }
        return new JsonObject();
    }

    /** Deletes a position; its managers become plain members. */
    static Object deletePosition(Call c) {
        String tribeId = chairmanTribe(c);
        JsonObject position = position(c, tribeId, c.require("positionId", "职位不存在"));
        for (JsonObject m : holders(c, tribeId, text(position, "id"))) {
            demote(m);
        }
        c.store.list("tribe_positions").remove(position);
        return new JsonObject();
    }

    private static void demote(JsonObject member) {
        member.addProperty("position_type", "0");
        member.addProperty("position", "成员");
        member.remove("position_id");
    }

    private static List<JsonObject> holders(Call c, String tribeId, String positionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (positionId.equals(text(m, "position_id")) && "1".equals(text(m, "position_type"))) {
                found.add(m);
            }
        }
        return found;
    }

    /** A member as TribeManagerList and TribeUserInfoBean read one. */
    static JsonObject user(Call c, JsonObject member) {
        JsonObject user = c.store.find("users", "id", text(member, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", text(member, "user_id"));
        for (String field : new String[]{"username", "avatar", "gender", "level", "introduction"}) {
            row.addProperty(field, text(user, field) == null ? "" : text(user, field));
        }
        row.add("position", member.get("position"));
        row.addProperty("position_id", text(member, "position_id"));
        return row;
    }

    private static JsonObject position(Call c, String tribeId, String positionId) {
        JsonObject position = c.store.find("tribe_positions", "id", positionId);
        if (position == null || !tribeId.equals(text(position, "tribe_id"))) {
            throw new Fail(404, "职位不存在");
        }
        return position;
    }

    static String tribe(Call c) {
        JsonObject tribe = c.store.find("tribes", "id", c.require("tribeId", "部落不存在"));
        if (tribe == null) {
            throw new Fail(404, "部落不存在");
        }
        return text(tribe, "id");
    }

    private static String chairmanTribe(Call c) {
        String tribeId = tribe(c);
        String me = text(c.user(), "id");
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (me.equals(text(m, "user_id")) && "2".equals(text(m, "position_type"))) {
                return tribeId;
            }
        }
        throw new Fail(403, "只有酋长可以管理职位");
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }
}
