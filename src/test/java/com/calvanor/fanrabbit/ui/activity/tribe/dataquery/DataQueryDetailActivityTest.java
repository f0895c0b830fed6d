/*
 * Builds a tribe whose chairman is the logged-in user and adds a second member. That member gets
 * today as signed_on and two sign-in contribution records, one day apart. The test then opens
 * DataQueryDetailActivity for the tribe and waits until the member is listed with a count of two.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.dataquery;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;

import android.app.Activity;

import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The data query's active members of a new tribe whose chairman is the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DataQueryDetailActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void activeMembersShowHowOftenTheySignedIn() {
        JsonObject me = loginNewUser("查询酋长");
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "查询部落");
        // The store assigns the tribe's id on insert, and id() reads it back as the string that
        // every later call uses.
        String tribeId = id(backend().store().insert("tribes", tribe));
        joinTribe(me, tribeId, "2");
        JsonObject member = newUser("签到达人");
        joinTribe(member, tribeId, "0");
        // The member is new and has joined only this tribe, so its first tribe_members row is the
        // one to mark. LocalDate.toString gives today in yyyy-MM-dd form.
        backend().store().findAll("tribe_members", "user_id", id(member)).get(0).addProperty("signed_on", LocalDate.now().toString());
        for (int i = 0; i < 2; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("tribe_id", tribeId);
            record.addProperty("user_id", id(member));
            record.addProperty("title", "签到");
            record.addProperty("operation", "1");
            // created is in Unix seconds. i = 0 gives now and i = 1 gives exactly 86400 seconds
            // earlier, so the two records are a day apart.
            record.addProperty("created", System.currentTimeMillis() / 1000 - i * 86400);
            backend().store().insert("contribution_records", record);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DataQueryDetailActivity.toDataQueryDetailActivity(host, tribeId, "2");
        DataQueryDetailActivity query = next(host, DataQueryDetailActivity.class);
        // "已签到2次" has to come from the two records inserted above.
        waitFor(() -> shows(query, "签到达人") && shows(query, "已签到2次"));
    }
}
