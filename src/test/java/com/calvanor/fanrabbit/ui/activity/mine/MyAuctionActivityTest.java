/*
 * Drives the 我的拍卖 screen under Robolectric against the test backend. Each test seeds auction_goods
 * and auction_orders rows through auction and order, then opens the screen by tapping myAuction on
 * the 我 tab. It waits until the pages show the seeded names, then taps rows and checks the screens
 * they start. setUp stores a counterparty and logs in the user the screen is opened as; tearDown
 * logs out so every test starts from no session.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.page;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.openMine;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionActivity;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionCreatePreviewActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionBuyFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionReleaseFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionSellFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** "我的拍卖" from the "我" tab: won, sold and published auctions. */
@RunWith(RobolectricTestRunner.class)
public class MyAuctionActivityTest {
    /**
     * The logged-in user; the screen is opened as this account, and it owns or wins the seeded
     * auctions.
     */
    private JsonObject me;
    /**
     * A second stored user that never logs in, used as the seller of a won auction or the buyer of
     * a sold one.
     */
    private JsonObject other;

    @Before
    public void setUp() {
        // other only has to exist as a counterparty, while me is the account the following
        // openFromMine runs as.
        other = newUser("拍友");
        me = loginNewUser("拍卖达人");
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Goes through the tap a user makes rather than starting the activity directly, so the 我 tab's
     * launch path is covered too; next returns the activity that the click started from host.
     */
    private static MyAuctionActivity openFromMine() {
        FragmentActivity host = openMine();
        click(host, R.id.myAuction);
        return next(host, MyAuctionActivity.class);
    }

    /** An auction of the seller: status 0 under review, else approved and ending the minutes from now. */
    private static JsonObject auction(JsonObject seller, String name, int status, int endsInMinutes) {
        JsonObject goods = new JsonObject();
        goods.add("user_id", seller.get("id"));
        goods.addProperty("name", name);
        goods.addProperty("zone_name", "一区");
        goods.addProperty("type_name", "装备");
        goods.addProperty("amount", "100.00");
        goods.addProperty("phone", "13800000002");
        goods.addProperty("qq", "20002");
        goods.addProperty("game_account", "player1");
        goods.addProperty("detail", "满级");
        goods.add("img_url", new JsonArray());
        goods.addProperty("status", status);
        // created is in seconds, hence the division of the millisecond clock by 1000.
        goods.addProperty("created", System.currentTimeMillis() / 1000);
        // A fixed pattern with an explicit locale keeps the text form independent of the JVM's
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The start is 7200000 ms, two hours, in the past, so every seeded auction has begun; an
        // endsInMinutes of -5 puts the end five minutes ago (ended), and 60 puts it an hour ahead
        // (running).
        goods.addProperty("auction_start_at", format.format(new Date(System.currentTimeMillis() - 7200000L)));
        goods.addProperty("auction_end_at", format.format(new Date(System.currentTimeMillis() + endsInMinutes * 60000L)));
        // insert gives the row its id, which id(goods) reads on the next line and order reads as
        // goods_id, so rooms can only be built after it.
        backend().store().insert("auction_goods", goods);
        // The third test compares this value with the groupId extra that the room screen receives.
        goods.addProperty("rooms", "auction_room_" + id(goods));
        return goods;
    }

    /** The order of a won auction, as the room's generate-order makes it. */
    private static JsonObject order(JsonObject goods, JsonObject buyer, int status) {
        // Marks the buyer on the goods row as the winning offer, so the goods and its order agree
        // on who won.
        goods.add("offer_id", buyer.get("id"));
        JsonObject order = new JsonObject();
        // The number comes from the goods id, e.g. goods id 7 gives AU7, so each auction maps to
        // one order number.
        order.addProperty("order_no", "AU" + id(goods));
        order.add("goods_id", goods.get("id"));
        order.add("buyer_id", buyer.get("id"));
        // The seller is taken from the goods, so a goods of other bought by me has other as seller
        // and me as buyer.
        order.add("seller_id", goods.get("user_id"));
        order.addProperty("amount", "400.00");
        order.addProperty("order_status", status);
        // One minute before now, again in seconds.
        order.addProperty("created", System.currentTimeMillis() / 1000 - 60);
        // The stored row is returned so that callers can read order_no and pass it to
        // backend().paid.
        return backend().store().insert("auction_orders", order);
    }

    /** The list row that shows the text. */
    private static View row(View page, String text) {
        // Walks up from the view that holds the text to the first ancestor with a click listener,
        // i.e. the list item rather than a label inside it.
        View row = find(page, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    private static void tapRow(View page, String text) {
        row(page, text).performClick();
        // Runs queued main-thread work so the click's started activity is in place before the
        // caller calls next.
        idle();
    }

    @Test
    public void wonAndSoldAuctionsAreListedAndAWonOrderOpensItsDetail() {
        // Both auctions ended five minutes ago; order status 0 on the won one and 1 on the sold
        // one are shown as 待付款 and 交易中, as the assertions below expect.
        JsonObject won = order(auction(other, "拍到的坐骑", 1, -5), me, 0);
        order(auction(me, "卖出的账号", 1, -5), other, 1);
        MyAuctionActivity screen = openFromMine();
        // the sold auction is also one of mine on "我发布的", whose reply may come first
        waitFor(() -> shows(screen, "拍到的坐骑") && find(page(screen, MyAuctionSellFragment.class), "卖出的账号") != null);
        // Searching inside row(...) ties the status to that auction's own row, not to any 待付款
        // elsewhere on the page.
        assertNotNull(find(row(page(screen, MyAuctionBuyFragment.class), "拍到的坐骑"), "待付款"));
        assertNotNull(find(row(page(screen, MyAuctionSellFragment.class), "卖出的账号"), "交易中"));

        tapRow(page(screen, MyAuctionBuyFragment.class), "拍到的坐骑");
        AuctionOrderDetailActivity detail = next(screen, AuctionOrderDetailActivity.class);
        waitFor(() -> "拍到的坐骑".equals(text(detail, R.id.title)));
        assertEquals(won.get("order_no").getAsString(), text(detail, R.id.order_number));
        assertEquals("待付款", text(detail, R.id.order_statue));
        assertEquals("400.00", text(detail, R.id.price));

        // the payment service reports it paid
        backend().paid(won.get("order_no").getAsString());
        // The detail is opened again from the list rather than refreshed, so the 交易中 status must
        // come from a new load after paid.
        tapRow(page(screen, MyAuctionBuyFragment.class), "拍到的坐骑");
        AuctionOrderDetailActivity paid = next(screen, AuctionOrderDetailActivity.class);
        waitFor(() -> "交易中".equals(text(paid, R.id.order_statue)));
    }

    @Test
    public void anUnsoldAuctionIsPutUpAgainAndASoldOneDeleted() {
        // Both auctions ended five minutes ago; only sold gets an order, status 2, which is listed
        // as 已成交, while the one without an order is 流拍.
        JsonObject unsold = auction(me, "流拍的坐骑", 1, -5);
        JsonObject sold = auction(me, "成交的账号", 1, -5);
        order(sold, other, 2);
        MyAuctionActivity screen = openFromMine();
        waitFor(() -> shows(screen, "流拍的坐骑") && shows(screen, "成交的账号"));
        View published = page(screen, MyAuctionReleaseFragment.class);
        assertNotNull(find(row(published, "流拍的坐骑"), "流拍"));
        assertNotNull(find(row(published, "成交的账号"), "已成交"));

        // Each action first asks in a warning dialog; its right button confirms.
        find(published, "再拍一次").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_warn_dialog_right).performClick();
        waitFor(() -> "已重新发起拍卖".equals(toast()));
        // The status is read from the test's own goods object, and 0 is the under-review value
        // that auction uses.
        assertEquals(0, unsold.get("status").getAsInt());

        find(published, "删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_warn_dialog_right).performClick();
        waitFor(() -> "该拍卖已删除".equals(toast()));
        // The deleted auction's status is expected to become 9.
        assertEquals(9, sold.get("status").getAsInt());
    }

    @Test
    public void aPublishedAuctionUnderReviewOpensItsPreviewAndARunningOneItsRoom() {
        // Status 0 puts this one under review; status 1 with 60 minutes left makes the next one
        // running.
        auction(me, "审核中的装备", 0, 60);
        JsonObject running = auction(me, "拍卖中的时装", 1, 60);
        MyAuctionActivity screen = openFromMine();
        waitFor(() -> shows(screen, "审核中的装备") && shows(screen, "拍卖中的时装"));
        View published = page(screen, MyAuctionReleaseFragment.class);

        // An under-review row opens the creation preview, filled from the goods fields seeded in
        // auction.
        tapRow(published, "审核中的装备");
        AuctionCreatePreviewActivity preview = next(screen, AuctionCreatePreviewActivity.class);
        waitFor(() -> "审核中的装备".equals(text(preview, R.id.etGoodsName)));
        assertEquals("一区", text(preview, R.id.tvGameZone));
        assertEquals("装备", text(preview, R.id.tvGoodsType));
        assertEquals("100.00", text(preview, R.id.etPrice));
        assertEquals("13800000002", text(preview, R.id.etPhone));

        tapRow(published, "拍卖中的时装");
        // A running row starts AuctionActivity; the intent is only inspected, and its groupId must
        // equal the rooms value built in auction.
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuctionActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(running.get("rooms").getAsString(), room.getStringExtra("groupId"));
    }
}
