/*
 * Carries the game-trading calls: checking a game account, fetching seller contact data and goods
 * categories, and publishing a listing. It builds its EBusinessService through the inherited
 * getRetrifitService helper instead of calling XApi directly. Every call comes back as a Flowable
 * of SimpleResponse from one lazily created singleton. Only the publish path has logic of its own:
 * it serializes the image list to JSON and adds a fixed transaction id before posting twelve form
 * fields.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class EBusinessLoader extends ObjectLoader {

    private EBusinessService mEBusinessService;

    /**
     * getRetrifitService comes from ObjectLoader, and the proxy it returns is kept for every later
     * call.
     */
    private EBusinessLoader() {
        mEBusinessService = getRetrifitService(ApiUrl.getApiBaseUrl(), EBusinessService.class);
    }

    public static EBusinessLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * game_id is an int and goes out as decimal text. username and password are posted as plain
     * form fields in the request body.
     */
    public Flowable<SimpleResponse<GameAccountVerifyResultBean>> verifyGameAccount(int game_id, String username, String password) {
        return mEBusinessService.verifyGameAccount(game_id, username, password);
    }

    /**
     * The token travels as a form field, not a header, so the caller must supply it on each call.
     */
    public Flowable<SimpleResponse<MerchantContactInfoBean>> tradeGoodsSeller(String token) {
        return mEBusinessService.tradeGoodsSeller(token);
    }

    /**
     * The int game id is encoded the same way, and the result is a list of categories.
     */
    public Flowable<SimpleResponse<List<GoodsCateBean>>> tradeGoodsType(int game_id) {
        return mEBusinessService.tradeGoodsType(game_id);
    }

    /**
     * goods_params must already be a formatted string, while the image list is converted here. All
     * other values are forwarded unchanged.
     */
    public Flowable<SimpleResponse<Object>> publishGoods(String game_id,
                                                         String server_id,
                                                         String game_account,
                                                         String game_password,
                                                         String goods_big_type,
                                                         String goods_type,
                                                         String goods_phone,
                                                         String goods_qq,
                                                         String goods_wechat,
                                                         String goods_params,
                                                         List<String> goods_image_urls) {

        String gson_image_urls = null;

        // For example, a list holding a.png becomes the text ["a.png"]. A null or empty list
        // leaves the value null, so Retrofit omits goods_image_urls.
        if (goods_image_urls != null && goods_image_urls.size() > 0) {
            gson_image_urls = new Gson().toJson(goods_image_urls);
        }

        // Arguments are matched to the interface by position. The literal "1" fills transaction_id
        // between goods_type and goods_phone, and swapping any two strings here would still
        // compile but send values under the wrong keys.
        return mEBusinessService.publishGoods(game_id,
                server_id,
                game_account,
                game_password,
                goods_big_type,
                goods_type,
                "1",
                goods_phone,
                goods_qq,
                goods_wechat,
                goods_params,
                gson_image_urls);

    }

    /**
     * A private nested interface, so only this loader can name it. Every method POSTs form-encoded
     * data.
     */
    private interface EBusinessService {

        @POST("trade/goods/check-cat-user")
        @FormUrlEncoded
        Flowable<SimpleResponse<GameAccountVerifyResultBean>> verifyGameAccount(@Field("game_id") int game_id,
                                                                                @Field("username") String username,
                                                                                @Field("password") String password);

        @POST("trade/goods/seller")
        @FormUrlEncoded
        Flowable<SimpleResponse<MerchantContactInfoBean>> tradeGoodsSeller(@Field("token") String token);

        @POST("trade/goods/type")
        @FormUrlEncoded
        Flowable<SimpleResponse<List<GoodsCateBean>>> tradeGoodsType(@Field("game_id") int game_id);

        /**
         * These form keys are what the server receives. transaction_id has no counterpart on the
         * public publishGoods method.
         */
        @POST("trade/goods/save-goods")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> publishGoods(@Field("game_id") String game_id,
                                                      @Field("server_id") String server_id,
                                                      @Field("game_account") String game_account,
                                                      @Field("game_password") String game_password,
                                                      @Field("goods_big_type") String goods_big_type,
                                                      @Field("goods_type") String goods_type,
                                                      @Field("transaction_id") String transaction_id,
                                                      @Field("goods_phone") String goods_phone,
                                                      @Field("goods_qq") String goods_qq,
                                                      @Field("goods_wechat") String goods_wechat,
                                                      @Field("goods_params") String goods_params,
                                                      @Field("goods_image_urls") String goods_image_urls);

    }


    /**
     * Initialized on the first getInstance call, which is also when getRetrifitService first runs
     * for this loader.
     */
    private static class SingletonHolder {
        static EBusinessLoader INSTANCE = new EBusinessLoader();
    }

}
