/*
 * Covers the search screen from start to finish against the started test backend. It checks the
 * recommendations shown before a keyword, the tabbed results after a search, the keyword history
 * kept in SearchKeywordManager, and a game download started from a result row. Every test opens
 * the screen from a bare host activity through open. Results arrive asynchronously, so the checks
 * wait on the main looper. The keyword history outlives the screen, and the first test clears it
 * at its end.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.utils.cache.SearchKeywordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** Search: recommended games and tribes, results in tabs (games, tribes, guide posts...), the keywords searched before. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private static SearchResultActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResultActivity.toSearchResultActivity(host);
        return next(host, SearchResultActivity.class);
    }

    @Test
    public void searchesTribesAndPostsAndKeepsTheKeyword() {
        // Makes sure the backend is running, since these tests log no user in.
        TestBackend.start();
        SearchResultActivity screen = open();
        type(screen, R.id.et_keyword, "饭兔");
        click(screen, R.id.tv_search);

        // The result area is visible as soon as the click has been handled, before any reply
        // arrives.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llResult).getVisibility());
        waitFor(() -> shows(screen, "饭兔大冒险") && shows(screen, "饭兔部落"));
        ((TabLayout) screen.findViewById(R.id.tl_search_result)).getTabAt(2).select();
        waitFor(() -> shows(screen, "饭兔大冒险新版本上线"));
        // The newest keyword comes first in the stored history.
        assertEquals("饭兔", SearchKeywordManager.queryAll().get(0).getKeyword());

        // a new search reloads the tabs shown
        type(screen, R.id.et_keyword, "新手");
        click(screen, R.id.tv_search);
        // A second keyword refreshes the selected tab: the new post shows and the earlier one
        // disappears.
        waitFor(() -> shows(screen, "新手入门：第一天该做什么") && !shows(screen, "饭兔大冒险新版本上线"));

        SearchResultActivity again = open();
        // A newly opened screen lists both saved keywords.
        waitFor(() -> shows(again, "新手") && shows(again, "饭兔"));
        again.findViewById(R.id.tv_clear_history).performClick();
        assertFalse(shows(again, "新手"));
        // Clearing empties the stored history, not only the list on screen.
        assertEquals(0, SearchKeywordManager.queryAll().size());
    }

    /** Before a keyword is typed the screen recommends the games and tribes; a tribe opens its page. */
    @Test
    public void recommendsGamesAndTribesBeforeASearch() {
        TestBackend.start();
        SearchResultActivity screen = open();
        waitFor(() -> shows(screen, "饭兔三国") && shows(screen, "饭兔部落"));

        View row = ChatTestSupport.find(screen.getWindow().getDecorView(), "饭兔部落");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The tribe row starts TribeDetailActivity; this is checked through the recorded intent,
        // without building the screen.
        Intent tribe = shadowOf(screen).getNextStartedActivity();
        assertEquals(TribeDetailActivity.class.getName(), tribe.getComponent().getClassName());
    }

    /** A found game downloads from its row to the install screen, its state on that row. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the rows laid out on screen
    public void downloadsAFoundGameFromItsRow() {
        TestBackend.start();
        // allowDownloads returns the application whose shadow records the installer start.
        Application app = GameDetailActivityTest.allowDownloads();
        SearchResultActivity screen = open();
        type(screen, R.id.et_keyword, "饭兔");
        click(screen, R.id.tv_search);
        waitFor(() -> shows(screen, "饭兔大冒险"));
        View name = ChatTestSupport.find(screen.getWindow().getDecorView(), "饭兔大冒险");
        while (!(name.getParent() instanceof RecyclerView)) name = (View) name.getParent();
        // The download button is looked up inside this game's row, so that no other result's
        // button is clicked.
        TextView button = name.findViewById(R.id.ptv_game_item_down);
        button.performClick();
        // Idles in 100 ms steps until an activity start is recorded on the application.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // Once the installer has launched, the row's button shows the finished label.
        assertEquals(screen.getString(R.string.text_download_finish), button.getText().toString());
    }
}
