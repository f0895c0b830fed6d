/*
 * Tests the login screen against the test backend, starting from the login gate. Each setUp seeds
 * a user with a fresh phone and a password, confirms that judeIsLogin turns away a logged-out
 * user, and takes the LoginActivity that the gate started. The tests then type, click, and wait
 * for toasts, for the cached session and for side effects such as the chat login and the push
 * alias. The validation test arms a backend failure in advance to prove that the empty inputs sent
 * no request. tearDown logs out so the static user cache never carries over into the next test.
 */
package com.calvanor.fanrabbit.ui.activity.login;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.event.LoginViewFinishEvent;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A phone number from newPhone, unique to each test.
     */
    private String phone;
    private JsonObject user;
    private LoginActivity login;

    @Before
    public void setUp() {
        phone = newPhone();
        user = backend().store().insert("users", user(phone, "secret1"));
        // Adds the chat account name to the stored user record; the successful login checks that
        // EMClient reports this name.
        user.addProperty("easemob", "metoo_" + user.get("id").getAsString());
        // A logged-out user acts: the login gate opens the login screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // judeIsLogin returns false when no user is cached and starts the login screen from host,
        // which next then picks up.
        assertFalse(new BasePresenter<>().judeIsLogin(host));
        login = next(host, LoginActivity.class);
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.tv_login_do_login);
        // Login completes asynchronously: the cached user appears once the reply has been handled.
        waitFor(UserInfoManager::isLogin);

        assertEquals(user.get("id").getAsString(), UserInfoManager.getUser().getId());
        // The cached token must match a token row in the backend, so the session was issued by the
        // backend.
        assertTrue(backend().store().find("tokens", "token", UserInfoManager.getUser().getToken()) != null);
        // Login also signs into chat as "metoo_" plus the user id, and sets the push alias to that
        // id.
        assertEquals("metoo_" + user.get("id").getAsString(), EMClient.getInstance().getCurrentUser());
        assertEquals(user.get("id").getAsString(), JPushInterface.getAlias());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "wrong-password");
        click(login, R.id.tv_login_do_login);
        // The server's error text is shown unchanged as a toast.
        waitFor(() -> "账号或密码错误".equals(toast()));

        assertFalse(UserInfoManager.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        // The next login request to reach the backend fails with this message.
        backend().failNext("login/phone", 500, "request sent");
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.tv_login_do_login);
        // A missing phone is reported synchronously, right after the click.
        assertEquals(login.getString(R.string.text_input_phone_number), toast());

        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "");
        click(login, R.id.tv_login_do_login);
        // With a phone but an empty password, the password prompt is shown instead.
        assertEquals(login.getString(R.string.text_input_password), toast());

        // Neither click reached the backend: the first request that does meets the failure.
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.tv_login_do_login);
        // Only this third click reaches the backend, where it meets the armed 500, so its message
        // appears.
        waitFor(() -> "request sent".equals(toast()));
        assertFalse(UserInfoManager.isLogin());
    }

    @Test
    public void refusesToLogInWithoutTheAgreement() {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "secret1");
        // One click turns the agreement off, so the screen opens with it already checked.
        click(login, R.id.cb_login_user_agreement);
        click(login, R.id.tv_login_do_login);
        // The extra idle gives any request the click might have started time to finish before the
        // login state is checked.
        idle();

        assertEquals(login.getString(R.string.text_agree_user_agreement_first), toast());
        assertFalse(UserInfoManager.isLogin());
    }

    @Test
    public void socialLoginsReportAppsThatAreNotInstalled() {
        // No social app is installed in the test environment, so each button reports that and the
        // screen stays open.
        click(login, R.id.iv_login_wechat);
        assertEquals(login.getString(R.string.text_un_install_wechat), toast());
        idle();
        click(login, R.id.iv_login_qq);
        assertEquals(login.getString(R.string.text_un_install_qq), toast());
        idle();
        click(login, R.id.iv_login_sina);
        assertEquals(login.getString(R.string.text_un_install_sina), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void closesWhenTheLoginFlowIsToldToFinish() {
        // Posting LoginViewFinishEvent on the shared bus closes the screen, and idle delivers the
        // event.
        BusProvider.getBus().post(new LoginViewFinishEvent());
        idle();

        assertTrue(login.isFinishing());
    }
}
