/*
 * Drives the Mine tab under Robolectric in two states. Signed in with one played-game row in the
 * store, it checks the profile numbers and that two entries open their screens. Signed out, it
 * checks that the login prompt replaces the profile and that an entry leads to login. tearDown
 * logs out after each test, so a signed-in account never carries over into the next one.
 */
package com.calvanor.fanrabbit.ui.fragment.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.openMine;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyFriendActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void showsTheUsersProfileAndGameCountsThenOpensTheirScreens() {
        // user(null, null) gives the account the tab must show as "tester"; its id links the
        // played row below.
        JsonObject me = loginAs(user(null, null));
        JsonObject played = new JsonObject();
        played.add("user_id", me.get("id"));
        played.addProperty("game_id", 1);
        played.addProperty("type", "played");
        // One played row makes the played count read 1; no likes are stored, so the like count
        // stays 0.
        backend().store().insert("user_games", played);

        FragmentActivity host = openMine();
        // The profile fills in after the tab opens, so waiting for the played count makes sure the
        // other fields are set before they are read.
        waitFor(() -> "1".equals(text(host, R.id.tv_mine_played_num)));

        assertEquals("tester", text(host, R.id.tv_mine_name));
        assertEquals("0", text(host, R.id.tv_mine_like_num));
        assertEquals(View.GONE, host.findViewById(R.id.view_not_login_view).getVisibility());
        click(host, R.id.tv_mine_my_friends);
        next(host, MyFriendActivity.class);
        click(host, R.id.ll_mine_book_num);
        MyGameActivity games = next(host, MyGameActivity.class);
        // The book-count entry opens the game screen on page index 2, not on the first page.
        assertEquals(2, ((android.support.v4.view.ViewPager) games.findViewById(R.id.vp_my_game_container)).getCurrentItem());
    }

    @Test
    public void loggedOutItOffersTheLoginAndSendsEveryEntryThere() {
        FragmentActivity host = openMine();

        assertEquals(View.VISIBLE, host.findViewById(R.id.view_not_login_view).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.view_login_view).getVisibility());
        click(host, R.id.rl_mine_purse);
        next(host, LoginActivity.class);
    }
}
