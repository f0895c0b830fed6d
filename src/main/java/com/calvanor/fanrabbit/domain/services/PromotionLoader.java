/*
 * Wraps the promoter endpoints of a user on the main API, plus an appeal and a per-game
 * configuration read. The same path users/{id}/promoter serves three actions: GET reads it, DELETE
 * removes it and a form POST submits it. Every public method forwards its arguments unchanged.
 * Retrofit URL-encodes the id into the path, e.g. promoterInfo("15") requests GET
 * users/15/promoter.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.PromoterBean;
import com.calvanor.fanrabbit.domain.impl.PromotionConf;

import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 大神管理
 */

public class PromotionLoader extends ObjectLoader {
    /**
     * Proxy obtained once from ObjectLoader's getRetrifitService with the main base URL.
     */
    private PromotionService mPromotionService;

    private PromotionLoader() {
        mPromotionService = getRetrifitService(ApiUrl.getApiBaseUrl(), PromotionService.class);
    }

    public static PromotionLoader getInstance() {
        return PromotionLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<PromoterBean>> promoterInfo(String id) {
        return mPromotionService.promoterInfo(id);
    }

    public Flowable<SimpleResponse<Object>> promoterDelete(String id) {
        return mPromotionService.promoterDelete(id);
    }

    public Flowable<SimpleResponse<Object>> promoterPost(String id, String realName, String idCard, String cardFront,
                                              String cardBack, String receiptType, String account, String accountImg,
                                              String accountMechanism, String accountBranch) {
        // Ten String parameters are forwarded by position, so a reordering in either signature
        // compiles yet posts values under the wrong field names; keep both lists aligned.
        return mPromotionService.promoterPost(id, realName, idCard, cardFront, cardBack, receiptType, account,
                accountImg, accountMechanism, accountBranch);
    }

    public Flowable<SimpleResponse<Object>> appealPromoter(String id, String beginTime, String endTime, String news, String phone, String images) {
        // Times, phone and images pass through as Strings with no formatting here, so the caller
        // supplies the exact text each field should carry.
        return mPromotionService.appealPromoter(id, beginTime, endTime, news, phone, images);
    }

    public Flowable<SimpleResponse<PromotionConf>> doGetPromotionConf(String gameId) {
        // The query key is the camelCase gameId, unlike the snake_case keys elsewhere, so a rename
        // of the Java parameter must leave that key as it is.
        return mPromotionService.doGetPromotionConf(gameId);
    }

    interface PromotionService {
        //获取大神信息
        @GET("users/{id}/promoter")
        Flowable<SimpleResponse<PromoterBean>> promoterInfo(@Path("id") String id);

        //删除大神
        @DELETE("users/{id}/promoter")
        Flowable<SimpleResponse<Object>> promoterDelete(@Path("id") String id);

        //申请添加大神
        @POST("users/{id}/promoter")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> promoterPost(@Path("id") String id, @Field("real_name") String realName,
                                             @Field("id_card") String idCard, @Field("card_front") String cardFront,
                                             @Field("card_back") String cardBack, @Field("receipt_type") String receiptType,
                                             @Field("account") String account, @Field("account_img") String accountImg,
                                             @Field("account_mechanism") String accountMechanism, @Field("account_branch") String accountBranch);

        //大神申诉
        @POST("users/{id}/appeal")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> appealPromoter(@Path("id") String id, @Field("begin_time") String beginTime,
                                               @Field("end_time") String endTime, @Field("news") String news, @Field("phone") String phone,
                                               @Field("images") String images);

        @GET("game/extend")
        @Deprecated
        Flowable<SimpleResponse<PromotionConf>> doGetPromotionConf(@Query("gameId") String gameId);
    }

    private static class SingletonHolder {
        /**
         * The holder is initialized on first use through getInstance, so the loader and its proxy
         * are built once.
         */
        static PromotionLoader INSTANCE = new PromotionLoader();
    }
}
