/*
 * Runs the money screens reached from the 我 tab against the test backend. They cover cash-out with
 * WeChat binding and pay password, the pay password reset by SMS code, the record filter, coin
 * charges through Alipay and WeChat, game account charges, bought orders and gift packages. Each
 * test seeds the user and rows through payUser, record, gift or boughtOrder before opening a
 * screen, because screens load on opening and waitFor polls for their replies. Balance assertions
 * read the user's JsonObject, so they expect the backend to change that stored object; tearDown
 * logs out after each test.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.showsText;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.page;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.openMine;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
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

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionBuyFragment;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.calvanor.fanrabbit.wxapi.WXEntryActivity;
import com.calvanor.fanrabbit.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The wallet, orders and gifts the "我" tab opens: cash-out, pay password, records, charges. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Opened from the 我 tab's purse entry, as a user reaches it.
     */
    private static MyWalletActivity openWallet() {
        FragmentActivity mine = openMine();
        click(mine, R.id.rl_mine_purse);
        return next(mine, MyWalletActivity.class);
    }

    /** The wallet's cash tab, then the cash-out screen with its balance. */
    private static MyCashActivity openCashOut(String balance) {
        MyWalletActivity wallet = openWallet();
        // The cash-out screen is opened only once the wallet has shown the loaded balance, which
        // carries two decimals, e.g. cash 100 shows 100.00.
        waitFor(() -> balance.equals(text(wallet, R.id.tvMoneyTotal)));
        click(wallet, R.id.tvCashGet);
        return next(wallet, MyCashActivity.class);
    }

    /** Types the amount, confirms and enters the pay password in the dialog. */
    private static void cashOut(MyCashActivity cash, String amount, String password) {
        // the screen asks on resume whether a pay password is set
        waitFor(() -> cash.isSetPay);
        type(cash, R.id.etMoneyGet, amount);
        click(cash, R.id.tvConfirm);
        // The confirm click opens the password dialog, and the whole password is set on pswView as
        // one text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pswView)).setText(password);
        dialog.findViewById(R.id.tvSubmit).performClick();
        // Lets the submit's request and reply run before the caller waits or asserts.
        idle();
    }

    private static JsonObject payUser(double cash, String payPassword) {
        JsonObject me = user(newPhone(), null);
        // cash and pay_password are set before loginAs, so the stored account carries them.
        me.addProperty("cash", cash);
        me.addProperty("pay_password", payPassword);
        return loginAs(me);
    }

    @Test
    public void withdrawsCashToTheAuthorisedWeChatAccountAndListsIt() {
        JsonObject me = payUser(100, "246810");
        MyCashActivity cash = openCashOut("100.00");
        // The form is switched to cash-out; with no cash_wechat on the user it offers the binding
        // link.
        click(cash, R.id.tvCashGet);
        assertEquals(View.VISIBLE, cash.findViewById(R.id.tvBinding).getVisibility());
        click(cash, R.id.tvBinding);
        // WeChat's answer to the authorisation, as WeChat delivers it to WXEntryActivity
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-1";
        // The activity is only created, then onResp is called directly with the authorisation
        // reply.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(answer);
        // tvConfirm turns visible once the binding has been accepted.
        waitFor(() -> cash.findViewById(R.id.tvConfirm).getVisibility() == View.VISIBLE);

        // 30 taken from 100 leaves the 70 checked below.
        cashOut(cash, "30", "246810");
        waitFor(cash::isFinishing);
        CashSuccessActivity success = next(cash, CashSuccessActivity.class);
        // The amount shows the currency sign and two decimals.
        assertEquals("￥30.00", text(success, R.id.tvCashTotal));
        assertEquals(70, me.get("cash").getAsDouble(), 0.001);

        // The records entry is still tapped on the finishing cash screen.
        click(cash, R.id.tv_title_right);
        CashRecordActivity records = next(cash, CashRecordActivity.class);
        RecyclerView list = ((XRecyclerContentLayout) records.findViewById(R.id.xlv_tribe)).getRecyclerView();
        waitFor(() -> showsText(list, "￥30.00"));
        // Robolectric does not lay out the list by itself, so measure and layout give it bounds
        // before a view holder can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the withdrawal; position 0 is the list's top row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CashRecordDetailActivity detail = next(records, CashRecordDetailActivity.class);
        waitFor(() -> "￥30.00".equals(text(detail, R.id.tvMoneyTotal)));
        // A new withdrawal is shown as 审核中.
        assertEquals("审核中", text(detail, R.id.tvVerifyStatus));
    }

    @Test
    public void aWrongPayPasswordLeadsToTheSmsResetAfterWhichOnlyTheNewOnePasses() {
        JsonObject me = payUser(50, "111111");
        JsonObject wechat = new JsonObject();
        wechat.addProperty("nickname", "tester");
        // A bound WeChat account on the user lets this test cash out without the binding step.
        me.add("cash_wechat", wechat);
        MyCashActivity cash = openCashOut("50.00");
        click(cash, R.id.tvCashGet);

        // 222222 does not match the stored 111111, so the backend refuses it.
        cashOut(cash, "10", "222222");
        waitFor(() -> "支付密码错误".equals(toast()));
        // The left button of the error dialog leads to the reset screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_warn_dialog_left).performClick();
        PayCodeSendActivity send = next(cash, PayCodeSendActivity.class);
        // The reset screen comes filled with the account's phone.
        assertEquals(me.get("phone").getAsString(), text(send, R.id.etPhone));
        click(send, R.id.tvVerificationGet);
        // The code is read from the backend once the SMS has been sent, then typed as the user
        // would.
        waitFor(() -> backend().lastSmsCode(me.get("phone").getAsString()) != null);
        type(send, R.id.etVerification, backend().lastSmsCode(me.get("phone").getAsString()));
        click(send, R.id.tvSubmit);
        PayPasswordActivity password = next(send, PayPasswordActivity.class);
        // The new password is entered twice, once to set and once to confirm it.
        for (int i = 0; i < 2; i++) {
            type(password, R.id.pswView, "222222");
            click(password, R.id.dialog_submit);
        }
        waitFor(password::isFinishing);

        // Clears earlier toasts so the wait below sees a new 支付密码错误, not the one from the first
        // attempt.
        ShadowToast.reset();
        // The old password must now fail and the new one pass, and 50 minus 10 leaves 40.
        cashOut(cash, "10", "111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        cashOut(cash, "10", "222222");
        waitFor(cash::isFinishing);
        assertEquals(40, me.get("cash").getAsDouble(), 0.001);
    }

    @Test
    public void theRecordFilterNarrowsTheCashRecordsToExpenses() {
        JsonObject me = loginAs(user(null, null));
        // Cash logs with in_or_out 0 and 1; the filter below keeps only the 1 row, 提现.
        record("cash_logs", me, "in_or_out", "0", "cash_type", "出售商品", "cash", "20.00", "log_time", "2026-12-01 10:00:00");
        record("cash_logs", me, "in_or_out", "1", "cash_type", "提现", "cash", "5.00", "log_time", "2026-12-02 10:00:00");
        // A coin log of 30 is shown as +￥30 on the coin page.
        record("coin_logs", me, "in_or_out", "0", "type", "1", "change_amount", "30", "created_at", "2026-12-03 10:00:00");
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_title_right);
        WalletRecordActivity records = next(wallet, WalletRecordActivity.class);
        View cashPage = page(records, CashRecordFragment.class);
        View coinPage = page(records, CoinRecordFragment.class);
        // Both pages are held before waiting, so one wait covers the cash and coin lists together.
        waitFor(() -> showsText(cashPage, "出售商品") && showsText(cashPage, "提现") && showsText(coinPage, "+￥30"));

        click(records, R.id.tvFilter);
        WalletRecordSelectActivity filter = next(records, WalletRecordSelectActivity.class);
        RecyclerView types = filter.findViewById(R.id.xrl_recharge_list);
        types.measure(0, 0);
        // Laid out by hand, as with the records list, so the rows get view holders.
        types.layout(0, 0, 1000, 2000);
        // row 0 is the list's top row; then 全部, 收入, 支出
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(filter, R.id.tvSubmit);
        // After submitting, the income row must vanish while the expense row stays.
        waitFor(() -> !showsText(cashPage, "出售商品"));
        assertTrue(showsText(cashPage, "提现"));
    }

    @Test
    public void chargesCoinsThroughAlipayWhichAnswersUnpaidUntilPaid() {
        JsonObject me = loginAs(user(null, null));
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.tvCharge);
        WalletChargeActivity charge = next(wallet, WalletChargeActivity.class);
        type(charge, R.id.et_wallet_charge_amount, "30");
        click(charge, R.id.tv_wallet_charge_alipay);
        // The order request is asynchronous, so the test polls until an activity has been started.
        waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(charge).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), checkout.getComponent().getClassName());
        JsonObject order = backend().store().find("coin_orders", "user_id", me.get("id").getAsString());
        // order_info must carry the out_trade_no of the coin_orders row stored for this user.
        assertTrue(checkout.getStringExtra("order_info").contains(order.get("out_trade_no").getAsString()));

        // Built from the started intent; before any pay result it reports 支付未完成 and leaves the
        // charge screen open and the order pending.
        AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, checkout).setup().get();
        idle();
        assertEquals("支付未完成", toast());
        assertFalse(charge.isFinishing());
        assertEquals("pending", order.get("status").getAsString());
        // the test plays the paying user and the payment service's notice to the backend
        alipay.onPayResult("9000");
        idle();
        // A 9000 result closes the charge screen, but the coins arrive only through the backend's
        // paid call below.
        assertTrue(charge.isFinishing());
        backend().paid(order.get("out_trade_no").getAsString());
        assertEquals(30, me.get("coins").getAsInt());


        // A second charge from the same wallet, paid with WeChat, starts WXPayEntryActivity
        // instead.
        click(wallet, R.id.tvCharge);
        WalletChargeActivity wechat = next(wallet, WalletChargeActivity.class);
        type(wechat, R.id.et_wallet_charge_amount, "10");
        click(wechat, R.id.tv_wallet_charge_wechat);
        waitFor(() -> shadowOf(wechat).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(wechat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chargesAGameAccountFromTheCoinsAndShowsTheStoredInterest() throws Exception {
        JsonObject me = user(null, null);
        // Set before loginAs so that the stored account starts with 50 coins.
        me.addProperty("coins", 50);
        loginAs(me);
        // A coin log of type 3 with 4 is what tvGainMoney is expected to show.
        record("coin_logs", me, "in_or_out", "0", "type", "3", "change_amount", "4", "created_at", "2026-12-01 00:00:00");
        MyWalletActivity wallet = openWallet();
        waitFor(() -> "4".equals(text(wallet, R.id.tvGainMoney)));
        assertEquals("50", text(wallet, R.id.tvCoinTotal));
        click(wallet, R.id.llGainInfo);
        // The interest page is fetched from the URL given to the web screen, so the backend must
        // serve it.
        String page = next(wallet, BBSWebviewActivity.class).getIntent().getStringExtra("url");
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>利息说明</h1>"));
        }
        // The field is static, so the value stays set for later tests in the same run.
        WalletChargeActivity.isHasGameUser = true; // the game account passed its check (GameUserCheckActivityTest)
        click(wallet, R.id.tvChargeGame);
        WalletChargeGameActivity game = next(wallet, WalletChargeGameActivity.class);
        type(game, R.id.et_wallet_game_username, "player01");
        // 80 exceeds the 50 coins and is refused with 石币余额不足; 20 is then accepted and leaves 30.
        type(game, R.id.et_wallet_charge_amount, "80");
        click(game, R.id.tv_wallet_charge_submit);
        waitFor(() -> "石币余额不足".equals(toast()));
        type(game, R.id.et_wallet_charge_amount, "20");
        click(game, R.id.tv_wallet_charge_submit);
        waitFor(game::isFinishing);
        assertEquals(30, me.get("coins").getAsInt());
    }

    /** A bought, paid order of the user's, listed under my transactions' bought tab. */
    private static MyTransactionActivity boughtOrder() {
        JsonObject me = loginAs(user(null, null));
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_title", "屠龙刀");
        goods.addProperty("goods_price", "88");
        goods.addProperty("seller_id", -1);
        goods.addProperty("goods_status", 2);
        goods.addProperty("goods_big_type_id", 1);
        goods.addProperty("goods_num", "1");
        // The goods is inserted first so that its id exists for the order's goods_id.
        backend().store().insert("trade_goods", goods);
        JsonObject order = new JsonObject();
        order.add("goods_id", goods.get("id"));
        order.add("buyer_id", me.get("id"));
        order.addProperty("seller_id", -1);
        order.addProperty("amount", "88");
        order.addProperty("order_status", 1);
        order.addProperty("order_no", "T-ORDER-1");
        backend().store().insert("trade_orders", order);
        FragmentActivity mine = openMine();
        click(mine, R.id.myTransaction);
        // The order is seeded before the 我 tab is opened, so the bought tab loads it.
        return next(mine, MyTransactionActivity.class);
    }

    private static RecyclerView boughtList(MyTransactionActivity trades) {
        RecyclerView list = ((XRecyclerContentLayout) page(trades, MyTransactionBuyFragment.class)
                .findViewById(R.id.xlv_my_transaction_buy)).getRecyclerView();
        // Waits for the title, then measure and layout give the list bounds so that view holders
        // exist.
        waitFor(() -> showsText(list, "屠龙刀"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aBoughtOrderOpensItsDetail() {
        MyTransactionActivity trades = boughtOrder();
        // Position 1 is the seeded order; its detail must show its order number and the service QQ
        // line.
        boughtList(trades).findViewHolderForAdapterPosition(1).itemView.performClick();
        OrderDetailActivity detail = next(trades, OrderDetailActivity.class);
        waitFor(() -> "屠龙刀".equals(text(detail, R.id.title)));
        assertEquals("T-ORDER-1", text(detail, R.id.order_number));
        assertEquals("交易客服QQ：800001", text(detail, R.id.qq_service));
    }

    @Test
    public void contactingTheServiceFromABoughtOrderShowsTheServiceQq() {
        MyTransactionActivity trades = boughtOrder();
        // The row's btn opens the service dialog rather than the detail.
        boughtList(trades).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn).performClick();
        idle();
        assertEquals("QQ:800001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_trade_type_qq)).getText().toString());
    }

    @Test
    public void giftPackagesAreListedUnderTheirTypesTab() {
        JsonObject me = loginAs(user(null, null));
        gift(me, "CODE-GIFT", "1");
        gift(me, "CODE-CARD", "3");
        FragmentActivity mine = openMine();
        click(mine, R.id.rl_mine_gifts);
        MyGiftPackageActivity gifts = next(mine, MyGiftPackageActivity.class);
        List<Fragment> tabs = gifts.getSupportFragmentManager().getFragments();
        // Four tabs; a gift is listed only in the tab for its package's category_id, here 1 in tab
        // 0 and 3 in tab 2.
        assertEquals(4, tabs.size());
        waitFor(() -> showsText(tabs.get(0).getView(), "礼包码：CODE-GIFT") && showsText(tabs.get(2).getView(), "礼包码：CODE-CARD"));
        assertFalse(showsText(tabs.get(0).getView(), "礼包码：CODE-CARD"));
        assertFalse(showsText(tabs.get(1).getView(), "礼包码：CODE-GIFT"));
    }

    private static void gift(JsonObject me, String key, String category) {
        JsonObject pack = new JsonObject();
        // The package is nested in the gift row, and its id and name both take the key.
        pack.addProperty("id", key);
        pack.addProperty("name", key);
        pack.addProperty("category_id", category);
        JsonObject gift = new JsonObject();
        gift.add("user_id", me.get("id"));
        gift.addProperty("key", key);
        gift.add("package", pack);
        backend().store().insert("user_gifts", gift);
    }

    /** A record of the user's in the collection, with the given field / value pairs. */
    private static void record(String collection, JsonObject me, String... fields) {
        JsonObject row = new JsonObject();
        row.add("user_id", me.get("id"));
        // fields alternate name and value, e.g. "cash", "5.00"; all values are added as strings,
        // and an odd count would fail on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        backend().store().insert(collection, row);
    }

}
