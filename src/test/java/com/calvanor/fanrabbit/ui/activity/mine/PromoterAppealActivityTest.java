/*
 * Exercises the promoter appeal form. setUp logs in a fresh user and opens the form through
 * PromoterAppealActivity.to from a blank host. Each test then fills the form and checks the
 * promoter_appeals row that the backend stores for that user. Both tests run pickDates before
 * submitting. The full path also takes a picture from the album, waits for its upload to add to
 * the files collection and for the grid item to get its key, and only then submits.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** The promoter appeal, which nothing launches: started directly. */
@RunWith(RobolectricTestRunner.class)
public class PromoterAppealActivityTest {
    private JsonObject me;
    private PromoterAppealActivity form;

    @Before
    public void setUp() {
        me = loginAs(user(null, null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through the screen's own entry method, so the intent that method builds is what
        // gets tested.
        PromoterAppealActivity.to(host);
        form = next(host, PromoterAppealActivity.class);
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private void pickDates() {
        // Start first, then end: each click opens a date dialog whose 确定 accepts the date it
        // shows.
        for (int id : new int[]{R.id.tvDateStart, R.id.tvDateEnd}) {
            click(form, id);
            // The button is looked up by its text in the dialog's decor view.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
    }

    private JsonObject appeal() {
        // Null until the backend has stored an appeal for this user; the tests poll on it or
        // expect it to stay null.
        return backend().store().find("promoter_appeals", "user_id", me.get("id").getAsString());
    }

    @Test
    public void appealIsSentWithItsDatesTextPhoneAndUploadedPicture() throws Exception {
        pickDates();
        assertFalse(text(form, R.id.tvDateStart).isEmpty());
        type(form, R.id.et_content, "推广收益统计有误");
        type(form, R.id.et_phone, "13800001111");
        // Camera and storage permissions are granted before the picture cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.xlv_notice_grid);
        // The count taken before picking lets the wait below detect this upload only.
        int uploaded = backend().store().list("files").size();
        pictures.getChildAt(0).performClick();
        // The source dialog appears after queued work, so the test polls for it and for its album
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album).performClick();
        // The album request is taken from the started intents so its result can be handed back to
        // the form.
        Intent album = shadowOf(form).getNextStartedActivity();
        // A temp file with a few bytes is enough for the upload.
        File shot = File.createTempFile("income", ".png");
        Files.write(shot.toPath(), "income".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(shot.getPath());
        // select_result carries the chosen paths back to the form in the list the picker result
        // uses.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        waitFor(() -> backend().store().list("files").size() > uploaded);
        // the picture's address reaches the form when its upload's reply is handled
        waitFor(() -> form.picGridAdapter.getDataSource().get(0).getImgKey() != null);
        // Submitting only after both waits lets the images field include the uploaded address.
        click(form, R.id.tv_feedback_submit);
        waitFor(() -> appeal() != null);

        JsonObject appeal = appeal();
        // The typed content is stored as news and the phone as phone.
        assertEquals("推广收益统计有误", appeal.get("news").getAsString());
        assertEquals("13800001111", appeal.get("phone").getAsString());
        assertFalse(appeal.get("begin_time").getAsString().isEmpty());
        // images is stored as JSON text, so it is parsed first; its first address must lie under
        // the backend's files/ path.
        JsonArray images = JsonParser.parseString(appeal.get("images").getAsString()).getAsJsonArray();
        assertTrue(images.get(0).getAsString().startsWith(backend().baseUrl() + "files/"));
        // The screen closes once the backend has answered, and only then is the toast checked.
        waitFor(form::isFinishing);
        assertEquals("申诉成功", toast());
    }

    @Test
    public void anAppealWithoutTextIsRefused() {
        pickDates();
        type(form, R.id.et_phone, "13800001111");
        // Dates and phone are set, so the empty content alone causes the refusal.
        click(form, R.id.tv_feedback_submit);

        assertEquals("申诉信息不能为空", toast());
        // No row for the user means nothing was stored.
        assertNull(appeal());
    }
}
