/*
 * Drives the merchant-verification path from the publish gate to the backend under Robolectric. A
 * new user is logged in before each test, and logged out after it so the login does not leak into
 * the next test. openForm launches the gate's notice page from a bare host activity with a
 * CheckLegalizeObj, then clicks through to the identity form. fill types the phone, the SMS code
 * read back from the test backend and the QQ number, then hands the form two card photos. One test
 * checks the merchants record that submission writes; the other swaps in a wrong code and checks
 * that nothing is stored.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.CheckLegalizeObj;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;
import com.wildma.idcardcamera.camera.IDCardCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/** The publish gate's "not a merchant yet" page, then the identity form sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class CommitLegalizeInfoActivityTest {
    /**
     * The logged-in user's record; id(me) is the key for every merchants lookup below.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        me = loginNewUser("新商人");
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private CommitLegalizeInfoActivity openForm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckLegalizeObj check = new CheckLegalizeObj();
        check.setH5_remark("发布商品前需完成商人认证");
        // The remark set above must come back in the notice's web_html view, and "player01" must
        // reappear on the form as the account in tv_mao_wan.
        GoodsPublishLegalizeActivity.toGoodsPublishLegalizeActivity(host, check, "player01");
        GoodsPublishLegalizeActivity notice = next(host, GoodsPublishLegalizeActivity.class);
        assertEquals("发布商品前需完成商人认证", text(notice, R.id.web_html));
        click(notice, R.id.btn_commit);
        return next(notice, CommitLegalizeInfoActivity.class);
    }

    /** Fills phone (with the code the backend sent), QQ and both ID card photos, as uploaded files. */
    private void fill(CommitLegalizeInfoActivity form, String phone) throws IOException {
        type(form, R.id.et_phone, phone);
        click(form, R.id.btn_verify);
        // The code exists only once the backend has handled the send request, so waiting for a
        // non-null lastSmsCode keeps the typing from racing the request.
        waitFor(() -> backend().lastSmsCode(phone) != null);
        type(form, R.id.et_verify, backend().lastSmsCode(phone));
        type(form, R.id.et_qq, "123456789");
        // Sides 1 and 2 go to onActivityResult as request codes, with IDCardCamera's result code
        // and image path. The wait below needs both the front and back images set.
        for (int side = 1; side <= 2; side++) {
            // Each call returns a new file with different pixels.
            File photo = TradeTestSupport.picture();
            form.onActivityResult(side, IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, photo.getPath()));
        }
        waitFor(() -> ((ImageView) form.findViewById(R.id.img_card_front)).getDrawable() != null
                && ((ImageView) form.findViewById(R.id.img_card_back)).getDrawable() != null);
    }

    @Test
    public void submittedIdentityMakesTheUserAMerchant() throws IOException {
        CommitLegalizeInfoActivity form = openForm();
        assertEquals("猫玩游戏账号：player01", text(form, R.id.tv_mao_wan));
        String phone = newPhone();
        fill(form, phone);
        click(form, R.id.commit_btn);
        // The record is written asynchronously after the click, so it is polled for before being
        // read.
        waitFor(() -> backend().store().find("merchants", "user_id", id(me)) != null);
        JsonObject merchant = backend().store().find("merchants", "user_id", id(me));
        assertEquals(phone, merchant.get("phone").getAsString());
        assertEquals("123456789", merchant.get("qq").getAsString());
        // Only checks that a front path was stored, not what it points at.
        assertTrue(merchant.getAsJsonObject("id_card").get("front").getAsString().length() > 0);
        waitFor(() -> form.findViewById(R.id.back_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(form, R.id.message).contains("已成功提交"));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsRecorded() throws IOException {
        CommitLegalizeInfoActivity form = openForm();
        fill(form, newPhone());
        // Overwrites the valid code that fill typed, so the code is the only difference from the
        // success test.
        type(form, R.id.et_verify, "x00000");
        click(form, R.id.commit_btn);
        // the form shows no message for a refused submission: give the backend time to answer
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(backend().store().find("merchants", "user_id", id(me)));
        // commit_layout still showing means the form never switched to its success panel
        // (back_layout).
        assertEquals(View.VISIBLE, form.findViewById(R.id.commit_layout).getVisibility());
    }
}
