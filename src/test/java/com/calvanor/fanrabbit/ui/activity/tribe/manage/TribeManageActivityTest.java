/*
 * Robolectric tests of the tribe manager hub, reached as a user would: tribe page, its "more"
 * dialog, the first entry. tribe() inserts a fresh tribe, signs in a new user at the given
 * position and adds plain members, the first of them being the heir; hub() and fromHub() then walk
 * to the hub or to one of its screens. The tests cover where each menu entry goes, muting in the
 * tribe's chat group, the hub being withheld from plain members, dismissal with an SMS code,
 * withdrawing a pending hand-over, and handing the tribe over through the picker or its search.
 * tearDown signs the user out.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.manage;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.QueryPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TransferTribeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TransferTribeSearchActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDataActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.dataquery.DataQueryActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.game.GameIncomeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.game.TribeGameActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupManageListActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberPickActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupSetBanActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribePositionActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.TribeGoodsStoreActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The manager hub of a tribe of the test's own, reached from the tribe page's "more". */
@RunWith(RobolectricTestRunner.class)
public class TribeManageActivityTest {
    /**
     * The logged-in user, at whatever position the test passed to tribe().
     */
    private JsonObject me;
    /**
     * Always created; it joins the tribe only when members is at least 1.
     */
    private JsonObject heir;
    /**
     * Set by tribe(), so every test calls tribe() before anything else.
     */
    private String tribeId;

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** A new tribe with the logged-in user in the given position and members more plain members. */
    private void tribe(String positionType, int members) {
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "管理中心部落");
        // The tribe row is inserted first and its stored id kept for joining and opening screens.
        tribeId = id(backend().store().insert("tribes", tribe));
        me = loginNewUser("部落主事");
        joinTribe(me, tribeId, positionType);
        heir = newUser("接班人");
        // The first pass joins the heir and later ones new users named "成员1", "成员2" and so on;
        // tribe("2", 49) gives 49 members plus the logged-in user, 50 in all.
        for (int i = 0; i < members; i++) {
            joinTribe(i == 0 ? heir : newUser("成员" + i), tribeId, "0");
        }
    }

    private static TribeDetailActivity tribePage(String tribeId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, tribeId);
        TribeDetailActivity page = next(host, TribeDetailActivity.class);
        // The "more" button is used only once the title has loaded.
        waitFor(() -> !text(page, R.id.tv_tribe_title_name).isEmpty());
        click(page, R.id.iv_tribe_title_more);
        return page;
    }

    /** The screen a menu entry of the hub opens, reached as the program does: tribe page, "more", hub. */
    public static <T extends Activity> T fromHub(String tribeId, String title, Class<T> screen) {
        TribeManageActivity hub = hub(tribeId);
        clickText(hub, title);
        return next(hub, screen);
    }

    private TribeManageActivity hub() {
        return hub(tribeId);
    }

    private static TribeManageActivity hub(String tribeId) {
        TribeDetailActivity page = tribePage(tribeId);
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        // The manage entry must come first; item 0 is clicked next on that basis.
        assertEquals(page.getString(R.string.text_my_tribe_manage), more.getListView().getAdapter().getItem(0));
        // Clicking item 0 through the list view starts the hub from the tribe page.
        more.getListView().performItemClick(null, 0, 0);
        TribeManageActivity hub = next(page, TribeManageActivity.class);
        waitFor(() -> shows(hub, "成员管理"));
        return hub;
    }

    private static void clickText(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Confirms the hub's dismiss / transfer / cancel question. */
    private static void confirmButton(TribeManageActivity hub) {
        click(hub, R.id.btn_dismiss);
        // The button's label depends on the tribe's state, but its question always ends with the
        // same confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void eachMenuKeyOpensItsScreenWithTheTribe() {
        tribe("1", 1);
        TribeManageActivity hub = hub();
        // At position "1" the hub has no dismiss, transfer or cancel button at all.
        assertEquals(View.GONE, hub.findViewById(R.id.btn_dismiss).getVisibility());
        // Each entry pairs a menu label with the screen it must start.
        Object[][] menu = {{"成员管理", TribeMemberManagementActivity.class}, {"部落游戏", TribeGameActivity.class},
                {"部落仓库", TribeGoodsStoreActivity.class}, {"职位管理", TribePositionActivity.class},
                {"群管理", GroupManageListActivity.class}, {"部落公告", NoticeDetailActivity.class},
                {"荣誉墙", TribeGloryWallActivity.class}, {"部落资料", TribeDataActivity.class},
                {"数据查询", DataQueryActivity.class}, {"游戏分成", GameIncomeActivity.class}};
        for (Object[] item : menu) {
            clickText(hub, (String) item[0]);
            Intent opened = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), opened.getComponent().getClassName());
            // The tribe id must appear as a whole value in the extras' text: with id 5, "=5}" or
            // "=5," matches while "=55}" does not.
            assertTrue(item[0] + " gets the tribe", opened.getExtras().toString().contains("=" + tribeId + "}")
                    || opened.getExtras().toString().contains("=" + tribeId + ","));
        }
        // The income entry is checked for its screen only, not for the tribe id.
        clickText(hub, "收益查询");
        assertEquals(QueryPromoterActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** "base" manages the tribe's own chat group: the chairman mutes a member and turns on chairman mode. */
    @Test
    public void baseMutesAMemberOfTheTribesChatGroupAndSwitchesItsSpeakMode() {
        tribe("2", 1);
        GroupSetBanActivity bans = fromHub(tribeId, "禁言管理", GroupSetBanActivity.class);
        // The mute list names the tribe, showing it manages the tribe's own chat group.
        waitFor(() -> shows(bans, "管理中心部落"));
        bans.findViewById(R.id.btn_add_manager).performClick();
        GroupMemberPickActivity pick = next(bans, GroupMemberPickActivity.class);
        waitFor(() -> shows(pick, "接班人"));
        pick(pick, "接班人");
        click(pick, R.id.btn_confirm);
        // The tribe's chat group is stored in "armies" with easemob_id "tribe-" plus the tribe id;
        // this object is polled at the end.
        JsonObject group = backend().store().find("armies", "easemob_id", "tribe-" + tribeId);
        // The heir belongs to only this group, so looking up by user id alone finds the right
        // membership.
        waitFor(() -> "1".equals(backend().store().find("army_members", "user_id", id(heir)).get("is_ban").getAsString()));

        GroupSetBanActivity again = fromHub(tribeId, "禁言管理", GroupSetBanActivity.class);
        waitFor(() -> shows(again, "接班人"));
        ((Switch) again.findViewById(R.id.sw_chairman_mode)).setChecked(true);
        // Chairman mode sets the chat group's is_can_speak to "2".
        waitFor(() -> "2".equals(group.get("is_can_speak").getAsString()));
    }

    @Test
    public void plainMemberIsNotOfferedTheHub() {
        tribe("0", 0);
        TribeDetailActivity page = tribePage(tribeId);
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        // A plain member's "more" dialog holds a single entry, leaving the tribe, and no manage
        // entry.
        assertEquals(1, more.getListView().getAdapter().getCount());
        assertEquals(page.getString(R.string.text_esc_tribe), more.getListView().getAdapter().getItem(0));
    }

    /** The code is refused while empty; with the code sent the tribe is gone and the app goes home. */
    @Test
    public void chairmanDismissesTheTribeWithTheSmsCode() {
        tribe("2", 2);
        TribeManageActivity hub = hub();
        // With two plain members and no pending hand-over the button offers dismissal.
        assertEquals("解散部落", text(hub, R.id.btn_dismiss));
        confirmButton(hub);
        // Confirming the question opens the SMS check dialog.
        Dialog author = ShadowDialog.getLatestDialog();
        String phone = me.get("phone").getAsString();
        author.findViewById(R.id.tv_send_code).performClick();
        // The send button turns into a "重新发送" countdown once a code has gone out.
        waitFor(() -> ((TextView) author.findViewById(R.id.tv_send_code)).getText().toString().startsWith("重新发送"));
        author.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("请输入验证码", toast());
        // The empty code was refused, so the tribe is still stored.
        assertNotNull(backend().store().find("tribes", "id", tribeId));

        ((EditText) author.findViewById(R.id.et_code)).setText(backend().lastSmsCode(phone));
        author.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> backend().store().find("tribes", "id", tribeId) == null);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        // After dismissal the app returns to its main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend().store().findAll("tribe_members", "tribe_id", tribeId).isEmpty());
        // its chat group went with it
        assertTrue(backend().store().findAll("armies", "tribe_id", tribeId).isEmpty());
    }

    /** After a cancel the hand-over is withdrawn and the button offers it again. */
    @Test
    public void cancelledTransferCanBeOfferedAgain() {
        tribe("2", 1);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("tribe_id", tribeId);
        transfer.add("from_user_id", me.get("id"));
        // A pending (status "0") hand-over to user "999" makes the button offer cancelling.
        transfer.addProperty("user_id", "999");
        transfer.addProperty("status", "0");
        backend().store().insert("tribe_transfers", transfer);
        TribeManageActivity hub = hub();
        assertEquals("取消转让", text(hub, R.id.btn_dismiss));
        confirmButton(hub);
        // Cancelling sets the hand-over's status to "3" and the button goes back to offering a
        // transfer.
        waitFor(() -> "3".equals(transfer.get("status").getAsString()));
        waitFor(() -> "转让部落".equals(text(hub, R.id.btn_dismiss)));

        // The second confirm now starts the transfer screen instead.
        confirmButton(hub);
        next(hub, TransferTribeActivity.class);
    }

    private static void pick(Activity screen, String name) {
        View row = find(screen.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.cb_pick) == null) row = (View) row.getParent();
        // the tick box stands beside the 发消息 label, not on it
        assertTrue(row.findViewById(R.id.cb_pick).getRight() <= row.findViewById(R.id.tv_to_chat).getLeft());
        ((CheckBox) row.findViewById(R.id.cb_pick)).setChecked(true);
        // Runs work the tick queued before the caller confirms.
        idle();
    }

    /** A tribe of 50 is handed over: the member picked accepts in the message center and is chairman. */
    @Test
    public void tribeIsHandedToTheMemberPickedWhoAcceptsIt() {
        tribe("2", 49);
        TribeManageActivity hub = hub();
        // With 49 members and no pending hand-over the button offers a transfer.
        assertEquals("转让部落", text(hub, R.id.btn_dismiss));
        confirmButton(hub);
        TransferTribeActivity transfer = next(hub, TransferTribeActivity.class);
        waitFor(() -> shows(transfer, "接班人"));
        // The chairman is not offered as a candidate.
        assertNull(find(transfer.getWindow().getDecorView(), "部落主事"));
        pick(transfer, "接班人");
        click(transfer, R.id.btn_confirm);
        // Confirming stores a hand-over row for the tribe.
        waitFor(() -> backend().store().find("tribe_transfers", "tribe_id", tribeId) != null);

        backend().store().list("users").remove(heir);
        // The heir signs in to answer the request in the message center.
        loginAs(heir);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterActivity.to(host);
        MessageCenterActivity center = next(host, MessageCenterActivity.class);
        waitFor(() -> shows(center, "部落主事想把部落「管理中心部落」转让给你"));
        center.findViewById(R.id.tv_message_agree).performClick();
        // Accepting makes the heir chairman (position "2") and turns the old chairman into a plain
        // member ("0").
        waitFor(() -> "2".equals(membership(heir).get("position_type").getAsString()));
        assertEquals("0", membership(me).get("position_type").getAsString());
    }

    @Test
    public void transferSearchOffersTheTribeToTheMemberFound() {
        tribe("2", 49);
        TribeManageActivity hub = hub();
        confirmButton(hub);
        TransferTribeActivity transfer = next(hub, TransferTribeActivity.class);
        click(transfer, R.id.ib_title_right);
        TransferTribeSearchActivity search = next(transfer, TransferTribeSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("接班");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "接班人"));
        // "接班" matches the heir only, so "成员1" is absent from the results.
        assertNull(find(search.getWindow().getDecorView(), "成员1"));
        pick(search, "接班人");
        click(search, R.id.btn_confirm);
        waitFor(() -> backend().store().find("tribe_transfers", "tribe_id", tribeId) != null);
        // The hand-over stored from the search names the heir as receiver.
        assertEquals(id(heir), backend().store().find("tribe_transfers", "tribe_id", tribeId).get("user_id").getAsString());
    }

    private JsonObject membership(JsonObject user) {
        // Scans the tribe's member rows for the user's own; null when the user is not in the
        // tribe.
        for (JsonObject m : backend().store().findAll("tribe_members", "tribe_id", tribeId)) {
            if (id(user).equals(m.get("user_id").getAsString())) return m;
        }
        return null;
    }
}
