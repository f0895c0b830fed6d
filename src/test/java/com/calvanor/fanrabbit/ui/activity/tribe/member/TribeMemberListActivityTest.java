/*
 * Drives the tribe member screens for the seeded tribe 1 under Robolectric: the member list and
 * its search, a member's card, and the card's menu actions of kicking out, appointing and titling.
 * Each test logs in a fresh user and adds a second member, "部落老兵", at position "0". It then gives
 * its own user a position ("0", "1" or "2") with joinTribe and checks what the card allows.
 * Screens are opened from a bare host activity and found with next. Outcomes are read back from
 * the in-memory backend store, which the screens write to asynchronously; waitFor polls until the
 * write lands. The helpers here climb the view tree from a shown text to the view that handles the
 * click.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.ContributionHistoryActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The seeded tribe 1 ("饭兔部落", chairman "兔兔酋长") and its seeded positions. */
@RunWith(RobolectricTestRunner.class)
public class TribeMemberListActivityTest {
    /**
     * The logged-in user; setUp joins them to no tribe, so each test picks its own position.
     */
    private JsonObject me;
    /**
     * A second member at position "0", the usual target of the card actions.
     */
    private JsonObject other;
    /**
     * A blank started activity used only to launch screens, so each test can open its screen
     * directly without going through the app's own navigation.
     */
    private Activity host;

    @Before
    public void setUp() {
        me = loginNewUser("部落新人");
        other = newUser("部落老兵");
        joinTribe(other, "1", "0");
        // Built after the backend rows exist, so any screen launched from it loads the seeded
        // tribe plus these two users.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * The user's row in tribe_members, or null once they are kicked out; tests poll it to see a
     * change land.
     */
    private JsonObject membership(JsonObject user) {
        return backend().store().find("tribe_members", "user_id", id(user));
    }

    /** Clicks the row (or menu item) that shows the text. */
    private static void clickRow(View root, String text) {
        // The text must be on screen and some ancestor must have a click listener; otherwise find
        // yields null or the climb runs past the root and the cast or call fails.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Lets the click's posted work run before the caller looks for the next screen.
        idle();
    }

    private TribeUserInfoActivity card(JsonObject user) {
        // Opens the card for tribe "1" and this user from the host.
        TribeUserInfoActivity.toTribeUserInfoActivity(host, "1", id(user));
        TribeUserInfoActivity card = next(host, TribeUserInfoActivity.class);
        // The name is filled in once the card's data arrives, so waiting for it means the card's
        // menu and buttons have been set up for the viewer's position.
        waitFor(() -> user.get("username").getAsString().equals(text(card, R.id.tv_user_name)));
        return card;
    }

    private void chooseFromMenu(TribeUserInfoActivity card, int title) {
        click(card, R.id.tv_title_right);
        // Clicking the title button shows the card's menu as a popup; the latest popup recorded by
        // the application shadow is that menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = menu.getContentView();
        // Measures and lays out the popup's content at 720 wide and at most 1280 tall, so its rows
        // have real bounds before one is found by its title and clicked.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        clickRow(content, card.getString(title));
    }

    @Test
    public void memberListFromTheTribePageOpensAMembersCard() {
        joinTribe(me, "1", "0");
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        TribeDetailActivity tribe = next(host, TribeDetailActivity.class);
        // The tribe page fills its title asynchronously; waiting on it means the member entry is
        // ready to click.
        waitFor(() -> "饭兔部落".equals(text(tribe, R.id.tv_tribe_title_name)));
        click(tribe, R.id.ll_tribe_member);
        TribeMemberListActivity list = next(tribe, TribeMemberListActivity.class);
        // Waiting for the second member means the list has loaded all rows, so the header count
        // compared below is final.
        waitFor(() -> shows(list, "部落老兵"));

        // Counts every member whose position_type is not "0" as a manager, to rebuild the expected
        // header, e.g. 3 managers out of 5 gives "管理人员 3/5".
        int managers = 0;
        for (JsonObject m : backend().store().findAll("tribe_members", "tribe_id", "1")) {
            managers += "0".equals(m.get("position_type").getAsString()) ? 0 : 1;
        }
        int all = backend().store().findAll("tribe_members", "tribe_id", "1").size();
        assertEquals("管理人员 " + managers + "/" + all, list.mTvManagerCount.getText().toString());
        clickRow(list.getWindow().getDecorView(), "部落老兵");
        TribeUserInfoActivity card = next(list, TribeUserInfoActivity.class);
        waitFor(() -> "部落老兵".equals(text(card, R.id.tv_user_name)));
        // Seen by a plain member, another member's card offers adding a friend and hides the
        // action menu.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_add_friend).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_title_right).getVisibility());
    }

    private TribeMemberListActivity openList() {
        TribeMemberListActivity.toTribeMemberListActivity(host, "饭兔部落", "1");
        return next(host, TribeMemberListActivity.class);
    }

    /** The view with this id in the row of the member with this name, once the list shows it. */
    private static <T extends View> T inRow(Activity list, String name, int id) {
        waitFor(() -> shows(list, name));
        View row = find(list.getWindow().getDecorView(), name);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void chatFromARowAsksASignedOutUserToSignInAndThenOpens() {
        // Signs out the user logged in by setUp, so the chat button has no session to use.
        AccountTestSupport.logout();
        TribeMemberListActivity list = openList();
        View chat = inRow(list, "部落老兵", R.id.tv_to_chat);
        chat.performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so the check after signing in sees
        // only the intent from the second click.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The same row view is clicked again without reopening the list, so the button must read
        // the session when clicked rather than when the row was built.
        loginNewUser("回来的兔");
        chat.performClick();
        idle();
        assertEquals(ChatFriendActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chairmansBadgeTextStandsOutFromItsFill() {
        TextView badge = inRow(openList(), "兔兔酋长", R.id.tv_level);

        assertEquals("酋长", badge.getText().toString());
        // The badge background must be a GradientDrawable or the cast fails; its fill colour must
        // differ from the text colour so the text can be read.
        assertNotEquals(((GradientDrawable) badge.getBackground()).getColor().getDefaultColor(), badge.getCurrentTextColor());
    }

    @Test
    public void cardCountsTheDaysSignedInAndDonatedInARow() {
        joinTribe(me, "1", "0");
        java.time.LocalDate today = java.time.LocalDate.now();
        // Sign-ins 4, 1 and 0 days ago: three in total, and the run back from today is 2, because
        // 2 days ago has none.
        for (int daysAgo : new int[]{4, 1, 0}) record(today.minusDays(daysAgo), "签到");
        // Donations 2 and 1 days ago with none today.
        for (int daysAgo : new int[]{2, 1}) record(today.minusDays(daysAgo), "捐献");
        TribeUserInfoActivity card = card(me);

        assertEquals("3", text(card, R.id.tv_sign_in_total_num));
        assertEquals("2", text(card, R.id.tv_sign_in_num));
        // a run that reached yesterday still counts before today's donation
        assertEquals("2", text(card, R.id.tv_donate_days));
    }

    /**
     * Adds a contribution record for the logged-in user in tribe 1, dated at local midnight of the
     * given day.
     */
    private void record(java.time.LocalDate day, String title) {
        JsonObject record = new JsonObject();
        record.addProperty("tribe_id", "1");
        record.addProperty("user_id", id(me));
        record.addProperty("title", title);
        record.addProperty("operation", "1");
        // Donations carry 10 points; sign-ins carry none.
        record.addProperty("contribution", "捐献".equals(title) ? 10 : 0);
        // Midnight in the system zone, as epoch seconds, keeps the record on that calendar day
        // whatever time the test runs.
        record.addProperty("created", day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        backend().store().insert("contribution_records", record);
    }

    @Test
    public void memberListSearchFindsMembersByName() {
        TribeMemberListActivity.toTribeMemberListActivity(host, "饭兔部落", "1");
        TribeMemberListActivity list = next(host, TribeMemberListActivity.class);
        click(list, R.id.ib_title_right);
        TribeMemberListSearchActivity search = next(list, TribeMemberListSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // The search is started from the keyboard's search action sent to the field, so the field
        // is first given focus the way a user's tap would.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("老兵");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "部落老兵"));

        // The chairman does not match the keyword, so the results must leave him out.
        assertNull(find(search.getWindow().getDecorView(), "兔兔酋长"));
    }

    @Test
    public void chairmanKicksAMemberOutIntoTheBlacklist() {
        // Position "2" gives this user the chairman's menu on another member's card.
        joinTribe(me, "1", "2");
        TribeUserInfoActivity card = card(other);
        chooseFromMenu(card, R.string.text_kick_out_tribe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_add_blacklist)).setChecked(true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> membership(other) == null);

        // The blacklist row is checked only after the membership is gone, by which time the
        // kick-out has completed.
        assertNotNull(backend().store().find("tribe_blacklist", "user_id", id(other)));
    }

    @Test
    public void managerCannotKickOutTheChairman() {
        joinTribe(me, "1", "1");
        // A manager at position "1" gets no menu on the card of a user at position "2".
        TribeUserInfoActivity card = card(newUserIn("2"));
        assertEquals(View.GONE, card.findViewById(R.id.tv_title_right).getVisibility());
        JsonObject chairman = backend().store().find("users", "username", "兔兔酋长");
        TribeUserInfoActivity chairmanCard = card(chairman);
        // Nor on the seeded chairman's card, and the chairman stays a member.
        assertEquals(View.GONE, chairmanCard.findViewById(R.id.tv_title_right).getVisibility());
        assertNotNull(membership(chairman));
    }

    private JsonObject newUserIn(String positionType) {
        // Adds a new user to tribe 1 at the given position; the user starts out with no membership
        // of their own.
        JsonObject user = newUser("部落长老");
        joinTribe(user, "1", positionType);
        return user;
    }

    @Test
    public void chairmanAppointsAMemberToAPosition() {
        joinTribe(me, "1", "2");
        TribeUserInfoActivity card = card(other);
        chooseFromMenu(card, R.string.text_set_up_job);
        SetUpJobActivity jobs = next(card, SetUpJobActivity.class);
        waitFor(() -> shows(jobs, "副酋长"));
        ((View) find(jobs.getWindow().getDecorView(), "副酋长").getParent()).findViewById(R.id.btn_appoint).performClick();
        // Appointing to the deputy post sets position_type to "1", making the member count as a
        // manager in the header rule above, and stores the post's name.
        waitFor(() -> "1".equals(membership(other).get("position_type").getAsString()));

        assertEquals("副酋长", membership(other).get("position").getAsString());
    }

    @Test
    public void managerSetsAMembersTitle() {
        joinTribe(me, "1", "1");
        TribeUserInfoActivity card = card(other);
        chooseFromMenu(card, R.string.text_set_up_title);
        SetUpUserTitleActivity title = next(card, SetUpUserTitleActivity.class);
        type(title, R.id.et_user_title, "开黑大神");
        click(title, R.id.tv_title_right);
        // The title is saved to the member's nick_name field, which has no value until then.
        waitFor(() -> membership(other).has("nick_name"));

        assertEquals("开黑大神", membership(other).get("nick_name").getAsString());
    }

    @Test
    public void ownCardOpensTheContributionHistory() {
        joinTribe(me, "1", "0");
        // A fixed donation of 50 for the user's own card.
        JsonObject record = new JsonObject();
        record.addProperty("tribe_id", "1");
        record.addProperty("user_id", id(me));
        record.addProperty("title", "捐献");
        record.addProperty("operation", "1");
        record.addProperty("contribution", 50);
        record.addProperty("created", 1700000000);
        backend().store().insert("contribution_records", record);
        TribeUserInfoActivity card = card(me);
        // A user's own card has no option to message themselves.
        assertEquals(View.GONE, card.findViewById(R.id.ll_send_msg).getVisibility());
        click(card, R.id.rl_my_contribution);
        ContributionHistoryActivity history = next(card, ContributionHistoryActivity.class);
        waitFor(() -> shows(history, "+50"));

        // The record has operation "1" and shows as "+50", never as "-50".
        assertNull(find(history.getWindow().getDecorView(), "-50"));
    }
}
