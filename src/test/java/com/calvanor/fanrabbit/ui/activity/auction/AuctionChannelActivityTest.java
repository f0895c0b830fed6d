/*
 * Opens the auction channel against the backend and taps its 饭兔大冒险满级账号 row, which the backend's
 * data provides, to check where the tap leads. With unpaid penalty rows for the user it goes to
 * BreakPromiseActivity and on to paying them; without them it goes to the auction room. Penalty
 * rows are inserted straight into the backend's auction_falsify list and cleared after each test,
 * because the server outlives every test.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.alipay.AlipayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuctionChannelActivityTest {

    @After
    public void tearDown() {
        // The backend is shared by every test in the JVM. Penalties left here would send later
        // tests to the penalty screen.
        backend().store().list("auction_falsify").clear();
        AccountTestSupport.logout();
    }

    private static AuctionChannelActivity openChannel() {
        // Called before the screen is built, so the channel's requests have the backend to reach.
        backend();
        AuctionChannelActivity channel = Robolectric.buildActivity(AuctionChannelActivity.class).setup().get();
        // The row appears only after the list reply is shown.
        waitFor(() -> find(channel.getWindow().getDecorView(), "饭兔大冒险满级账号") != null);
        return channel;
    }

    /**
     * Searches the view tree depth-first for a TextView with exactly this text and returns the
     * first match, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The title's grandparent is the row's clickable view. Idling afterwards runs the work the
     * click posted.
     */
    private static void tapRow(Activity screen, String title) {
        ((View) find(screen.getWindow().getDecorView(), title).getParent().getParent()).performClick();
        AccountTestSupport.idle();
    }

    @Test
    public void aUserWithUnpaidPenaltiesIsSentToPayThemAllTogether() {
        JsonObject me = loginAs(user(null, null));
        for (String price : new String[]{"20.00", "10.50"}) {
            JsonObject penalty = new JsonObject();
            penalty.add("user_id", me.get("id"));
            // The order ids A20.00 and A10.50 keep the two penalty rows apart.
            penalty.addProperty("order_id", "A" + price);
            penalty.addProperty("goods_name", "违约商品" + price);
            penalty.addProperty("price", price);
            penalty.addProperty("paid", 0);
            backend().store().insert("auction_falsify", penalty);
        }
        AuctionChannelActivity channel = openChannel();
        // The second child beside the 当前价 label holds the row's current price, 120.00 in the
        // backend's data.
        assertEquals("120.00", ((TextView) ((ViewGroup) find(channel.getWindow().getDecorView(), "当前价").getParent()).getChildAt(1)).getText().toString());

        tapRow(channel, "饭兔大冒险满级账号");
        BreakPromiseActivity penalties = next(channel, BreakPromiseActivity.class);
        // The total is the sum of the unpaid penalties, 20.00 + 10.50 = 30.50, and both rows are
        // listed.
        waitFor(() -> "违约金合计：￥30.50".equals(text(penalties, R.id.price)));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) penalties.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(penalties, R.id.pay_btn);
        AuctionFalsifyPayActivity pay = next(penalties, AuctionFalsifyPayActivity.class);
        // The payment screen carries the same 30.50 total over from the penalty list.
        assertEquals("￥30.50", text(pay, R.id.tvMoneyTotal));
        click(pay, R.id.tvSubmit);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(AlipayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Starting Alipay does not mark anything paid: the first penalty row still has paid 0.
        assertEquals(0, backend().store().list("auction_falsify").get(0).get("paid").getAsInt());
    }

    @Test
    public void withoutPenaltiesARunningAuctionOpensItsRoom() {
        loginAs(user(null, null));
        AuctionChannelActivity channel = openChannel();

        tapRow(channel, "饭兔大冒险满级账号");

        // With no penalties, the same tap starts AuctionActivity directly.
        assertEquals(AuctionActivity.class.getName(), shadowOf(channel).getNextStartedActivity().getComponent().getClassName());
    }
}
