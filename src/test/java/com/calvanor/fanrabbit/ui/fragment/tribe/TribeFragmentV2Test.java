/*
 * Checks the tribe tab's sections, its ranking and the screens that its rows and "更多" links open,
 * plus the refusal to create a tribe for someone who is already in one. Tests seed extra tribes
 * and memberships through the store and joinTribe before opening the tab. openTab waits for the
 * ranking header, so the sections are on screen before a test reads or clicks them. The screens
 * they open are either built from the captured intent or picked up with next.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeCateListActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The tribe tab: the seeded official tribe 1 ("饭兔部落", contribution 1200) and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TribeFragmentV2Test {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The tab as MainActivity adds it, shown once its sections have arrived. */
    public static FragmentActivity openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TribeFragmentV2.newInstance("部落")).commitNow();
        waitFor(() -> shows(host, "部落排行"));
        return host;
    }

    /** The ranking's rows on screen, as "rank name". */
    private static List<String> rankRows(FragmentActivity host) {
        // Only rows the RecyclerView has attached are read, so rows off screen are not listed;
        // children without a tv_rank view are skipped.
        RecyclerView list = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) host.findViewById(R.id.xlv_tribe)).getRecyclerView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rank = list.getChildAt(i).findViewById(R.id.tv_rank);
            if (rank != null) {
                rows.add(rank.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_tribe_name)).getText());
            }
        }
        return rows;
    }

    @Test
    public void tabListsMyOfficialAndRankedTribesAndARowOpensItsDetail() {
        JsonObject me = loginNewUser("部落新人");
        JsonObject wolves = new JsonObject();
        wolves.addProperty("name", "战狼部落");
        wolves.addProperty("uid", "100099");
        wolves.addProperty("star", "3");
        wolves.addProperty("avatar", "");
        // A contribution of 99999 beats the official tribe's 1200, so this tribe ranks first and
        // the official one second.
        wolves.addProperty("contribution", 99999);
        joinTribe(me, id(backend().store().insert("tribes", wolves)), "2");

        FragmentActivity host = openTab();
        assertEquals("部落", text(host, R.id.tv_title_msg));
        assertTrue(shows(host, "我的部落"));
        assertTrue(shows(host, "官方部落"));
        List<String> ranking = rankRows(host);
        assertEquals("1 战狼部落", ranking.get(0));
        assertEquals("2 饭兔部落", ranking.get(1));

        RecyclerView list = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) host.findViewById(R.id.xlv_tribe)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_tribe_name);
            // Every attached row named "饭兔部落" is clicked; the intent it starts must carry the
            // official tribe's id "1".
            if (name != null && "饭兔部落".equals(name.getText().toString())) list.getChildAt(i).performClick();
        }
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("tribeId"));
    }

    @Test
    public void officialSectionsMoreOpensTheOfficialCategory() {
        FragmentActivity host = openTab();
        // signed out: no "my tribes" section, so the first "more" is the official section's
        find(host.getWindow().getDecorView(), "更多").performClick();
        // The controller is kept so that the same activity can be recreated below.
        ActivityController<TribeCateListActivity> controller = Robolectric.buildActivity(TribeCateListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TribeCateListActivity official = controller.get();
        waitFor(() -> shows(official, "饭兔部落"));

        assertEquals("官方部落", text(official, R.id.tv_title_msg));
        assertTrue(!shows(official, "战狼部落"));
        // The empty-list view stays hidden because the official category holds the seeded tribe.
        assertEquals(View.GONE, official.findViewById(R.id.ly_empty_tribe_cate_list).getVisibility());
        // recreated (say, turned), it is still the official category
        TribeCateListActivity recreated = controller.recreate().get();
        // The recreated instance loads its list again, so the wait is repeated before the title is
        // checked.
        waitFor(() -> shows(recreated, "饭兔部落"));
        assertEquals("官方部落", text(recreated, R.id.tv_title_msg));
    }

    @Test
    public void mySectionsMoreListsMyTribeAndOpensIt() {
        JsonObject me = loginNewUser("有部落的兔");
        JsonObject mine = new JsonObject();
        mine.addProperty("name", "月兔部落");
        String tribeId = id(backend().store().insert("tribes", mine));
        joinTribe(me, tribeId, "0");
        FragmentActivity host = openTab();
        // logged in: the first "more" is my tribes' section
        find(host.getWindow().getDecorView(), "更多").performClick();
        TribeCateListActivity category = next(host, TribeCateListActivity.class);
        waitFor(() -> shows(category, "月兔部落"));
        View row = find(category.getWindow().getDecorView(), "月兔部落");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // the re-read answer keeps the id as the backend sent it ("7", not "7.0")
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals(TribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tribeId, detail.getStringExtra("tribeId"));
    }

    @Test
    public void aTribeMemberIsToldToLeaveBeforeCreatingOne() {
        // Joining tribe 1 first makes the create check answer that the user already has a tribe.
        joinTribe(loginNewUser("老成员"), "1", "0");
        FragmentActivity host = openTab();
        host.findViewById(R.id.btn_create_tribe).performClick();
        idle();
        // the check's loading dialog comes first, then the answer's
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法创建部落") != null);

        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已拥有一个部落，创建部落需要退出原有的部落") != null);
        // No activity was started, so the refusal comes before any creation screen opens.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
