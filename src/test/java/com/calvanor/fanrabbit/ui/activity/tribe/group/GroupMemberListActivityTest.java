/*
 * Robolectric tests of the legion member list as seen by a manager of the seeded legion 2 of tribe
 * 1, plus static helpers the legion management tests also use. setUp signs a new user in to the
 * app and the IM and joins them to the tribe and to legion 2 as position "1". legionCard walks
 * from the tribe's legion list through the legion chat to its data card; memberList then opens the
 * member list, where a pending application can be agreed to, read and refused, or members searched
 * and reached. inImGroup briefly signs in to the IM as another user to check their groups and then
 * restores the previous session.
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
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeLegionActivity;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.chat.EMGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A manager of the seeded legion 2 of tribe 1 ("精英军团", which checks applicants). */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListActivityTest {
    private JsonObject me;
    /**
     * Set only by the tests that call applicantAsks.
     */
    private JsonObject applicant;

    @Before
    public void setUp() {
        me = loginNewUser("军团管理员");
        joinTribe(me, "1", "0");
        // Position "1", a manager, which lets this user handle join requests.
        joinArmy(me, "2", "1");
        ChatHelper.loginIm(me.get("easemob").getAsString());
    }

    /** A tribe member who asked to join legion 2. */
    private void applicantAsks() {
        // Created without signing in, so the manager stays the logged-in user.
        applicant = newUser("申请新兵");
        joinTribe(applicant, "1", "0");
        JsonObject apply = new JsonObject();
        apply.addProperty("army_id", "2");
        apply.add("user_id", applicant.get("id"));
        apply.addProperty("apply_content", "带我一起开黑");
        // Status "0" is a pending request; refusing it sets "2".
        apply.addProperty("status", "0");
        backend().store().insert("army_applies", apply);
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        ChatHelper.logoutIm();
        // the legion chat's profile provider reads the logged-in user; later tests have none
        EaseUI.getInstance().setUserProfileProvider(null);
    }

    /** The legion card as a member reaches it: the tribe's legions, the legion's chat, its data button. */
    static GroupDataActivity legionCard(String title) {
        // A fresh host each call, so the helper works from any test without an activity of its
        // own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeLegionActivity.toTribeLegionActivity(host, "1");
        TribeLegionActivity legions = next(host, TribeLegionActivity.class);
        waitFor(() -> shows(legions, title));
        ((View) find(legions.getWindow().getDecorView(), title).getParent()).performClick();
        ChatGroupActivity chat = next(legions, ChatGroupActivity.class);
        // The title buttons are used only after the chat fragment, tagged "chat", is attached.
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("chat") != null);
        click(chat, R.id.ib_right_second);
        GroupDataActivity card = next(chat, GroupDataActivity.class);
        // The card is returned only after its group data has loaded.
        waitFor(() -> card.groupDataBean != null);
        return card;
    }

    /** The list row that shows the name. */
    static View row(Activity activity, String name) {
        // Climbs from the name to the row view that holds the chat button; member rows all have
        // one.
        View view = find(activity.getWindow().getDecorView(), name);
        while (view.findViewById(R.id.tv_to_chat) == null) view = (View) view.getParent();
        return view;
    }

    /** Whether the user is in the IM group, as seen by that user signed in to the IM. */
    public static boolean inImGroup(JsonObject user, String group) {
        // Remembers the current IM user so the session can be restored after looking.
        String current = EMClient.getInstance().getCurrentUser();
        ChatHelper.loginIm("metoo_" + id(user));
        boolean in = false;
        // The flag is or-ed over every group, so a match anywhere sets it without leaving the
        // loop.
        for (EMGroup g : EMClient.getInstance().groupManager().getAllGroups()) in |= g.getGroupId().equals(group);
        // Signs back in as the user from before, so the caller's IM session goes on as it was.
        ChatHelper.loginIm(current);
        return in;
    }

    private JsonObject membership(JsonObject user) {
        for (JsonObject m : backend().store().findAll("army_members", "user_id", id(user))) {
            // Only the membership in legion 2 counts; other legions of the same user are skipped.
            if ("2".equals(m.get("army_id").getAsString())) return m;
        }
        return null;
    }

    private static GroupMemberListActivity memberList(String legion, String shown) {
        GroupDataActivity card = legionCard(legion);
        click(card, R.id.ll_group_member);
        GroupMemberListActivity list = next(card, GroupMemberListActivity.class);
        // Waits for both the expected name and the seeded member "兔兔酋长", so the list is fully
        // loaded.
        waitFor(() -> shows(list, shown) && shows(list, "兔兔酋长"));
        return list;
    }

    @Test
    public void managerAgreesToARequestAndTheApplicantJoinsTheLegionAndItsChat() {
        applicantAsks();
        GroupMemberListActivity list = memberList("精英军团", "申请新兵");
        int pending = 0;
        // Counts pending requests from the store, so seeded requests are included; with two
        // pending the label reads "入群申请（2）".
        for (JsonObject a : backend().store().findAll("army_applies", "army_id", "2")) pending += "0".equals(a.get("status").getAsString()) ? 1 : 0;
        String before = "入群申请（" + pending + "）";
        assertEquals(before, text(list, R.id.tv_apply_join_number));
        row(list, "申请新兵").findViewById(R.id.tv_add_friend).performClick();
        // Agreeing adds the membership and changes the label, which is what the wait looks for.
        waitFor(() -> membership(applicant) != null && !shows(list, before));

        assertEquals("0", membership(applicant).get("position_type").getAsString());
        assertTrue(shows(list, "申请新兵"));
        // The new member is also put in the legion's IM group "army-2".
        assertTrue(inImGroup(applicant, "army-2"));
    }

    @Test
    public void managerReadsTheApplicantsCardAndRefuses() {
        applicantAsks();
        GroupMemberListActivity list = memberList("精英军团", "申请新兵");
        // A tap on the row itself, not its buttons, opens the request card.
        row(list, "申请新兵").performClick();
        JoinGroupCheckActivity check = next(list, JoinGroupCheckActivity.class);
        waitFor(() -> "申请新兵".equals(text(check, R.id.tv_username)));
        assertEquals("带我一起开黑", text(check, R.id.tv_apply_info));
        click(check, R.id.btn_refuse);
        waitFor(check::isFinishing);

        assertEquals("2", backend().store().find("army_applies", "user_id", id(applicant)).get("status").getAsString());
        assertNull(membership(applicant));
    }

    @Test
    public void membersAreFoundByNameAndReachedByChatOrFriendRequest() {
        // Also joins the seeded legion 1 as a plain member so its list can be opened.
        joinArmy(me, "1", "0");
        GroupMemberListActivity list = memberList("先锋军团", "军团管理员");
        click(list, R.id.ib_right_first);
        GroupMemberSearchActivity search = next(list, GroupMemberSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // The search runs from the keyboard's search action, so the field gets focus first.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("酋长");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "兔兔酋长"));
        // "酋长" matches the seeded chief only, so the manager's own row is gone.
        assertNull(find(search.getWindow().getDecorView(), "军团管理员"));

        // legion 1 allows its members temporary chats
        row(search, "兔兔酋长").findViewById(R.id.tv_to_chat).performClick();
        // Runs queued work so the chat start has happened before its intent is read.
        idle();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatFriendActivity.class.getName(), chat.getComponent().getClassName());
        // The seeded chief has user id "2", passed on to both the chat and the friend request.
        assertEquals("2", chat.getStringExtra("userId"));
        row(search, "兔兔酋长").findViewById(R.id.tv_add_friend).performClick();
        Intent friend = shadowOf(search).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("2", friend.getStringExtra("userId"));
    }
}
