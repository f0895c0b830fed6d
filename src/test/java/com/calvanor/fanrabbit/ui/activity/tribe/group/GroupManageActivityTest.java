/*
 * Robolectric tests drive the legion management screen as the lord of a freshly built legion and
 * check the effects in the test backend's store and in the IM groups. setUp signs a new user in to
 * the app and the IM, inserts a legion row straight into "armies" with that user as lord_id, and
 * puts the user and one plain member into it and into its IM group. Each test reaches the screen
 * through the legion card with manage(), acts through pickers, switches or the SMS dialog, then
 * polls the stored rows with waitFor until the expected field changes. tearDown signs out, clears
 * the EaseUI profile provider and deletes the legion and its memberships so later tests never find
 * it.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinArmy;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberListActivityTest.inImGroup;
import static com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberListActivityTest.legionCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A legion of tribe 1 that its member "军团长" created (army type "2"), with one more member. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageActivityTest {
    /**
     * The lord and logged-in user, who joins the legion at position "2", the value the hand-over
     * test later expects on the new lord.
     */
    private JsonObject me;
    /**
     * The plain member (position "0") that every picker and list in these tests acts on.
     */
    private JsonObject other;
    /**
     * The row inserted into "armies"; tests read its fields after an action and wait for the
     * change to show on this same object.
     */
    private JsonObject legion;
    /**
     * Includes the lord's id so the card lookup by title finds this legion and not a seeded one.
     */
    private String title;

    @Before
    public void setUp() {
        me = loginNewUser("军团长");
        joinTribe(me, "1", "0");
        ChatHelper.loginIm(me.get("easemob").getAsString());
        // With a user id of 7 the title is "测试军团7", which only this run's legion carries.
        title = "测试军团" + id(me);
        legion = new JsonObject();
        legion.addProperty("tribe_id", 1);
        legion.addProperty("army_title", title);
        legion.addProperty("icon", "");
        // Read back by easemob() and used as the IM group id; the "army-test-" prefix keeps it
        // apart from the seeded groups such as "army-2".
        legion.addProperty("easemob_id", "army-test-" + id(me));
        legion.add("lord_id", me.get("id"));
        // The switches below start at "1"; the tests expect each to read "2" once its switch is
        // flipped.
        legion.addProperty("army_type", "2");
        legion.addProperty("stint_member", 20);
        legion.addProperty("stint_manager", 3);
        legion.addProperty("is_can_speak", "1");
        legion.addProperty("is_temporay_call", "1");
        legion.addProperty("is_verification", "1");
        // The legion has no "id" property before this insert, so id(legion) is only used from here
        // on.
        backend().store().insert("armies", legion);
        joinArmy(me, id(legion), "2");
        other = newUser("军团战士");
        joinTribe(other, "1", "0");
        joinArmy(other, id(legion), "0");
        // IM users are named "metoo_" plus the app user id, the same form inImGroup signs in with.
        EMClient.getInstance().groupManager().addUsersToGroup(easemob(), new String[]{"metoo_" + id(me), "metoo_" + id(other)});
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        ChatHelper.logoutIm();
        // the legion chat's profile provider reads the logged-in user; later tests have none
        EaseUI.getInstance().setUserProfileProvider(null);
        // Removes by the same object that was inserted, then drops every membership row of the
        // legion, including ones the tests created.
        backend().store().list("armies").remove(legion);
        backend().store().removeAll("army_members", "army_id", id(legion));
    }

    private String easemob() {
        return legion.get("easemob_id").getAsString();
    }

    /**
     * Scans the user's army_members rows for the one of this legion; null means the user is not a
     * member, which the removal and dismissal tests wait for.
     */
    private JsonObject membership(JsonObject user) {
        for (JsonObject m : backend().store().findAll("army_members", "user_id", id(user))) {
            if (id(legion).equals(m.get("army_id").getAsString())) return m;
        }
        return null;
    }

    /** The management screen, from the legion card's title button. */
    private GroupManageActivity manage() {
        GroupDataActivity card = legionCard(title);
        // The title button reads "群管理" only for someone allowed to manage, so this also checks the
        // lord's rights.
        assertEquals("群管理", text(card, R.id.tv_title_right));
        click(card, R.id.tv_title_right);
        GroupManageActivity manage = next(card, GroupManageActivity.class);
        // The menu items are not used until the screen reports its data loaded.
        waitFor(() -> manage.loadSuccess);
        return manage;
    }

    /** Picks the other member in the picker that the activity opened, and confirms. */
    private void pickOther(Activity from) {
        GroupMemberPickActivity pick = next(from, GroupMemberPickActivity.class);
        waitFor(() -> shows(pick, "军团战士"));
        // Climbs from the name's text view through its parents until it reaches the view holding
        // the row's tick box.
        View row = find(pick.getWindow().getDecorView(), "军团战士");
        while (row.findViewById(R.id.cb_pick) == null) row = (View) row.getParent();
        ((CheckBox) row.findViewById(R.id.cb_pick)).setChecked(true);
        // Confirming sends the pick to the activity that opened the picker, which then calls the
        // backend.
        click(pick, R.id.btn_confirm);
    }

    /** Taps the button of the other member's row on a manager or mute list. */
    private static void cancelOther(Activity list) {
        // Climbs from the name to the row that holds the cancel button, since the name's own view
        // has no such child.
        waitFor(() -> shows(list, "军团战士"));
        View row = find(list.getWindow().getDecorView(), "军团战士");
        while (row.findViewById(R.id.tv_manager_cancel) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_manager_cancel).performClick();
    }

    private String field(JsonObject obj, String name) {
        return obj.get(name).getAsString();
    }

    @Test
    public void lordAppointsAManagerAndRevokesThem() {
        GroupManageActivity manage = manage();
        // Only the lord holds a post, so the count starts at zero managers.
        assertEquals("0个管理员", text(manage, R.id.tv_manager_count));
        click(manage, R.id.ll_manager);
        GroupSetManagerActivity managers = next(manage, GroupSetManagerActivity.class);
        waitFor(() -> shows(managers, title));
        // The add button opens the member picker, which pickOther takes over.
        managers.mBtnAddManager.performClick();
        pickOther(managers);
        // position_type "1" marks a manager; cancelling puts it back to "0".
        waitFor(() -> "1".equals(field(membership(other), "position_type")));

        // The list is opened again from the management screen so it shows the new manager row to
        // cancel.
        click(manage, R.id.ll_manager);
        GroupSetManagerActivity again = next(manage, GroupSetManagerActivity.class);
        cancelOther(again);
        waitFor(() -> "0".equals(field(membership(other), "position_type")));
    }

    @Test
    public void lordMutesAMemberLiftsItAndTurnsOnChairmanMode() {
        GroupManageActivity manage = manage();
        click(manage, R.id.ll_ban);
        GroupSetBanActivity bans = next(manage, GroupSetBanActivity.class);
        waitFor(() -> shows(bans, title));
        bans.mBtnAddManager.performClick();
        pickOther(bans);
        // is_ban "1" marks the member muted; the cancel tap below resets it to "0".
        waitFor(() -> "1".equals(field(membership(other), "is_ban")));

        click(manage, R.id.ll_ban);
        GroupSetBanActivity again = next(manage, GroupSetBanActivity.class);
        cancelOther(again);
        waitFor(() -> "0".equals(field(membership(other), "is_ban")));
        ((Switch) again.headerView.findViewById(R.id.sw_chairman_mode)).setChecked(true);
        waitFor(() -> "2".equals(field(legion, "is_can_speak")));
    }

    @Test
    public void lordHandsTheLegionOverAfterAnSmsCheckAndAnEmptyCodeIsRefused() {
        GroupManageActivity manage = manage();
        click(manage, R.id.ll_group_lord);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the code field empty is refused by a toast and leaves the dialog open.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入验证码", toast());
        assertTrue(dialog.isShowing());

        String phone = field(me, "phone");
        dialog.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> backend().lastSmsCode(phone) != null);
        // The backend stores the code with the purpose the dialog asked for, "change_lord" for a
        // hand-over.
        assertEquals("change_lord", field(backend().store().find("sms_codes", "phone", phone), "sms_type"));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(backend().lastSmsCode(phone));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // After a valid code the screen starts the member picker; the test waits for that start
        // before pickOther takes it.
        waitFor(() -> shadowNext(manage));
        pickOther(manage);
        // The hand-over swaps posts: the new lord gets position "2", the old one "0", and the
        // management screen closes.
        waitFor(() -> id(other).equals(field(legion, "lord_id")));

        assertEquals("2", field(membership(other), "position_type"));
        assertEquals("0", field(membership(me), "position_type"));
        waitFor(manage::isFinishing);
    }

    /** Whether the activity has started another one that the test has not taken yet. */
    private static boolean shadowNext(Activity activity) {
        // peek leaves the started intent in place, so the next() in pickOther can still take it.
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
    }

    @Test
    public void lordDismissesTheLegionWithAnSmsCodeAndItsChatGroupEnds() {
        GroupManageActivity manage = manage();
        // the author dialog, opened for a hand-over first, then asks for the dismissal's code
        click(manage, R.id.ll_group_lord);
        // Closes the hand-over dialog without a code, so no hand-over takes place before the
        // dismissal.
        ShadowDialog.getLatestDialog().dismiss();
        click(manage, R.id.ll_dismiss_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String phone = field(me, "phone");
        dialog.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> backend().lastSmsCode(phone) != null);
        // The dismissal's code is stored with its own purpose, "dissolve_army".
        assertEquals("dissolve_army", field(backend().store().find("sms_codes", "phone", phone), "sms_type"));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(backend().lastSmsCode(phone));
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(manage::isFinishing);

        // Dismissal deletes the legion row, the other member's membership and that member's place
        // in the IM group.
        assertNull(backend().store().find("armies", "id", id(legion)));
        assertNull(membership(other));
        assertFalse(inImGroup(other, easemob()));
    }

    @Test
    public void lordSwitchesJoinChecksAndTemporaryChats() {
        GroupManageActivity manage = manage();
        ((Switch) manage.findViewById(R.id.sw_need_check)).setChecked(true);
        waitFor(() -> "2".equals(field(legion, "is_verification")));
        ((Switch) manage.findViewById(R.id.sw_can_speak)).setChecked(false);
        waitFor(() -> "2".equals(field(legion, "is_temporay_call")));
    }

    @Test
    public void lordRemovesAMemberFromTheLegionAndItsChat() {
        GroupManageActivity manage = manage();
        // The remove entry opens the member picker; the member picked leaves both the legion and
        // its IM group while the lord stays in the group.
        click(manage, R.id.ll_drop_out);
        pickOther(manage);
        waitFor(() -> membership(other) == null);

        assertFalse(inImGroup(other, easemob()));
        assertTrue(inImGroup(me, easemob()));
    }
}
