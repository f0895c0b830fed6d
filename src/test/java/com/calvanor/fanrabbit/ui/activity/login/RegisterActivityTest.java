/*
 * Drives the account screens built on RegisterActivity through Robolectric. Each test opens
 * LoginActivity from a bare host activity, follows the started intent into the next screen, fills
 * the form through AccountTestSupport helpers and submits. Results are checked against the
 * in-process backend's store rows, the last toast and, for phone binding, the cached user in
 * UserInfoManager. Tests wait for the screen to finish because submission completes
 * asynchronously.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.typeSmsCode;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the login state a test leaves behind
        // does not carry into the next one.
        AccountTestSupport.logout();
    }

    private static LoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.toLoginActivity(host);
        // toLoginActivity only starts an intent, and the screen returned here is the one that
        // intent opened from the host.
        return next(host, LoginActivity.class);
    }

    @Test
    public void registersWithSmsCodePasswordAndInviteCode() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_quick_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();

        typeSmsCode(register, phone);
        type(register, R.id.etPassword, "abc12345");
        type(register, R.id.etInviteCode, "INV42");
        click(register, R.id.tvSubmit);
        // Submission is asynchronous, and the screen finishing is the signal that the backend
        // accepted the registration.
        waitFor(register::isFinishing);

        JsonObject user = backend().store().find("users", "phone", phone);
        assertEquals("abc12345", user.get("password").getAsString());
        assertEquals("INV42", user.get("invited_code").getAsString());
        assertEquals(register.getString(R.string.text_register_success), toast());
    }

    @Test
    public void aWrongCodeCreatesNoAccount() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_quick_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();

        typeSmsCode(register, phone);
        // Replaces whatever code the verification field holds, so the backend receives a code that
        // does not match the one it issued.
        type(register, R.id.etVerification, "not-the-code");
        type(register, R.id.etPassword, "abc12345");
        click(register, R.id.tvSubmit);
        waitFor(() -> "验证码错误".equals(toast()));

        // A rejected code must leave no user row and keep the form open for another try.
        assertNull(backend().store().find("users", "phone", phone));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordBySms() {
        String phone = newPhone();
        // The assertions below read this returned object after the reset, so they rely on it being
        // the row the backend updates.
        JsonObject user = backend().store().insert("users", user(phone, "old12345"));
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_forget_password);
        RegisterActivity reset = next(login, RegisterActivity.class);

        typeSmsCode(reset, phone);
        type(reset, R.id.etPassword, "new12345");
        click(reset, R.id.tvSubmit);
        waitFor(reset::isFinishing);

        assertEquals("new12345", user.get("password").getAsString());
        assertEquals(reset.getString(R.string.text_reset_password_success), toast());
    }

    @Test
    public void bindsAPhoneBeforeCreatingATribe() {
        // A platform-only account with no phone and no password, which must bind a phone before it
        // can go on.
        JsonObject user = loginAs(user(null, null, "wechat"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // TribeFragment(V2).showBindPhoneDialog: 5 once the identity is verified, else 6.
        RegisterActivity.toRegisterActivity(host, 6);
        RegisterActivity bind = next(host, RegisterActivity.class);
        String phone = newPhone();

        typeSmsCode(bind, phone);
        type(bind, R.id.etPassword, "pass1234");
        click(bind, R.id.tvSubmit);
        waitFor(bind::isFinishing);

        assertEquals(phone, user.get("phone").getAsString());
        assertEquals("pass1234", user.get("password").getAsString());
        // The bind must also refresh the locally cached user, not only the backend row.
        assertEquals(phone, UserInfoManager.getUser().getPhone());
    }
}
