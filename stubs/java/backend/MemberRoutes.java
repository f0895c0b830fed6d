// Stand-in for the app's backend (a server that can't be had): the answers of the tribe member
// screens (TribeMemberListActivity, TribeUserInfoActivity, SetUpJobActivity, SetUpUserTitleActivity,
// ContributionHistoryActivity), the manager's member screens (TribeMemberManagementActivity, join
// records, blacklist) and the transfer candidates (TransferTribeActivity), listed in Routes' table.
// State: ChatRoutes' "users", "friends", "tribe_members" (nick_name is the title set in the tribe,
// position_id the appointed position); "tribe_positions" {tribe_id, position, authority: [names]}
// (seeded); "tribe_blacklist" {tribe_id, user_id, created}; "contribution_records" {tribe_id, user_id,
// title, operation "1" gained / "2" spent, contribution, created (seconds)}.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class MemberRoutes {
    private static final int PAGE_SIZE = 10;

    private MemberRoutes() {
    }

    /** Managers (chairman first) and one page of plain members, each seen from the caller. */
    static Object allMembers(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonObject me = c.userOrNull();
        List<JsonObject> managers = new ArrayList<>();
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if ("0".equals(text(m, "position_type"))) {
                members.add(row(c, m, me));
            } else {
                managers.add("2".equals(text(m, "position_type")) ? 0 : managers.size(), row(c, m, me));
            }
        }
        JsonObject result = new JsonObject();
        result.add("member_list", page(c, members));
        result.add("manager_list", BackendServer.GSON.toJsonTree(managers));
        return result;
    }

    /** Members whose name holds the keyword (targetFlag "0": managers only), one page. */
    static Object searchMembers(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        JsonObject me = c.userOrNull();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            JsonObject row = row(c, m, me);
            boolean flagged = !"0".equals(c.param("targetFlag")) || !"0".equals(text(m, "position_type"));
            if (flagged && text(row, "username").contains(keyword)) {
                found.add(row);
            }
        }
        return page(c, found);
    }

    /** One member's card in the tribe, with what the caller may do there. */
    static Object userCard(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonObject me = c.user();
        JsonObject member = member(c, tribeId, c.param("viewedUserId"));
        JsonObject card = row(c, member, me);
        JsonObject mine = find(c, tribeId, text(me, "id"));
        boolean self = text(me, "id").equals(text(member, "user_id"));
        card.addProperty("hasPositionAuthority", mine != null && !self && !"0".equals(text(mine, "position_type")) ? "1" : "0");
        card.addProperty("isChairman", mine != null && "2".equals(text(mine, "position_type")) ? "1" : "0");
        card.addProperty("contribution", number(member, "contribution"));
        card.addProperty("created", seconds(text(member, "joined_on")));
        card.addProperty("sign_time", seconds(text(member, "signed_on")));
        int signs = 0;
        int total = 0;
        String newest = "0";
        for (JsonObject r : records(c, tribeId, text(member, "user_id"))) {
            if ("签到".equals(text(r, "title"))) {
                signs++;
            } else if ("1".equals(text(r, "operation"))) {
                total += Integer.parseInt(number(r, "contribution"));
                newest = number(r, "contribution");
            }
        }
        card.addProperty("sign_in", String.valueOf(signs));
        card.addProperty("continus_sign", String.valueOf(streak(c, tribeId, text(member, "user_id"), "签到")));
        card.addProperty("contribution_total", String.valueOf(total));
        card.addProperty("continuous_total", String.valueOf(streak(c, tribeId, text(member, "user_id"), "捐献")));
        card.addProperty("newest_contribution", newest);
        return card;
    }

    /** A manager removes a member of lower rank (also from its legions), and may bar them from joining again. */
    static Object kickOut(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonObject mine = manager(c, tribeId);
        JsonObject member = member(c, tribeId, c.param("kickedUserId"));
        if (rank(member) >= rank(mine)) {
            throw new Fail(403, "没有权限");
        }
        c.store.list("tribe_members").remove(member);
        ChatRoutes.leaveArmies(c, tribeId, text(member, "user_id"));
        if ("1".equals(c.param("toBlack"))) {
            JsonObject row = new JsonObject();
            row.addProperty("tribe_id", tribeId);
            row.add("user_id", member.get("user_id"));
            row.addProperty("created", System.currentTimeMillis() / 1000);
            c.store.insert("tribe_blacklist", row);
        }
        return new JsonObject();
    }

    /** The tribe's positions, each with the names of its permissions. */
    static Object positionList(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonArray positions = new JsonArray();
        for (JsonObject p : c.store.findAll("tribe_positions", "tribe_id", tribeId)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(p, "id"));
            row.add("position", p.get("position"));
            row.add("authority", p.get("authority"));
            positions.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("position_list", positions);
        return data;
    }

    /** The chairman appoints members (comma-joined user ids) to a position. */
    static Object addManager(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        if (!"2".equals(text(manager(c, tribeId), "position_type"))) {
            throw new Fail(403, "只有酋长可以任命职位");
        }
        JsonObject position = c.store.find("tribe_positions", "id", c.require("positionId", "请选择职位"));
        if (position == null || !tribeId.equals(text(position, "tribe_id"))) {
            throw new Fail(404, "职位不存在");
        }
        for (String userId : c.require("managerList", "请选择成员").split(",")) {
            JsonObject member = member(c, tribeId, userId.trim());
            if ("2".equals(text(member, "position_type"))) {
                throw new Fail(400, "不能任命酋长");
            }
            member.addProperty("position_type", "1");
            member.addProperty("position_id", text(position, "id"));
            member.add("position", position.get("position"));
        }
        return new JsonObject();
    }

    /** A member's title in the tribe, set by the member or by a manager. */
    static Object setName(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonObject me = c.user();
        JsonObject member = member(c, tribeId, c.param("operatedUserId"));
        if (!text(me, "id").equals(text(member, "user_id"))) {
            manager(c, tribeId);
        }
        String name = c.require("nickName", "请输入称号").trim();
        if (name.isEmpty()) {
            throw new Fail(400, "请输入称号");
        }
        member.addProperty("nick_name", name);
        return new JsonObject();
    }

    /** The caller's contribution records in the tribe, newest first. */
    static Object contributionRecords(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonArray rows = new JsonArray();
        List<JsonObject> records = records(c, tribeId, text(c.user(), "id"));
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            JsonObject row = new JsonObject();
            for (String field : new String[]{"title", "operation", "contribution", "created"}) {
                row.addProperty(field, text(r, field));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("record_list", rows);
        return data;
    }

    /** Keeps a contribution change for the member's history; called where contribution moves. */
    static void record(Call c, Object tribeId, Object userId, String title, String operation, int contribution) {
        JsonObject r = new JsonObject();
        r.addProperty("tribe_id", String.valueOf(tribeId));
        r.addProperty("user_id", String.valueOf(userId));
        r.addProperty("title", title);
        r.addProperty("operation", operation);
        r.addProperty("contribution", contribution);
        r.addProperty("created", System.currentTimeMillis() / 1000);
        c.store.insert("contribution_records", r);
    }

    /** The chairman's hand-over candidates: managers and one page of members, named like keyWord. */
    static Object transferMembers(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        JsonObject me = c.user();
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> managers = new ArrayList<>();
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            JsonObject row = row(c, m, me);
            if (!"2".equals(text(m, "position_type")) && text(row, "username").contains(keyword)) {
                ("0".equals(text(m, "position_type")) ? members : managers).add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("member_list", page(c, members));
        result.add("manager_list", BackendServer.GSON.toJsonTree(managers));
        return result;
    }

    /** Who joined the tribe, newest first, named like keyWord; "created" is the join day. */
    static Object joinRecords(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        manager(c, tribeId);
        List<JsonObject> members = c.store.findAll("tribe_members", "tribe_id", tribeId);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = members.size() - 1; i >= 0; i--) {
            JsonObject m = members.get(i);
            addUserRow(c, rows, text(m, "user_id"), text(m, "user_id"), seconds(text(m, "joined_on")));
        }
        return page(c, rows);
    }

    /** The users barred from the tribe, named like keyWord; "id" is the blacklist entry's. */
    static Object blacklist(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        manager(c, tribeId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : c.store.findAll("tribe_blacklist", "tribe_id", tribeId)) {
            addUserRow(c, rows, text(b, "id"), text(b, "user_id"), text(b, "created"));
        }
        return page(c, rows);
    }

    /** A manager lets users join again: blackListIds is a JSON array of blacklist entry ids. */
    static Object relieve(Call c) {
        String tribeId = tribe(c, c.param("tribeId"));
        manager(c, tribeId);
        for (JsonElement id : JsonParser.parseString(c.require("blackListIds", "请选择用户")).getAsJsonArray()) {
            JsonObject entry = c.store.find("tribe_blacklist", "id", id.getAsString());
            if (entry != null && tribeId.equals(text(entry, "tribe_id"))) {
                c.store.list("tribe_blacklist").remove(entry);
            }
        }
        return new JsonObject();
    }

    /** A user row of the records and the blacklist (GlobalUserBean), when the name holds keyWord. */
    private static void addUserRow(Call c, List<JsonObject> rows, String id, String userId, String created) {
        JsonObject user = c.store.find("users", "id", userId);
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        if (user == null || !text(user, "username").contains(keyword)) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", userId);
        row.addProperty("username", text(user, "username"));
        row.addProperty("avatar", text(user, "avatar"));
        row.addProperty("created", created == null ? "0" : created);
        rows.add(row);
    }

    /** {"data": the request's page (parameter page, from 1), "last_page", "total"}. */
    private static JsonObject page(Call c, List<JsonObject> rows) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("last_page", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        list.addProperty("total", String.valueOf(rows.size()));
        return list;
    }

    /** Days in a row with a record of the title ("签到", "捐献"), up to today, or yesterday while today has none. */
    static int streak(Call c, String tribeId, String userId, String title) {
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        for (JsonObject r : records(c, tribeId, userId)) {
            if (title.equals(text(r, "title"))) {
                days.add(java.time.Instant.ofEpochSecond(r.get("created").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate());
            }
        }
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        for (; days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        return streak;
    }

    private static List<JsonObject> records(Call c, String tribeId, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : c.store.findAll("contribution_records", "tribe_id", tribeId)) {
            if (userId.equals(text(r, "user_id"))) {
                found.add(r);
            }
        }
        return found;
    }

    /** A member as the list and the card show them; user_relation "1" self, "2" friend, "3" other. */
    static JsonObject row(Call c, JsonObject member, JsonObject me) {
        String userId = text(member, "user_id");
        JsonObject user = c.store.find("users", "id", userId);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("tribe_id", text(member, "tribe_id"));
        for (String field : new String[]{"username", "avatar", "gender", "level", "introduction"}) {
            row.addProperty(field, text(user, field) == null ? "" : text(user, field));
        }
        row.addProperty("position_type", text(member, "position_type"));
        row.addProperty("viewedPosition", text(member, "position"));
        row.addProperty("honor", text(member, "nick_name"));
        String relation = "3";
        if (me != null && userId.equals(text(me, "id"))) {
            relation = "1";
        } else if (me != null) {
            for (JsonObject f : c.store.findAll("friends", "user_id", text(me, "id"))) {
                relation = userId.equals(text(f, "friend_id")) ? "2" : relation;
            }
        }
        row.addProperty("user_relation", relation);
        return row;
    }

    private static String tribe(Call c, String id) {
        JsonObject tribe = c.store.find("tribes", "id", id);
        if (tribe == null) {
            throw new Fail(404, "部落不存在");
        }
        return text(tribe, "id");
    }

    private static JsonObject find(Call c, String tribeId, String userId) {
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (String.valueOf(userId).equals(text(m, "user_id"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject member(Call c, String tribeId, String userId) {
        JsonObject member = find(c, tribeId, userId);
        if (member == null) {
            throw new Fail(404, "该用户不是部落成员");
        }
        return member;
    }

    private static JsonObject manager(Call c, String tribeId) {
        JsonObject mine = find(c, tribeId, text(c.user(), "id"));
        if (mine == null || "0".equals(text(mine, "position_type"))) {
            throw new Fail(403, "没有权限");
        }
        return mine;
    }

    private static int rank(JsonObject member) {
        return Integer.parseInt(text(member, "position_type"));
    }

    private static String number(JsonObject obj, String field) {
        String value = text(obj, field);
        return value == null ? "0" : value;
    }

    /** A date "yyyy-MM-dd" as epoch seconds, "0" when there is none. */
    private static String seconds(String date) {
        return date == null ? "0" : String.valueOf(LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    }

    private static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }
}
