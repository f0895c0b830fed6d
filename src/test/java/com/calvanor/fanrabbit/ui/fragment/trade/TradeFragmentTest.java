/*
 * Exercises the Trade tab and the buying flow that starts from it, against the test backend's
 * store. setUp creates a seller with two listings that the trade-type filter separates, so every
 * test starts from the same goods; tearDown logs out. openTab and choose drive the list screen.
 * The order tests walk through detail, order preview and pay select, reading each next activity
 * from the intent the previous one started. Checks read rows through backend().store() and also
 * read the setUp objects directly, which change when the store updates them.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.listing;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Trade tab's goods, filtered; a listing's detail; orders for item and gold goods; paying. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {
    /**
     * Rebuilt before each test; the two listings differ in name, price and last argument (1 for
     * the sword, 2 for the gold).
     */
    private JsonObject seller;
    private JsonObject sword;
    private JsonObject gold;

    @Before
    public void setUp() {
        seller = newUser("金牌卖家");
        sword = listing(seller, "交易测试长剑", "30", 1);
        gold = listing(seller, "交易测试一万金币", "8", 2);
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The tab as MainActivity adds it. */
    private FragmentActivity openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeFragment tab = TradeFragment.newInstance("交易");
        assertEquals(HomePageTag.HOME_TRADE_PAGE, tab.getHomePageTag());
        // commitNow attaches the fragment synchronously, so its view exists when waitFor starts
        // polling for the sword's title, which the list shows with its zone prefix.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> shows(host, "【电信一区】交易测试长剑"));
        return host;
    }

    private void choose(FragmentActivity host, int filter, String option) {
        click(host, filter);
        // The filter's options appear in a popup, and the latest popup the application has seen is
        // the one the click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.listView);
        // Every option whose text equals the label is clicked at its own position; if none
        // matches, nothing is clicked.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(options.getAdapter().getItem(i).toString())) {
                options.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void tabListsGoodsOnSaleAndFiltersByTradeType() {
        FragmentActivity host = openTab();
        assertTrue(shows(host, "【电信一区】交易测试一万金币"));
        choose(host, R.id.tvTradeType, "金币");
        // Filtering by 金币 keeps only the gold listing; the equipment filter after it removes that
        // one too.
        waitFor(() -> !shows(host, "【电信一区】交易测试长剑"));
        assertTrue(shows(host, "【电信一区】交易测试一万金币"));
        assertEquals("金币", text(host, R.id.tvTradeType));
        choose(host, R.id.tvGoodsType, "装备");
        waitFor(() -> !shows(host, "【电信一区】交易测试一万金币"));
    }

    @Test
    public void tappedListingShowsItsDetailAndCanBeOrdered() {
        JsonObject buyer = loginNewUser("买家");
        FragmentActivity host = openTab();
        ((View) find(host.getWindow().getDecorView(), "【电信一区】交易测试长剑").getParent()).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id(sword), intent.getStringExtra("id"));
        // The detail screen is built from the captured intent, so it receives the same id extra
        // checked above.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> "交易测试长剑".equals(text(detail, R.id.tvGoodsName)));
        assertEquals("￥30", text(detail, R.id.tvGoodsPrice));
        assertEquals("立即购买", text(detail, R.id.tvBuy));

        click(detail, R.id.tvBuy);
        GoodsOrderPreviewActivity order = next(detail, GoodsOrderPreviewActivity.class);
        waitFor(() -> "交易测试长剑".equals(text(order, R.id.tvGoodsName)));
        type(order, R.id.etUserName, "张三");
        type(order, R.id.etUserPhone, "13912345678");
        type(order, R.id.etUserQQ, "20002");
        // Name, phone and QQ are filled but WeChat is empty, so confirm is refused with a toast.
        click(order, R.id.tvOrderComfirm);
        assertEquals("微信不能为空", toast());
        type(order, R.id.etUserWechat, "zhang_wx");
        click(order, R.id.tvOrderComfirm);
        // Once confirm succeeds the preview finishes; the order row is then looked up in the store
        // by the sword's id.
        waitFor(() -> order.isFinishing());
        JsonObject saved = backend().store().find("trade_orders", "goods_id", id(sword));
        assertEquals(id(buyer), saved.get("buyer_id").getAsString());
        assertEquals("zhang_wx", saved.get("taker_wechat").getAsString());
        // Read from the setUp object: placing the order changed the listing's goods_status to 6 in
        // place.
        assertEquals(6, sword.get("goods_status").getAsInt());
        GoodsTradePaySelectActivity pay = next(order, GoodsTradePaySelectActivity.class);
        assertEquals("￥30", text(pay, R.id.tvPrice));

        // Alipay is chosen; the checkout stand-in leaves the order unpaid
        click(pay, R.id.cb_alipay);
        click(pay, R.id.tvSubmit);
        waitFor(pay::isFinishing);
        assertEquals(AlipayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The payment row records the chosen channel, while the order row, read from the same
        // object as before, keeps order_status 0.
        JsonObject payment = backend().store().find("trade_payments", "order_id", id(saved));
        assertEquals("alipay", payment.get("channel").getAsString());
        assertEquals(0, saved.get("order_status").getAsInt());
    }

    @Test
    public void goldListingIsOrderedWithTheTakersQqAndVillage() {
        JsonObject buyer = loginNewUser("金币买家");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // GoodsDetailActivity.to starts the screen from any Activity, and next picks up the
        // instance it started.
        GoodsDetailActivity.to(host, id(gold));
        GoodsDetailActivity detail = next(host, GoodsDetailActivity.class);
        waitFor(() -> "交易测试一万金币".equals(text(detail, R.id.tvGoodsName)));
        click(detail, R.id.tvBuy);
        GoodsGoldOrderPreviewActivity order = next(detail, GoodsGoldOrderPreviewActivity.class);
        // The gold preview fills the zone from the listing, so waiting for it means the goods have
        // loaded.
        waitFor(() -> "电信一区".equals(text(order, R.id.tvZone)));
        click(order, R.id.tvVillage);
        // Confirming the village dialog without changing its choice is what yields village_id "1"
        // below.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(order, R.id.tvOrderComfirm);
        assertEquals("QQ不能为空", toast());
        type(order, R.id.etUserQQ, "40004");
        type(order, R.id.etLine, "3线");
        click(order, R.id.tvOrderComfirm);
        // Here the wait is on the order row appearing in the store, and only then on the preview
        // finishing.
        waitFor(() -> backend().store().find("trade_orders", "goods_id", id(gold)) != null);
        JsonObject saved = backend().store().find("trade_orders", "goods_id", id(gold));
        assertEquals(id(buyer), saved.get("buyer_id").getAsString());
        assertEquals("40004", saved.get("taker_qq").getAsString());
        assertEquals("3线", saved.get("zone_line").getAsString());
        assertEquals("1", saved.get("village_id").getAsString());
        waitFor(order::isFinishing);
        assertEquals(GoodsTradePaySelectActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sellerCannotBuyOwnListing() {
        // Signed in as the listing's own seller, the preview closes itself and writes no order.
        AccountTestSupport.loginAs(seller);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsOrderPreviewActivity.to(host, id(gold));
        GoodsOrderPreviewActivity order = next(host, GoodsOrderPreviewActivity.class);
        waitFor(() -> order.isFinishing());
        assertFalse(backend().store().findAll("trade_orders", "goods_id", id(gold)).size() > 0);
    }
}
