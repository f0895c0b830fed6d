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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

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

    /** The list of my games' tab. */
    private static View page(MyGameActivity games, int tab) {
        return games.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_game_container + ":" + tab).getView();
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

    /** An unreleased game is booked from the bottom button and then listed in the user's booked games, and as booked in the liked ones. */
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

        // booked: the button now only tells so
        GameDetailActivity again = openGame("2");
        waitFor(() -> "饭兔三国".equals(text(again, R.id.tv_game_detail_name)));
        click(again, R.id.ll_download);
        assertEquals(again.getString(R.string.text_is_booked), AccountTestSupport.toast());

        click(again, R.id.ll_collection);
        waitFor(() -> backend().store().findAll("game_likes", "user_id", id(me)).size() == 1);

        MyGameActivity.toMyGamePage(screen, 2);
        MyGameActivity games = next(screen, MyGameActivity.class);
        for (int tab : new int[] {1, 2}) { // the liked and the booked list
            View list = page(games, tab);
            waitFor(() -> shows(games, "饭兔三国") && find(list, "饭兔三国") != null && find(list, games.getString(R.string.text_game_booked)) != null);
        }
    }

    private static FileDownloadService downloadService;

    /** Grants the storage permission, forgets earlier downloads of the seeded game 1 and plays the host's part: binding the service FileDownloader asks for. */
    public static Application allowDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownLoadInfoManager.deleteByGameId("1"); // kept across tests: the database stays open in the sandbox
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // roots of an earlier test's files
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) { // one service for the sandbox, like FileDownloader's own state
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloadService.onBind(bind));
        return app;
    }

    /** Installs a game package with a launcher screen. */
    public static void install(Application app, String packageName) {
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    /** The download runs through FileDownloader's service to the install screen; once installed, the button opens the game. */
    @Test
    public void downloadsTheGameToItsInstallAndThenOpensIt() {
        loginNewUser("下载玩家");
        Application app = allowDownloads();
        GameDetailActivity screen = openGame("1");
        waitFor(() -> screen.getString(R.string.text_download_game).equals(text(screen, R.id.tv_download_status)));

        click(screen, R.id.ll_download);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); // the download's progress is posted in steps
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(screen.getString(R.string.text_download_finish), text(screen, R.id.tv_download_status));
        assertEquals(DownLoadInfoManager.queryByGameId("1").getDownloadTotalSize(), DownLoadInfoManager.queryByGameId("1").getDownLoadProgress());

        // installed: the button opens the game
        install(app, "com.calvanor.adventure");
        GameDetailActivity again = openGame("1");
        waitFor(() -> again.getString(R.string.text_open_this_game).equals(text(again, R.id.tv_download_status)));
        click(again, R.id.ll_download);
        assertEquals("com.calvanor.adventure", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /** A played game downloads from its row in my games, its state on the row. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the rows laid out on screen
    public void downloadsAGameFromMyGames() {
        JsonObject me = loginNewUser("我的游戏下载玩家");
        JsonObject played = new JsonObject();
        played.add("user_id", me.get("id"));
        played.addProperty("game_id", 1);
        played.addProperty("type", "played");
        backend().store().insert("user_games", played);
        Application app = allowDownloads();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGameActivity.toMyGamePage(host, 0);
        MyGameActivity games = next(host, MyGameActivity.class);
        View list = page(games, 0);
        waitFor(() -> shows(games, "饭兔大冒险") && find(list, "饭兔大冒险") != null);

        list.findViewById(R.id.ptv_my_game_down).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertEquals(games.getString(R.string.text_download_finish), ((TextView) list.findViewById(R.id.ptv_my_game_down)).getText().toString());
    }

    /** A package the backend does not have ends the download with an error on the button, and no install. */
    @Test
    public void aMissingPackageEndsTheDownloadWithAnError() {
        loginNewUser("下载玩家");
        Application app = allowDownloads();
        JsonObject game = new Gson().fromJson("{\"name\": \"缺包游戏\", \"icon_url\": \"\", \"cover_url\": \"\", \"game_type\": [], "
                + "\"likes_times\": \"0\", \"share_times\": \"0\", \"comment_times\": \"0\", \"status\": \"2\", \"package\": "
                + "{\"package_name\": \"com.calvanor.missing\", \"size\": \"1M\", \"download_path\": \"files/missing.apk\"}}", JsonObject.class);
        backend().store().insert("games", game);
        try {
            GameDetailActivity screen = openGame(id(game));
            waitFor(() -> "缺包游戏".equals(text(screen, R.id.tv_game_detail_name)));
            click(screen, R.id.ll_download);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                return screen.getString(R.string.text_download_error).equals(text(screen, R.id.tv_download_status));
            });
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        } finally {
            backend().store().list("games").remove(game);
        }
    }
}
