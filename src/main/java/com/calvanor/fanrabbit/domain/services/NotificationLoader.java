/*
 * Offers one lazily created instance with two calls on the main API. One is a parameterless GET
 * for unread state, and the other is a form POST of a token that marks messages read. Both return
 * a raw Gson JsonObject, so callers read its keys themselves. The proxy comes from ObjectLoader's
 * getRetrifitService rather than from XApi directly.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.context.ApiUrl;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 通知管理器
 */

public class NotificationLoader extends ObjectLoader {
    private NotificationService mNotificationService;

    private NotificationLoader() {
        mNotificationService = getRetrifitService(ApiUrl.getApiBaseUrl(), NotificationService.class);
    }

    public static NotificationLoader getInstance() {
        return NotificationLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<JsonObject>> messageUnread() {
        return mNotificationService.messageUnread();
    }

    public Flowable<SimpleResponse<JsonObject>> messageRead(String token) {
        // The token goes in the form body as the field named token, not as a header or query
        // parameter.
        return mNotificationService.messageRead(token);
    }

    interface NotificationService {
        //获取有无未读消息
        @GET("index/message-unread")
        Flowable<SimpleResponse<JsonObject>> messageUnread();

        //更新已读消息
        @POST("systemMessages/read")
        @FormUrlEncoded
        Flowable<SimpleResponse<JsonObject>> messageRead(@Field("token") String token);
    }

    private static class SingletonHolder {
        static NotificationLoader INSTANCE = new NotificationLoader();
    }
}
