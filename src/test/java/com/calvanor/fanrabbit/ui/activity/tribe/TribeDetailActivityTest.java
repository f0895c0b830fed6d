/*
 * Exercises the detail screen of seeded tribe 1 as a freshly logged-in user. The tests cover
 * joining from the title menu after arriving through another member's profile, a refusal while the
 * user is in another tribe, the daily sign-in, a donation, leaving the tribe together with its
 * legion, and opening a joined legion's chat. setUp logs in and builds a bare host activity;
 * open() starts the detail screen from that host and waits for it to load. Each action's effect is
 * confirmed by reading this user's row back from the backend's tribe_members table.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seeded tribe 1 ("饭兔部落") with its legions 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class TribeDetailActivityTest {
    /**
     * Backend record of the user logged in by setUp, used for id lookups.
     */
    private JsonObject me;
    /**
     * Bare activity from which detail and profile screens are started.
     */
    private Activity host;

    @Before
    public void setUp() {
        me = loginNewUser("部落访客");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private TribeDetailActivity open() {
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        return loaded(next(host, TribeDetailActivity.class));
    }

    private static TribeDetailActivity loaded(TribeDetailActivity tribe) {
        // detail is set once the tribe has loaded; the tests click only after that.
        waitFor(() -> tribe.detail != null);
        return tribe;
    }

    private JsonObject membership() {
        // Returns this user's membership row, or null when there is none, which is what the leave
        // test checks for.
        return backend().store().find("tribe_members", "user_id", id(me));
    }

    @Test
    public void profilesTribeOpensAndAVisitorJoinsFromTheMenu() {
        JsonObject member = newUser("部落老兵");
        joinTribe(member, "1", "0");
        // Opens another member's profile, whose tribe row links to tribe 1.
        UserDataActivity.toUserDataActivity(host, id(member));
        UserDataActivity profile = next(host, UserDataActivity.class);
        waitFor(() -> "饭兔部落".equals(text(profile, R.id.tv_tribe_name)));
        click(profile, R.id.ll_tribe);
        TribeDetailActivity tribe = loaded(next(profile, TribeDetailActivity.class));
        assertEquals("饭兔部落", text(tribe, R.id.tv_tribe_title_name));
        assertTrue(shows(tribe, "兔兔酋长"));
        assertTrue(shows(tribe, "先锋军团"));
        // The user's own info block stays hidden while the visitor is not a member.
        assertEquals(View.GONE, tribe.findViewById(R.id.ll_mine_info).getVisibility());

        click(tribe, R.id.iv_tribe_title_more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first menu item; for this non-member it joins, while in the leave test the
        // same first item leaves the tribe.
        menu.getListView().performItemClick(null, 0, 0);
        waitFor(() -> tribe.findViewById(R.id.ll_mine_info).getVisibility() == View.VISIBLE);

        // The membership created by joining has position_type "0".
        assertEquals("0", membership().get("position_type").getAsString());
    }

    @Test
    public void aMemberOfAnotherTribeIsToldToLeaveItFirst() {
        JsonObject other = new JsonObject();
        other.addProperty("name", "别的部落");
        // insert returns the stored tribe with its generated id, and the user joins that tribe.
        joinTribe(me, backend().store().insert("tribes", other).get("id").getAsString(), "0");
        TribeDetailActivity tribe = open();
        click(tribe, R.id.iv_tribe_title_more);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Joining tribe 1 is refused with a toast while another membership exists.
        waitFor(() -> "你已加入其他部落，请先退出".equals(toast()));

        // The membership still points at the other tribe, so the refusal changed nothing.
        assertEquals("别的部落", backend().store().find("tribes", "id", membership().get("tribe_id").getAsString()).get("name").getAsString());
    }

    @Test
    public void memberSignsInOnceADay() {
        joinTribe(me, "1", "0");
        TribeDetailActivity tribe = open();
        click(tribe, R.id.iv_tribe_signIn);
        // After a successful sign-in the button is disabled, so the user cannot sign in again the
        // same day.
        waitFor(() -> !tribe.findViewById(R.id.iv_tribe_signIn).isEnabled());

        assertEquals(tribe.getString(R.string.text_sign_in_success), toast());
        // signed_on holds today's date in yyyy-MM-dd form.
        assertEquals(java.time.LocalDate.now().toString(), membership().get("signed_on").getAsString());
    }

    @Test
    public void memberDonatesContribution() {
        joinTribe(me, "1", "0");
        TribeDetailActivity tribe = open();
        int before = Integer.parseInt(text(tribe, R.id.tv_tribe_contribution_count));
        click(tribe, R.id.iv_donate);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) input.findViewById(R.id.custom)).getChildAt(0)).setText("50");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is read back as a number; for example, a count of 100 must reach 150.
        waitFor(() -> Integer.parseInt(text(tribe, R.id.tv_tribe_contribution_count)) == before + 50);

        // A new member starts with no contribution, so the stored total equals the single donation
        // of 50.
        assertEquals(50, membership().get("contribution").getAsInt());
    }

    @Test
    public void memberLeavesTheTribeAndItsLegions() {
        joinTribe(me, "1", "0");
        joinArmy(me, "1", "0");
        TribeDetailActivity tribe = open();
        click(tribe, R.id.iv_tribe_title_more);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> tribe.findViewById(R.id.ll_mine_info).getVisibility() == View.GONE);

        assertNull(membership());
        // Leaving the tribe also removes the user's legion membership.
        assertNull(backend().store().find("army_members", "user_id", id(me)));
    }

    @Test
    public void chatEntranceListsTheLegionsAndAJoinedOneOpensItsChat() {
        joinTribe(me, "1", "0");
        joinArmy(me, "2", "0");
        TribeDetailActivity tribe = open();
        click(tribe, R.id.ly_chat_entrance_tribe_detail);
        TribeLegionActivity legions = next(tribe, TribeLegionActivity.class);
        waitFor(() -> shows(legions, "精英军团"));
        ((View) find(legions.getWindow().getDecorView(), "精英军团").getParent()).performClick();

        // Clicking the legion row starts the group chat without further waiting, so the intent can
        // be read at once.
        Intent chat = shadowOf(legions).getNextStartedActivity();
        assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's groupId is the id of the legion that was joined.
        assertEquals("2", chat.getStringExtra("groupId"));
    }
}
