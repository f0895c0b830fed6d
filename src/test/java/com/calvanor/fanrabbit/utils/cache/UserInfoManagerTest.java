/*
 * Logs in by phone through UserInfoLoader against the backend that TestBackend.start() brings up,
 * then checks UserInfoManager end to end. It stores the returned user and keeps the login token
 * when a later setUser call brings no token. A following ConfigLoader.online call must be credited
 * to that same user in the backend's store, and logout must clear the session. Each request is
 * composed with presenter.dontShowDialog, and the test waits on it with TestBackend.await before
 * reading its result, because the next step depends on that result.
 */
package com.calvanor.fanrabbit.utils.cache;

import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session: a login kept by UserInfoManager, sent with later requests, and cleared at log-out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Test
    public void loginIsKeptSentAndClearedAtLogout() {
        BackendServer server = TestBackend.start();
        BasePresenter<?> presenter = new BasePresenter<>();
        // The subscriber's callback runs off the test's flow, so the user is handed back through
        // an AtomicReference that await can test.
        AtomicReference<UserInfoBean> login = new AtomicReference<>();
        UserInfoLoader.getInstance().doPhoneLogin("13800000000", "123456")
                .compose(presenter.dontShowDialog(UserInfoBean.class))
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        login.set(user);
                    }
                });
        // setUser below needs the login result, so the test blocks until onSuccess has stored it.
        TestBackend.await(() -> login.get() != null);

        UserInfoManager.setUser(login.get());
        assertTrue(UserInfoManager.isLogin());
        assertEquals("13800000000", UserInfoManager.getUser().getPhone());

        // a profile refresh without a token keeps the session's token
        UserInfoBean refreshed = new UserInfoBean();
        refreshed.setPhone("13800000000");
        // This must follow the setUser of the login: refreshed carries only a phone, so the
        // assertion depends on the earlier token already being held.
        UserInfoManager.setUser(refreshed);
        assertEquals(login.get().getToken(), UserInfoManager.getUser().getToken());

        // the token goes with later requests: online time is credited to this user
        JsonObject user = server.store().find("users", "phone", "13800000000");
        // The count is read before the call, so the check can expect exactly before + 60: for
        // example, 120 must become 180.
        int before = user.get("online_seconds").getAsInt();
        AtomicBoolean credited = new AtomicBoolean();
        ConfigLoader.getInstance().online(60)
                .compose(presenter.dontShowDialog())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        credited.set(true);
                    }
                });
        TestBackend.await(credited::get);
        // The user is looked up in the store again after the call returns, so the count reflects
        // the backend's state after online(60).
        assertEquals(before + 60, server.store().find("users", "phone", "13800000000").get("online_seconds").getAsInt());

        // Logout comes last; after it, isLogin must be false and getUser must give null.
        UserInfoManager.logout();
        assertFalse(UserInfoManager.isLogin());
        assertNull(UserInfoManager.getUser());
    }
}
