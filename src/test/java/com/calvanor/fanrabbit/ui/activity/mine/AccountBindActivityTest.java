/*
 * Exercises AccountBindActivity's rows for the phone, the third-party platforms and the password,
 * starting from a user seeded by loginAs. openAccount waits until the target row shows its loaded
 * text, so later clicks act on data already fetched from the backend. Phone changes go through
 * PhoneBindActivity, whose mode is picked from the list the phone row shows once a phone is bound.
 * Outcomes are checked on the backend row, the cached UserInfoManager user and the token table,
 * because the session token is kept by a phone unbind but replaced by a platform unbind or a
 * password change.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.typeSmsCode;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.login.PhoneBindActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The account screen as TribeTaskActivity's "binding:user:phone" task opens it, loaded. */
    private static AccountBindActivity openAccount(int rowText, String expected) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountBindActivity.toAccountBindActivity(host);
        AccountBindActivity account = next(host, AccountBindActivity.class);
        // Waiting on the row text means the account data has been loaded before the test clicks
        // anything.
        waitFor(() -> expected.equals(text(account, rowText)));
        return account;
    }

    @Test
    public void bindsANewPhone() {
        JsonObject user = loginAs(user(null, null, "wechat"));
        // "未绑定" (not bound) is what the row shows when no phone is bound.
        AccountBindActivity account = openAccount(R.id.tv_account_phone, "未绑定");
        click(account, R.id.rl_account_phone);
        PhoneBindActivity bind = next(account, PhoneBindActivity.class);
        String phone = newPhone();

        typeSmsCode(bind, phone);
        type(bind, R.id.etPassword, "pass1234");
        click(bind, R.id.tvSubmit);
        waitFor(bind::isFinishing);

        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(phone, UserInfoManager.getUser().getPhone());
    }

    @Test
    public void switchesThePhoneAfterTheOldOnesCode() {
        String oldPhone = newPhone();
        JsonObject user = loginAs(user(oldPhone, "pass1234"));
        AccountBindActivity account = openAccount(R.id.tv_account_phone, oldPhone);
        click(account, R.id.rl_account_phone);
        // With a phone bound, the row offers a choice list, and item 0 leads to the switch flow.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PhoneBindActivity bind = next(account, PhoneBindActivity.class);

        // The switch takes two steps: the old phone's code comes first, then the screen empties
        // the phone field so the new number can be entered.
        typeSmsCode(bind, oldPhone);
        click(bind, R.id.tvSubmit);
        waitFor(() -> text(bind, R.id.etPhone).isEmpty());
        String newPhone = newPhone();
        typeSmsCode(bind, newPhone);
        click(bind, R.id.tvSubmit);
        waitFor(bind::isFinishing);

        assertEquals(newPhone, user.get("phone").getAsString());
        assertEquals(newPhone, UserInfoManager.getUser().getPhone());
        // The old phone's code was issued with type "unbind", so the first step of a switch is
        // recorded as an unbind.
        assertEquals("unbind", backend().store().findAll("sms_codes", "phone", oldPhone).get(0).get("sms_type").getAsString());
    }

    @Test
    public void unbindsThePhoneAfterItsCode() {
        String phone = newPhone();
        JsonObject user = loginAs(user(phone, "pass1234", "qq"));
        AccountBindActivity account = openAccount(R.id.tv_account_phone, phone);
        click(account, R.id.rl_account_phone);
        // Item 1 of the same list leads to unbinding.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PhoneBindActivity unbind = next(account, PhoneBindActivity.class);

        typeSmsCode(unbind, phone);
        click(unbind, R.id.tvSubmit);
        waitFor(unbind::isFinishing);

        // Unbinding removes the phone key from the row entirely, while the current token stays
        // valid in the tokens table.
        assertFalse(user.has("phone"));
        assertNull(UserInfoManager.getUser().getPhone());
        assertNotNull(backend().store().find("tokens", "token", UserInfoManager.getUser().getToken()));
    }

    @Test
    public void unbindsAPlatformAccount() {
        String phone = newPhone();
        JsonObject user = loginAs(user(phone, "pass1234", "wechat"));
        // Captured before the unbind so it can be compared with the token the screen holds
        // afterwards.
        String token = UserInfoManager.getUser().getToken();
        AccountBindActivity account = openAccount(R.id.tv_account_wechat, "已绑定");
        click(account, R.id.rl_account_wechat);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "未绑定".equals(text(account, R.id.tv_account_wechat)));

        assertFalse(user.has("wechat_openid"));
        // A platform unbind issues a new token, and that new token must exist in the backend's
        // tokens table.
        assertNotEquals(token, UserInfoManager.getUser().getToken());
        assertNotNull(backend().store().find("tokens", "token", UserInfoManager.getUser().getToken()));
    }

    @Test
    public void keepsTheLastWayToLogInAndNeedsThePlatformsApp() {
        // WeChat is this user's only way to log in, so its row must refuse to unbind.
        JsonObject user = loginAs(user(null, null, "wechat"));
        AccountBindActivity account = openAccount(R.id.tv_account_wechat, "已绑定");
        click(account, R.id.rl_account_wechat);
        assertEquals(account.getString(R.string.text_keep_one_binding), toast());
        // Lets pending main-looper work run, so the next toast read belongs to the QQ click.
        idle();
        click(account, R.id.rl_account_qq);

        // Binding QQ is refused with the not-installed message, and the WeChat binding stays
        // untouched.
        assertEquals(account.getString(R.string.text_un_install_qq), toast());
        assertNotNull(user.get("wechat_openid"));
    }

    @Test
    public void changesTheLoginPassword() {
        JsonObject user = loginAs(user(newPhone(), "old12345"));
        String token = UserInfoManager.getUser().getToken();
        AccountBindActivity account = openAccount(R.id.tv_account_phone, user.get("phone").getAsString());
        click(account, R.id.rl_account_password);
        PasswordUpdateActivity update = next(account, PasswordUpdateActivity.class);

        type(update, R.id.et_password, "old12345");
        // A one-character new password is refused with a toast, and the screen stays open for a
        // valid one.
        type(update, R.id.et_password_new, "x");
        click(update, R.id.tv_submit);
        assertEquals(update.getString(R.string.text_input_password_number), toast());
        type(update, R.id.et_password_new, "new12345");
        click(update, R.id.tv_submit);
        waitFor(update::isFinishing);

        assertEquals("new12345", user.get("password").getAsString());
        // A successful change replaces the session token, unlike the phone unbind above.
        assertNotEquals(token, UserInfoManager.getUser().getToken());
    }
}
