/*
 * Checks the game ranking list on the home tab: RankingFragment lists the seeded games in rank
 * order, and each row's button books, launches or downloads a game depending on its state. row
 * climbs from a game's name to its list row so that its rank, button or whole row can be tapped.
 * The booking test reads the game_books rows in the store and the started intents. The download
 * test advances the main looper until the install intent starts.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivityTest;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** The home tab's game ranking: the seeded games, most liked first; booking; downloading; the detail. */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The row of a game on screen. */
    private static View row(FragmentActivity host, String name) {
        View view = find(host.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void booksANewGameAndOpensAGame() {
        JsonObject me = loginNewUser("排行用户");
        Application app = RuntimeEnvironment.getApplication();
        // Marks the package as installed, so the row's button launches the game instead of
        // downloading it.
        GameDetailActivityTest.install(app, "com.calvanor.adventure");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RankingFragment.newInstance()).commitNow();
        waitFor(() -> shows(host, "饭兔大冒险") && shows(host, "饭兔三国"));
        // The first game carries rank "1" on its row.
        assertEquals("1", ((android.widget.TextView) row(host, "饭兔大冒险").findViewById(R.id.tv_ranking_rank)).getText().toString());

        // "饭兔三国" is not released: its button books it with the user's phone
        row(host, "饭兔三国").findViewById(R.id.tv_ranking_down).performClick();
        // The tap's dialog appears only once the main looper has run.
        idle();
        Dialog book = ShadowDialog.getLatestDialog();
        book.findViewById(R.id.btn_confirm).performClick();
        // One booking row for the user shows the confirm was handled; the next line checks that it
        // stored the user's phone.
        waitFor(() -> backend().store().findAll("game_books", "user_id", id(me)).size() == 1);
        assertEquals(me.get("phone").getAsString(), backend().store().findAll("game_books", "user_id", id(me)).get(0).get("phone").getAsString());
        // After booking, a second dialog, distinct from the booking one, must be on screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != book && ShadowDialog.getLatestDialog().isShowing());

        // "饭兔大冒险" is installed: its button opens it
        row(host, "饭兔大冒险").findViewById(R.id.tv_ranking_down).performClick();
        // The launch is started from the application, so it is read from the application's shadow
        // and not the host's.
        assertEquals("com.calvanor.adventure", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        row(host, "饭兔大冒险").performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the game's id as the "gameId" string extra.
        assertEquals("1", detail.getStringExtra("gameId"));
    }

    /** A row's download runs to the install screen, its state on the row. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the rows laid out on screen
    public void downloadsAGameFromItsRow() {
        loginNewUser("排行下载用户");
        // Returns the application set up so that downloads can run and their install intent is
        // recorded.
        Application app = GameDetailActivityTest.allowDownloads();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RankingFragment.newInstance()).commitNow();
        waitFor(() -> shows(host, "饭兔大冒险"));

        row(host, "饭兔大冒险").findViewById(R.id.tv_ranking_down).performClick();
        // Each poll moves the main looper forward by 100 ms so that the timed download work runs,
        // and polling stops once an activity has been started.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // peek leaves the intent on the queue, so the assertion below can still take it.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // The started intent carries the Android package archive MIME type, which means the
        // install screen.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // Once the download finishes, the row's button shows the finished-download text.
        assertEquals(host.getString(R.string.text_download_finish),
                ((android.widget.TextView) row(host, "饭兔大冒险").findViewById(R.id.tv_ranking_down)).getText().toString());
    }
}
