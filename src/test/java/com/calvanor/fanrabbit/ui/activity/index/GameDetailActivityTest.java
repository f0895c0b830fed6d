package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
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
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game's page (seeded game 1): its header, its tribes, its gift packages (claiming one), liking it. */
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
}
