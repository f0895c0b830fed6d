// Stand-in for the app's backend (a server that can't be had): a legion's (army's) member list and
// join requests (GroupMemberListActivity, JoinGroupCheckActivity, GroupMemberSearchActivity) and
// its administration (GroupManageActivity, GroupSetManagerActivity, GroupSetBanActivity,
// GroupMemberPickActivity and its search), listed in Routes' table.
// State: ChatRoutes' "armies" and "army_members" (position_type "2" lord, "1" manager, "0" member;
// is_ban "1" muted) and "army_applies" (status "0" pending, "1" agreed, "2" refused); Routes'
// "sms_codes" check the dismissal code. Joining, removal and dismissal also change the legion's
// group in the IM stand-in (ChatRoutes.imGroup). Multi-id fields come comma-joined.
package backend;

import static backend.ChatRoutes.army;
import static backend.ChatRoutes.armyMember;
import static backend.ChatRoutes.done;
import static backend.ChatRoutes.text;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class ArmyRoutes {
    private ArmyRoutes() {
    }

    /** Puts the seeded legions' members into their IM groups, as the IM cloud would hold them. */
    static void joinImGroups(Store store) {
        for (JsonObject m : store.list("army_members")) {
            ChatRoutes.imGroup(store.find("armies", "id", text(m, "army_id")), text(m, "user_id"), true);
        }
    }

    // ---- members and join requests

    /**
     * One page of the members whose name holds keyWord (lord, managers, then members), the
     * managers, and for a manager the pending requests.
     */
    static Object memberList(Call c) {
        JsonObject army = army(c, c.param("armyId"));
        JsonObject me = c.userOrNull();
        JsonObject mine = me == null ? null : armyMember(c, text(army, "id"), text(me, "id"));
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : ranked(c, text(army, "id"))) {
            JsonObject row = MemberRoutes.row(c, m, me);
            if (text(row, "username").contains(keyword)) {
                rows.add(row);
            }
        }
        JsonArray applies = new JsonArray();
        if (mine != null && !"0".equals(text(mine, "position_type"))) {
            for (JsonObject apply : ChatRoutes.pendingApplies(c, text(army, "id"))) {
                JsonObject user = c.store.find("users", "id", text(apply, "user_id"));
                JsonObject row = new JsonObject();
                row.add("id", apply.get("id"));
                row.add("user_id", apply.get("user_id"));
                for (String field : new String[]{"username", "avatar", "gender", "level", "introduction"}) {
                    row.add(field, user.get(field));
                }
                row.add("created", apply.get("created"));
                applies.add(row);
            }
        }
        JsonObject data = list(c, army, rows, managers(c, army, me));
        data.add("apply_list", applies);
        return data;
    }

    static Object agreeJoin(Call c) {
        JsonObject army = managed(c);
        JsonObject apply = pendingApply(c, army, c.param("applyUserId"));
        JsonObject user = c.store.find("users", "id", text(apply, "user_id"));
        if (armyMember(c, text(army, "id"), text(user, "id")) == null) {
            ChatRoutes.addArmyMember(c, army, user);
        }
        apply.addProperty("status", "1");
        return done();
    }

    static Object refuseJoin(Call c) {
        pendingApply(c, managed(c), c.param("refuseedUserId")).addProperty("status", "2");
        return done();
    }

    /** The applicant's profile and message; birthday in milliseconds, "0" when not set. */
    static Object applyUserInfo(Call c) {
        JsonObject apply = pendingApply(c, managed(c), c.param("applyUserId"));
        JsonObject user = c.store.find("users", "id", text(apply, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("uid", text(user, "uid") != null ? text(user, "uid") : text(user, "id"));
        for (String field : new String[]{"username", "avatar", "gender", "level", "introduction"}) {
            data.add(field, user.get(field));
        }
        String birthday = text(user, "birthday");
        data.addProperty("birthday", birthday == null || birthday.isEmpty() ? "0"
                : String.valueOf(LocalDate.parse(birthday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        data.add("content", apply.get("apply_content"));
        JsonObject result = new JsonObject();
        result.add("apply_user_data", data);
        return result;
    }

    // ---- administration

    /** The management screen: counts, switches, the lord, and the caller's phone for SMS checks. */
    static Object index(Call c) {
        JsonObject army = managed(c);
        JsonObject mine = armyMember(c, text(army, "id"), text(c.user(), "id"));
        JsonObject data = armyData(c, army);
        int banned = 0;
        for (JsonObject m : c.store.findAll("army_members", "army_id", text(army, "id"))) {
            banned += "1".equals(text(m, "is_ban")) ? 1 : 0;
        }
        data.addProperty("ban_num", String.valueOf(banned));
        data.add("phone", c.user().get("phone"));
        data.add("position_type", mine.get("position_type"));
        return data;
    }

    static Object managerPage(Call c) {
        JsonObject army = managed(c);
        return setPage(c, army, "position_type", "1");
    }

    static Object banList(Call c) {
        JsonObject army = managed(c);
        return setPage(c, army, "is_ban", "1");
    }

    /**
     * Whom the picker offers: type 1 plain members (new managers, removals), 3 members of lower
     * rank not muted yet, 2 the managers and the plain members (a new lord).
     */
    static Object appointList(Call c) {
        JsonObject army = managed(c);
        JsonObject mine = armyMember(c, text(army, "id"), text(c.user(), "id"));
        String type = c.param("type");
        String keyword = c.param("keyWord") == null ? "" : c.param("keyWord").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : ranked(c, text(army, "id"))) {
            boolean offered = "3".equals(type) ? rank(m) < rank(mine) && !"1".equals(text(m, "is_ban")) : rank(m) == 0;
            JsonObject row = MemberRoutes.row(c, m, c.user());
            if (offered && text(row, "username").contains(keyword)) {
                rows.add(row);
            }
        }
        return list(c, army, rows, "2".equals(type) ? managers(c, army, c.user()) : null);
    }

    static Object addManager(Call c) {
        JsonObject army = lorded(c);
        List<JsonObject> chosen = members(c, army, c.require("managerList", "请选择成员"));
        int managers = 0;
        for (JsonObject m : c.store.findAll("army_members", "army_id", text(army, "id"))) {
            managers += rank(m) == 1 ? 1 : 0;
        }
        if (managers + chosen.size() > army.get("stint_manager").getAsInt()) {
            throw new Fail(400, "管理员数量已达上限");
        }
        for (JsonObject m : chosen) {
            m.addProperty("position_type", "1");
        }
        return done();
    }

    static Object revokeManager(Call c) {
        JsonObject army = lorded(c);
        for (JsonObject m : members(c, army, c.require("revoledUserId", "请选择管理员"))) {
            if (rank(m) == 1) {
                m.addProperty("position_type", "0");
            }
        }
        return done();
    }

    static Object banUsers(Call c) {
        JsonObject army = managed(c);
        for (JsonObject m : below(c, army, c.require("bannedUserList", "请选择成员"))) {
            m.addProperty("is_ban", "1");
        }
        return done();
    }

    static Object removeBan(Call c) {
        JsonObject army = managed(c);
        for (JsonObject m : members(c, army, c.require("dissolvedUserId", "请选择成员"))) {
            m.addProperty("is_ban", "0");
        }
        return done();
    }

    /** isCanSpeakStatus "2" chairman mode (managers only), "1" everyone speaks. */
    static Object speakMode(Call c) {
        managed(c).addProperty("is_can_speak", c.require("isCanSpeakStatus", "参数错误"));
        return done();
    }

    /** isVerification "2" a manager checks requests, "1" tribe members join directly. */
    static Object verification(Call c) {
        managed(c).addProperty("is_verification", c.require("isVerification", "参数错误"));
        return done();
    }

    /** Turns members' temporary private chats on or off, whichever they are not. */
    static Object temporaryCall(Call c) {
        JsonObject army = managed(c);
        army.addProperty("is_temporay_call", "1".equals(text(army, "is_temporay_call")) ? "2" : "1");
        return done();
    }

    static Object kickOut(Call c) {
        JsonObject army = managed(c);
        for (JsonObject m : below(c, army, c.require("kickOutUserList", "请选择成员"))) {
            c.store.list("army_members").remove(m);
            ChatRoutes.imGroup(army, text(m, "user_id"), false);
        }
        return done();
    }

    /** The lord hands the legion to a member and becomes a plain member; "0": the lord changed. */
    static Object changeLord(Call c) {
        JsonObject army = lorded(c);
        JsonObject next = members(c, army, c.require("lordId", "请选择新群主")).get(0);
        armyMember(c, text(army, "id"), text(c.user(), "id")).addProperty("position_type", "0");
        next.addProperty("position_type", "2");
        army.add("lord_id", next.get("user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("simple_string", "0");
        return data;
    }

    /** The lord ends the legion with the SMS code sent to their phone; its IM group ends too. */
    static Object dissolve(Call c) {
        JsonObject army = lorded(c);
        String phone = text(c.user(), "phone");
        String code = c.require("code", "请输入验证码");
        List<JsonObject> sent = c.store.findAll("sms_codes", "phone", phone);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !code.equals(text(last, "code")) || !"dissolve_army".equals(text(last, "sms_type"))) {
            throw new Fail(400, "验证码错误");
        }
        end(c, army);
        c.store.removeAll("sms_codes", "phone", phone);
        return done();
    }

    /** Ends a legion (also with its tribe): its members, requests and notices go, and its IM group. */
    static void end(Call c, JsonObject army) {
        String id = text(army, "id");
        c.store.removeAll("army_members", "army_id", id);
        c.store.removeAll("army_applies", "army_id", id);
        c.store.removeAll("bulletins", "army_id", id);
        c.store.list("armies").remove(army);
        EMClient.getInstance().groupManager().destroyGroup(text(army, "easemob_id"));
    }

    // ---- helpers

    /** The legion of armyId, which the caller manages (lord or manager). */
    private static JsonObject managed(Call c) {
        JsonObject army = army(c, c.param("armyId"));
        JsonObject mine = armyMember(c, text(army, "id"), text(c.user(), "id"));
        if (mine == null || rank(mine) == 0) {
            throw new Fail(403, "没有权限");
        }
        return army;
    }

    /** The legion of armyId, whose lord the caller is. */
    private static JsonObject lorded(Call c) {
        JsonObject army = managed(c);
        if (rank(armyMember(c, text(army, "id"), text(c.user(), "id"))) != 2) {
            throw new Fail(403, "只有群主可以操作");
        }
        return army;
    }

    /** The members named by the comma-joined user ids. */
    private static List<JsonObject> members(Call c, JsonObject army, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject m = armyMember(c, text(army, "id"), id.trim());
            if (m == null) {
                throw new Fail(400, "该用户不是军团成员");
            }
            found.add(m);
        }
        return found;
    }

    /** As members, each of lower rank than the caller. */
    private static List<JsonObject> below(Call c, JsonObject army, String ids) {
        int mine = rank(armyMember(c, text(army, "id"), text(c.user(), "id")));
        List<JsonObject> found = members(c, army, ids);
        for (JsonObject m : found) {
            if (rank(m) >= mine) {
                throw new Fail(403, "没有权限");
            }
        }
        return found;
    }

    private static JsonObject pendingApply(Call c, JsonObject army, String userId) {
        JsonObject apply = c.store.find("army_applies", "id", c.param("applyId"));
        if (apply == null || !text(army, "id").equals(text(apply, "army_id"))
                || !text(apply, "user_id").equals(userId) || !"0".equals(text(apply, "status"))) {
            throw new Fail(400, "申请不存在或已处理");
        }
        return apply;
    }

    /** The legion's members, highest rank first. */
    private static List<JsonObject> ranked(Call c, String armyId) {
        List<JsonObject> members = new ArrayList<>(c.store.findAll("army_members", "army_id", armyId));
        members.sort((a, b) -> rank(b) - rank(a));
        return members;
    }

    private static JsonArray managers(Call c, JsonObject army, JsonObject me) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : ranked(c, text(army, "id"))) {
            if (rank(m) == 1) {
                rows.add(MemberRoutes.row(c, m, me));
            }
        }
        return rows;
    }

    /** A GroupMemberListBean: a page of rows, the managers, the legion's limits. */
    private static JsonObject list(Call c, JsonObject army, List<JsonObject> rows, JsonArray managers) {
        JsonObject data = new JsonObject();
        data.add("all_member_list", ChatRoutes.page(c, rows));
        data.add("manager_list", managers);
        data.addProperty("army_stint_member", text(army, "stint_member"));
        data.addProperty("army_temporay_call", text(army, "is_temporay_call"));
        return data;
    }

    /** The legion as GroupDataBean reads it, with its lord's name and its counts. */
    private static JsonObject armyData(Call c, JsonObject army) {
        JsonObject data = army.deepCopy();
        data.remove("id");
        data.add("army_id", army.get("id"));
        data.add("username", c.store.find("users", "id", text(army, "lord_id")).get("username"));
        List<JsonObject> members = c.store.findAll("army_members", "army_id", text(army, "id"));
        int managers = 0;
        for (JsonObject m : members) {
            managers += rank(m) == 1 ? 1 : 0;
        }
        data.addProperty("has_member", String.valueOf(members.size()));
        data.addProperty("has_manager", String.valueOf(managers));
        return data;
    }

    /** The legion and the members whose field has the value, as GroupSetMemberBean. */
    private static JsonObject setPage(Call c, JsonObject army, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : ranked(c, text(army, "id"))) {
            if (value.equals(text(m, field))) {
                JsonObject user = c.store.find("users", "id", text(m, "user_id"));
                JsonObject row = new JsonObject();
                row.add("user_id", m.get("user_id"));
                for (String f : new String[]{"username", "avatar", "level", "gender", "introduction"}) {
                    row.add(f, user.get(f));
                }
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("army_data", armyData(c, army));
        data.add("manager_list", rows);
        return data;
    }

    private static int rank(JsonObject member) {
        return Integer.parseInt(text(member, "position_type"));
    }
}
