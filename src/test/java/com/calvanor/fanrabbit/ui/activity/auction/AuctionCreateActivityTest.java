/*
 * Drives the auction listing form end to end under Robolectric. setUp logs in a fresh user and
 * registers them as a verified merchant with a new phone and a QQ number. The test opens the form
 * through the login-guarded navigation helper, checks the prefilled account and contacts, and
 * picks a zone and a goods type through their dialogs. A first submit without a picture must stop
 * at validation. A picture result is then fed straight into onActivityResult, and after the upload
 * a second submit must store an auction_goods row and move on to MyAuctionActivity.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.picture;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.publishArg;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.verifyMerchant;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.helper.CatNavigationHelper;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyAuctionActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

/** A verified merchant files an auction listing with a picture. */
@RunWith(RobolectricTestRunner.class)
public class AuctionCreateActivityTest {
    /**
     * The logged-in merchant's user row; its id is the key the test uses to look up the stored
     * auction_goods row.
     */
    private JsonObject me;
    /**
     * Phone number handed to verifyMerchant; the form is expected to show exactly this value in
     * etPhone once the backend answers.
     */
    private String phone;

    @Before
    public void setUp() {
        me = loginNewUser("拍卖卖家");
        phone = newPhone();
        // The QQ value given here is what etQQ is asserted to show, so the two literals must
        // change together.
        verifyMerchant(me, phone, "30003");
    }

    @After
    public void tearDown() {
        // Logging out here keeps the next test's loginNewUser from starting with this merchant's
        // session.
        AccountTestSupport.logout();
    }

    /**
     * Opens the picker bound to the given field and confirms whatever it preselects by clicking
     * the button with that exact text in the newest dialog; find returns null, and performClick
     * then throws, if the dialog has no such visible button.
     */
    private static void pick(Activity screen, int field) {
        click(screen, field);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void listingWithPictureIsFiledForReview() throws IOException {
        // A bare activity only serves as the starting context; next() then reads the intent the
        // navigation helper started from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // The publish argument is expected to supply the game account, which is why player01 is
        // asserted without typing it.
        args.putSerializable("argObj", publishArg());
        CatNavigationHelper.navPageWhileLogined(host, AuctionCreateActivity.class, args);
        AuctionCreateActivity form = next(host, AuctionCreateActivity.class);
        assertEquals("player01", text(form, R.id.tvGameAccount));
        // the merchant's contacts come from the backend
        waitFor(() -> phone.equals(text(form, R.id.etPhone)));
        assertEquals("30003", text(form, R.id.etQQ));
        pick(form, R.id.tvGameZone);
        pick(form, R.id.tvGoodsType);
        assertEquals("装备", text(form, R.id.tvGoodsType));
        type(form, R.id.etGoodsName, "绝版坐骑");
        type(form, R.id.etPrice, "99.5");
        type(form, R.id.etDesc, "限量绝版坐骑");
        // Everything except a picture is filled in, so this submit must stop at the picture check
        // and show its toast instead of filing.
        click(form, R.id.tvSubmit);
        assertEquals("请上传商品图片", toast());

        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture().getPath(), "image/png"));
        // Calls onActivityResult directly with the selector's result extra instead of opening the
        // picture selector; the request code must be CHOOSE_REQUEST and the code RESULT_OK for the
        // form to take the list as a chosen picture.
        form.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, chosen));
        // the uploaded picture shows in the grid before the add tile
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.rvPic)).getAdapter().getItemCount() == 2);
        // The second submit now passes the picture check, because the grid holds the uploaded
        // picture.
        click(form, R.id.tvSubmit);
        // Filing is asynchronous, so the store is polled until a row for this user exists; get(0)
        // on the next line assumes a fresh merchant has exactly that one row.
        waitFor(() -> !backend().store().findAll("auction_goods", "user_id", id(me)).isEmpty());
        JsonObject goods = backend().store().findAll("auction_goods", "user_id", id(me)).get(0);
        assertEquals("绝版坐骑", goods.get("name").getAsString());
        // Compared as a string, so the stored amount must read 99.5 exactly and not a reformatted
        // value such as 99.50.
        assertEquals("99.5", goods.get("amount").getAsString());
        // Zone and type names come from the picker defaults confirmed by pick, not from anything
        // the test typed.
        assertEquals("电信一区", goods.get("zone_name").getAsString());
        assertEquals("装备", goods.get("type_name").getAsString());
        assertEquals(1, goods.getAsJsonArray("img_url").size());
        // Only checks that the single uploaded picture was stored under a non-empty URL; the URL's
        // form is up to the backend.
        assertTrue(goods.getAsJsonArray("img_url").get(0).getAsString().length() > 0);
        // A successful filing finishes the form and starts the user's auction list, so the started
        // intent is read only after finishing is seen.
        waitFor(form::isFinishing);
        assertEquals(MyAuctionActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
