/*
 * Walks the screens of the 我 tab one per test, each opened through its static starter from a bare
 * host activity after loginAs has seeded a user and backend() is up. Each test performs one user
 * action and checks the result in the backend store or on screen. Picture flows skip the real
 * album: the picker's intent is answered with a "select_result" list of temp files, and the test
 * then waits until the upload appears in the files table.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.showsText;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.page;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.support.v7.widget.RecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionBuyFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionSellFragment;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The screens the "我" tab opens, each as its entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private static Activity host() {
        // Called for its side effect: the backend must exist before the screen makes its first
        // request.
        backend();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void renamesTheUserFromTheProfile() {
        JsonObject me = loginAs(user(null, null));
        Activity host = host();
        UserInfoActivity.toUserInfoActivity(host);
        UserInfoActivity profile = next(host, UserInfoActivity.class);
        // "tester" is the nickname user() seeds, so seeing it means the profile has loaded.
        waitFor(() -> "tester".equals(text(profile, R.id.tv_user_info_nickname)));

        click(profile, R.id.rl_user_info_nickname);
        ModifyNickNameActivity rename = next(profile, ModifyNickNameActivity.class);
        type(rename, R.id.et_nickname_str, "饭兔玩家");
        // The title bar's right button saves the name, and the screen finishes once the backend
        // accepts it.
        click(rename, R.id.tv_title_right);
        waitFor(rename::isFinishing);

        // The nickname is stored under the username key of the user row.
        assertEquals("饭兔玩家", me.get("username").getAsString());
    }

    @Test
    public void claimsAFinishedTaskForItsContribution() {
        JsonObject me = user(null, null);
        me.addProperty("avatar", "files/me.png");
        loginAs(me);
        Activity host = host();
        MyTaskActivity.toMyTaskActivity(host);
        MyTaskActivity tasks = next(host, MyTaskActivity.class);
        RecyclerView novice = tasks.findViewById(R.id.xlv_novice_task);
        // XRecyclerView's adapter puts its top row before the three novice tasks
        waitFor(() -> novice.getAdapter().getItemCount() == 4);

        // Robolectric does not lay views out on its own, so the list is measured and laid out by
        // hand; without this there is no view holder for position 1.
        novice.measure(0, 0);
        novice.layout(0, 0, 1000, 2000);
        // Position 1 is the first novice task, right after the adapter's top row.
        novice.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_task_action).performClick();
        waitFor(() -> "领取成功".equals(toast()));

        // Claiming the task adds 5 to the user row's contribution.
        assertEquals(5, me.get("contribution").getAsInt());
    }

    @Test
    public void deletesAFriendAfterALongPress() {
        JsonObject me = loginAs(user(null, null));
        // A second user who never logs in, added only to be the friend.
        JsonObject friend = user(null, null);
        friend.addProperty("username", "Bob");
        backend().store().insert("users", friend);
        JsonObject row = new JsonObject();
        row.add("user_id", me.get("id"));
        row.add("friend_id", friend.get("id"));
        // One friends row links the logged-in user to Bob, so the list should show exactly one
        // entry.
        backend().store().insert("friends", row);
        Activity host = host();
        MyFriendActivity.toMyFriendActivity(host);
        MyFriendActivity friends = next(host, MyFriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The long press opens a delete confirmation, and its positive button confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        // After the delete, no friend rows remain for the user.
        assertTrue(backend().store().findAll("friends", "user_id", me.get("id").getAsString()).isEmpty());
    }

    @Test
    public void sendsFeedbackWithUpToFourPictures() throws Exception {
        JsonObject me = loginAs(user(null, null));
        // Granted up front so the picture picker's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = host();
        FeedbackActivity.toFeedBackActivity(host, me.get("id").getAsString());
        FeedbackActivity feedback = next(host, FeedbackActivity.class);
        type(feedback, R.id.et_feedback_str, "礼包领不了");
        type(feedback, R.id.et_feedback_phone, "13900000000");
        RecyclerView grid = feedback.findViewById(R.id.xlv_notice_grid);
        for (int i = 1; i <= 4; i++) {
            // the add tile is the grid's last cell
            int files = backend().store().list("files").size();
            waitFor(() -> grid.getChildCount() > 0);
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album).performClick();
            // Each temp file gets different content, from "picture1" to "picture4", so the four
            // uploads are distinct.
            File picture = File.createTempFile("feedback", ".png");
            Files.write(picture.toPath(), ("picture" + i).getBytes(StandardCharsets.UTF_8));
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(picture.getPath());
            // Answers the album screen's intent directly with RESULT_OK and a one-item
            // select_result list holding the temp file's path.
            shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", chosen));
            // the upload's loading dialog closes when its key has reached the form
            waitFor(() -> backend().store().list("files").size() > files && !ShadowDialog.getLatestDialog().isShowing());
        }
        // After the fourth picture the grid holds exactly four cells.
        waitFor(() -> grid.getChildCount() == 4);
        // four pictures fill the grid: no add tile is left
        for (int i = 0; i < 4; i++) {
            // Every cell shows a delete button, which marks it as a chosen picture.
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_delete).getVisibility());
        }
        click(feedback, R.id.tv_feedback_submit);
        waitFor(feedback::isFinishing);

        JsonObject sent = backend().store().find("feedbacks", "user_id", me.get("id").getAsString());
        assertEquals("礼包领不了", sent.get("content").getAsString());
        // All four uploaded pictures are sent with the feedback.
        assertEquals(4, sent.getAsJsonArray("images").size());
    }

    @Test
    public void invitePageIsBuiltForTheLoggedInUser() throws Exception {
        JsonObject me = loginAs(user(null, null));
        Activity host = host();
        ShareInviteCodeActivity.toActivity(host);
        ShareInviteCodeActivity invite = next(host, ShareInviteCodeActivity.class);
        WebView web = invite.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page is first loaded from the backend's host path with no token.
        assertEquals(backend().baseUrl() + "host/invite", page);
        // once loaded, the page is handed the token, and its script reloads it with the token
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String handed = shadowOf(web).getLastLoadedUrl();
        // The token is handed over as a javascript: URL that calls getToken with a quoted
        // argument.
        assertTrue(handed.startsWith("javascript:getToken("));
        // Takes the trimmed text between the first and last single quote, so
        // javascript:getToken('abc') yields abc.
        String token = handed.substring(handed.indexOf('\'') + 1, handed.lastIndexOf('\'')).trim();
        String html;
        // Fetches the page the way the script reloads it, with the token as a query parameter; the
        // \A delimiter reads the whole stream as one piece.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page + "?token=" + token).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }

        // The invite code is read back from the store rather than from the object loginAs
        // returned.
        String code = backend().store().find("users", "id", me.get("id").getAsString()).get("invite_code").getAsString();
        // The code must appear both in the highlighted element and in the sharing text.
        assertTrue(html.contains("我的邀请码：<b id=\"code\">" + code + "</b>"));
        assertTrue(html.contains("注册时填写我的邀请码" + code));
    }

    @Test
    public void logsOutFromTheSettings() {
        loginAs(user(null, null));
        Activity host = host();
        SettingActivity.toSettingActivity(host);
        SettingActivity settings = next(host, SettingActivity.class);
        click(settings, R.id.tv_setting_logout);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the logout and finish have happened before the checks.
        idle();

        assertTrue(settings.isFinishing());
        assertFalse(UserInfoManager.isLogin());
    }

    @Test
    public void showsTheWalletBalance() {
        JsonObject me = user(null, null);
        // The value 12.5 in the row must be shown with two decimals, as 12.50.
        me.addProperty("cash", 12.5);
        loginAs(me);
        Activity host = host();
        MyWalletActivity.toMyPurseActivity(host);
        MyWalletActivity wallet = next(host, MyWalletActivity.class);
        waitFor(() -> "12.50".equals(text(wallet, R.id.tvMoneyTotal)));
    }

    @Test
    public void appliesToBeAPromoterWithTheUploadedCardPictures() throws Exception {
        JsonObject me = loginAs(user(null, null));
        // Grants storage read access so the card pickers can reach the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = host();
        ApplyPromoterActivity.toApplyPromoterActivity(host);
        ApplyPromoterActivity apply = next(host, ApplyPromoterActivity.class);
        type(apply, R.id.et_apply_real_name, "张三");
        type(apply, R.id.et_apply_card_num, "110101199001011234");
        // The front and back pictures are picked the same way, and each upload is stored before
        // the next pick.
        for (int picker : new int[]{R.id.iv_apply_positive_pic, R.id.iv_apply_negative_pic}) {
            int uploaded = backend().store().list("files").size();
            click(apply, picker);
            Intent album = shadowOf(apply).getNextStartedActivity();
            File card = File.createTempFile("card", ".png");
            // The content differs by picker id, so the two files are distinct.
            Files.write(card.toPath(), ("card" + picker).getBytes(StandardCharsets.UTF_8));
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(card.getPath());
            shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
            waitFor(() -> backend().store().list("files").size() > uploaded);
        }
        ((CheckBox) apply.findViewById(R.id.rbAgrement)).setChecked(true);
        // the second picture's address reaches the form when its upload's reply is handled
        waitFor(() -> {
            // Submit is retried until a promoter row appears, because an early click can come
            // before the second address is set.
            click(apply, R.id.tv_apply_submit);
            return backend().store().find("promoters", "user_id", me.get("id").getAsString()) != null;
        });

        JsonObject application = backend().store().find("promoters", "user_id", me.get("id").getAsString());
        assertEquals("张三", application.get("real_name").getAsString());
        // card_back holds the back picture, which must be a URL under the backend's files path.
        assertTrue(application.get("card_back").getAsString().startsWith(backend().baseUrl() + "files/"));
    }

    @Test
    public void listsASoldOrderUnderSoldAndNothingUnderBought() {
        JsonObject me = loginAs(user(null, null));
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_title", "100万金币");
        goods.addProperty("goods_price", "50");
        // The user is the seller and the buyer is -1, so the order belongs under sold only.
        goods.add("seller_id", me.get("id"));
        goods.addProperty("goods_status", 2);
        goods.addProperty("goods_big_type_id", 2);
        backend().store().insert("trade_goods", goods);
        JsonObject order = new JsonObject();
        order.add("goods_id", goods.get("id"));
        order.addProperty("buyer_id", -1);
        order.add("seller_id", me.get("id"));
        order.addProperty("amount", "50");
        order.addProperty("order_status", 2);
        // created is in seconds; the check below multiplies it by 1000 and formats it in the
        // default time zone.
        order.addProperty("created", 1797299342L);
        backend().store().insert("trade_orders", order);
        Activity host = host();
        MyTransactionActivity.toMyTransactionActivity(host);
        MyTransactionActivity trades = next(host, MyTransactionActivity.class);

        // page() gives the root view of that fragment's tab.
        View sold = page(trades, MyTransactionSellFragment.class);
        waitFor(() -> showsText(sold, "100万金币"));
        assertTrue(showsText(sold, "下单时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(1797299342000L))));
        View bought = page(trades, MyTransactionBuyFragment.class);
        // The bought tab has no orders, so it shows its empty view.
        waitFor(() -> bought.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

}
