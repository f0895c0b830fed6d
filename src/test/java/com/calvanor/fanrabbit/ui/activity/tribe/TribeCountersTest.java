/*
 * Checks the contribution and active counters on the detail page of seeded tribe 1. setUp logs in
 * a new member of that tribe and opens the tribe's detail screen. member() seeds further members,
 * and optionally their sign-in records, directly in the backend store before a counter is clicked,
 * so the list opened afterwards loads them. The ranking test reads the rendered rows of the
 * contribution list; the active test checks that only members who signed in today appear, together
 * with their streak.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The tribe page's contribution and active counters open their member lists (seeded tribe 1). */
@RunWith(RobolectricTestRunner.class)
public class TribeCountersTest {
    /**
     * Detail screen opened by setUp; each test clicks one of its counters.
     */
    private TribeDetailActivity tribe;

    @Before
    public void setUp() {
        // The logged-in user joins tribe 1 before the page opens.
        joinTribe(loginNewUser("看榜的兔"), "1", "0");
        // A bare Activity serves as host for toTribeDetailActivity, and next picks up the intent
        // it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        tribe = next(host, TribeDetailActivity.class);
        // detail becomes non-null once the tribe has loaded, and the counters are clicked only
        // after that.
        waitFor(() -> tribe.detail != null);
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** A member with the contribution who signed in on the days given (yyyy-MM-dd), the last one latest. */
    private static JsonObject member(String name, int contribution, String... signedOn) {
        JsonObject user = newUser(name);
        joinTribe(user, "1", "0");
        // Takes the first membership row found for this new user, which is the one that joinTribe
        // has just created.
        JsonObject row = backend().store().findAll("tribe_members", "user_id", user.get("id").getAsString()).get(0);
        row.addProperty("contribution", contribution);
        for (String day : signedOn) {
            // signed_on is overwritten for each day, so it ends on the last day passed; that is
            // why the last argument must be the latest date.
            row.addProperty("signed_on", day);
            JsonObject signIn = new JsonObject();
            signIn.addProperty("tribe_id", "1");
            signIn.add("user_id", user.get("id"));
            signIn.addProperty("title", "签到");
            // created is midnight of that day in the system default zone, expressed in epoch
            // seconds, and it is stored as a sign-in record.
            signIn.addProperty("created", java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
            backend().store().insert("contribution_records", signIn);
        }
        return row;
    }

    @Test
    public void contributionCounterRanksTheMembersByContribution() {
        // 100000 is far above the seeded chief's 1200, so this member must rank first.
        member("捐献大户", 100000);
        click(tribe, R.id.ll_tribe_contribution);
        TribeContributionActivity ranking = next(tribe, TribeContributionActivity.class);
        waitFor(() -> shows(ranking, "捐献大户"));

        assertEquals("贡献榜", text(ranking, R.id.tv_title_msg));
        RecyclerView list = ((XRecyclerContentLayout) ranking.findViewById(R.id.xlv_contribution_list)).getRecyclerView();
        List<String> rows = new ArrayList<>();
        // Only laid-out children are visited; rows without a name view, such as a header or
        // footer, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_contribution_name);
            if (name == null) continue;
            TextView job = list.getChildAt(i).findViewById(R.id.tv_contribution_job);
            // A row reads as name, then contribution, then the job label only when that view is
            // visible; for example, the chief's row becomes "兔兔酋长 1200 酋长".
            rows.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_contribution_contribution)).getText()
                    + (job.getVisibility() == View.VISIBLE ? " " + job.getText() : ""));
        }
        assertEquals("捐献大户 100000", rows.get(0));
        assertEquals("兔兔酋长 1200 酋长", rows.get(1));
    }

    @Test
    public void activeCounterListsTodaysSignedInMembersOnly() {
        // Dates come from the system clock in the default zone, the same zone that member() uses
        // for created.
        String today = java.time.LocalDate.now().toString();
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        // Signed in three days ago, then yesterday and today, so today's signed_on is set and the
        // run of consecutive days ending today is two.
        member("今天签到", 0, java.time.LocalDate.now().minusDays(3).toString(), yesterday, today);
        // Signed in only yesterday, so this member must not appear in today's list.
        member("昨天签到", 0, yesterday);
        click(tribe, R.id.ll_tribe_active);
        TribeActiveActivity active = next(tribe, TribeActiveActivity.class);
        waitFor(() -> shows(active, "今天签到"));

        assertEquals("今日活跃", text(active, R.id.tv_title_msg));
        // three days ago, then yesterday and today: two days in a row
        assertTrue(shows(active, "已连续签到2天"));
        assertFalse(shows(active, "昨天签到"));
    }
}
