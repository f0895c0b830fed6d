/*
 * Exercises the customer-service hub with tickets written straight into the test backend's appeals
 * store rather than filed through the app. One test goes from the hub, through the "more" layout,
 * to the full ticket list. It then opens a replied ticket's detail and rates it three stars,
 * checking both the screen and the stored record. The other test taps an appeal type and checks
 * only the intent that would open the ticket form. find walks the view tree for an exact text, so
 * rows are located by what they show rather than by ids. tearDown logs out after each test.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.customerservice.ServiceOrderCreateActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerAppealActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** A ticket as ServiceOrderCreateActivity files it, with the service's reply when given. */
    private static JsonObject fileAppeal(JsonObject me, String workNo, String reply) {
        JsonObject appeal = new JsonObject();
        appeal.add("user_id", me.get("id"));
        appeal.addProperty("type", 1);
        appeal.addProperty("type_name", "游戏异常");
        appeal.addProperty("zone_name", "一区");
        appeal.addProperty("game_account", "acc");
        appeal.addProperty("game_username", "role");
        appeal.addProperty("qq", "10001");
        appeal.addProperty("detail", "进不去游戏");
        appeal.addProperty("status_id", reply == null ? 0 : 2);
        appeal.addProperty("status_name", reply == null ? "待处理" : "已回复");
        appeal.addProperty("time", "2026-12-01 10:00:00");
        appeal.addProperty("work_no", workNo);
        // An empty array, so the ticket carries no pictures.
        appeal.add("upload_img", new com.google.gson.JsonArray());
        if (reply != null) appeal.addProperty("customer_reply", reply);
        return backend().store().insert("appeals", appeal);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the argument, or
     * null when none matches; a prefix or partial match is not enough.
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

    @Test
    public void aRepliedTicketIsFoundThroughMoreAndRated() {
        JsonObject me = loginAs(user(null, null));
        JsonObject replied = fileAppeal(me, "KF-REPLIED", "已为您恢复账号");
        // The hub is waited on through this ticket; the replied one is only reached through the
        // full list opened by more_layout.
        fileAppeal(me, "KF-NEWEST", null);
        CustomerAppealActivity hub = Robolectric.buildActivity(CustomerAppealActivity.class).setup().get();
        waitFor(() -> find(hub.getWindow().getDecorView(), "KF-NEWEST") != null);

        click(hub, R.id.more_layout);
        MyAppealOrderActivity all = next(hub, MyAppealOrderActivity.class);
        waitFor(() -> find(all.getWindow().getDecorView(), "KF-REPLIED") != null);

        ((View) find(all.getWindow().getDecorView(), "KF-REPLIED").getParent().getParent()).performClick();
        idle();
        MyAppealOrderDetailsActivity detail = next(all, MyAppealOrderDetailsActivity.class);
        waitFor(() -> "已为您恢复账号".equals(text(detail, R.id.customer_reply)));
        // This ticket has no price section.
        assertEquals(View.GONE, detail.findViewById(R.id.price_layout).getVisibility());
        RecyclerView stars = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) detail.findViewById(R.id.xlv_score_start)).getRecyclerView();
        // child 0 is the list's top row: child 3 is the third star
        stars.getChildAt(3).performClick();
        click(detail, R.id.btn_score);
        waitFor(() -> "已评分：3星".equals(text(detail, R.id.tv_score)));

        // The score is stored as the string "3" on the replied ticket's record.
        assertEquals("3", replied.get("score").getAsString());
        // The rating panel hides once a score is recorded.
        assertEquals(View.GONE, detail.findViewById(R.id.score_start_layout).getVisibility());
    }

    @Test
    public void anAppealTypeOpensItsForm() {
        loginAs(user(null, null));
        CustomerAppealActivity hub = Robolectric.buildActivity(CustomerAppealActivity.class).setup().get();
        waitFor(() -> find(hub.getWindow().getDecorView(), "充值问题") != null);

        ((View) find(hub.getWindow().getDecorView(), "充值问题").getParent()).performClick();
        idle();

        // The form is not actually started; only the intent Robolectric recorded is checked. The
        // "充值问题" cell must carry orderType 3.
        Intent form = shadowOf(hub).getNextStartedActivity();
        assertEquals(ServiceOrderCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3, form.getIntExtra("orderType", 0));
    }
}
