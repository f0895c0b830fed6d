/*
 * Gathers the helpers that the login, account and feature tests share. They reach the backend and
 * its store, make users, and log users in by writing both a token row and the app's cached user.
 * They also open screens from recorded intents, type, click, read views and wait on the main
 * looper. A static counter keeps phone numbers and platform ids unique within one run. Tests that
 * log in must call logout in tearDown, because the app's user cache is static.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.fragment.mine.MineFragment;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Shared steps of the login and account tests: the backend stand-in, users, screens, waiting. */
public final class AccountTestSupport {
    /**
     * newPhone and the platform ids in user both draw from this counter, so no value is ever
     * handed out twice.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    private AccountTestSupport() {
    }

    public static BackendServer backend() {
        return TestBackend.start();
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        // The first call returns "14700000001" and the next one "14700000002".
        return String.valueOf(14700000000L + PHONES.incrementAndGet());
    }

    /** Adds the user to the backend and caches its session in the app, as a login does. */
    public static JsonObject loginAs(JsonObject user) {
        // Inserting first gives the user its id, from which center_id and the session below are
        // built.
        backend().store().insert("users", user);
        user.addProperty("center_id", user.get("id").getAsString());
        // The token is derived from the id, so each user gets a different one.
        String token = "test-token-" + user.get("id").getAsString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("user_id", user.get("id"));
        backend().store().insert("tokens", session);
        // Copies the user before removing the password, so the stored backend user keeps its
        // password while the cached one has none.
        JsonObject cached = user.deepCopy();
        cached.remove("password");
        cached.addProperty("token", token);
        // Gson maps the JSON fields onto UserInfoBean, which the app then reads as the logged-in
        // user.
        UserInfoManager.setUser(new Gson().fromJson(cached, UserInfoBean.class));
        return user;
    }

    /** A user with a phone and password, and the platform accounts given as "wechat", "qq"... */
    public static JsonObject user(String phone, String password, String... platforms) {
        JsonObject user = new JsonObject();
        // A null phone or password leaves that field out entirely.
        if (phone != null) user.addProperty("phone", phone);
        if (password != null) user.addProperty("password", password);
        user.addProperty("username", "tester");
        // Each platform gets an openid such as "wechat-7" when the counter stood at 6, together
        // with a matching "wechat_openid" key.
        for (String platform : platforms) user.addProperty(platform + "_openid", platform + "-" + PHONES.incrementAndGet());
        return user;
    }

    /** The screen the activity started last, which must be of the expected class, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // If the activity started nothing, the intent is null and the next line throws instead of
        // asserting.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds a new instance from the same intent, so the extras reach it, and setup carries it
        // through to resumed and visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // Idles after the click so that work the click posted has run before the caller checks
        // anything.
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Returns the latest toast, which may come from an earlier step if no new toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The "我" tab as MainActivity adds it, in a plain host screen. */
    public static FragmentActivity openMine() {
        backend();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and idle then runs the work it posted.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance("我")).commitNow();
        idle();
        return host;
    }

    /** The view of the screen's fragment of that type (a tab of its pager). */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Thrown when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the replies arrive there), at most 5 s. */
    public static void waitFor(Callable<Boolean> condition) {
        TestBackend.await(condition);
    }

    /** Requests a code for the phone on the screen and types it in once the backend has sent it. */
    public static void typeSmsCode(Activity activity, String phone) {
        // Counts the codes already sent to this phone, so the wait below notices only the new one.
        int sent = backend().store().findAll("sms_codes", "phone", phone).size();
        type(activity, R.id.etPhone, phone);
        click(activity, R.id.tvVerificationGet);
        waitFor(() -> backend().store().findAll("sms_codes", "phone", phone).size() > sent);
        // Types the most recent code the backend recorded for the phone.
        type(activity, R.id.etVerification, backend().lastSmsCode(phone));
    }

    /** Ends the test's session (the app keeps the user in a static cache). */
    public static void logout() {
        UserInfoManager.logout();
    }
}
