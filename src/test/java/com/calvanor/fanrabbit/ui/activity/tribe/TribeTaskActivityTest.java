/*
 * Exercises tribe 1's task list, reached from its TribeDetailActivity, against the seeded backend.
 * One test signs in on the tribe page first, so that the sign-in task offers "领取". It then claims
 * the task and checks the toast and the task_progress row. The other test follows the add-friend
 * task's action button into SearchTribeActivity, searches by tribe id and checks the intent that
 * the result row starts. Each test logs in its own user, and tearDown logs out.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The tribe's tasks, opened from the seeded tribe 1's page: the seeded "部落签到" task. */
@RunWith(RobolectricTestRunner.class)
public class TribeTaskActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /**
     * Static and keeps no state. Each call builds a fresh host activity, launches tribe "1"'s
     * detail and waits until detail is set, so later clicks on the page's links hit a loaded
     * screen.
     */
    private static TribeDetailActivity tribePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        TribeDetailActivity tribe = next(host, TribeDetailActivity.class);
        waitFor(() -> tribe.detail != null);
        return tribe;
    }

    @Test
    public void theTribesSignInMakesItsTaskClaimable() {
        JsonObject me = loginNewUser("做任务的兔");
        joinTribe(me, "1", "0");
        TribeDetailActivity tribe = tribePage();
        click(tribe, R.id.iv_tribe_signIn);
        // The sign-in icon becoming disabled is the sign that the sign-in went through. Opening
        // the tasks earlier could show the task before it can be claimed.
        waitFor(() -> !tribe.findViewById(R.id.iv_tribe_signIn).isEnabled());
        click(tribe, R.id.tv_tribe_task);
        TribeTaskActivity tasks = next(tribe, TribeTaskActivity.class);
        waitFor(() -> shows(tasks, "部落签到") && shows(tasks, "领取"));
        find(tasks.getWindow().getDecorView(), "领取").performClick();
        // "已完成" replacing the claim label shows that the list was refreshed after the claim.
        waitFor(() -> shows(tasks, "已完成"));

        assertEquals("领取成功", toast());
        // The seeded task is looked up by key "tribe:sign", and its id must equal the progress
        // row's task_id.
        JsonObject task = backend().store().find("tasks", "key", "tribe:sign");
        JsonObject progress = backend().store().find("task_progress", "user_id", id(me));
        assertEquals(id(task), progress.get("task_id").getAsString());
        // The user is new, so its only progress row is this one. A receive_at that is not JSON
        // null is what records the claim.
        assertEquals(false, progress.get("receive_at").isJsonNull());
    }

    @Test
    public void theAddFriendTaskSearchesTribesByTheirId() {
        joinTribe(loginNewUser("找部落的兔"), "1", "0");
        TribeDetailActivity tribe = tribePage();
        click(tribe, R.id.tv_tribe_task);
        TribeTaskActivity tasks = next(tribe, TribeTaskActivity.class);
        // the seeded tribe task "add:friend"
        waitFor(() -> shows(tasks, "添加好友"));
        // starting an activity the manifest doesn't declare throws, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((View) find(tasks.getWindow().getDecorView(), "添加好友").getParent().getParent()).findViewById(R.id.btn_task_action).performClick();
        // With checkActivities on, reaching this line also shows that SearchTribeActivity is
        // declared in the manifest.
        SearchTribeActivity search = next(tasks, SearchTribeActivity.class);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // The search is triggered through the keyboard's search action on the focused field, not
        // through a button.
        shadowOf(search).setCurrentFocus(keyword);
        // The keyword is "100001", yet the detail intent must carry tribeId "1", so the searched
        // id and the store id differ.
        keyword.setText("100001");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "饭兔部落"));

        RecyclerView list = ((XRecyclerContentLayout) search.findViewById(R.id.xlv_search)).getRecyclerView();
        // The result is taken at adapter position 1, and the test relies on that being the tribe's
        // row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity only reads the intent, so just its target class and its tribeId
        // extra are checked.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(TribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("tribeId"));
    }
}
