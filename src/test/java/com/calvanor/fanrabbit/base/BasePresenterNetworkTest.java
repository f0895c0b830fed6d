/*
 * Runs calls through the transformers of a presenter with no view attached, against a test backend
 * started before each test: a loader's reply unwrapped into its typed bean, a data-less success
 * built locally and unwrapped untyped, and two failed envelopes that must reach onFail as
 * NetError. Each subscriber only records its outcome in an AtomicReference, and the test polls
 * with TestBackend.await, because unwrap subscribes on the io scheduler and hands results over to
 * the main thread.
 */
package com.calvanor.fanrabbit.base;

import com.calvanor.fanrabbit.TestBackend;
import com.calvanor.fanrabbit.domain.impl.ConfigDataBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.SimpleResponse;
import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A loader's call through the real network layer, unwrapped by BasePresenter's transformers. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterNetworkTest {
    private BackendServer server;
    /**
     * No view is ever attached; dontShowDialog passes loading=false, so unwrap never calls getV()
     * and a null view does no harm.
     */
    private final BasePresenter<?> presenter = new BasePresenter<>();

    @Before
    public void setUp() {
        // failNext in the last test is set on this instance, so the server must be the one the
        // loaders talk to.
        server = TestBackend.start();
    }

    @Test
    public void replyIsUnwrappedIntoItsBean() {
        // Set from onSuccess, which runs later and off the test's call stack, so the value is read
        // only after the await.
        AtomicReference<ConfigDataBean> result = new AtomicReference<>();
        ConfigLoader.getInstance().fetchPetBanner()
                .compose(presenter.dontShowDialog(ConfigDataBean.class))
                .subscribe(new ApiSubscriber<ConfigDataBean>() {
                    @Override
                    public void onSuccess(ConfigDataBean bean) {
                        result.set(bean);
                    }
                });
        TestBackend.await(() -> result.get() != null);
        // The bean carries what the backend's config reply holds; 1 is the audit status the launch
        // tests also expect.
        assertEquals(1, result.get().getAuditStatus());
    }

    /** A success without data, through an untyped transformer, reaches onSuccess as an empty bean of the subscriber's type. */
    @Test
    public void replyWithoutDataReachesAnUntypedSubscriberAsAnEmptyBean() {
        // The JSON has no "data" key, so getData() is null; with code 200 taken as success, unwrap
        // reaches its null-data branch.
        SimpleResponse<DataNullBean> reply = new Gson().fromJson("{\"code\":200,\"msg\":\"ok\"}",
                new TypeToken<SimpleResponse<DataNullBean>>() {}.getType());
        AtomicReference<DataNullBean> result = new AtomicReference<>();
        Flowable.just(reply)
                .compose(presenter.dontShowDialog())
                .subscribe(new ApiSubscriber<DataNullBean>() {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                        result.set(bean);
                    }
                });
        TestBackend.await(() -> result.get() != null);
        // An empty bean has no fields filled, so its string is null.
        assertNull(result.get().getSimpleString());
    }

    @Test
    public void failedEnvelopeReachesOnFailAsNetError() {
        // The next "versions" reply becomes a failed envelope; unwrap's flatMap turns it into a
        // NetError carrying msg and ErrCodeMessage.typeOf(400).
        server.failNext("versions", 400, "服务维护中");
        AtomicReference<NetError> error = new AtomicReference<>();
        AtomicReference<Object> success = new AtomicReference<>();
        ConfigLoader.getInstance().versionsCode("1")
                .compose(presenter.dontShowDialog())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        success.set(o);
                    }

                    @Override
                    protected void onFail(NetError netError) {
                        error.set(netError);
                    }
                });
        TestBackend.await(() -> error.get() != null);
        assertEquals("服务维护中", error.get().getMessage());
        assertEquals(NetError.BusinessError, error.get().getType());
        // A failed envelope yields only Flowable.error, so onSuccess must never fire.
        assertNull(success.get());

        // a token the backend refuses is an auth error, which the screens answer with the login
        server.failNext("versions", 401, "请先登录");
        // Cleared so the next await waits for the second call's error, not the first one still
        // stored.
        error.set(null);
        ConfigLoader.getInstance().versionsCode("1")
                .compose(presenter.dontShowDialog())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    protected void onFail(NetError netError) {
                        error.set(netError);
                    }
                });
        TestBackend.await(() -> error.get() != null);
        // Only the code changed (401 instead of 400), and typeOf maps it to a different error
        // type.
        assertEquals(NetError.AuthError, error.get().getType());
    }
}
