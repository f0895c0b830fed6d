package com.calvanor.fanrabbit;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.helper.VersionHelper;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyPrizeDetailActivity;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicCreateActivity;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicScreensTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The launcher and the main shell: splash to tabs, a deep link, publishing, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private static MainActivity openMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Launches from StartActivity and waits until it has opened the main screen. */
    private static void launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the backend down, a launch after an online one keeps the audit status that one got. */
    @Test
    public void anOfflineLaunchAfterAnOnlineOneKeepsItsAuditStatus() {
        ReflectionHelpers.setStaticField(VersionHelper.class, "sInstance", null); // a new process
        TestBackend.start();
        launch();
        assertEquals(1, AppContext.getsInstance().getAuditStatus());

        // a second launch in the same process
        TestBackend.start().failNext("open", 500, "服务器错误");
        launch();
        assertEquals(1, AppContext.getsInstance().getAuditStatus());

        // the next process: nothing in memory yet
        ReflectionHelpers.setStaticField(VersionHelper.class, "sInstance", null);
        ReflectionHelpers.setField(AppContext.getsInstance(), "auditStatus", 0);
        TestBackend.start().failNext("open", 500, "服务器错误");
        launch();
        waitFor(() -> AppContext.getsInstance().getAuditStatus() == 1);
    }

    /** With the backend down at the first launch of this version, trading stays off. */
    @Test
    public void anOfflineFirstLaunchKeepsTradingOff() {
        ReflectionHelpers.setStaticField(VersionHelper.class, "sInstance", null); // a new process
        ReflectionHelpers.setField(AppContext.getsInstance(), "auditStatus", 1);
        TestBackend.start().failNext("open", 500, "服务器错误");
        try {
            launch();
            waitFor(() -> AppContext.getsInstance().getAuditStatus() == 0);
        } finally {
            AppContext.getsInstance().setAuditStatus(1);
        }
    }

    /** The main screen reports each minute online, also for a user with no time stored yet. */
    @Test
    public void reportsTheTimeOnlineOfANewUser() {
        JsonObject me = loginNewUser("在线用户");
        openMain(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        waitFor(() -> me.has("online_seconds"));
        assertEquals(60, me.get("online_seconds").getAsInt());
    }

    /** The splash shows the config's still image for its time and waits for the device activation, then the main screen opens once with the deep link's id. */
    @Test
    public void startOpensTheMainScreenAfterTheSplash() {
        JsonObject config = TestBackend.start().store().list("open").get(0);
        config.addProperty("path", TestBackend.start().baseUrl() + "splash.jpg");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fanrabbit://open?id=12"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        try {
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return shadowOf(start).peekNextStartedActivity() != null;
            });
        } finally {
            config.addProperty("path", "");
        }
        Intent main = shadowOf(start).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(start).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("12", main.getStringExtra("pageId"));
        assertTrue(start.isFinishing());
        assertEquals(1, AppContext.getsInstance().getAuditStatus());

        // the seeded status 1 opens the trade tab: home, trade, guide, tribe, mine
        MainActivity shell = openMain(new Intent());
        TabLayout tabs = shell.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textView)).getText()).append(' ');
        }
        assertEquals("首页 交易 攻略 部落 我 ", titles.toString());
        MainActivity.setTabByPosition(HomePageTag.HOME_TRIBE_PAGE);
        assertEquals(3, ((android.support.v4.view.ViewPager) shell.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A deep link's prize id opens that prize of the user. */
    @Test
    public void aDeepLinkOpensThePrize() throws Exception {
        JsonObject me = loginNewUser("中奖用户");
        JsonObject prize = new JsonObject();
        prize.add("user_id", me.get("id"));
        prize.addProperty("name", "饭兔抱枕");
        prize.addProperty("status", "已发放");
        String id = backend().store().insert("prizes", prize).get("id").getAsString();

        MainActivity shell = openMain(new Intent().putExtra("pageId", id));
        MyPrizeDetailActivity screen = next(shell, MyPrizeDetailActivity.class);
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("host/app/web/prize/" + id + "?token="));
        assertTrue(TopicScreensTest.fetch(url).contains("饭兔抱枕"));
    }

    /** The publish button offers the post kinds; water opens the post form of category 6. */
    @Test
    public void publishesAWaterPost() {
        loginNewUser("发帖用户");
        MainActivity shell = openMain(new Intent());
        click(shell, R.id.ivTopicSubmit);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvWater).performClick();
        Intent form = shadowOf(shell).getNextStartedActivity();
        assertEquals(TopicCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("6", form.getStringExtra("category_id"));
    }

    /** Auction asks for the game account first; the account is kept for next time, the password is not. */
    @Test
    public void theGameAccountCheckKeepsTheAccountButNotThePassword() {
        String id = loginNewUser("拍卖用户").get("id").getAsString();
        MainActivity shell = openMain(new Intent());
        click(shell, R.id.ivTopicSubmit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAuction).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.etUser)).setText("player01");
        ((EditText) check.findViewById(R.id.etPassword)).setText("secret01");
        check.findViewById(R.id.tvSubmit).performClick();
        assertEquals("player01", CacheHelper.getString("key_game_account_" + id));
        assertNull(CacheHelper.getString("key_game_password_" + id));
    }

    /** Back once warns, back again within 2 s closes the app. */
    @Test
    public void backTwiceLeaves() {
        TestBackend.start();
        MainActivity shell = openMain(new Intent());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(shell.getString(R.string.text_click_more_to_exit), toast());
        assertFalse(shell.isFinishing());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shell.isFinishing());
    }

    /** Without trading there are four tabs; the publish button hides on the last two (tribe, mine). */
    @Test
    public void thePublishButtonHidesOnTheTribeAndMineTabs() {
        TestBackend.start();
        AppContext.getsInstance().setAuditStatus(0);
        try {
            MainActivity shell = openMain(new Intent());
            android.support.v4.view.ViewPager pages = shell.findViewById(R.id.viewPager);
            assertEquals(4, pages.getAdapter().getCount());
            pages.setCurrentItem(2);
            assertEquals(android.view.View.GONE, shell.findViewById(R.id.ivTopicSubmit).getVisibility());
            pages.setCurrentItem(1);
            assertEquals(android.view.View.VISIBLE, shell.findViewById(R.id.ivTopicSubmit).getVisibility());
        } finally {
            AppContext.getsInstance().setAuditStatus(1);
        }
    }
}
