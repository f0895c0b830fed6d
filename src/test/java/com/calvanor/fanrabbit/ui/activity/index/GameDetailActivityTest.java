package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A game's page: its header, tribes, gift packages (claiming one, opening one), comments, liking and booking it. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** Whether a shown text view's text starts with the prefix (a tribe row also holds its member count). */
    private static boolean showsStart(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsStart(((ViewGroup) view).getChildAt(i), prefix)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheGameWithItsTribesAndGiftsAndLikesIt() {
        JsonObject me = loginNewUser("玩家");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.toGameDetailActivity(host, "1");
        GameDetailActivity screen = next(host, GameDetailActivity.class);

        waitFor(() -> "饭兔大冒险".equals(text(screen, R.id.tv_game_detail_name)));
        TabLayout tabs = screen.findViewById(R.id.tl_game_detail_menu);
        tabs.getTabAt(1).select();
        waitFor(() -> !shows(screen, "\u0000") && showsStart(screen.getWindow().getDecorView(), "饭兔部落  "));
        tabs.getTabAt(2).select();
        waitFor(() -> shows(screen, "饭兔大冒险新手礼包") && shows(screen, "部落专属激活码"));

        // the personal package is claimed into the user's gifts
        View gift = find(screen.getWindow().getDecorView(), "饭兔大冒险新手礼包");
        while (gift.getId() != R.id.clickHolder) gift = (View) gift.getParent();
        gift.findViewById(R.id.btn_tribe_gifts_get_number).performClick();
        waitFor(() -> backend().store().findAll("user_gifts", "user_id", id(me)).size() == 1);
        assertEquals("1", backend().store().findAll("user_gifts", "user_id", id(me)).get(0).get("package_id").getAsString());
        String likes = text(screen, R.id.tv_game_detail_connection_num);

        click(screen, R.id.ll_collection);
        waitFor(() -> backend().store().findAll("game_likes", "user_id", id(me)).size() == 1);
        waitFor(() -> Integer.parseInt(text(screen, R.id.tv_game_detail_connection_num)) == Integer.parseInt(likes) + 1);
        assertEquals("1", backend().store().findAll("game_likes", "user_id", id(me)).get(0).get("game_id").getAsString());
    }

    private static GameDetailActivity openGame(String gameId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.toGameDetailActivity(host, gameId);
        return next(host, GameDetailActivity.class);
    }

    /** The like count of the comment row shown with the text. */
    private static TextView likesOf(Activity screen, String comment) {
        shows(screen, comment);
        View row = find(screen.getWindow().getDecorView(), comment);
        while (row.findViewById(R.id.tv_detail_like_name) == null) row = (View) row.getParent();
        return row.findViewById(R.id.tv_detail_like_name);
    }

    /** Liking a comment updates its row's count; a gift package's row opens its detail. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // room for the comment rows below the header
    public void likesACommentAndOpensAGiftPackage() {
        JsonObject me = loginNewUser("评论玩家");
        JsonObject comment = new JsonObject();
        comment.addProperty("game_id", "1");
        comment.add("user_id", me.get("id"));
        comment.addProperty("content", "画面很漂亮");
        comment.addProperty("likes_times", "0");
        backend().store().insert("game_comments", comment);
        GameDetailActivity screen = openGame("1");

        waitFor(() -> shows(screen, "画面很漂亮"));
        likesOf(screen, "画面很漂亮").performClick();
        waitFor(() -> "1".equals(likesOf(screen, "画面很漂亮").getText().toString()));
        assertEquals(1, backend().store().findAll("game_comment_likes", "user_id", id(me)).size());

        ((TabLayout) screen.findViewById(R.id.tl_game_detail_menu)).getTabAt(2).select();
        waitFor(() -> shows(screen, "饭兔大冒险新手礼包"));
        View gift = find(screen.getWindow().getDecorView(), "饭兔大冒险新手礼包");
        while (gift.getId() != R.id.clickHolder) gift = (View) gift.getParent();
        gift.performClick();
        GiftsDetailActivity detail = next(screen, GiftsDetailActivity.class);
        waitFor(() -> shows(detail, "饭兔大冒险新手礼包"));
    }

    /** An unreleased game is booked from the bottom button and then listed in the user's booked games. */
    @Test
    public void booksAnUnreleasedGameWhichMyBookedGamesThenList() {
        JsonObject me = loginNewUser("预约玩家");
        GameDetailActivity screen = openGame("2");
        waitFor(() -> "饭兔三国".equals(text(screen, R.id.tv_game_detail_name)));

        click(screen, R.id.ll_download);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> backend().store().findAll("game_books", "user_id", id(me)).size() == 1);
        assertEquals("2", backend().store().findAll("game_books", "user_id", id(me)).get(0).get("game_id").getAsString());

        MyGameActivity.toMyGamePage(screen, 2);
        MyGameActivity games = next(screen, MyGameActivity.class);
        waitFor(() -> shows(games, "饭兔三国") && shows(games, games.getString(R.string.text_game_booked)));
    }
}
