/*
 * Starts the app's shared services once per process and exposes the Application as a static
 * context. onCreate stores the instance first, then sets up the database, the downloader, the
 * network layer, push and chat in that order. The network layer gets one interceptor that reads
 * the login state on every request, so logging in or out changes the Authorization header without
 * registering it again. setJPushAlias uses that stored instance, so it works only after onCreate
 * has run.
 */
package com.calvanor.fanrabbit.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calvanor.fanrabbit.utils.ChatInit;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.utils.db.DbHelper;
import com.liulishuo.filedownloader.FileDownloader;

import cn.droidlover.xdroidmvp.net.XApi;
import cn.jpush.android.api.JPushInterface;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The application: sets up the local database, the downloader, the network layer (the logged-in
 * user's token goes with every request), the push service and the chat client.
 */
public class FanRabbitApplication extends Application {
    private static FanRabbitApplication sInstance;

    public static Context getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call, so code those inits run that calls getInstance already gets
        // this instance.
        sInstance = this;
        DbHelper.init(this);
        FileDownloader.setup(this);
        XApi.registerProvider(() -> new Interceptor[]{chain -> {
            Request request = chain.request();
            // The token is read per request, not captured once; with no logged-in user or an empty
            // token the request goes out unchanged.
            String token = UserInfoManager.isLogin() ? UserInfoManager.getUser().getToken() : null;
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }});
        JPushInterface.init(this);
        ChatInit.init(this);
    }

    /** Binds push messages to the user (null unbinds them, at log-out). */
    public static void setJPushAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            // Both alias calls pass sequence 0 as the request number.
            JPushInterface.deleteAlias(sInstance, 0);
        } else {
            JPushInterface.setAlias(sInstance, 0, alias);
        }
    }
}
