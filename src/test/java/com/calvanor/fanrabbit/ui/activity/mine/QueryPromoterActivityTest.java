/*
 * Checks that cancelling promoter status changes what the 我 tab's promotion entry opens. A user
 * with a row in promoters first reaches ViewPromoterActivity from that entry, then cancels on
 * QueryPromoterActivity. Once the row is gone, a newly opened 我 tab leads to
 * ApplyPromoterActivity. The local openMine waits for the cached user's is_promoter to match the
 * expected flag, because the entry's target follows the profile loaded from the server.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The income query as the manager hub opens it (toQueryPromoterActivity), for a promoter. */
@RunWith(RobolectricTestRunner.class)
public class QueryPromoterActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The "我" tab, once the server's profile with that promoter flag has arrived. */
    private static FragmentActivity openMine(int promoter) {
        FragmentActivity host = AccountTestSupport.openMine();
        // Polling the cached profile avoids clicking before the server's answer has replaced it.
        waitFor(() -> UserInfoManager.getUser().is_promoter == promoter);
        return host;
    }

    @Test
    public void cancellingThePromoterStatusMakesTheMeTabOfferTheApplicationAgain() {
        JsonObject me = loginAs(user(newPhone(), "secret1"));
        JsonObject promoter = new JsonObject();
        promoter.add("user_id", me.get("id"));
        // The promoter row must exist before the 我 tab is opened, so that the profile reports
        // is_promoter 1.
        promoter.addProperty("status", "已通过");
        backend().store().insert("promoters", promoter);
        FragmentActivity mine = openMine(1);
        click(mine, R.id.tv_mine_promotion);
        next(mine, ViewPromoterActivity.class);

        // Opened with the same static entry method the manager hub calls, from the 我 tab host.
        QueryPromoterActivity.toQueryPromoterActivity(mine);
        QueryPromoterActivity query = next(mine, QueryPromoterActivity.class);
        click(query, R.id.tv_promoter_delete);
        // btn_confirm confirms the cancel dialog; the backend row for the user is expected to be
        // removed afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(query::isFinishing);
        assertNull(backend().store().find("promoters", "user_id", me.get("id").getAsString()));

        // A new 我 tab loads the profile again, which must now report 0.
        FragmentActivity reopened = openMine(0);
        click(reopened, R.id.tv_mine_promotion);
        next(reopened, ApplyPromoterActivity.class);
    }
}
