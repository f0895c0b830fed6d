// Stand-in for the app's backend (a server that can't be had): the tribe manager hub's endpoints
// (TribeManageActivity), its data query (DataQueryDetailActivity), the tribe's profile and
// development timeline (TribeDataActivity, TribeDevelopmentActivity), listed in Routes' table.
// A profile change waits for review as the tribe's "revision". The glory wall (TribeGloryWall*)
// is "famewalls" {tribe_id, title, image, description, created_date in seconds, is_top "1" pinned}.
// State: ChatRoutes' "tribes" and "tribe_members" (position_type "2" chairman, "1" manager,
// "0" member); HomeRoutes' "tribe_transfers" hold the hand-overs (status "0" pending, "3" cancelled); Routes'
// "sms_codes" check the dissolve code.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

final class ManageRoutes {
    /** Tribes of this many members or more can't be dissolved, only handed over. */
    private static final int DISSOLVE_LIMIT = 50;
    private static final int PAGE_SIZE = 10;
    /** Pinned glory-wall entries per tribe. */
    private static final int MAX_TOP = 5;
    private static final String[][] MENU = {
            {"member", "成员管理"}, {"game", "部落游戏"}, {"gift", "部落仓库"}, {"position", "职位管理"},
            {"group", "群管理"}, {"announcement", "部落公告"}, {"famewall", "荣誉墙"}, {"message", "部落资料"},
            {"dataquery", "数据查询"}, {"divide", "游戏分成"},
            {"incomequery", "收益查询"}, {"base", "禁言管理"}};

    private ManageRoutes() {
    }

    /** The manager's menu, the chairman's dissolve / transfer state and the phone for the SMS code. */
    static Object menuList(Call c) {
        JsonObject me = c.user();
        String tribeId = c.require("tribeId", "部落不存在");
        JsonObject member = manager(c, tribeId, me);
        boolean pending = pendingTransfer(c, tribeId) != null;
        boolean small = c.store.findAll("tribe_members", "tribe_id", tribeId).size() < DISSOLVE_LIMIT;
        JsonObject data = new JsonObject();
        data.addProperty("is_dissolve", !pending && small ? "1" : "0");
        data.addProperty("is_transfer", !pending && !small ? "1" : "0");
        data.addProperty("phone", text(me, "phone"));
        data.addProperty("position_type", text(member, "position_type"));
        JsonArray menu = new JsonArray();
        for (String[] entry : MENU) {
            JsonObject item = new JsonObject();
            item.addProperty("name", entry[0]);
            item.addProperty("title", entry[1]);
            item.addProperty("icon", "");
            menu.add(item);
        }
        data.add("menu_list", menu);
        return data;
    }

    /** The chairman dissolves a small tribe with the SMS code sent to the phone: tribe, members and legions go. */
    static Object dissolve(Call c) {
        JsonObject me = c.user();
        String tribeId = c.require("tribeId", "部落不存在");
        chairman(c, tribeId, me);
        String code = c.require("code", "请输入验证码");
        List<JsonObject> sent = c.store.findAll("sms_codes", "phone", text(me, "phone"));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !code.equals(text(last, "code")) || !"dissolve_tribe".equals(text(last, "sms_type"))) {
            throw new Fail(400, "验证码错误");
        }
        if (c.store.findAll("tribe_members", "tribe_id", tribeId).size() >= DISSOLVE_LIMIT) {
            throw new Fail(400, "部落成员超过50人，不可解散");
        }
        for (JsonObject army : c.store.findAll("armies", "tribe_id", tribeId)) {
            ArmyRoutes.end(c, army);
        }
        c.store.removeAll("tribe_members", "tribe_id", tribeId);
        c.store.removeAll("tribes", "id", tribeId);
        c.store.removeAll("sms_codes", "phone", text(me, "phone"));
        return new JsonObject();
    }

    /** Members who joined between startTime and endTime (yyyy-MM-dd, each today when blank), as UserQueryBean. */
    static Object newMembers(Call c) {
        String tribeId = c.require("tribeId", "部落不存在");
        manager(c, tribeId, c.user());
        String today = LocalDate.now().toString();
        String start = blank(c.param("startTime")) ? today : c.param("startTime");
        String end = blank(c.param("endTime")) ? today : c.param("endTime");
        JsonArray users = new JsonArray();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            String joined = text(m, "joined_on");
            if (joined != null && joined.compareTo(start) >= 0 && joined.compareTo(end) <= 0) {
                JsonObject user = c.store.find("users", "id", text(m, "user_id"));
                JsonObject row = new JsonObject();
                row.add("id", m.get("user_id"));
                for (String field : new String[]{"username", "avatar", "level", "gender", "introduction"}) {
                    row.add(field, user == null ? null : user.get(field));
                }
                row.addProperty("created_at", LocalDate.parse(joined).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                users.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(users.size()));
        data.addProperty("perPage", String.valueOf(Math.max(1, users.size())));
        data.addProperty("currentPage", "1");
        data.addProperty("lastPage", "1");
        data.add("users", users);
        return data;
    }

    /** The tribe's profile as the manager edits it (TribeDataActivity), with a pending revision's flag. */
    static Object material(Call c) {
        JsonObject tribe = managedTribe(c);
        JsonObject data = new JsonObject();
        data.add("tribe_id", tribe.get("id"));
        data.addProperty("domain", c.server.baseUrl() + "files/");
        for (String field : new String[]{"name", "slogn", "introduction", "avatar", "created_at"}) {
            data.add(field, tribe.get(field));
        }
        // "1" while a changed profile waits for review, else "2" passed
        data.addProperty("status", tribe.has("revision") ? "1" : "2");
        data.addProperty("hasTribeCourse", courses(tribe).size() > 0 ? "1" : "0");
        data.addProperty("hasTribeDataRevise", tribe.has("revision") ? "1" : "0");
        return data;
    }

    /** A changed name, slogan, introduction or logo waits for review as the tribe's "revision". */
    static Object tribeAudit(Call c) {
        JsonObject tribe = managedTribe(c);
        if (tribe.has("revision")) {
            throw new Fail(400, "资料审核中");
        }
        JsonObject revision = new JsonObject();
        revision.addProperty("name", c.require("tribeName", "请输入部落名称"));
        revision.addProperty("slogn", c.param("slogn"));
        revision.addProperty("introduction", c.param("introduction"));
        revision.addProperty("avatar", c.param("avatar"));
        tribe.add("revision", revision);
        return new JsonObject();
    }

    /** The development timeline ("courses": courser_id, content, path_date in seconds). */
    static Object courseList(Call c) {
        JsonObject data = new JsonObject();
        data.add("course_list", courses(managedTribe(c)));
        return data;
    }

    /** flag "1" adds an event, "2" edits the one courserId names. */
    static Object saveCourse(Call c) {
        JsonArray courses = courses(managedTribe(c));
        JsonObject course;
        if ("2".equals(c.param("flag"))) {
            course = course(courses, c.param("courserId"));
        } else {
            int next = 1;
            for (JsonElement e : courses) {
                next = Math.max(next, Integer.parseInt(text(e.getAsJsonObject(), "courser_id")) + 1);
            }
            course = new JsonObject();
            course.addProperty("courser_id", String.valueOf(next));
            courses.add(course);
        }
        course.addProperty("content", c.require("contentText", "请输入事件的内容"));
        course.addProperty("path_date", c.require("pathDate", "请选择事件日期"));
        return new JsonObject();
    }

    static Object deleteCourse(Call c) {
        JsonArray courses = courses(managedTribe(c));
        courses.remove(course(courses, c.param("courseId")));
        return new JsonObject();
    }

    /** The glory wall: the pinned entries, then one page of the others, newest first. */
    static Object famewalls(Call c) {
        String tribeId = c.require("tribeId", "部落不存在");
        JsonArray top = new JsonArray();
        List<JsonObject> others = new java.util.ArrayList<>();
        List<JsonObject> all = c.store.findAll("famewalls", "tribe_id", tribeId);
        for (int i = all.size() - 1; i >= 0; i--) {
            if ("1".equals(text(all.get(i), "is_top"))) top.add(all.get(i)); else others.add(all.get(i));
        }
        int page = blank(c.param("page")) ? 1 : Integer.parseInt(c.param("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(others.size(), page * PAGE_SIZE); i++) {
            rows.add(others.get(i));
        }
        JsonObject other = new JsonObject();
        other.add("data", rows);
        other.addProperty("last_page", String.valueOf(Math.max(1, (others.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        JsonObject data = new JsonObject();
        data.addProperty("is_permission", isManager(c, tribeId) ? "1" : "0");
        data.add("top_list", top);
        data.add("other_list", other);
        return data;
    }

    static Object famewallDetail(Call c) {
        String tribeId = c.require("tribeId", "部落不存在");
        JsonObject data = new JsonObject();
        data.addProperty("is_permission", isManager(c, tribeId) ? "1" : "0");
        data.add("detail", famewall(c, tribeId, c.param("famewallId")));
        return data;
    }

    /** Adds an entry, or with a famewallId edits that one. */
    static Object saveFamewall(Call c) {
        String tribeId = managedTribe(c).get("id").getAsString();
        String title = c.require("title", "请输入标题");
        String image = c.require("image", "请上传图片");
        JsonObject wall;
        if (blank(c.param("famewallId"))) {
            wall = new JsonObject();
            wall.addProperty("tribe_id", tribeId);
            wall.addProperty("is_top", "0");
            wall.addProperty("created_date", String.valueOf(System.currentTimeMillis() / 1000));
            c.store.insert("famewalls", wall);
        } else {
            wall = famewall(c, tribeId, c.param("famewallId"));
        }
        wall.addProperty("title", title);
        wall.addProperty("image", image);
        wall.addProperty("description", c.param("description"));
        return new JsonObject();
    }

    /** famewalls: the comma-joined ids to delete. */
    static Object deleteFamewalls(Call c) {
        String tribeId = managedTribe(c).get("id").getAsString();
        for (String id : c.require("famewalls", "请选择").split(",")) {
            c.store.list("famewalls").remove(famewall(c, tribeId, id));
        }
        return new JsonObject();
    }

    /** One call pins an entry, the next unpins it; at most MAX_TOP are pinned. */
    static Object topFamewall(Call c) {
        String tribeId = managedTribe(c).get("id").getAsString();
        JsonObject wall = famewall(c, tribeId, c.param("famewallId"));
        boolean top = "1".equals(text(wall, "is_top"));
        if (!top) {
            int pinned = 0;
            for (JsonObject w : c.store.findAll("famewalls", "tribe_id", tribeId)) {
                pinned += "1".equals(text(w, "is_top")) ? 1 : 0;
            }
            if (pinned >= MAX_TOP) {
                throw new Fail(400, "最多置顶" + MAX_TOP + "个");
            }
        }
        wall.addProperty("is_top", top ? "0" : "1");
        return new JsonObject();
    }

    private static JsonObject famewall(Call c, String tribeId, String id) {
        JsonObject wall = c.store.find("famewalls", "id", id);
        if (wall == null || !tribeId.equals(text(wall, "tribe_id"))) {
            throw new Fail(400, "荣誉不存在");
        }
        return wall;
    }

    private static boolean isManager(Call c, String tribeId) {
        JsonObject me = c.userOrNull();
        if (me == null) return false;
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (text(me, "id").equals(text(m, "user_id")) && !"0".equals(text(m, "position_type"))) return true;
        }
        return false;
    }

    private static JsonObject managedTribe(Call c) {
        String tribeId = c.require("tribeId", "部落不存在");
        manager(c, tribeId, c.user());
        JsonObject tribe = c.store.find("tribes", "id", tribeId);
        if (tribe == null) {
            throw new Fail(400, "部落不存在");
        }
        return tribe;
    }

    private static JsonArray courses(JsonObject tribe) {
        if (!tribe.has("courses")) {
            tribe.add("courses", new JsonArray());
        }
        return tribe.getAsJsonArray("courses");
    }

    private static JsonObject course(JsonArray courses, String id) {
        for (JsonElement e : courses) {
            if (e.getAsJsonObject().get("courser_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(400, "事件不存在");
    }

    /** The chairman withdraws a pending hand-over. */
    static Object cancelTransfer(Call c) {
        JsonObject me = c.user();
        String tribeId = c.require("tribeId", "部落不存在");
        chairman(c, tribeId, me);
        JsonObject transfer = pendingTransfer(c, tribeId);
        if (transfer == null) {
            throw new Fail(400, "没有待处理的转让");
        }
        transfer.addProperty("status", "3");
        return new JsonObject();
    }

    private static JsonObject pendingTransfer(Call c, String tribeId) {
        for (JsonObject transfer : c.store.findAll("tribe_transfers", "tribe_id", tribeId)) {
            if ("0".equals(text(transfer, "status"))) {
                return transfer;
            }
        }
        return null;
    }

    private static JsonObject manager(Call c, String tribeId, JsonObject me) {
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (text(me, "id").equals(text(m, "user_id")) && !"0".equals(text(m, "position_type"))) {
                return m;
            }
        }
        throw new Fail(400, "您没有管理权限");
    }

    private static void chairman(Call c, String tribeId, JsonObject me) {
        if (!"2".equals(text(manager(c, tribeId, me), "position_type"))) {
            throw new Fail(400, "只有会长可以操作");
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(JsonObject obj, String field) {
        JsonElement e = obj.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
