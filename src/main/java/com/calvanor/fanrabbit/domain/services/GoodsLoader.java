/*
 * Wraps the gift-package HTTP endpoints behind one lazily created singleton: tribe gift lists,
 * giving, applying, shelving, creating, the gift shop, package actions and per-user gift lists.
 * The constructor builds a Retrofit proxy of the nested GoodsService interface against the API
 * base URL once. Every public method forwards its arguments unchanged to the matching proxy method
 * and returns the Flowable of SimpleResponse that the proxy produces. Callers get the instance
 * through getInstance and subscribe to the returned Flowables; the proxy is the only shared state.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class GoodsLoader extends ObjectLoader {
    /**
     * Set once in the private constructor and never reassigned, so every call goes through this
     * one Retrofit proxy and its client configuration.
     */
    private GoodsService mGoodsService;
    /**
     * Private so the only instance comes from SingletonHolder; ApiUrl.getApiBaseUrl() is read only
     * here, so a base URL that changes later is not picked up by this instance.
     */
    private GoodsLoader() {
        mGoodsService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true)
                .create(GoodsService.class);
    }

    interface GoodsService {
        /**
         * Paged list; page is an int, so it is always sent, e.g. tribeId "7" and page 2 give
         * giftsManager/7/shelf?page=2.
         */
        @GET("giftsManager/{tribeId}/shelf")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsOnlineList(@Path("tribeId") String tribeId, @Query("page") int page);

        /**
         * Gives by gift_package_id, whereas goodsOfflineGiven gives by gift_id; both send number
         * as a string form field.
         */
        @FormUrlEncoded
        @POST("giftsManager/{tribeId}/packageGiveUser")
        Flowable<SimpleResponse<Object>> goodsOnlineGiven(@Path("tribeId") String tribeId,
                                                          @Field("give_user_id") String give_user_id,
                                                          @Field("gift_package_id") String gift_package_id,
                                                          @Field("number") String number);

        @FormUrlEncoded
        @POST("giftsManager/{tribeId}/giftGiveUser")
        Flowable<SimpleResponse<Object>> goodsOfflineGiven(@Path("tribeId") String tribeId,
                                                           @Field("give_user_id") String give_user_id,
                                                           @Field("gift_id") String gift_id,
                                                           @Field("number") String number);

        @GET("giftsManager/{tribeId}/notShelf")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsOfflineList(@Path("tribeId") String tribeId, @Query("page") int page);

        @GET("giftsManager/{tribeId}/platformShelf")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsCenter(@Path("tribeId") String tribeId, @Query("page") int page);

        /**
         * Unlike the paged list endpoints, this returns a single TribeGoods.DataBean rather than a
         * TribeGoods page.
         */
        @GET("giftsManager/{tribeId}/package/{packageId}")
        Flowable<SimpleResponse<TribeGoods.DataBean>> tribeGoodsApplyDetail(@Path("tribeId") String tribeId, @Path("packageId") String packageId);

        @FormUrlEncoded
        @POST("giftsManager/{tribeId}/receivePlatformPackage")
        Flowable<SimpleResponse<Object>> tribeGoodsApply(@Path("tribeId") String tribeId,
                                                          @Field("gift_package_id") String gift_package_id,
                                                          @Field("number") String number);

        @GET("giftsManager/{tribeId}/overdue")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsOverdueList(@Path("tribeId") String tribeId, @Query("page") int page);

        @GET("giftsManager/{tribeId}/log")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsLog(@Path("tribeId") String tribeId, @Query("page") int page);

        /**
         * Same path as tribeGoodsOnlineList; only the PUT verb, instead of GET, distinguishes this
         * call on the server side.
         */
        @FormUrlEncoded
        @PUT("giftsManager/{tribeId}/shelf")
        Flowable<SimpleResponse<Object>> tribeGoodsOnline(@Path("tribeId") String tribeId,
                                                          @Field("total_quantity") String total_quantity,
                                                          @Field("gift_id") String gift_id,
                                                          @Field("contribution") String contribution,
                                                          @Field("condition") String condition);

        @PUT("giftsManager/{tribeId}/downPackage/{giftId}")
        Flowable<SimpleResponse<Object>> tribeGoodsOffline(@Path("tribeId") String tribeId,
                                                           @Path("giftId") String giftId);

        @FormUrlEncoded
        @PUT("giftsManager/{tribeId}/packageUpdate")
        Flowable<SimpleResponse<Object>> tribeGoodsUpdate(@Path("tribeId") String tribeId,
                                                           @Field("gift_package_id") String gift_package_id,
                                                           @Field("number") String number,
                                                           @Field("contribution") String contribution,
                                                           @Field("condition") String condition);

        /**
         * codes[] is an array field, so Retrofit writes one codes[] pair per element, e.g.
         * {"A","B"} becomes codes[]=A&codes[]=B; null elements are skipped and an empty array
         * sends no codes[] pair at all.
         */
        @FormUrlEncoded
        @POST("giftsManager/{tribeId}")
        Flowable<SimpleResponse<Object>> giftsManagerCreate(@Path("tribeId") String tribeId,
                                                          @Field("os") String os,
                                                          @Field("category_id") String category_id,
                                                          @Field("game_id") String game_id,
                                                          @Field("effective_time") String effective_time,
                                                          @Field("expired_time") String expired_time,
                                                          @Field("name") String name,
                                                          @Field("content") String content,
                                                          @Field("instruction") String instruction,
                                                          @Field("codes[]") String[] codes,
                                                          @Field("number") String number);

        /**
         * This path and the giftsPackage paths below sit outside giftsManager, and the package
         * endpoints are keyed by packageId alone, with no tribeId.
         */
        @GET("giftsShop/{tribeId}")
        Flowable<SimpleResponse<TribeGoods>> tribeShopList(@Path("tribeId") String tribeId,
                                                           @Query("page") int page);

        @FormUrlEncoded
        @POST("giftsPackage/{packageId}/preordain")
        Flowable<SimpleResponse<Object>> tribeGoodsPreOrder(@Path("packageId") String packageId,
                                                             @Field("mobile") String mobile);

        @POST("giftsPackage/{packageId}/receive")
        Flowable<SimpleResponse<Object>> tribeGoodsGet(@Path("packageId") String packageId);

        @POST("giftsPackage/{packageId}/dig")
        Flowable<SimpleResponse<Object>> tribeGoodsDig(@Path("packageId") String packageId);

        @GET("giftsPackage/{packageId}/{codeId}")
        Flowable<SimpleResponse<TribeGoods>> tribeGoodsDetail(@Path("packageId") String packageId, @Path("codeId") String codeId);

        /**
         * Both values go into the path, so limit is sent as a path segment, e.g. gameId "12" and
         * limit "6" give game/recommend/12/6.
         */
        @GET("game/recommend/{gameId}/{limit}")
        Flowable<SimpleResponse<List<GlobalGameBean>>> giftDetailGameRecommend(@Path("gameId") String gameId,
                                                                               @Path("limit") String limit);

        @GET("giftsGame/{gameId}/personal")
        Flowable<SimpleResponse<List<GameGoods>>> giftsGamePersonal(@Path("gameId") String gameId);

        @GET("giftsGame/{gameId}/tribe")
        Flowable<SimpleResponse<List<GameGoods>>> giftsGameTribe(@Path("gameId") String gameId);

        /**
         * No path parameters; key and type are String query values, so either one is dropped from
         * the URL when null.
         */
        @GET("giftsUser")
        Flowable<SimpleResponse<TribeGoods>> myGiftsCenter(@Query("key") String key, @Query("type") String type, @Query("page") int page);

    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance call, and JVM class initialization runs that creation once even across
     * threads.
     */
    private static class SingletonHolder {
        static GoodsLoader INSTANCE = new GoodsLoader();
    }

    public static GoodsLoader getInstance() {
        return GoodsLoader.SingletonHolder.INSTANCE;
    }

    /**
     * Each wrapper below passes its arguments through in the same order, with no validation,
     * caching or threading of its own; scheduling and error handling are left to the subscriber.
     */
    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsOnlineList(String tribeId, int page) {
        return mGoodsService.tribeGoodsOnlineList(tribeId, page);
    }

    public Flowable<SimpleResponse<Object>> goodsOnlineGiven(String tribeId, String give_user_id, String gift_package_id, String number) {
        return mGoodsService.goodsOnlineGiven(tribeId, give_user_id, gift_package_id, number);
    }

    public Flowable<SimpleResponse<Object>> goodsOfflineGiven(String tribeId, String give_user_id, String gift_id, String number) {
        return mGoodsService.goodsOfflineGiven(tribeId, give_user_id, gift_id, number);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsOfflineList(String tribeId, int page) {
        return mGoodsService.tribeGoodsOfflineList(tribeId, page);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsCenter(String tribeId, int page) {
        return mGoodsService.tribeGoodsCenter(tribeId, page);
    }

    public Flowable<SimpleResponse<TribeGoods.DataBean>> tribeGoodsApplyDetail(String tribeId, String packageId) {
        return mGoodsService.tribeGoodsApplyDetail(tribeId, packageId);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsApply(String tribeId, String gift_package_id, String number) {
        return mGoodsService.tribeGoodsApply(tribeId, gift_package_id, number);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsOverdueList(String tribeId, int page) {
        return mGoodsService.tribeGoodsOverdueList(tribeId, page);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsLog(String tribeId, int page) {
        return mGoodsService.tribeGoodsLog(tribeId, page);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsOnline(String tribeId, String total_quantity, String gift_id, String contribution, String condition) {
        return mGoodsService.tribeGoodsOnline(tribeId, total_quantity, gift_id, contribution, condition);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsOffline(String tribeId, String giftId) {
        return mGoodsService.tribeGoodsOffline(tribeId, giftId);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsUpdate(String tribeId, String gift_package_id, String number, String contribution, String condition) {
        return mGoodsService.tribeGoodsUpdate(tribeId, gift_package_id, number, contribution, condition);
    }

    /**
     * codes is passed on as the same array reference; GoodsService shows how it is encoded into
     * the form body.
     */
    public Flowable<SimpleResponse<Object>> giftsManagerCreate(String tribeId, String os, String category_id, String game_id, String effective_time, String expired_time, String name, String content, String instruction, String[] codes, String number) {
        return mGoodsService.giftsManagerCreate(tribeId, os, category_id, game_id, effective_time, expired_time, name, content, instruction, codes, number);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeShopList(String tribeId, int page) {
        return mGoodsService.tribeShopList(tribeId, page);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsPreOrder(String packageId, String mobile) {
        return mGoodsService.tribeGoodsPreOrder(packageId, mobile);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsGet(String packageId) {
        return mGoodsService.tribeGoodsGet(packageId);
    }

    public Flowable<SimpleResponse<Object>> tribeGoodsDig(String packageId) {
        return mGoodsService.tribeGoodsDig(packageId);
    }

    public Flowable<SimpleResponse<TribeGoods>> tribeGoodsDetail(String packageId, String codeId) {
        return mGoodsService.tribeGoodsDetail(packageId, codeId);
    }

    /**
     * gameIds fills the gameId path segment and size fills the limit segment.
     */
    public Flowable<SimpleResponse<List<GlobalGameBean>>> giftDetailGameRecommend(String gameIds, String size) {
        return mGoodsService.giftDetailGameRecommend(gameIds, size);
    }

    public Flowable<SimpleResponse<List<GameGoods>>> giftsGamePersonal(String gameId) {
        return mGoodsService.giftsGamePersonal(gameId);
    }

    public Flowable<SimpleResponse<List<GameGoods>>> giftsGameTribe(String gameId) {
        return mGoodsService.giftsGameTribe(gameId);
    }

    public Flowable<SimpleResponse<TribeGoods>> myGiftsCenter(String key, String type, int page) {
        return mGoodsService.myGiftsCenter(key, type, page);
    }
}
