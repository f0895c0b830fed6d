/*
 * Opens the detail screen for seeded package "1" and waits for three things to appear: the package
 * name, its content and another recommended game. Every check is a waitFor because the texts are
 * filled in only as the backend replies are handled on the main looper.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;

import android.app.Activity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gift package (seeded package 1 of game 1): its game, content, and other games to play. */
@RunWith(RobolectricTestRunner.class)
public class GiftsDetailActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void showsThePackageAndRecommendsGames() {
        loginNewUser("礼包用户");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftsDetailActivity.to(host, "1", "0");
        GiftsDetailActivity screen = next(host, GiftsDetailActivity.class);

        // The name shows the game in brackets, followed by the package title.
        waitFor(() -> "[饭兔大冒险]饭兔大冒险新手礼包".equals(text(screen, R.id.tv_tribe_gifts_name)));
        waitFor(() -> "金币×100，体力药水×5".equals(text(screen, R.id.tvContent)));
        // The recommended game appears in a list elsewhere on the screen, so it is found by its
        // text rather than by a view id.
        waitFor(() -> shows(screen, "饭兔三国"));
    }
}
