/*
 * setUp inserts the tribe "小部落", makes a new user its chairman with "2" and opens its
 * TribeDetailActivity, waiting for the title. Each test inserts famewalls rows with addGlory
 * before opening the wall, so the wall's first load already contains them. One test checks that a
 * pinned and an unpinned entry both show, and that a row opens TribeGloryDetailActivity with the
 * entry's description. The other pins an entry from the manager screen and reads is_top back from
 * the store.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chairman of a small new tribe opens its glory wall from the tribe page. */
@RunWith(RobolectricTestRunner.class)
public class TribeGloryWallActivityTest {
    /**
     * The inserted tribe's id, which addGlory and the is_top lookup both use.
     */
    private String tribeId;
    private TribeDetailActivity detail;

    @Before
    public void setUp() {
        JsonObject me = loginNewUser("新酋长");
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "小部落");
        tribeId = backend().store().insert("tribes", tribe).get("id").getAsString();
        joinTribe(me, tribeId, "2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, tribeId);
        detail = next(host, TribeDetailActivity.class);
        // Waiting for this tribe's name in the title makes sure its detail has loaded before the
        // honor link is clicked.
        waitFor(() -> "小部落".equals(((TextView) detail.findViewById(R.id.tv_tribe_title_name)).getText().toString()));
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void gloryWallShowsPinnedAndOtherEntriesAndOpensOne() {
        // "1" inserts a pinned entry and "0" an unpinned one.
        addGlory("冠军杯", "1");
        addGlory("十周年", "0");
        click(detail, R.id.tv_tribe_honor);
        TribeGloryWallActivity wall = next(detail, TribeGloryWallActivity.class);
        waitFor(() -> shows(wall, "冠军杯") && shows(wall, "十周年"));
        // The submit view must be visible for this user, who joined as "2".
        assertEquals(View.VISIBLE, wall.findViewById(R.id.tv_glory_submit).getVisibility());
        ((View) find(wall.getWindow().getDecorView(), "十周年").getParent()).performClick();
        // The click went to the title text's parent, the row, and it starts the detail screen.
        TribeGloryDetailActivity entry = next(wall, TribeGloryDetailActivity.class);
        // addGlory sets the description to the title plus "的故事", so the detail shows "十周年的故事".
        waitFor(() -> shows(entry, "十周年的故事"));
    }

    @Test
    public void gloryManagerPinsAnEntry() {
        addGlory("十周年", "0");
        click(detail, R.id.tv_tribe_honor);
        TribeGloryWallActivity wall = next(detail, TribeGloryWallActivity.class);
        waitFor(() -> shows(wall, "十周年"));
        click(wall, R.id.tv_title_right);
        TribeGloryWallManagerActivity manager = next(wall, TribeGloryWallManagerActivity.class);
        waitFor(() -> shows(manager, "十周年"));
        // The pin button is found by the text_submit_top string. With a single entry there is only
        // one such label.
        find(manager.getWindow().getDecorView(), manager.getString(R.string.text_submit_top)).performClick();
        // The tribe has one entry, so find returns it, and its is_top must change from "0" to "1".
        waitFor(() -> "1".equals(backend().store().find("famewalls", "tribe_id", tribeId).get("is_top").getAsString()));
    }

    private void addGlory(String title, String top) {
        JsonObject glory = new JsonObject();
        glory.addProperty("tribe_id", tribeId);
        glory.addProperty("title", title);
        glory.addProperty("image", "");
        glory.addProperty("description", title + "的故事");
        glory.addProperty("created_date", "1700000000");
        glory.addProperty("is_top", top);
        backend().store().insert("famewalls", glory);
    }
}
