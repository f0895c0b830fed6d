/*
 * Wraps the friend calls of the main API behind one lazily created instance. The calls cover a
 * check for untreated requests, the friend list, pending requests, handling a request, deleting a
 * friend, sending a request and editing a remark. Each public method forwards to the nested
 * interface, where the HTTP verb differs by action. Reads and request handling are GETs, a remark
 * is a PUT, a new request is a POST, and a removal is a DELETE declared through @HTTP.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.FriendApplyBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 社交平台服务
 */

public class SocialLoader extends ObjectLoader {
    private SocialService mSocialService;

    private SocialLoader() {
        mSocialService = getRetrifitService(ApiUrl.getApiBaseUrl(), SocialService.class);
    }

    public static SocialLoader getInstance() {
        return SocialLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<String>> friendApplyUnread() {
        // The body is typed as a String, so the payload arrives as text, not as a bean.
        return mSocialService.friendApplyUnread();
    }

    public Flowable<SimpleResponse<JsonObject>> friendsGet() {
        // Returns the raw Gson JsonObject, so callers pick the list out of it themselves.
        return mSocialService.friendsGet();
    }

    public Flowable<SimpleResponse<List<FriendApplyBean>>> friendAppliesGet() {
        return mSocialService.friendAppliesGet();
    }

    public Flowable<SimpleResponse<Object>> friendAppliesOperation(String friendId, String operation) {
        // Both values land in the URL path and are URL-encoded, e.g. ("42", "x") requests GET
        // friendApplies/proving/42/x; Retrofit throws for a null path value.
        return mSocialService.friendAppliesOperation(friendId, operation);
    }

    public Flowable<SimpleResponse<Object>> friendsDelete(String friendId) {
        return mSocialService.friendsDelete(friendId);
    }

    public Flowable<SimpleResponse<Object>> friendAppliesAdd(String friendId, String message, String remark, String tribeId) {
        // Sent as four form fields; a null value, such as no tribeId, is left out of the body by
        // Retrofit.
        return mSocialService.friendAppliesAdd(friendId, message, remark, tribeId);
    }


    public Flowable<SimpleResponse<Object>> friendRemark(@Path("friendId") String friendId, @Field("remark") String remark) {
        // friendId fills the path of a PUT while remark travels as a form field in its body.
        return mSocialService.friendRemark(friendId, remark);
    }

    /**
     * friendsDelete carries the friend id only in its path, so no form field is sent with that
     * DELETE.
     */
    interface SocialService {
        //查询未读的friends请求
        @GET("friendApplies/untreated")
        Flowable<SimpleResponse<String>> friendApplyUnread();

        //获取好友列表
        @GET("friends")
        Flowable<SimpleResponse<JsonObject>> friendsGet();

        @FormUrlEncoded
        @PUT("friends/{friendId}/remark")
            //修改友名称的备注
        Flowable<SimpleResponse<Object>> friendRemark(@Path("friendId") String friendId, @Field("remark") String remark);

        //删除当前用户的好友
        @HTTP(method = "DELETE", path = "friends/{friendId}", hasBody = true)
        Flowable<SimpleResponse<Object>> friendsDelete(@Path("friendId") String friendId);

        @FormUrlEncoded
        @POST("friendApplies")
            //添加好友请求
        Flowable<SimpleResponse<Object>> friendAppliesAdd(@Field("friend_id") String friendId, @Field("message") String message, @Field("remark") String remark, @Field("tribe_id") String tribeId);

        //获取未确认的请求记录
        @GET("friendApplies")
        Flowable<SimpleResponse<List<FriendApplyBean>>> friendAppliesGet();

        //拒绝和备注同意的好友请求
        @GET("friendApplies/proving/{friendId}/{operation}")
        Flowable<SimpleResponse<Object>> friendAppliesOperation(@Path("friendId") String friendId, @Path("operation") String operation);
    }

    private static class SingletonHolder {
        /**
         * Initialized on first access through getInstance, giving a single loader and proxy.
         */
        static SocialLoader INSTANCE = new SocialLoader();
    }
}
