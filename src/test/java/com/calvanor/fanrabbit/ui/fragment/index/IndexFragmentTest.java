/*
 * Checks the home tab: IndexFragment is attached to a plain FragmentActivity with one unread
 * system message seeded for the new user, and the test waits for the feed's tribe and post
 * entries. It then checks the unread dot and the layout of the menu grid. Finally it taps a tribe,
 * the message icon and the search box in turn, checking after each tap the activity it started.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the feed from the seeded tribes and posts, the unread dot, search and messages. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Takes the next started intent off the queue, so each call must follow the tap it checks, in
     * the same order.
     */
    private static String started(FragmentActivity host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheFeedAndTheUnreadDotAndLeadsOn() {
        JsonObject me = loginNewUser("首页用户");
        JsonObject message = new JsonObject();
        message.add("user_id", me.get("id"));
        message.addProperty("content", "欢迎");
        // read set to false makes this message count as unread, which the ivRead dot is expected
        // to show.
        message.addProperty("read", false);
        backend().store().insert("system_messages", message);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexFragment.newInstance("首页")).commitNow();
        // Both the seeded tribe and the seeded post must have arrived, so the feed's requests are
        // done.
        waitFor(() -> shows(host, "饭兔部落") && shows(host, "今天开黑的来"));
        waitFor(() -> host.findViewById(R.id.ivRead).getVisibility() == View.VISIBLE);
        // the menu grid: each entry's icon above its title, the title on one line
        waitFor(() -> shows(host, "礼包中心"));
        TextView menuTitle = (TextView) find(host.getWindow().getDecorView(), "礼包中心");
        View menuIcon = ((View) menuTitle.getParent()).findViewById(R.id.iv_index_item_pic);
        // The title's top at or below the icon's bottom means the title is laid out under the
        // icon.
        assertTrue(menuTitle.getTop() >= menuIcon.getBottom());
        assertEquals(1, menuTitle.getLineCount());

        ((View) find(host.getWindow().getDecorView(), "饭兔部落").getParent()).performClick();
        // Tapping the tribe entry's parent starts the tribe's detail screen.
        assertEquals(TribeDetailActivity.class.getName(), started(host));
        host.findViewById(R.id.ivMessage).performClick();
        // The message and search taps start their screens only after the looper runs, so idle
        // comes before each check.
        idle();
        assertEquals(MessageCenterActivity.class.getName(), started(host));
        host.findViewById(R.id.tvSearch).performClick();
        idle();
        assertEquals(SearchResultActivity.class.getName(), started(host));
    }
}
