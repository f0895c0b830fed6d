/*
 * Tests the customer service appeal form for three appeal types against seeded game 1 data.
 * filledForm opens the form for a type and types the account. It then taps the zone field until
 * the picker shows, because zones arrive asynchronously, confirms the preselected zone and fills
 * in nick, QQ and description. Pictures and fields that depend on the type are left to each test.
 * The tests check the validation toasts, that nothing reaches appeals on a failed submit, and, for
 * a full filing, the stored row and that the screenshot URL serves the uploaded bytes. Each test
 * uses its own game account, so the counts per account stay apart.
 */
package com.calvanor.fanrabbit.ui.activity.customerservice;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** Appeals to customer service, against the seeded appeal types and zones of game 1. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderCreateActivityTest {
    /**
     * The logged-in appellant; a filed appeal's user_id must equal this user's id.
     */
    private JsonObject me;
    /**
     * A bare activity that every form is launched from; next() reads the intent it started.
     */
    private Activity host;

    @Before
    public void setUp() {
        me = loginNewUser("申诉人");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The form of the type, once its zones have loaded, filled in up to the pictures. */
    private ServiceOrderCreateActivity filledForm(int orderType, String account) {
        ServiceOrderCreateActivity.to(host, orderType);
        ServiceOrderCreateActivity form = next(host, ServiceOrderCreateActivity.class);
        type(form, R.id.etGameAccount, account);
        // the zone picker opens once customer/appeal/initialize has answered
        waitFor(() -> {
            // Each poll taps again, since a tap before the zones arrive opens no usable picker;
            // the condition holds only once a showing dialog contains the confirm button.
            click(form, R.id.tvGameZone);
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() && find(picker.getWindow().getDecorView(), "确定") != null;
        });
        // Confirms whichever zone the picker preselects; the exception test expects 电信一区, stored
        // as zone_id 1.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Lets queued main-thread work run, so the zone choice is applied before the remaining
        // fields are typed.
        idle();
        type(form, R.id.etGameNick, "小兔");
        type(form, R.id.etQQ, "10001");
        type(form, R.id.etDesc, "登录后一直卡在加载界面，重装客户端也没有用");
        return form;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no bytes; closing the stream is
     * left to the caller's try block.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * Counts filed appeals by game account; because every test uses a distinct account, a count of
     * 0 or 1 says whether this form filed.
     */
    private static int appeals(String account) {
        return backend().store().findAll("appeals", "game_account", account).size();
    }

    @Test
    public void gameExceptionAppealIsFiledWithItsUploadedScreenshot() throws Exception {
        ServiceOrderCreateActivity form = filledForm(ServiceOrderCreateActivity.TYPE_GAME_EXCEPTION, "rabbit001");
        assertEquals("游戏异常", text(form, R.id.tv_title_msg));
        assertEquals("电信一区", text(form, R.id.tvGameZone));

        // add tile → picture source sheet → album; the picked file is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.rvPic);
        // While no picture is chosen, child 0 of the grid is the add tile, which opens the picture
        // source sheet.
        pictures.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album).performClick();
        // The album tap starts an activity; its intent is kept so the reply below can be matched
        // to that request.
        Intent album = shadowOf(form).getNextStartedActivity();
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), "screenshot".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(shot.getPath());
        // receiveResult hands the form the reply to the album intent, listing the temp file's path
        // under select_result, as a picker screen would return it.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Two items mean the screenshot is in the grid next to the add tile, so the upload has
        // finished.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);

        click(form, R.id.tvSubmit);
        waitFor(form::isFinishing);

        JsonObject appeal = backend().store().find("appeals", "game_account", "rabbit001");
        assertEquals(id(me), appeal.get("user_id").getAsString());
        assertEquals("游戏异常", appeal.get("type_name").getAsString());
        assertEquals("1", appeal.get("zone_id").getAsString());
        assertEquals("小兔", appeal.get("game_username").getAsString());
        assertEquals("10001", appeal.get("qq").getAsString());
        String url = appeal.getAsJsonArray("upload_img").get(0).getAsString();
        // The key is everything after the last slash; rebuilding baseUrl plus files/ plus key and
        // comparing shows the URL points at the backend's file route.
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertEquals(backend().baseUrl() + "files/" + key, url);
        // Fetching the URL and comparing bytes with what was written to the temp file shows the
        // upload carried the file's real content.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals("screenshot".getBytes(StandardCharsets.UTF_8), readAll(served));
        }
        assertEquals("提交成功", toast());
    }

    @Test
    public void picturesAreRequiredOnlyForTypesOneToFour() {
        // The game exception type needs a picture, so the first submit must show the picture
        // toast, keep the form open and file nothing.
        ServiceOrderCreateActivity exception = filledForm(ServiceOrderCreateActivity.TYPE_GAME_EXCEPTION, "nopic-1");
        click(exception, R.id.tvSubmit);
        assertEquals("请上传图片", toast());
        assertFalse(exception.isFinishing());
        assertEquals(0, appeals("nopic-1"));

        ServiceOrderCreateActivity feedback = filledForm(ServiceOrderCreateActivity.TYPE_GAME_FEEDBACK, "nopic-5");
        // The feedback form hides the picture marker, and its submit with no pictures must file
        // exactly one appeal.
        assertEquals(View.GONE, feedback.findViewById(R.id.tvImgIsShow).getVisibility());
        click(feedback, R.id.tvSubmit);
        waitFor(feedback::isFinishing);
        assertEquals(1, appeals("nopic-5"));
    }

    @Test
    public void chargeAppealAsksForTheAmountAndShowsTheSampleScreenshots() {
        ServiceOrderCreateActivity charge = filledForm(ServiceOrderCreateActivity.TYPE_CHARGE, "charge-3");
        assertEquals(View.VISIBLE, charge.findViewById(R.id.viewTypeCharge).getVisibility());
        // The charge form requires an amount; an empty amount and an amount of 0 are each rejected
        // with their own toast.
        click(charge, R.id.tvSubmit);
        assertEquals("请输入金额", toast());
        type(charge, R.id.etChargeMoney, "0");
        click(charge, R.id.tvSubmit);
        assertEquals("金额不能小于0", toast());
        // Neither rejected submit may have reached the backend.
        assertEquals(0, appeals("charge-3"));

        // The sample screenshot link opens a viewer whose pager is expected to hold exactly two
        // sample images.
        click(charge, R.id.tvOrderImageShow);
        ServiceOrderShowActivity samples = next(charge, ServiceOrderShowActivity.class);
        assertEquals(2, ((ViewPager) samples.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
