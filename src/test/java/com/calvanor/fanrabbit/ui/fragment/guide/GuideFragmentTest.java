/*
 * Checks the guide tab: GuideFragment is attached to a plain FragmentActivity as MainActivity does
 * it, then its category tabs, its like button, opening a post and the search icon are exercised
 * against the seeded forum data. openTab returns the host once the first news title is on screen,
 * and the test then reads the tab titles, likes a post and checks the praise row in the store. It
 * then switches tabs, taps a post and reads the started intents in the order they were fired.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide tab: the forum's category tabs and posts (seeded categories 7, 8 under 1 and posts 1 to 4). */
@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The tab as MainActivity adds it, shown once its news list has arrived. */
    static FragmentActivity openTab() {
        // A plain resumed FragmentActivity gives the fragment a container without starting the
        // app's own screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GuideFragment.newInstance("攻略")).commitNow();
        // The first news title showing is the sign that the news list request has finished.
        waitFor(() -> shows(host, "饭兔大冒险新版本上线"));
        return host;
    }

    /** News, one tab per category, water; a like counts for the user; a post opens its page. */
    @Test
    public void listsPostsByCategoryLikesAndOpensThem() {
        JsonObject me = loginNewUser("攻略读者");
        FragmentActivity host = openTab();

        TabLayout tabs = host.findViewById(R.id.tb_index_menu);
        StringBuilder titles = new StringBuilder();
        // Each tab uses a custom view, so its title is read from that view's textView, and every
        // title is followed by a space.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textView)).getText()).append(' ');
        }
        // The expected string ends with a space because every title, the last one included, is
        // followed by one.
        assertEquals("资讯 新手 进阶 灌水 ", titles.toString());

        // The like counter sits in the same item layout as the post title, so it is found through
        // the title's parent.
        TextView like = (TextView) ((ViewGroup) find(host.getWindow().getDecorView(), "饭兔大冒险新版本上线").getParent()).findViewById(R.id.tvGood);
        like.performClick();
        waitFor(() -> "4".equals(like.getText().toString()));
        // The praise row for topic 1 must hold the logged-in user's id.
        assertEquals(id(me), backend().store().findAll("topic_praises", "topic_id", "1").get(0).get("user_id").getAsString());

        // Selecting the second tab loads that category's posts, which are then waited for.
        tabs.getTabAt(1).select();
        waitFor(() -> shows(host, "新手入门：第一天该做什么"));
        ((View) find(host.getWindow().getDecorView(), "新手入门：第一天该做什么").getParent()).performClick();
        // getNextStartedActivity takes the intent from the queue, so each later check sees the
        // next one.
        Intent post = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
        // The post page's URL for topic 2 carries the user's token as a query parameter.
        assertTrue(post.getStringExtra("url").contains("host/app/web/bbs/topic/2?token="));

        host.findViewById(R.id.ivSearch).performClick();
        // Runs the tasks pending on the main looper so that the click's activity start has been
        // recorded before it is read.
        idle();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
