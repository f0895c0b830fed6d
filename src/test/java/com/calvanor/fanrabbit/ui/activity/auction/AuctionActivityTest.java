/*
 * Drives the auction room end to end against the backend and the chat client it commands. setUp
 * makes a seller and a logged-in bidder with a chat login, auction() inserts goods rows, and
 * openFromChannel opens a room by tapping its row in the channel list. Other members' bids and the
 * auctioneer's close are faked as room messages with an extend attribute. Meanwhile the test edits
 * and reads back the goods object it inserted, relying on the store keeping that object as its
 * row. Winning leads through the pay prompt to the order payment screen, whose payment intents are
 * inspected without completing any payment.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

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
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.dialog.AuctionAlertDialog;
import com.calvanor.fanrabbit.utils.ChatHelper;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowTextAuction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The auction room (from the channel's row), its bids and chat, and the payment of a won auction. */
@RunWith(RobolectricTestRunner.class)
public class AuctionActivityTest {
    /**
     * The logged-in bidder's user row; its easemob field is the chat login name.
     */
    private JsonObject me;
    /**
     * The owner of every auction these tests create; this user never logs in.
     */
    private JsonObject seller;

    @Before
    public void setUp() {
        seller = newUser("拍卖行老板");
        me = loginNewUser("竞拍者");
        // Logs the bidder into chat, so the room can be joined and messages go out as this bidder.
        ChatHelper.loginIm(me.get("easemob").getAsString());
    }

    @After
    public void tearDown() {
        // The chat client lives outside the sandbox and keeps its state between tests. Both logins
        // and EaseUI's profile provider are therefore reset after each test.
        AccountTestSupport.logout();
        ChatHelper.logoutIm();
        EaseUI.getInstance().setUserProfileProvider(null);
    }

    /** An approved auction of the seller that ends the given minutes from now (negative: ended). */
    private JsonObject auction(String name, int endsInMinutes) {
        JsonObject goods = new JsonObject();
        goods.add("user_id", seller.get("id"));
        goods.addProperty("name", name);
        goods.addProperty("zone_name", "一区");
        goods.addProperty("type_name", "装备");
        goods.addProperty("detail", "满级账号");
        goods.add("img_url", new JsonArray());
        goods.addProperty("status", 1);
        goods.addProperty("created", 0);
        // The auction started two hours ago, so it is open unless endsInMinutes is negative.
        goods.addProperty("auction_start_at", at(-120));
        goods.addProperty("auction_end_at", at(endsInMinutes));
        goods.addProperty("first_amount", "100.00");
        goods.addProperty("total_amount", "100.00");
        goods.addProperty("bids", 0);
        // rooms is set only after the insert, because its name uses id(goods) of the stored row;
        // an id of 5 would give auction_room_5.
        backend().store().insert("auction_goods", goods);
        goods.addProperty("rooms", "auction_room_" + id(goods));
        return goods;
    }

    private static String at(int minutes) {
        // Shifts the current local time by the minutes and formats it in the backend's date
        // pattern. The int minutes is widened to long by the 60000L, so -120 gives -7,200,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    private static List<EMMessage> room(JsonObject goods) {
        EMConversation room = EMClient.getInstance().chatManager().getConversation(goods.get("rooms").getAsString());
        // A room the chat client has never seen has no conversation, which counts as no messages.
        return room == null ? Collections.emptyList() : room.getAllMessages();
    }

    private static EMMessage lastMessage(JsonObject goods) {
        List<EMMessage> messages = room(goods);
        // Throws on an empty room. Callers use it only after openFromChannel has waited for the
        // first message.
        return messages.get(messages.size() - 1);
    }

    /** Another member's message reaching the room. */
    private static void fromRoom(JsonObject goods, String from, String extend) {
        // The text is always the same; the extend attribute carries the meaning, either
        // START_HOLDER plus a price for a bid or END_HOLDER for the close.
        EMMessage message = EMMessage.createTxtSendMessage("出价", goods.get("rooms").getAsString());
        message.setFrom(from);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("extend", extend);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** The room as the channel's row opens it. */
    private static ActivityController<AuctionActivity> openFromChannel(JsonObject goods) {
        String name = goods.get("name").getAsString();
        AuctionChannelActivity channel = Robolectric.buildActivity(AuctionChannelActivity.class).setup().get();
        // The channel fills its list from the backend, so the row exists only once the reply is
        // shown. The title's grandparent is the clickable row.
        waitFor(() -> shows(channel, name));
        ((View) find(channel.getWindow().getDecorView(), name).getParent().getParent()).performClick();
        idle();
        // The room is built from the intent the channel recorded, so it gets the same extras the
        // app passes.
        ActivityController<AuctionActivity> room = Robolectric.buildActivity(AuctionActivity.class, shadowOf(channel).getNextStartedActivity()).setup();
        // Waits for the room's first message, the bidder's arrival, before anyone reads
        // lastMessage.
        waitFor(() -> !room(goods).isEmpty());
        return room;
    }

    /** The room's bid button, then the price window's submit. */
    private static void bid(AuctionActivity screen) {
        click(screen, com.hyphenate.easeui.R.id.btn_bid);
        // The price window is a popup, found as the application's latest popup window; its submit
        // sends the raise.
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSubmit).performClick();
        idle();
    }

    /** The pay prompt of the won auction's room, followed to the order's payment. */
    private static AuctionOrderDetailPreviewActivity payFromPrompt(AuctionActivity screen) {
        // The pay prompt is an AuctionAlertDialog and can appear only after the room has learned
        // the auction is over.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AuctionAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // a minute passes before the winner pays
        JsonObject order = backend().store().find("auction_orders", "goods_id", screen.goodsId);
        // Done before confirming, so the payment screen, which loads the order only after it
        // opens, sees the earlier creation time.
        order.addProperty("created", order.get("created").getAsLong() - 60);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AuctionOrderDetailPreviewActivity pay = next(screen, AuctionOrderDetailPreviewActivity.class);
        // The price is filled in only when the order reply arrives, so an empty price means the
        // screen is still loading.
        waitFor(() -> !text(pay, R.id.price).isEmpty());
        return pay;
    }

    @Test
    public void biddersRaiseThePriceForTheWholeRoomAndTheWinnerIsAskedToPay() {
        JsonObject goods = auction("竞拍测试满级号", 60);
        ActivityController<AuctionActivity> controller = openFromChannel(goods);
        AuctionActivity screen = controller.get();
        // Opening the room shows the stored total and posts the bidder's arrival as the room's
        // last message.
        assertEquals("100.00元", text(screen, R.id.tvPriceCurrent));
        assertEquals("来了", lastMessage(goods).getStringAttribute("extend", null));
        assertEquals("竞拍者", lastMessage(goods).getStringAttribute("user", null));

        // another member outbids: the room's price follows
        JsonObject rival = newUser("对手");
        // The row is given the rival's total and offer_id before the message, so whatever the
        // screen fetches on that message matches the bid.
        goods.addProperty("total_amount", "300.00");
        goods.add("offer_id", rival.get("id"));
        // A member's chat name is metoo_ followed by the user's id; the extend is START_HOLDER
        // followed by the price.
        fromRoom(goods, "metoo_" + id(rival), EaseChatRowTextAuction.START_HOLDER + "300.00");
        waitFor(() -> "300.00元".equals(text(screen, R.id.tvPriceCurrent)));
        assertEquals("对手", text(screen, R.id.tvUserNick));

        // the raise offered is the starting price
        bid(screen);
        waitFor(() -> "竞拍者".equals(text(screen, R.id.tvUserNick)));
        // One raise of the 100.00 starting price on top of 300.00 gives 400.00. It is stored on
        // the row, counted as one bid and announced in the room.
        assertEquals("400.00元", text(screen, R.id.tvPriceCurrent));
        assertEquals("400.00", goods.get("total_amount").getAsString());
        assertEquals(1, goods.get("bids").getAsInt());
        assertEquals(EaseChatRowTextAuction.START_HOLDER + "400.00", lastMessage(goods).getStringAttribute("extend", null));
        assertTrue(shows(screen, "来了") && shows(screen, "出价300.00") && shows(screen, "出价400.00"));

        // the auctioneer closes the auction: the winner is asked to pay for the order made
        goods.addProperty("auction_end_at", at(-1));
        // The end time was moved a minute into the past before the admin's END_HOLDER message, so
        // the room treats the auction as closed.
        fromRoom(goods, "admin", EaseChatRowTextAuction.END_HOLDER);
        AuctionOrderDetailPreviewActivity pay = payFromPrompt(screen);
        assertEquals("400.00", text(pay, R.id.price));
        // The order made for the win names this bidder as the buyer.
        assertEquals(id(me), backend().store().find("auction_orders", "goods_id", id(goods)).get("buyer_id").getAsString());

        // Destroying the room posts a leaving message as the last one. Idling two more seconds
        // afterwards must run without the room's clock touching the destroyed screen.
        controller.pause().stop().destroy();
        assertEquals("离开", lastMessage(goods).getStringAttribute("extend", null));
        // the closed room's clock no longer ticks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aBidNoLongerAboveTheCurrentPriceIsRefused() {
        JsonObject goods = auction("竞拍测试限定坐骑", 60);
        AuctionActivity screen = openFromChannel(goods).get();
        // Counted before the bid, so the test can show that the refused bid added no message.
        int messages = room(goods).size();
        // meanwhile someone else bid 250.00; the screen still offers 100.00 + 100.00
        goods.addProperty("total_amount", "250.00");

        // The screen offers 200.00 while the row already holds 250.00, so the backend must refuse
        // it.
        bid(screen);
        // that bid's message reaches the room after ours was sent
        fromRoom(goods, "metoo_" + id(seller), EaseChatRowTextAuction.START_HOLDER + "250.00");
        // The screen follows the other member's message to 250.00.
        waitFor(() -> "250.00元".equals(text(screen, R.id.tvPriceCurrent)));

        assertEquals("250.00", goods.get("total_amount").getAsString());
        assertEquals(0, goods.get("bids").getAsInt());
        // The only new message is the other member's; the refused bid sent none.
        assertEquals(messages + 1, room(goods).size());
    }

    @Test
    public void theWinnerPaysWithTheContactGivenAndThePaymentStaysUndone() {
        // The auction has already ended, and this bidder is set as the winner at 400.00, so
        // opening the room leads straight to the pay prompt.
        JsonObject goods = auction("竞拍测试稀有装备", -1);
        goods.addProperty("total_amount", "400.00");
        goods.add("offer_id", me.get("id"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through AuctionActivity.to with the room name and goods id, not through the
        // channel.
        AuctionActivity.to(host, goods.get("rooms").getAsString(), id(goods));
        AuctionOrderDetailPreviewActivity pay = payFromPrompt(next(host, AuctionActivity.class));
        JsonObject order = backend().store().find("auction_orders", "goods_id", id(goods));
        assertEquals(order.get("order_no").getAsString(), text(pay, R.id.order_number));
        assertEquals("待付款", text(pay, R.id.order_statue));
        // An unpaid order shows its payment countdown.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.countdown_layout).getVisibility());

        type(pay, R.id.etPeople, "张三");
        type(pay, R.id.etPhone, "13800000001");
        type(pay, R.id.etQQ, "10001");
        // Choosing Alipay and submitting saves the contact on the order and starts AlipayActivity
        // with an order string that holds the total.
        click(pay, R.id.ll_alipay);
        click(pay, R.id.tvSubmit);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(pay).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), alipay.getComponent().getClassName());
        assertTrue(alipay.getStringExtra("order_info").contains("total_amount=400.00"));
        assertEquals("张三", order.get("taker_name").getAsString());

        // Switching to WeChat and submitting again starts a screen carrying a WXPayBean. Its
        // prepay id is wx followed by the order number, and its order_id is the order's id.
        click(pay, R.id.ll_wechat);
        click(pay, R.id.tvSubmit);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayBean wechat = (WXPayBean) shadowOf(pay).getNextStartedActivity().getSerializableExtra("pay");
        assertEquals("wx" + order.get("order_no").getAsString(), wechat.prepayid);
        assertEquals(id(order), wechat.order_id);
        // the payment stand-ins answer unpaid
        assertEquals(0, order.get("order_status").getAsInt());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anEmptyContactIsRefused() {
        JsonObject goods = auction("竞拍测试时装", -1);
        goods.add("offer_id", me.get("id"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuctionActivity.to(host, goods.get("rooms").getAsString(), id(goods));
        AuctionOrderDetailPreviewActivity pay = payFromPrompt(next(host, AuctionActivity.class));

        type(pay, R.id.etPeople, "张三");
        type(pay, R.id.etQQ, "10001");
        // The phone is left empty while the name and QQ are filled.
        click(pay, R.id.tvSubmit);

        // The phone check refuses the submit: a toast with the phone prompt, no payment screen and
        // no contact saved on the order.
        assertEquals(pay.getString(R.string.text_input_phone_number), toast());
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertNull(backend().store().find("auction_orders", "goods_id", id(goods)).get("taker_name"));
    }
}
