/*
 * Follows tribe creation from the create button on the tribe tab. A brand-new user is sent to
 * identity verification, then to the tribe form, and a later click on the same button opens the
 * review screen. A user with an earlier application whose identity was verified goes straight to
 * the form, and that identity is reused. No real picker or cropper appears: the helpers answer
 * each started intent with a result intent that points at a temp file. Uploads and submissions
 * land in the test backend's "files" and "tribe_applies" tables, which the tests poll with waitFor
 * before asserting.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeFragmentV2Test;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** From the tribe tab's create button: identity, then the tribe's application, then its review. */
@RunWith(RobolectricTestRunner.class)
public class CreateTribeActivityTest {

    @After
    public void tearDown() {
        // Logs out so the next test's loginNewUser starts without a session.
        AccountTestSupport.logout();
    }

    private static File picture(String content) throws Exception {
        // Creates a temp .jpg whose bytes are only the UTF-8 text given, so each picture in a test
        // has different content.
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Clicks an identity picture's tile and answers the image selector with the file. */
    private static void pickIdentity(Activity screen, int tile, File picture) {
        screen.findViewById(tile).performClick();
        // Runs pending main-looper work; the wait below still polls because the selector may be
        // started later.
        AccountTestSupport.idle();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // Answers that exact intent with RESULT_OK and a "select_result" list holding the single
        // path, which is how the identity screen receives the chosen picture here.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
    }

    /** Clicks the logo's tile and answers the album, then the cropper, with the file. */
    private static void pickLogo(Activity screen, File picture) {
        screen.findViewById(R.id.rl_tribe_pic).performClick();
        AccountTestSupport.idle();
        // the permission check answers off the main thread
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The first started intent is the album; answering it with the file URI makes the form
        // start the cropper, which becomes the next started intent.
        Intent album = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The cropper's answer carries the output URI under UCrop.EXTRA_OUTPUT_URI, and reusing
        // the input file as that output means no real cropping takes place.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
    }

    @Test
    public void aNewUserVerifiesIdentityAppliesForATribeAndThenSeesItUnderReview() throws Exception {
        // A fresh user has no tribe application, so the create button routes to identity
        // verification.
        JsonObject me = loginNewUser("想当酋长");
        FragmentActivity tab = TribeFragmentV2Test.openTab();
        tab.findViewById(R.id.btn_create_tribe).performClick();
        // The routing waits on a backend answer, so the started activity is polled for rather than
        // read at once.
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        ApplyPromoterActivity identity = next(tab, ApplyPromoterActivity.class);
        assertEquals("实名认证", AccountTestSupport.text(identity, R.id.tv_title_msg));

        type(identity, R.id.et_apply_real_name, "张小兔");
        type(identity, R.id.et_apply_card_num, "110101199001011234");
        type(identity, R.id.etBankName, "饭兔银行");
        type(identity, R.id.etBankBranch, "兔窝支行");
        type(identity, R.id.etBankCard, "6222000011112222");
        // Grants camera and storage permissions before any picking, so the picture tiles go
        // straight to the selector and no permission prompt intervenes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int files = backend().store().list("files").size();
        pickIdentity(identity, R.id.iv_apply_positive_pic, picture("front"));
        pickIdentity(identity, R.id.iv_apply_negative_pic, picture("back"));
        pickIdentity(identity, R.id.ivBankCardHolder, picture("card"));
        // Waits until all three identity uploads are stored: for example, with 5 files counted
        // before, the wait ends at 8.
        waitFor(() -> backend().store().list("files").size() == files + 3);
        ((CheckBox) identity.findViewById(R.id.rbAgrement)).setChecked(true);
        // submitting asks for the pictures until their uploads have answered
        waitFor(() -> {
            // Clicks submit only while nothing has been started, so repeated polls never queue a
            // second form; once the uploads have answered, a single click starts the form.
            if (shadowOf(identity).peekNextStartedActivity() == null) click(identity, R.id.tv_apply_submit);
            return shadowOf(identity).peekNextStartedActivity() != null;
        });

        CreateTribeActivity form = next(identity, CreateTribeActivity.class);
        type(form, R.id.et_tribe_name, "兔子军团");
        type(form, R.id.et_tribe_slogan, "一起冲");
        type(form, R.id.et_tribe_introduction, "爱玩游戏的兔子们");
        // The counter shows the characters typed against a limit of 10, so the four-character name
        // gives 4/10.
        assertEquals("4/10", AccountTestSupport.text(form, R.id.tv_tribe_name_count));
        pickLogo(form, picture("logo"));
        // tribePicUrl is set only after the logo upload answers; confirming earlier would submit
        // without an avatar.
        waitFor(() -> form.tribePicUrl != null);
        click(form, R.id.btn_confirm);
        // The application is stored asynchronously, so the test waits for a row keyed by this
        // user's id.
        waitFor(() -> backend().store().find("tribe_applies", "user_id", id(me)) != null);

        JsonObject apply = backend().store().find("tribe_applies", "user_id", id(me));
        assertEquals("张小兔", apply.get("real_name").getAsString());
        // The bank card number that was typed is stored under "account" and the branch under
        // "account_branch"; the bank name field is not checked.
        assertEquals("6222000011112222", apply.get("account").getAsString());
        assertEquals("兔窝支行", apply.get("account_branch").getAsString());
        assertEquals("兔子军团", apply.get("name").getAsString());
        assertEquals("一起冲", apply.get("slogn").getAsString());
        // The avatar is exactly the upload URL that the form received for the logo.
        assertEquals(form.tribePicUrl, apply.get("avatar").getAsString());
        // The front identity picture is stored as a URL under the backend's files path, which
        // shows that the identity upload URLs were carried into the application.
        assertTrue(apply.get("card_front").getAsString().startsWith(backend().baseUrl() + "files/"));
        // The success notice is recognised by finding its text in the view tree of the latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请提交成功") != null);

        // a second try finds the application under review
        tab.findViewById(R.id.btn_create_tribe).performClick();
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        // With an application now stored, the same create button opens the review screen instead
        // of the identity screen.
        CreateTribeReviewActivity review = next(tab, CreateTribeReviewActivity.class);
        assertTrue(shows(review, "部落名称：兔子军团"));
        // The review masks the name down to its last character and the ID number down to its first
        // three and last four digits.
        assertTrue(shows(review, "真实姓名：**兔"));
        assertTrue(shows(review, "身份证号：110***********1234"));
    }

    @Test
    public void aUserWhoseIdentityWasVerifiedAppliesWithItDirectly() throws Exception {
        JsonObject me = loginNewUser("再来一次");
        // Seeds an earlier application for this user with the given status and identity_status
        // values; this record alone lets the create button skip identity verification.
        JsonObject refused = new JsonObject();
        refused.addProperty("user_id", id(me));
        refused.addProperty("real_name", "李大兔");
        refused.addProperty("id_card", "110101199002021234");
        refused.addProperty("account_branch", "兔窝支行");
        refused.addProperty("name", "旧部落");
        refused.addProperty("status", "3");
        refused.addProperty("identity_status", "2");
        // Inserted before the tab opens, so the create button's lookup already sees it.
        backend().store().insert("tribe_applies", refused);
        FragmentActivity tab = TribeFragmentV2Test.openTab();
        tab.findViewById(R.id.btn_create_tribe).performClick();
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);

        // verified: the form opens without asking for the identity again
        CreateTribeActivity form = next(tab, CreateTribeActivity.class);
        type(form, R.id.et_tribe_name, "新兔部落");
        type(form, R.id.et_tribe_slogan, "再冲");
        type(form, R.id.et_tribe_introduction, "第二次申请");
        // Each Robolectric test runs in a fresh application, so the permissions are granted again
        // here before picking the logo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pickLogo(form, picture("logo2"));
        waitFor(() -> form.tribePicUrl != null);
        click(form, R.id.btn_confirm);
        // Looks the row up by the new tribe's name, because this user already has the seeded
        // application row.
        waitFor(() -> backend().store().find("tribe_applies", "name", "新兔部落") != null);

        JsonObject apply = backend().store().find("tribe_applies", "name", "新兔部落");
        // None of these identity fields was typed in this test; they come from the seeded
        // application.
        assertEquals("李大兔", apply.get("real_name").getAsString());
        assertEquals("110101199002021234", apply.get("id_card").getAsString());
        assertEquals("兔窝支行", apply.get("account_branch").getAsString());
    }
}
