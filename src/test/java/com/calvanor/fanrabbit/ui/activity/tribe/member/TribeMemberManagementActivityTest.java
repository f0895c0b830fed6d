/*
 * Checks a tribe manager's member screens, opened from the hub of a newly created tribe: the
 * member list and its search, join records and their search, and the blacklist with its search.
 * The tribe has two members: the logged-in manager at position "1" and "普通成员乙" at position "0".
 * setUp opens the management screen through fromHub and waits until the list shows the member, so
 * every test starts from a loaded list. Tests act on the screens and then poll the backend store
 * until the requests land. Blacklisted users are added straight to the store by a helper.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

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
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberListActivityTest.inImGroup;
import static com.calvanor.fanrabbit.ui.activity.tribe.manage.TribeManageActivityTest.fromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A manager's member screens, from the hub of a tribe of their own: members, join records, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class TribeMemberManagementActivityTest {
    /**
     * Id of the tribe created in setUp, so no test touches the seeded tribe 1.
     */
    private String tribeId;
    private JsonObject member;
    /**
     * The member management screen opened in setUp, the starting point of every test.
     */
    private TribeMemberManagementActivity management;

    @Before
    public void setUp() {
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "管理部落");
        // The store gives the inserted tribe an id, which is read back with id().
        tribeId = id(backend().store().insert("tribes", tribe));
        joinTribe(loginNewUser("管理员甲"), tribeId, "1");
        member = newUser("普通成员乙");
        joinTribe(member, tribeId, "0");
        management = fromHub(tribeId, "成员管理", TribeMemberManagementActivity.class);
        waitFor(() -> shows(management, "普通成员乙"));
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
        // Also signs out of the chat service, since the legion test adds the member to a chat
        // group.
        ChatHelper.logoutIm();
    }

    private static void clickRow(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static void search(Activity screen, String keyword) {
        EditText input = screen.findViewById(R.id.et_keyword);
        shadowOf(screen).setCurrentFocus(input);
        input.setText(keyword);
        // Search runs on the keyboard's search action, sent to the focused field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Adds a new user to this tribe's blacklist and returns the stored entry, whose id tests use
     * to check removal.
     */
    private JsonObject blacklisted(String name) {
        JsonObject user = newUser(name);
        JsonObject entry = new JsonObject();
        entry.addProperty("tribe_id", tribeId);
        entry.add("user_id", user.get("id"));
        entry.addProperty("created", 1700000000);
        return backend().store().insert("tribe_blacklist", entry);
    }

    @Test
    public void memberRowOpensTheMembersTribeCard() {
        // One manager out of two members: the manager at "1" and the member at "0".
        assertEquals("管理人员 1/2", management.mTvManagerCount.getText().toString());
        clickRow(management, "普通成员乙");
        TribeUserInfoActivity card = next(management, TribeUserInfoActivity.class);
        waitFor(() -> "普通成员乙".equals(text(card, R.id.tv_user_name)));
        // A manager's view of a member's card shows the action menu.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_title_right).getVisibility());
    }

    /** A member kicked out of the tribe leaves its legion, and the legion's chat no longer reaches them. */
    @Test
    public void memberKickedOutOfTheTribeLeavesItsLegionChat() {
        JsonObject legion = new JsonObject();
        legion.addProperty("tribe_id", tribeId);
        // The legion's chat group id is stored on the army row, so kicking the member out can find
        // the group to remove them from.
        legion.addProperty("easemob_id", "army-of-" + tribeId);
        joinArmy(member, id(backend().store().insert("armies", legion)), "0");
        // Puts the member into that chat group under the "metoo_" prefixed id, so there is a group
        // membership for the kick to remove.
        EMClient.getInstance().groupManager().addUsersToGroup("army-of-" + tribeId, new String[]{"metoo_" + id(member)});
        clickRow(management, "普通成员乙");
        TribeUserInfoActivity card = next(management, TribeUserInfoActivity.class);
        waitFor(() -> "普通成员乙".equals(text(card, R.id.tv_user_name)));
        click(card, R.id.tv_title_right);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays out the popup menu's content at 720 wide and at most 1280 tall before its kick-out
        // row is found and clicked.
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 720, menu.getMeasuredHeight());
        View kick = find(menu, card.getString(R.string.text_kick_out_tribe));
        while (!kick.hasOnClickListeners()) kick = (View) kick.getParent();
        kick.performClick();
        // Confirms without ticking the blacklist box, so only the removal itself is tested here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The member's army_members row disappearing shows the kick reached the legion.
        waitFor(() -> backend().store().find("army_members", "user_id", id(member)) == null);

        assertFalse(inImGroup(member, "army-of-" + tribeId));
    }

    @Test
    public void searchFindsAMemberAndOpensTheCard() {
        click(management, R.id.ib_title_right);
        TribeMemberManagementSearchActivity search = next(management, TribeMemberManagementSearchActivity.class);
        search(search, "成员乙");
        waitFor(() -> shows(search, "普通成员乙"));
        // The manager does not match "成员乙", so search results must exclude them.
        assertNull(find(search.getWindow().getDecorView(), "管理员甲"));
        clickRow(search, "普通成员乙");
        // Passes once the search result opens a card; nothing on the card is checked.
        next(search, TribeUserInfoActivity.class);
    }

    @Test
    public void joinRecordsFromTheHeaderListAndSearchTheJoinedMembers() {
        // Join records are reached from a row in the list's header, found by its label string.
        clickRow(management, management.getString(R.string.text_added_records));
        TribeAddedRecordsActivity records = next(management, TribeAddedRecordsActivity.class);
        // Both members joined, so the records list must show both before the search is tried.
        waitFor(() -> shows(records, "普通成员乙") && shows(records, "管理员甲"));

        click(records, R.id.ib_title_right);
        TribeAddedRecordsSearchActivity search = next(records, TribeAddedRecordsSearchActivity.class);
        search(search, "管理员");
        waitFor(() -> shows(search, "管理员甲"));
        assertNull(find(search.getWindow().getDecorView(), "普通成员乙"));
    }

    /** Two users checked are relieved with one request; the third stays barred. */
    @Test
    public void blacklistRelievesTheCheckedUsersTogether() {
        JsonObject first = blacklisted("黑名单一");
        JsonObject second = blacklisted("黑名单二");
        JsonObject third = blacklisted("黑名单三");
        clickRow(management, management.getString(R.string.text_blacklist));
        TribeBlacklistActivity blacklist = next(management, TribeBlacklistActivity.class);
        waitFor(() -> shows(blacklist, "黑名单三"));
        for (String name : new String[]{"黑名单一", "黑名单二"}) {
            ((View) find(blacklist.getWindow().getDecorView(), name).getParent()).findViewById(R.id.cb_pick).performClick();
        }
        click(blacklist, R.id.btn_relieve);

        // Waits on the second entry, then expects the first gone too, since both are relieved by
        // the one request.
        waitFor(() -> backend().store().find("tribe_blacklist", "id", id(second)) == null);
        assertNull(backend().store().find("tribe_blacklist", "id", id(first)));
        // The unticked third entry survives with its tribe id unchanged.
        assertEquals(tribeId, backend().store().find("tribe_blacklist", "id", id(third)).get("tribe_id").getAsString());
        // The list drops the relieved rows too, once the request returns.
        waitFor(() -> !shows(blacklist, "黑名单一"));
    }

    @Test
    public void blacklistSearchRelievesOnlyWithAUserChecked() {
        JsonObject entry = blacklisted("搜索黑名单");
        clickRow(management, management.getString(R.string.text_blacklist));
        TribeBlacklistActivity blacklist = next(management, TribeBlacklistActivity.class);
        click(blacklist, R.id.ib_title_right);
        TribeBlacklistSearchActivity search = next(blacklist, TribeBlacklistSearchActivity.class);
        search(search, "搜索");
        waitFor(() -> shows(search, "搜索黑名单"));
        // Confirming with nothing ticked must only show a prompt asking to choose a user.
        click(search, R.id.btn_confirm);
        assertEquals(search.getString(R.string.text_select_relieve_user), toast());

        ((CheckBox) ((View) find(search.getWindow().getDecorView(), "搜索黑名单").getParent()).findViewById(R.id.cb_pick)).setChecked(true);
        click(search, R.id.btn_confirm);
        waitFor(() -> backend().store().find("tribe_blacklist", "id", id(entry)) == null);
    }
}
