/*
 * Covers the tribe game screens for the chairman of a new tribe. setUp inserts a tribe with
 * contribution 250 and an empty games array. The tests buy game slots, add a game through
 * TribeGameAddActivity and delete it, keep a pick while the list pages, and list the games in
 * GameIncomeActivity. Assertions read the tribe object the store returned, so the backend's edits
 * to game_allow and games are visible on it directly. open waits for the contribution text "250",
 * which also shows that the screen has loaded.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/** A new tribe of 250 contribution, with no games, whose chairman is the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class TribeGameActivityTest {
    /**
     * The stored tribe, with its id. Later reads of this object see the backend's changes.
     */
    private JsonObject tribe;
    /**
     * One host per test, from which open and GameIncomeActivity.to start their screens.
     */
    private Activity host;

    @Before
    public void setUp() {
        JsonObject me = loginNewUser("游戏酋长");
        tribe = new JsonObject();
        tribe.addProperty("name", "游戏部落");
        tribe.addProperty("star", "3");
        tribe.addProperty("contribution", 250);
        // An empty array means the first added game sits at index 0, and the delete test can end
        // on size 0.
        tribe.add("games", new JsonArray());
        tribe = backend().store().insert("tribes", tribe);
        // Joins with "2", the role these tests use for the chairman who buys slots and edits
        // games.
        joinTribe(me, tribe.get("id").getAsString(), "2");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private TribeGameActivity open() {
        TribeGameActivity.toTribeGameActivity(host, tribe.get("id").getAsString());
        TribeGameActivity games = next(host, TribeGameActivity.class);
        // The contribution showing "250" means this tribe's data has arrived, so the caller can
        // read other fields.
        waitFor(() -> "250".equals(text(games, R.id.tv_tribe_contribution)));
        return games;
    }

    @Test
    public void chairmanBuysGameSlotsWithContribution() {
        TribeGameActivity games = open();
        // The tips start at 0 games of 5 allowed.
        assertEquals(String.format(games.getString(R.string.text_game_tribe_num_tips), "0", "5"), text(games, R.id.tv_tribe_game_select_tips));
        click(games, R.id.tv_tribe_game_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After three taps on add and a confirm, the test expects contribution to fall from 250 to
        // 50 and the allowance to rise from 5 to 7. That is 200 spent for 2 slots.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.ib_capacity_add).performClick();
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The purchase completes asynchronously, so the test polls the contribution text.
        waitFor(() -> "50".equals(text(games, R.id.tv_tribe_contribution)));

        assertEquals(7, tribe.get("game_allow").getAsInt());
        assertEquals(String.format(games.getString(R.string.text_game_tribe_num_tips), "0", "7"), text(games, R.id.tv_tribe_game_select_tips));
    }

    @Test
    public void chairmanAddsAGameThenDeletesIt() {
        TribeGameActivity games = open();
        click(games, R.id.tv_game_add);
        TribeGameAddActivity add = next(games, TribeGameAddActivity.class);
        // The seeded game must be listed before it can be picked. The click then goes to the name
        // text's grandparent, which is the item view.
        waitFor(() -> shows(add, "饭兔大冒险"));
        ((View) find(add.getWindow().getDecorView(), "饭兔大冒险").getParent().getParent()).performClick();
        click(add, R.id.ll_game_submit);
        // The add screen finishes after the submit, so waiting for isFinishing means waiting for
        // the save.
        waitFor(add::isFinishing);
        // game_id "1" is the seeded game that was picked.
        assertEquals("1", tribe.getAsJsonArray("games").get(0).getAsJsonObject().get("game_id").getAsString());

        // A new TribeGameActivity is opened rather than reusing games, so that it loads the
        // updated list.
        TribeGameActivity reopened = open();
        waitFor(() -> shows(reopened, "饭兔大冒险"));
        reopened.findViewById(R.id.ll_game_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The delete is confirmed once the stored tribe's games array is empty.
        waitFor(() -> tribe.getAsJsonArray("games").size() == 0);
    }

    @Test
    public void aPickSurvivesLoadingTheNextPageOfGames() {
        // Ten extra games give the hot list more rows to page through. They are kept so the
        // finally block can remove them.
        List<JsonObject> more = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("name", "翻页游戏" + i);
            more.add(backend().store().insert("games", game));
        }
        // try/finally removes the extra games from the shared store even when an assertion fails,
        // so later tests do not see them.
        try {
            TribeGameActivity games = open();
            click(games, R.id.tv_game_add);
            TribeGameAddActivity add = next(games, TribeGameAddActivity.class);
            waitFor(() -> shows(add, "饭兔大冒险"));
            ((View) find(add.getWindow().getDecorView(), "饭兔大冒险").getParent().getParent()).performClick();
            XRecyclerView hot = ((XRecyclerContentLayout) add.findViewById(R.id.rlv_game_hot_list)).getRecyclerView();
            // The row count before paging. The wait below needs it to grow, which proves a further
            // page was appended.
            int rows = hot.getAdapter().getItemCount();
            find(add.getWindow().getDecorView(), "点击加载更多").performClick();
            waitFor(() -> hot.getAdapter().getItemCount() > rows);
            click(add, R.id.ll_game_submit);
            waitFor(add::isFinishing);

            // Exactly one game, with game_id "1": the pick made before paging is submitted once,
            // neither lost nor duplicated.
            assertEquals(1, tribe.getAsJsonArray("games").size());
            assertEquals("1", tribe.getAsJsonArray("games").get(0).getAsJsonObject().get("game_id").getAsString());
        } finally {
            backend().store().list("games").removeAll(more);
        }
    }

    @Test
    public void gameIncomeListsTheTribesGames() {
        JsonObject game = new JsonObject();
        game.addProperty("game_id", "1");
        game.addProperty("game_name", "饭兔大冒险");
        // The game is put into the stored tribe's array directly, without going through the add
        // screen.
        tribe.getAsJsonArray("games").add(game);
        GameIncomeActivity.to(host, tribe.get("id").getAsString());
        GameIncomeActivity income = next(host, GameIncomeActivity.class);
        waitFor(() -> shows(income, "饭兔大冒险"));
    }
}
