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

import android.app.Activity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tribe's tasks, opened from the tribe's page: the seeded "部落签到" task. */
@RunWith(RobolectricTestRunner.class)
public class TribeTaskActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void aFinishedTribeTaskIsClaimedFromTheTribesTaskList() {
        JsonObject me = loginNewUser("做任务的兔");
        joinTribe(me, "1", "0");
        JsonObject task = backend().store().find("tasks", "key", "tribe:sign");
        JsonObject progress = new JsonObject();
        progress.add("user_id", me.get("id"));
        progress.add("task_id", task.get("id"));
        progress.addProperty("done", 1);
        progress.add("receive_at", null);
        backend().store().insert("task_progress", progress);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        TribeDetailActivity tribe = next(host, TribeDetailActivity.class);
        waitFor(() -> tribe.detail != null);
        click(tribe, R.id.tv_tribe_task);
        TribeTaskActivity tasks = next(tribe, TribeTaskActivity.class);
        waitFor(() -> shows(tasks, "部落签到") && shows(tasks, "领取"));
        find(tasks.getWindow().getDecorView(), "领取").performClick();
        waitFor(() -> shows(tasks, "已完成"));

        assertEquals("领取成功", toast());
        assertEquals(id(me), backend().store().find("task_progress", "task_id", id(task)).get("user_id").getAsString());
        assertEquals(false, backend().store().find("task_progress", "task_id", id(task)).get("receive_at").isJsonNull());
    }
}
