/*
 * Robolectric tests of creating a group from the group management list of a brand-new tribe whose
 * chairman is logged in. setUp inserts a tribe with a single game, joins the chairman at position
 * "2" plus one member to invite and one to leave out, and builds a bare host activity to start
 * screens from. Each test opens the list through its static starter, walks the create screen
 * (name, game, invitations, verification switch, submit) and checks the "armies" and
 * "army_members" rows or the refusal toast. The first test then reopens the list and the new
 * group's management screen to see the creator's rights.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateGroupActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.SelectGameActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.create.CreateGroupInviteActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.create.CreateGroupInviteSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The groups of a new tribe with one game, whose chairman is the logged-in user, opened as the
 * manager hub opens them (toGroupManageListActivity with the tribe's id).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageListActivityTest {
    /**
     * Id the store gave the inserted tribe, passed to every screen opened.
     */
    private String tribeId;
    /**
     * The only member ever ticked for invitation; "路人成员" is left out to show that only ticked
     * members are added.
     */
    private JsonObject guest;
    private Activity host;

    @Before
    public void setUp() {
        JsonObject me = loginNewUser("建群酋长");
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "建群部落");
        JsonObject game = new JsonObject();
        game.addProperty("game_id", "1");
        game.addProperty("game_name", "饭兔大冒险");
        JsonArray games = new JsonArray();
        games.add(game);
        tribe.add("games", games);
        // insert returns the stored row, whose id becomes the tribe's id.
        tribeId = id(backend().store().insert("tribes", tribe));
        // Position "2" makes the logged-in user the tribe's chairman.
        joinTribe(me, tribeId, "2");
        guest = newUser("受邀成员");
        joinTribe(guest, tribeId, "0");
        joinTribe(newUser("路人成员"), tribeId, "0");
        // A plain activity taken through its lifecycle so it can start the screens under test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private GroupManageListActivity open() {
        GroupManageListActivity.toGroupManageListActivity(host, tribeId);
        // The starter only fires an intent; next() takes the activity it started.
        return next(host, GroupManageListActivity.class);
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View row(Activity activity, String text) {
        // Finds the view showing the text and climbs to the direct child of the RecyclerView, the
        // item view that carries the row's click.
        shows(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void chairmanCreatesAGroupWithAGameAndAnInvitedMember() {
        GroupManageListActivity groups = open();
        click(groups, R.id.tv_bottom_btn);
        CreateGroupActivity create = next(groups, CreateGroupActivity.class);

        // Submitting with no name is refused before any other check.
        click(create, R.id.tv_create_submit);
        assertEquals("请输入群名称", toast());
        type(create, R.id.et_create_group_name, "开黑群");
        click(create, R.id.rl_create_game_type);
        SelectGameActivity games = next(create, SelectGameActivity.class);
        waitFor(() -> shows(games, "饭兔大冒险"));
        // Clicking the game's row closes the game list and puts the name into the create screen.
        row(games, "饭兔大冒险").performClick();
        assertEquals("饭兔大冒险", text(create, R.id.tv_create_game_type));

        click(create, R.id.rl_create_invite);
        CreateGroupInviteActivity invite = next(create, CreateGroupInviteActivity.class);
        waitFor(() -> shows(invite, "受邀成员") && shows(invite, "路人成员"));
        // Only the guest's check box is ticked.
        row(invite, "受邀成员").findViewById(R.id.cb_member_list_check_status).performClick();
        click(invite, R.id.tv_invite_submit);
        waitFor(() -> shows(create, "受邀成员"));

        // Clicking the verification switch makes the group store is_verification as "2".
        click(create, R.id.sw_create_verification_notification);
        click(create, R.id.tv_create_submit);
        waitFor(create::isFinishing);
        JsonObject army = backend().store().find("armies", "army_title", "开黑群");
        assertEquals(tribeId, army.get("tribe_id").getAsString());
        assertEquals("1", army.get("game_id").getAsString());
        assertEquals("2", army.get("is_verification").getAsString());
        // The new group's members are the creator and the guest; the guest is the second row,
        // after the creator's.
        List<JsonObject> members = backend().store().findAll("army_members", "army_id", id(army));
        assertEquals(2, members.size());
        assertEquals(id(guest), members.get(1).get("user_id").getAsString());

        GroupManageListActivity reopened = open();
        // The reopened list shows the group with its owner line, proving the creator is its lord.
        waitFor(() -> shows(reopened, "开黑群") && shows(reopened, "群主：建群酋长"));
        // its creator, the lord, may hand it over, dismiss it, check requests and remove members
        row(reopened, "开黑群").findViewById(R.id.ll_content).performClick();
        GroupManageActivity manage = next(reopened, GroupManageActivity.class);
        waitFor(() -> manage.loadSuccess);
        for (int item : new int[]{R.id.ll_group_lord, R.id.ll_dismiss_group, R.id.ll_need_check, R.id.ll_drop_out}) {
            assertEquals(View.VISIBLE, manage.findViewById(item).getVisibility());
        }
        // The tribe's own page also lists the new group.
        TribeDetailActivity.toTribeDetailActivity(host, tribeId);
        TribeDetailActivity detail = next(host, TribeDetailActivity.class);
        waitFor(() -> shows(detail, "开黑群"));
    }

    /** The invite screen's search brings the member found, ticked, back to the new group. */
    @Test
    public void inviteSearchBringsTheMemberFoundToTheNewGroup() {
        GroupManageListActivity groups = open();
        click(groups, R.id.tv_bottom_btn);
        CreateGroupActivity create = next(groups, CreateGroupActivity.class);
        click(create, R.id.rl_create_invite);
        CreateGroupInviteActivity invite = next(create, CreateGroupInviteActivity.class);
        click(invite, R.id.ib_title_right);
        CreateGroupInviteSearchActivity search = next(invite, CreateGroupInviteSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // The search runs from the keyboard's search action, so the field is given focus and the
        // action fired on it.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("受邀");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "受邀成员"));
        // "受邀" matches the guest only, so the other member is not shown.
        assertNull(find(search.getWindow().getDecorView(), "路人成员"));
        row(search, "受邀成员").findViewById(R.id.cb_member_list_check_status).performClick();
        // Submitting from the search brings the ticked member back to the create screen, past the
        // invite list.
        click(search, R.id.tv_invite_submit);
        waitFor(() -> shows(create, "受邀成员"));
    }

    @Test
    public void aGroupWithoutAGameIsRefused() {
        GroupManageListActivity groups = open();
        click(groups, R.id.tv_bottom_btn);
        CreateGroupActivity create = next(groups, CreateGroupActivity.class);
        type(create, R.id.et_create_group_name, "无游戏群");
        // A name alone is not enough: submitting without a game is refused and no row is stored.
        click(create, R.id.tv_create_submit);
        assertEquals("请选择所属游戏", toast());
        assertNull(backend().store().find("armies", "army_title", "无游戏群"));
    }
}
