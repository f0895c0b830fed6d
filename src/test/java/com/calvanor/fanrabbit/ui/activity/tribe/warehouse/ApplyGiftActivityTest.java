/*
 * Checks that applying for gifts of package "2" for a tribe records the quantity and contribution
 * in a gift log and takes that contribution from the tribe's total. A tribe with 100 contribution
 * is inserted, the logged-in user joins it with role "2", and the apply screen is launched from a
 * bare host activity. The test enters a count, checks the total shown on screen, submits, and once
 * the screen finishes reads the gift_logs row and the tribe object.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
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

/** A tribe's manager takes gifts of the seeded platform package 2 into the tribe's warehouse. */
@RunWith(RobolectricTestRunner.class)
public class ApplyGiftActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void appliedGiftsAreLoggedWithTheContributionTheyCost() {
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "仓库部落");
        // The starting balance that the last assertion subtracts from.
        tribe.addProperty("contribution", 100);
        String tribeId = id(backend().store().insert("tribes", tribe));
        joinTribe(loginNewUser("管仓库的兔"), tribeId, "2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the gift package id that the test's title names.
        ApplyGiftActivity.toApplyGiftActivity(host, tribeId, "2");
        ApplyGiftActivity apply = next(host, ApplyGiftActivity.class);
        // The gift's name appears once the package has loaded, and the count can only be priced
        // after that.
        waitFor(() -> "饭兔三国部落礼包".equals(text(apply, R.id.tv_gift_name)));
        type(apply, R.id.et_count, "2");
        // The total is worked out as you type: 2 gifts for 40 means 20 each.
        assertEquals("40", text(apply, R.id.tv_total_diamond));
        click(apply, R.id.btn_apply);
        waitFor(apply::isFinishing);

        JsonObject log = backend().store().find("gift_logs", "tribe_id", tribeId);
        assertEquals("2", log.get("quantity").getAsString());
        assertEquals("40", log.get("contribution").getAsString());
        // Reads the tribe object inserted above and expects 100 − 40 = 60.
        assertEquals(60, tribe.get("contribution").getAsInt());
    }
}
