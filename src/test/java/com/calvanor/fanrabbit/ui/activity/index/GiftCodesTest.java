/*
 * Drives two ways of getting a gift code against the test backend: claiming from a package's
 * detail screen, and digging from the gift tab of a game's detail screen. Each test seeds a fresh
 * package whose code must be the one the code dialog shows. Both tests log a new user in first and
 * rely on tearDown to log out, because the session lives in a static cache shared between tests.
 * The claim path then goes on through the dialog's confirm button to a download that ends by
 * launching the package installer.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.tribe.TribeShopActivityTest.confirm;
import static com.calvanor.fanrabbit.ui.activity.tribe.TribeShopActivityTest.giftPackage;
import static com.calvanor.fanrabbit.ui.activity.tribe.TribeShopActivityTest.operate;
import static com.calvanor.fanrabbit.ui.activity.tribe.TribeShopActivityTest.shownCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** A claimed or dug gift code is the one the backend handed out from the package's codes; its dialog downloads the game. */
@RunWith(RobolectricTestRunner.class)
public class GiftCodesTest {

    @After
    public void tearDown() {
        // Clears the cached user so that the next test starts logged out.
        AccountTestSupport.logout();
    }

    @Test
    public void claimingFromTheGiftDetailShowsTheHandedOutCode() {
        loginNewUser("领号用户");
        // Seeds a package with the code DETAIL-C1, which is later compared with the code the
        // dialog shows.
        JsonObject pack = giftPackage("5", null, "DETAIL-C1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftsDetailActivity.to(host, pack.get("id").getAsString(), "0");
        GiftsDetailActivity screen = next(host, GiftsDetailActivity.class);
        // Waits until the loaded detail has labelled the button before clicking it.
        waitFor(() -> "领取".equals(text(screen, R.id.btn_tribe_gifts_get_number)));
        screen.findViewById(R.id.btn_tribe_gifts_get_number).performClick();
        confirm();

        assertEquals("DETAIL-C1", shownCode());

        // the code's dialog downloads the package's game
        Application app = GameDetailActivityTest.allowDownloads();
        // The latest dialog is the one showing the code; its confirm button starts the game
        // download, and its label is checked afterwards.
        TextView game = ((SimpleTitleDialog) ShadowDialog.getLatestDialog()).btnConfirm;
        game.performClick();
        waitFor(() -> {
            // Idling in 100 ms steps lets delayed work posted to the main looper run until an
            // activity start is recorded on the application.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // The started intent carries the APK MIME type, so the downloaded file was handed to the
        // installer.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertEquals(screen.getString(R.string.text_download_finish), game.getText().toString());
    }

    @Test
    public void diggingFromTheGamesGiftTabShowsTheDugCode() {
        loginNewUser("淘号用户");
        JsonObject pack = giftPackage("6", null, "TAB-D1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.toGameDetailActivity(host, "1");
        GameDetailActivity screen = next(host, GameDetailActivity.class);
        waitFor(() -> "饭兔大冒险".equals(text(screen, R.id.tv_game_detail_name)));
        ((TabLayout) screen.findViewById(R.id.tl_game_detail_menu)).getTabAt(2).select();
        operate(screen, pack);

        assertEquals("TAB-D1", shownCode());
    }
}
