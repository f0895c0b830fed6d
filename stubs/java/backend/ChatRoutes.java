// Stand-in for the app's backend (a server that can't be had): the answers of the profile, friend,
// tribe, legion (army) and notice endpoints that the chat screens reach, listed in Routes' table.
// State: "users"; "friends" {user_id, friend_id, remark}, one row per direction; "friend_applies";
// "tribes" with their "games" and "courses"; "tribe_members" {tribe_id, user_id, position,
// position_type "0" member / "1" manager / "2" chairman, contribution, joined_on, signed_on};
// "armies" (a legion: its chat group easemob_id); "army_members" {army_id, user_id, position_type
// "0" member / "1" manager / "2" lord, receive_army_status, is_ban}; "army_applies"; "bulletins"
// (tribe notices, or a legion's when army_id is set). A legion's members are also the members of
// its group in the IM stand-in (imGroup). The tribe's own chat group (baseGroup) is an "armies" row
// with base "1", out of the legion lists, whose members follow the tribe's.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ChatRoutes {
    /** Backend code of "already in a tribe" (the app's ErrCodeMessage.hasTribeCode). */
    static final int HAS_TRIBE = 1001;
    private static final int PAGE_SIZE = 10;

    private ChatRoutes() {
    }

    // ---- users and friends

    /** Another user's card, tribe and, for a logged-in viewer, the friendship and remark. */
    static Object userDetail(Call c) {
        JsonObject user = userById(c, c.var("id"));
        JsonObject me = c.userOrNull();
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "username", "avatar", "level", "gender", "birthday", "introduction"}) {
            detail.add(field, user.get(field));
        }
        detail.addProperty("uid", text(user, "uid") != null ? text(user, "uid") : text(user, "id"));
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        JsonObject membership = c.store.find("tribe_members", "user_id", text(user, "id"));
        JsonObject tribe = null;
        if (membership != null) {
            JsonObject t = c.store.find("tribes", "id", text(membership, "tribe_id"));
            tribe = new JsonObject();
            for (String field : new String[]{"id", "uid", "name", "avatar", "star"}) {
                tribe.add(field, t.get(field));
            }
            tribe.addProperty("member", c.store.findAll("tribe_members", "tribe_id", text(t, "id")).size());
        }
        data.add("tribe", tribe);
        // a stranger may be messaged only from a shared legion that allows temporary chats
        data.addProperty("is_army_temporay_call", me != null && shareChattyArmy(c, me, user) ? "1" : "2");
        if (me != null && me != user) {
            JsonObject friend = friendRow(c, me, text(user, "id"));
            JsonObject relationship = new JsonObject();
            relationship.addProperty("is_my_friend", friend == null ? "0" : "1");
            relationship.addProperty("my_remark", friend == null ? null : text(friend, "remark"));
            data.add("relationship", relationship);
            data.add("remark", relationship.get("my_remark"));
        }
        return data;
    }

    /** A user's public profile (the phone only to its owner). */
    static Object userInfo(Call c) {
        JsonObject user = userById(c, c.var("id"));
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        if (c.userOrNull() != user) {
            copy.remove("phone");
        }
        JsonObject membership = c.store.find("tribe_members", "user_id", text(user, "id"));
        if (membership != null) {
            JsonObject tribe = new JsonObject();
            tribe.add("tribe_id", membership.get("tribe_id"));
            copy.add("tribe", tribe);
        }
        return copy;
    }

    static Object friendRemark(Call c) {
        JsonObject friend = friendRow(c, c.user(), c.var("id"));
        if (friend == null) {
            throw new Fail(400, "对方还不是你的好友");
        }
        friend.addProperty("remark", c.param("remark"));
        return done();
    }

    static Object friendApply(Call c) {
        JsonObject me = c.user();
        JsonObject target = userById(c, c.require("friend_id", "申请好友不能为空"));
        if (target == me) {
            throw new Fail(400, "不能添加自己为好友");
        }
        if (friendRow(c, me, text(target, "id")) != null) {
            throw new Fail(400, "对方已经是你的好友");
        }
        JsonObject apply = new JsonObject();
        apply.add("user_id", me.get("id"));
        apply.add("friend_id", target.get("id"));
        for (String field : new String[]{"message", "remark", "tribe_id"}) {
            apply.addProperty(field, c.param(field));
        }
        apply.addProperty("status", "0");
        apply.addProperty("created", now());
        c.store.insert("friend_applies", apply);
        return done();
    }

    // ---- tribes

    static Object tribeDetail(Call c) {
        JsonObject tribe = tribe(c, c.param("tribeId"));
        String id = text(tribe, "id");
        JsonObject me = c.userOrNull();
        JsonObject mine = me == null ? null : tribeMember(c, id, text(me, "id"));
        List<JsonObject> members = c.store.findAll("tribe_members", "tribe_id", id);
        String today = LocalDate.now().toString();
        int active = 0;
        int newActive = 0;
        JsonArray managers = new JsonArray();
        for (JsonObject m : members) {
            active += today.equals(text(m, "signed_on")) ? 1 : 0;
            newActive += today.equals(text(m, "joined_on")) ? 1 : 0;
            if (!"0".equals(text(m, "position_type"))) {
                JsonObject user = c.store.find("users", "id", text(m, "user_id"));
                JsonObject manager = new JsonObject();
                manager.add("user_id", m.get("user_id"));
                manager.add("user_name", user.get("username"));
                manager.add("avatar", user.get("avatar"));
                manager.add("position", m.get("position"));
                managers.add(manager);
            }
        }
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "uid", "name", "avatar", "star", "slogn", "introduction", "contribution"}) {
            detail.add(field, tribe.get(field));
        }
        detail.addProperty("member", members.size());
        detail.addProperty("active", active);
        detail.addProperty("new_active", newActive);
        List<JsonObject> notices = bulletins(c, id, null);
        detail.add("bulletin", notices.isEmpty() ? null : notices.get(0).get("title"));
        detail.addProperty("is_join", mine == null ? "0" : "1");
        detail.addProperty("is_sign", mine != null && today.equals(text(mine, "signed_on")) ? "1" : "0");
        detail.add("easemob_id", baseGroup(c, tribe).get("easemob_id"));
        detail.add("game_list", tribe.has("games") ? tribe.get("games") : new JsonArray());
        detail.add("manager_list", managers);
        detail.add("army_list", armyRows(c, id, me));
        detail.add("course_list", tribe.has("courses") ? tribe.get("courses") : new JsonArray());
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        return data;
    }

    static Object joinTribe(Call c) {
        JsonObject me = c.user();
        JsonObject tribe = tribe(c, c.param("tribeId"));
        JsonObject current = c.store.find("tribe_members", "user_id", text(me, "id"));
        if (current != null) {
            throw new Fail(HAS_TRIBE, text(current, "tribe_id").equals(text(tribe, "id")) ? "你已是该部落成员" : "你已加入其他部落，请先退出");
        }
        JsonObject member = new JsonObject();
        member.add("tribe_id", tribe.get("id"));
        member.add("user_id", me.get("id"));
        member.addProperty("position", "成员");
        member.addProperty("position_type", "0");
        member.addProperty("contribution", 0);
        member.addProperty("joined_on", LocalDate.now().toString());
        c.store.insert("tribe_members", member);
        return done();
    }

    /** The chairman cannot leave; leaving the tribe also leaves its legions. */
    static Object escTribe(Call c) {
        JsonObject me = c.user();
        JsonObject member = requireTribeMember(c, c.param("tribeId"), me);
        if ("2".equals(text(member, "position_type"))) {
            throw new Fail(400, "酋长不能退出部落，请先转让部落");
        }
        c.store.list("tribe_members").remove(member);
        leaveArmies(c, text(member, "tribe_id"), text(me, "id"));
        return done();
    }

    /** Takes a user who leaves the tribe out of its legions (its own chat group too) and their IM groups. */
    static void leaveArmies(Call c, String tribeId, String userId) {
        for (JsonObject army : c.store.findAll("armies", "tribe_id", tribeId)) {
            if (c.store.list("army_members").remove(armyMember(c, text(army, "id"), userId))) {
                imGroup(army, userId, false);
            }
        }
    }

    /**
     * The tribe's own chat group, made on first use, with the tribe's members in their tribe ranks
     * (the chairman is its lord), here and in the IM stand-in; mutes stay.
     */
    static JsonObject baseGroup(Call c, JsonObject tribe) {
        String tribeId = text(tribe, "id");
        JsonObject group = null;
        for (JsonObject army : c.store.findAll("armies", "tribe_id", tribeId)) {
            group = "1".equals(text(army, "base")) ? army : group;
        }
        if (group == null) {
            group = new JsonObject();
            group.addProperty("tribe_id", tribeId);
            group.addProperty("base", "1");
            group.addProperty("easemob_id", "tribe-" + tribeId);
            group.addProperty("army_title", text(tribe, "name"));
            group.addProperty("icon", text(tribe, "avatar") == null ? "" : text(tribe, "avatar"));
            group.addProperty("introduction", text(tribe, "introduction"));
            group.addProperty("army_type", "1");
            group.addProperty("is_can_speak", "1");
            group.addProperty("is_temporay_call", "2");
            group.addProperty("is_verification", "1");
            c.store.insert("armies", group);
        }
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            JsonObject row = armyMember(c, text(group, "id"), text(m, "user_id"));
            if (row == null) {
                GroupRoutes.join(c, group, text(m, "user_id"), text(m, "position_type"));
            } else {
                row.add("position_type", m.get("position_type"));
            }
            if ("2".equals(text(m, "position_type"))) {
                group.add("lord_id", m.get("user_id"));
            }
        }
        return group;
    }

    static Object signIn(Call c) {
        JsonObject member = requireTribeMember(c, c.param("tribeId"), c.user());
        String today = LocalDate.now().toString();
        if (today.equals(text(member, "signed_on"))) {
            throw new Fail(400, "今天已经签到过了");
        }
        member.addProperty("signed_on", today);
        MemberRoutes.record(c, text(member, "tribe_id"), text(member, "user_id"), "签到", "1", 0);
        MineRoutes.countTask(c, c.user(), "tribe:sign");
        return done();
    }

    /** Adds the donated contribution to the tribe's and to the member's. */
    static Object donate(Call c) {
        JsonObject member = requireTribeMember(c, c.param("tribe_id"), c.user());
        int amount;
        try {
            amount = Integer.parseInt(c.require("contribution", "请输入捐献的贡献值"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new Fail(400, "请输入正确的贡献值");
        }
        JsonObject tribe = tribe(c, text(member, "tribe_id"));
        tribe.addProperty("contribution", tribe.get("contribution").getAsInt() + amount);
        member.addProperty("contribution", member.get("contribution").getAsInt() + amount);
        MemberRoutes.record(c, text(member, "tribe_id"), text(member, "user_id"), "捐献", "1", amount);
        return done();
    }

    static Object armyList(Call c) {
        JsonObject tribe = tribe(c, c.param("tribeId"));
        JsonObject list = page(c, toList(armyRows(c, text(tribe, "id"), c.userOrNull())));
        JsonObject data = new JsonObject();
        data.add("army_list", list);
        return data;
    }

    // ---- notices

    /** A tribe's notices (tribeId) or a legion's (armyId), newest first, a page at a time. */
    static Object noticeList(Call c) {
        JsonObject me = c.userOrNull();
        String armyId = c.param("armyId");
        String tribeId;
        boolean authority;
        if (armyId != null) {
            JsonObject army = army(c, armyId);
            tribeId = text(army, "tribe_id");
            JsonObject member = me == null ? null : armyMember(c, armyId, text(me, "id"));
            authority = member != null && !"0".equals(text(member, "position_type"));
        } else {
            tribeId = text(tribe(c, c.param("tribeId")), "id");
            JsonObject member = me == null ? null : tribeMember(c, tribeId, text(me, "id"));
            authority = member != null && !"0".equals(text(member, "position_type"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject notice : bulletins(c, tribeId, armyId)) {
            JsonObject row = notice.deepCopy();
            row.add("username", c.store.find("users", "id", text(notice, "user_id")).get("username"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_position_authority", authority ? "1" : "0");
        data.add("bullent_in_list", page(c, rows));
        return data;
    }

    static Object saveNotice(Call c) {
        JsonObject me = c.user();
        String armyId = c.param("armyId");
        String tribeId = armyId != null ? text(army(c, armyId), "tribe_id") : c.param("tribeId");
        requireAuthority(c, tribeId, armyId, me);
        JsonObject notice = new JsonObject();
        notice.addProperty("tribe_id", tribeId);
        notice.addProperty("army_id", armyId);
        notice.addProperty("title", c.require("title", "请输入公告标题"));
        notice.addProperty("content", c.require("contents", "请输入公告内容"));
        String images = c.param("imagesJson");
        notice.add("images", images == null || images.isEmpty() ? new JsonArray() : JsonParser.parseString(images));
        notice.add("user_id", me.get("id"));
        notice.addProperty("created", now());
        c.store.insert("bulletins", notice);
        return done();
    }

    static Object deleteNotice(Call c) {
        String armyId = c.param("armyId");
        String noticeId = armyId != null ? c.param("bullentinId") : c.param("bulletinId");
        JsonObject notice = c.store.find("bulletins", "id", noticeId);
        if (notice == null) {
            throw new Fail(404, "公告不存在");
        }
        requireAuthority(c, text(notice, "tribe_id"), text(notice, "army_id"), c.user());
        c.store.list("bulletins").remove(notice);
        return done();
    }

    // ---- legions (armies)

    /** The chat screen's state; only for the legion's members. */
    static Object armyStatus(Call c) {
        JsonObject army = army(c, c.param("armyId"));
        JsonObject member = armyMember(c, text(army, "id"), text(c.user(), "id"));
        if (member == null) {
            throw new Fail(403, "你不是该军团成员");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"easemob_id", "army_title", "icon", "tribe_id", "is_can_speak", "is_temporay_call"}) {
            data.add(field, army.get(field));
        }
        data.addProperty("has_member", c.store.findAll("army_members", "army_id", text(army, "id")).size());
        data.addProperty("is_president", "0".equals(text(member, "position_type")) ? "0" : "1");
        data.addProperty("is_ban", text(member, "is_ban") == null ? "0" : text(member, "is_ban"));
        return data;
    }

    static Object armyDetails(Call c) {
        JsonObject army = army(c, c.param("armyId"));
        String id = text(army, "id");
        JsonObject me = c.userOrNull();
        JsonObject mine = me == null ? null : armyMember(c, id, text(me, "id"));
        JsonObject data = army.deepCopy();
        data.remove("id");
        data.addProperty("army_id", id);
        data.add("username", c.store.find("users", "id", text(army, "lord_id")).get("username"));
        List<JsonObject> members = c.store.findAll("army_members", "army_id", id);
        JsonArray memberList = new JsonArray();
        int managers = 0;
        for (JsonObject m : members) {
            managers += "0".equals(text(m, "position_type")) ? 0 : 1;
            JsonObject user = c.store.find("users", "id", text(m, "user_id"));
            JsonObject row = new JsonObject();
            row.add("user_id", user.get("id"));
            row.add("username", user.get("username"));
            row.add("avatar", user.get("avatar"));
            memberList.add(row);
        }
        data.addProperty("has_member", members.size());
        data.addProperty("has_manager", managers);
        data.add("memberList", memberList);
        data.addProperty("isInarmy", mine == null ? "0" : "1");
        data.addProperty("position_type", mine == null ? "0" : text(mine, "position_type"));
        data.addProperty("receive_army_status", mine == null ? "1" : text(mine, "receive_army_status"));
        boolean manager = mine != null && !"0".equals(text(mine, "position_type"));
        data.addProperty("hasApplyRecord", String.valueOf(manager ? pendingApplies(c, id).size() : 0));
        return data;
    }

    /** Direct join, for members of the legion's tribe when the legion lets them ("1"). */
    static Object joinArmy(Call c) {
        JsonObject me = c.user();
        JsonObject army = army(c, c.param("armyId"));
        requireTribeMember(c, text(army, "tribe_id"), me);
        if (!"1".equals(text(army, "is_verification"))) {
            throw new Fail(400, "加入该军团需要管理员审核");
        }
        addArmyMember(c, army, me);
        return done();
    }

    static Object applyArmy(Call c) {
        JsonObject me = c.user();
        JsonObject army = army(c, c.param("armyId"));
        requireTribeMember(c, text(army, "tribe_id"), me);
        if (armyMember(c, text(army, "id"), text(me, "id")) != null) {
            throw new Fail(400, "你已是该军团成员");
        }
        for (JsonObject apply : pendingApplies(c, text(army, "id"))) {
            if (text(apply, "user_id").equals(text(me, "id"))) {
                throw new Fail(400, "已提交申请，请等待审核");
            }
        }
        JsonObject apply = new JsonObject();
        apply.add("army_id", army.get("id"));
        apply.add("user_id", me.get("id"));
        apply.addProperty("apply_content", c.require("applyContent", "请输入申请信息"));
        apply.addProperty("status", "0");
        c.store.insert("army_applies", apply);
        return done();
    }

    /** receiveMsgStatus 1 on, 2 off. */
    static Object armyNotify(Call c) {
        JsonObject member = requireArmyMember(c, c.param("armyId"), c.user());
        member.addProperty("receive_army_status", c.require("receiveMsgStatus", "参数错误"));
        return done();
    }

    static Object leaveArmy(Call c) {
        JsonObject member = requireArmyMember(c, c.param("armyId"), c.user());
        if ("2".equals(text(member, "position_type"))) {
            throw new Fail(400, "群主不能退出军团");
        }
        c.store.list("army_members").remove(member);
        imGroup(army(c, text(member, "army_id")), text(member, "user_id"), false);
        return done();
    }

    // ---- helpers

    private static JsonObject userById(Call c, String id) {
        JsonObject user = c.store.find("users", "id", id);
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        return user;
    }

    private static JsonObject friendRow(Call c, JsonObject me, String friendId) {
        for (JsonObject row : c.store.findAll("friends", "user_id", text(me, "id"))) {
            if (friendId.equals(text(row, "friend_id"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean shareChattyArmy(Call c, JsonObject me, JsonObject other) {
        for (JsonObject m : c.store.findAll("army_members", "user_id", text(me, "id"))) {
            JsonObject army = c.store.find("armies", "id", text(m, "army_id"));
            if ("1".equals(text(army, "is_temporay_call")) && armyMember(c, text(army, "id"), text(other, "id")) != null) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject tribe(Call c, String id) {
        JsonObject tribe = c.store.find("tribes", "id", id);
        if (tribe == null) {
            throw new Fail(404, "部落不存在");
        }
        return tribe;
    }

    private static JsonObject tribeMember(Call c, String tribeId, String userId) {
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", tribeId)) {
            if (userId.equals(text(m, "user_id"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject requireTribeMember(Call c, String tribeId, JsonObject me) {
        JsonObject member = tribeMember(c, text(tribe(c, tribeId), "id"), text(me, "id"));
        if (member == null) {
            throw new Fail(400, "请先加入部落");
        }
        return member;
    }

    /** A legion by its id, or the tribe's own chat group by its chat id (TribeManageActivity's "base"). */
    static JsonObject army(Call c, String id) {
        JsonObject army = c.store.find("armies", "id", id);
        army = army != null ? army : c.store.find("armies", "easemob_id", id);
        if (army == null) {
            throw new Fail(404, "军团不存在");
        }
        return "1".equals(text(army, "base")) ? baseGroup(c, tribe(c, text(army, "tribe_id"))) : army;
    }

    static JsonObject armyMember(Call c, String armyId, String userId) {
        for (JsonObject m : c.store.findAll("army_members", "army_id", armyId)) {
            if (userId.equals(text(m, "user_id"))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject requireArmyMember(Call c, String armyId, JsonObject me) {
        JsonObject member = armyMember(c, text(army(c, armyId), "id"), text(me, "id"));
        if (member == null) {
            throw new Fail(400, "你不是该军团成员");
        }
        return member;
    }

    static void addArmyMember(Call c, JsonObject army, JsonObject user) {
        String id = text(army, "id");
        if (armyMember(c, id, text(user, "id")) != null) {
            throw new Fail(400, "你已是该军团成员");
        }
        if (c.store.findAll("army_members", "army_id", id).size() >= army.get("stint_member").getAsInt()) {
            throw new Fail(400, "军团人数已满");
        }
        JsonObject member = new JsonObject();
        member.add("army_id", army.get("id"));
        member.add("user_id", user.get("id"));
        member.addProperty("position_type", "0");
        member.addProperty("receive_army_status", "1");
        member.addProperty("is_ban", "0");
        c.store.insert("army_members", member);
        imGroup(army, text(user, "id"), true);
    }

    /**
     * Puts the user into (or out of) the legion's chat group in the IM stand-in, as the real backend
     * does in the IM cloud; IM ids are "metoo_" + user id.
     */
    static void imGroup(JsonObject army, String userId, boolean in) {
        EMGroupManager groups = EMClient.getInstance().groupManager();
        if (in) {
            groups.addUsersToGroup(text(army, "easemob_id"), new String[]{"metoo_" + userId});
        } else {
            groups.removeUserFromGroup(text(army, "easemob_id"), "metoo_" + userId);
        }
    }

    static List<JsonObject> pendingApplies(Call c, String armyId) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonObject apply : c.store.findAll("army_applies", "army_id", armyId)) {
            if ("0".equals(text(apply, "status"))) {
                pending.add(apply);
            }
        }
        return pending;
    }

    /** Managers of the tribe publish and delete its notices, managers of a legion the legion's. */
    private static void requireAuthority(Call c, String tribeId, String armyId, JsonObject me) {
        JsonObject member = armyId != null ? armyMember(c, armyId, text(me, "id")) : tribeMember(c, tribeId, text(me, "id"));
        if (member == null || "0".equals(text(member, "position_type"))) {
            throw new Fail(403, "没有权限");
        }
    }

    private static List<JsonObject> bulletins(Call c, String tribeId, String armyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : c.store.findAll("bulletins", "tribe_id", tribeId)) {
            if (armyId == null ? text(notice, "army_id") == null : armyId.equals(text(notice, "army_id"))) {
                found.add(notice);
            }
        }
        Collections.reverse(found);
        return found;
    }

    private static JsonArray armyRows(Call c, String tribeId, JsonObject me) {
        JsonArray rows = new JsonArray();
        for (JsonObject army : c.store.findAll("armies", "tribe_id", tribeId)) {
            if ("1".equals(text(army, "base"))) {
                continue;
            }
            String id = text(army, "id");
            JsonObject row = new JsonObject();
            row.addProperty("army_id", id);
            row.add("army_title", army.get("army_title"));
            row.add("icon", army.get("icon"));
            row.addProperty("has_member", c.store.findAll("army_members", "army_id", id).size());
            row.add("stint_member", army.get("stint_member"));
            row.addProperty("is_join", me != null && armyMember(c, id, text(me, "id")) != null ? "1" : "0");
            row.add("username", c.store.find("users", "id", text(army, "lord_id")).get("username"));
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** {"data": the request's page (parameter page, from 1), "last_page"}. */
    static JsonObject page(Call c, List<JsonObject> rows) {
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

    /** The data of an action's success: an empty object, which every bean type reads. */
    static JsonObject done() {
        return new JsonObject();
    }

    static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
