/*
 * Drives the pet adoption screen as opened from the "我" tab's pet row, with the test backend's pet
 * store as the source of truth: adopting the free pet and then entering the pet house, and a store
 * where no pet is left. Tests assert both the button's text and the pets rows, so tearDown clears
 * owner_id on every pet and logs out, leaving the first stored pet unowned for the next test.
 */
package com.calvanor.fanrabbit.ui.activity.pet;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.openMine;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivityTest;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DigitalPetAdoptActivityTest {

    @After
    public void tearDown() {
        // Both tests write owner_id into the shared store (an adoption, or a preset "someone"),
        // and the next test relies on pets.get(0) being free.
        for (JsonObject pet : backend().store().list("pets")) {
            pet.addProperty("owner_id", "");
        }
        AccountTestSupport.logout();
    }

    /** The pet row of the "我" tab, as MainActivity shows the tab. */
    private static DigitalPetAdoptActivity openFromMine() {
        // Goes through the real tab so the screen is started by the row's click, as a user would
        // reach it.
        FragmentActivity host = openMine();
        click(host, R.id.rl_pet_mine);
        return next(host, DigitalPetAdoptActivity.class);
    }

    @Test
    public void adoptsTheFreePetAndThenOffersThePetHouse() throws IOException {
        JsonObject me = loginAs(user(null, null));
        DigitalPetAdoptActivity screen = openFromMine();
        assertEquals("领养宠物", text(screen, R.id.btn_pet_adopt));

        click(screen, R.id.btn_pet_adopt);
        // The button text changes only after the adopt reply is handled, so polling for it is the
        // sign the call has finished.
        waitFor(() -> "进入我的家园".equals(text(screen, R.id.btn_pet_adopt)));

        assertEquals("领养成功", toast());
        // The first stored pet is the one adopted; its owner_id must now hold the logged-in user's
        // id.
        assertEquals(me.get("id").getAsString(), backend().store().list("pets").get(0).get("owner_id").getAsString());
        // The same button now leads to the house instead of adopting again.
        click(screen, R.id.btn_pet_adopt);
        DigitalPetHouseActivity house = next(screen, DigitalPetHouseActivity.class);
        // The web view's URL is fetched directly to check the page names the adopted pet.
        String page = CommonWebActivityTest.fetch(shadowOf((WebView) house.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.contains("<h1>机暴龙一号</h1>"));
    }

    @Test
    public void withNoFreePetLeftThePageStaysOnAdoption() {
        // Giving the only pet an owner before login leaves none to adopt.
        backend().store().list("pets").get(0).addProperty("owner_id", "someone");
        loginAs(user(null, null));
        DigitalPetAdoptActivity screen = openFromMine();

        click(screen, R.id.btn_pet_adopt);
        // the reply is in once the "none left" notice shows (not the loading dialog)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());

        // A refused adoption must leave the button on its adopt text.
        assertEquals("领养宠物", text(screen, R.id.btn_pet_adopt));
        // the notice's confirm button closes it
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The notice is the latest dialog, and its confirm button must close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
