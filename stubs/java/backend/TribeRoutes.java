// Stand-in for the app's backend (a server that can't be had): the answers of the tribe tab's
// endpoints (TribeFragmentV2, TribeCateListActivity, the create-tribe flow), listed in Routes' table.
// State: ChatRoutes' "tribes" and "tribe_members"; "official_tribes" {tribe_id} (seeded: which
// tribes are official); "tribe_applies" (applications to create a tribe: the applicant's identity
// and the tribe's name, slogan, introduction and logo; status "1" under review, identity_status
// "1" under review / "2" verified / "3" refused); "promoters" {user_id} (promoters may not create).
// Also the tribe page's contribution ranking and today's active members (tribe_members'
// contribution, nick_name, signed_on).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class TribeRoutes {
    private static final int PAGE_SIZE = 10;

    private TribeRoutes() {
    }

    /** The tab's three sections: my tribes, official tribes, and page 1 of the ranking. */
    static Object home(Call c) {
        JsonObject data = new JsonObject();
        data.add("tribe_list", page(c, ranked(c, null)));
        data.add("official_tribe_list", rows(c, ranked(c, "official")));
        data.add("my_tribe_list", rows(c, mine(c)));
        return data;
    }

    /** One page of a category ("official", "normal" = not official, "mine"), else of the ranking. */
    static Object tribes(Call c) {
        String type = c.param("type");
        return page(c, "mine".equals(type) ? mine(c) : ranked(c, type));
    }

    /** The logged-in user's tribes, as a bare list. */
    static Object userTribes(Call c) {
        c.user();
        return rows(c, mine(c));
    }

    /** Whether the user may apply to create a tribe, with a pending application's content. */
    static Object createVerify(Call c) {
        JsonObject me = c.user();
        String userId = me.get("id").getAsString();
        JsonObject apply = pendingApply(c, userId);
        boolean verified = false;
        // the identity comes from the pending application, else from one whose identity was verified
        JsonObject identified = apply;
        for (JsonObject a : c.store.findAll("tribe_applies", "user_id", userId)) {
            verified |= "2".equals(text(a, "identity_status"));
            identified = identified == null && "2".equals(text(a, "identity_status")) ? a : identified;
        }
        JsonObject data = new JsonObject();
        data.addProperty("image_domain", c.server.baseUrl() + "files/");
        data.addProperty("is_audit", apply == null ? "0" : "1");
        data.addProperty("role_type", c.store.find("tribe_members", "user_id", userId) != null ? "2"
                : c.store.find("promoters", "user_id", userId) != null ? "1" : "0");
        String phone = text(me, "phone");
        data.addProperty("is_bind_phone", phone == null || phone.isEmpty() ? "0" : "1");
        data.addProperty("is_identify_verify", verified ? "1" : "0");
        if (identified != null) {
            JsonObject identity = new JsonObject();
            for (String field : new String[]{"real_name", "id_card", "card_front", "card_back", "receipt_type", "account"}) {
                identity.add(field, identified.get(field));
            }
            identity.add("status", identified.get("identity_status"));
            identity.add("bankCardUrl", identified.get("account_img"));
            identity.add("bankName", identified.get("account_mechanism"));
            identity.add("bankBranch", identified.get("account_branch"));
            data.add("identify_info", identity);
        }
        if (apply != null) {
            JsonObject tribe = new JsonObject();
            for (String field : new String[]{"name", "slogn", "introduction", "avatar", "status", "created_at"}) {
                tribe.add(field, apply.get(field));
            }
            tribe.addProperty("hasTribeDataRevise", "1");
            data.add("tribe_info", tribe);
        }
        return data;
    }

    /** Files an application to create a tribe; it stays under review. */
    static Object createAudit(Call c) {
        JsonObject me = c.user();
        String userId = me.get("id").getAsString();
        if (c.store.find("tribe_members", "user_id", userId) != null) {
            throw new Fail(ChatRoutes.HAS_TRIBE, "您已拥有一个部落，创建部落需要退出原有的部落");
        }
        if (pendingApply(c, userId) != null) {
            throw new Fail(400, "您的部落创建申请正在审核中");
        }
        String name = c.require("tribeName", "请输入部落名称");
        if (c.store.find("tribes", "name", name) != null) {
            throw new Fail(400, "部落名称已存在");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("user_id", userId);
        apply.addProperty("real_name", c.require("realName", "请输入真实姓名"));
        apply.addProperty("id_card", c.require("idCard", "请输入身份证号"));
        apply.addProperty("card_front", c.param("cardFront"));
        apply.addProperty("card_back", c.param("cardBack"));
        apply.addProperty("receipt_type", c.param("receiptType"));
        apply.addProperty("account", c.param("account"));
        apply.addProperty("account_img", c.param("accountImg"));
        apply.addProperty("account_mechanism", c.param("accountMechanism"));
        apply.addProperty("account_branch", c.param("accountBranch"));
        apply.addProperty("name", name);
        apply.addProperty("slogn", c.require("tribeSlogn", "请输入部落口号"));
        apply.addProperty("introduction", c.require("tribeIntroduction", "请输入部落简介"));
        apply.addProperty("avatar", c.require("tribeAvatar", "请上传部落Logo"));
        apply.addProperty("status", "1");
        apply.addProperty("identity_status", "1");
        apply.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.store.insert("tribe_applies", apply);
        return new JsonObject();
    }

    /** The members by contribution, highest first, a page at a time. */
    static Object contributionList(Call c) {
        List<JsonObject> members = new ArrayList<>(c.store.findAll("tribe_members", "tribe_id", c.require("tribeId", "参数错误")));
        members.sort((a, b) -> Integer.compare(contribution(b), contribution(a)));
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        JsonArray data = new JsonArray();
        for (JsonObject m : members.subList(Math.min(members.size(), (page - 1) * PAGE_SIZE), Math.min(members.size(), page * PAGE_SIZE))) {
            JsonObject row = memberUser(c, m);
            row.add("position_type", m.get("position_type"));
            row.add("position_name", "0".equals(text(m, "position_type")) ? null : m.get("position"));
            row.addProperty("contribution_total", String.valueOf(contribution(m)));
            row.add("honor", m.get("nick_name"));
            data.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("last_page", String.valueOf(Math.max(1, (members.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        return list;
    }

    /** Members who signed in between startTime and endTime (yyyy-MM-dd, each defaulting to today). */
    static Object activeMembers(Call c) {
        String today = java.time.LocalDate.now().toString();
        String start = c.param("startTime") == null || c.param("startTime").isEmpty() ? today : c.param("startTime");
        String end = c.param("endTime") == null || c.param("endTime").isEmpty() ? today : c.param("endTime");
        JsonArray users = new JsonArray();
        for (JsonObject m : c.store.findAll("tribe_members", "tribe_id", c.require("tribeId", "参数错误"))) {
            String signed = text(m, "signed_on");
            if (signed != null && signed.compareTo(start) >= 0 && signed.compareTo(end) <= 0) {
                JsonObject row = memberUser(c, m);
                row.addProperty("continuous_sign", String.valueOf(MemberRoutes.streak(c, text(m, "tribe_id"), text(m, "user_id"), "签到")));
                // every sign-in is kept in the member's contribution records
                int signs = 0;
                for (JsonObject r : c.store.findAll("contribution_records", "user_id", text(m, "user_id"))) {
                    signs += text(m, "tribe_id").equals(text(r, "tribe_id")) && "签到".equals(text(r, "title")) ? 1 : 0;
                }
                row.addProperty("total_sign", String.valueOf(signs));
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

    /** A member's user card: user_id / id, username, avatar, level, gender. */
    private static JsonObject memberUser(Call c, JsonObject member) {
        JsonObject user = c.store.find("users", "id", text(member, "user_id"));
        JsonObject row = new JsonObject();
        row.add("user_id", member.get("user_id"));
        row.add("id", member.get("user_id"));
        for (String field : new String[]{"username", "avatar", "level", "gender"}) {
            row.add(field, user == null ? null : user.get(field));
        }
        return row;
    }

    private static JsonObject pendingApply(Call c, String userId) {
        JsonObject pending = null;
        for (JsonObject a : c.store.findAll("tribe_applies", "user_id", userId)) {
            if ("1".equals(text(a, "status"))) {
                pending = a;
            }
        }
        return pending;
    }

    /** Tribes by contribution, highest first; "official" / "normal" keep only those / the others. */
    private static List<JsonObject> ranked(Call c, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tribe : c.store.list("tribes")) {
            boolean official = c.store.find("official_tribes", "tribe_id", text(tribe, "id")) != null;
            if (!"official".equals(type) && !"normal".equals(type) || official == "official".equals(type)) {
                found.add(tribe);
            }
        }
        found.sort((a, b) -> Integer.compare(contribution(b), contribution(a)));
        return found;
    }

    private static List<JsonObject> mine(Call c) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject me = c.userOrNull();
        if (me != null) {
            for (JsonObject m : c.store.findAll("tribe_members", "user_id", me.get("id").getAsString())) {
                found.add(c.store.find("tribes", "id", text(m, "tribe_id")));
            }
        }
        return found;
    }

    /** A tribe as the app's TribeInfoBean: id, uid, name, avatar, star, member count, game names. */
    private static JsonObject row(Call c, JsonObject tribe) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "uid", "name", "avatar", "star"}) {
            row.addProperty(field, text(tribe, field));
        }
        row.addProperty("member", String.valueOf(c.store.findAll("tribe_members", "tribe_id", text(tribe, "id")).size()));
        JsonArray games = new JsonArray();
        if (tribe.has("games")) {
            for (JsonElement game : tribe.getAsJsonArray("games")) {
                games.add(game.getAsJsonObject().get("game_name"));
            }
        }
        row.add("game_list", games);
        return row;
    }

    private static JsonArray rows(Call c, List<JsonObject> tribes) {
        JsonArray rows = new JsonArray();
        for (JsonObject tribe : tribes) {
            rows.add(row(c, tribe));
        }
        return rows;
    }

    /** {"data": the request's page (parameter page, from 1), "last_page"}. */
    private static JsonObject page(Call c, List<JsonObject> tribes) {
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        List<JsonObject> slice = tribes.subList(Math.min(tribes.size(), (page - 1) * PAGE_SIZE), Math.min(tribes.size(), page * PAGE_SIZE));
        JsonObject list = new JsonObject();
        list.add("data", rows(c, slice));
        list.addProperty("last_page", Math.max(1, (tribes.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return list;
    }

    private static int contribution(JsonObject tribe) {
        return tribe.has("contribution") ? tribe.get("contribution").getAsInt() : 0;
    }

    private static String text(JsonObject obj, String field) {
        return obj != null && obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }
}
