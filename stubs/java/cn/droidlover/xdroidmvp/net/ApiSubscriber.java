// Stand-in for the customised XDroidMvp ApiSubscriber: a Flowable subscriber that turns every
// failure into a NetError for onFail and closes the view's loading dialog when the request ends.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IView;
import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {
    private final IView view;
    /** Close the loading dialog when the request ends. */
    private final boolean closeLoading;
    /** Keep the loading dialog on success: the caller closes it after its follow-up work. */
    private final boolean keepLoadingOnSuccess;

    public ApiSubscriber() {
        this(null, false);
    }

    public ApiSubscriber(IView view) {
        this(view, true);
    }

    public ApiSubscriber(IView view, boolean closeLoading) {
        this.view = view;
        this.closeLoading = closeLoading;
        this.keepLoadingOnSuccess = false;
    }

    public ApiSubscriber(boolean keepLoadingOnSuccess, IView view) {
        this.view = view;
        this.closeLoading = true;
        this.keepLoadingOnSuccess = keepLoadingOnSuccess;
    }

    public abstract void onSuccess(T t);

    protected void onFail(NetError error) {
        XLog.e("request failed: type " + error.getType() + ", " + error.getMessage());
    }

    @Override
    public void onNext(T t) {
        if (!keepLoadingOnSuccess) closeLoading();
        onSuccess(t != null && t.getClass() == Object.class ? noData(t) : t);
    }

    /**
     * A reply without data reaches the subscriber of an untyped transformer as a plain Object: it
     * becomes an empty value of the type this subscriber takes (an empty list for a list).
     */
    @SuppressWarnings("unchecked")
    private T noData(T plain) {
        Type superclass = getClass().getGenericSuperclass();
        Type taken = superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        Type raw = taken instanceof ParameterizedType ? ((ParameterizedType) taken).getRawType() : taken;
        if (!(raw instanceof Class)) return plain;
        try {
            return (T) (((Class<?>) raw).isAssignableFrom(ArrayList.class) ? new ArrayList<>() : ((Class<?>) raw).newInstance());
        } catch (ReflectiveOperationException e) {
            return plain;
        }
    }

    @Override
    public void onError(Throwable e) {
        closeLoading();
        onFail(toNetError(e));
    }

    @Override
    public void onComplete() {
    }

    private void closeLoading() {
        if (closeLoading && view != null) view.dismissLoadingDialog();
    }

    static NetError toNetError(Throwable e) {
        if (e instanceof NetError) return (NetError) e;
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new NetError(e, code == 401 ? NetError.AuthError : NetError.OtherError);
        }
        if (e instanceof JsonParseException || e instanceof ClassCastException) {
            return new NetError(e, NetError.ParseError);
        }
        if (e instanceof IOException) return new NetError("网络连接失败", NetError.NoConnectError);
        return new NetError(e, NetError.OtherError);
    }
}
