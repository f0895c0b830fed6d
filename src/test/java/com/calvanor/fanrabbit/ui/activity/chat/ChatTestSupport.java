/*
 * Helpers shared by the chat, auction and service tests. They create users and write tribe, legion
 * and friendship rows straight into the backend's store, and they search a view tree for text.
 * newUser builds on AccountTestSupport.user and adds profile fields and an IM name, and
 * loginNewUser hands that row to loginAs. The view helpers walk the tree depth-first; shows first
 * lays the screen out so list rows exist, find skips hidden views, and showsText does not.
 */
package com.calvanor.fanrabbit.ui.activity.chat;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

/** Users, tribe and legion memberships in the backend stand-in, and a laid-out screen's texts. */
public final class ChatTestSupport {
    /**
     * Only static helpers; no instances.
     */
    private ChatTestSupport() {
    }

    /** A new user with the IM account the app gives users ("metoo_" + id). */
    public static JsonObject newUser(String name) {
        // The profile fields are set on the object insert returned, because the IM name needs the
        // id that only exists after insert.
        JsonObject user = backend().store().insert("users", user(newPhone(), "secret1"));
        user.addProperty("username", name);
        user.addProperty("gender", "1");
        user.addProperty("level", "3");
        // For a user whose id is 7, this gives the IM name metoo_7.
        user.addProperty("easemob", "metoo_" + id(user));
        return user;
    }

    /** A new user, logged in (loginAs stores the user again, under the id it already has). */
    public static JsonObject loginNewUser(String name) {
        JsonObject user = newUser(name);
        // Removing the row first means that when loginAs stores the user again, users holds a
        // single row for this id; remove matches by JsonObject equality, so the object must still
        // equal what was inserted.
        backend().store().list("users").remove(user);
        return loginAs(user);
    }

    public static String id(JsonObject obj) {
        // Throws a NullPointerException if the object has no id field; ids are read as strings
        // even if stored as numbers.
        return obj.get("id").getAsString();
    }

    /** positionType "0" member, "1" manager, "2" chairman (tribe) or lord (legion). */
    public static void joinTribe(JsonObject user, String tribeId, String positionType) {
        JsonObject member = new JsonObject();
        member.addProperty("tribe_id", tribeId);
        member.add("user_id", user.get("id"));
        // Any position type other than 0 gets the manager label, so a chairman with type 2 is also
        // labelled 管理员.
        member.addProperty("position", "0".equals(positionType) ? "成员" : "管理员");
        member.addProperty("position_type", positionType);
        // Contribution always starts at 0; callers cannot set it.
        member.addProperty("contribution", 0);
        backend().store().insert("tribe_members", member);
    }

    public static void joinArmy(JsonObject user, String armyId, String positionType) {
        JsonObject member = new JsonObject();
        member.addProperty("army_id", armyId);
        member.add("user_id", user.get("id"));
        member.addProperty("position_type", positionType);
        // Every legion member row starts with receive_army_status 1 and is_ban 0; callers choose
        // only the position type.
        member.addProperty("receive_army_status", "1");
        member.addProperty("is_ban", "0");
        backend().store().insert("army_members", member);
    }

    public static void befriend(JsonObject a, JsonObject b) {
        // Two rows, one per direction, so each user finds the other whichever id a query starts
        // from.
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            JsonObject row = new JsonObject();
            row.add("user_id", pair[0].get("id"));
            row.add("friend_id", pair[1].get("id"));
            backend().store().insert("friends", row);
        }
    }

    /** Lays the screen out (lists create their rows) and tells whether a view shows the text. */
    public static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // A fixed EXACTLY size of 720 by 2560 pixels gives the tree real bounds; without measure
        // and layout, lists such as RecyclerView have created no rows to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        return find(root, text) != null;
    }

    /** The shown view whose text is the given one, or null. */
    public static View find(View view, String text) {
        // A view that is not VISIBLE is skipped along with all its children, so text in an
        // invisible or gone section never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text, not a substring; children are searched in order and the first
        // match, depth-first, is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view or one of its children, shown or not, has exactly that text. */
    public static boolean showsText(View view, String text) {
        // Unlike find, this ignores visibility, so it also sees text inside hidden or gone views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
