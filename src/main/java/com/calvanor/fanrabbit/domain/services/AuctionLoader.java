/*
 * Exposes the auction HTTP endpoints as Retrofit calls that each return an RxJava Flowable of
 * SimpleResponse. A single instance, created lazily through the holder class, builds one
 * AuctionService proxy against the API base URL, and every public method forwards its arguments to
 * the matching interface method. Nothing is sent until a caller subscribes to the returned
 * Flowable. Only the save call does work of its own: it turns the image URL list into a JSON
 * string before posting it as a form field.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.AuctionCurrentPriceBean;
import com.calvanor.fanrabbit.domain.impl.AuctionDetailBean;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionActivity;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionCreateActivity;
import com.calvanor.fanrabbit.ui.activity.auction.AuctionCreatePreviewActivity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AuctionLoader extends ObjectLoader {

    private AuctionService mGoodsService;

    /**
     * The constructor is private, so the holder's static field is the only instance. The service
     * proxy is built once here and reused by every call.
     */
    private AuctionLoader() {
        mGoodsService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(AuctionService.class);
    }

    /**
     * Holder idiom: the JVM initializes SingletonHolder, and so runs the constructor, on the first
     * call here. Class initialization guarantees this happens once, even when several threads call
     * at the same moment.
     */
    public static AuctionLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The initialize endpoint expects one form field, so the fixed text holder is sent as
     * placerHolder and callers pass nothing.
     */
    public Flowable<SimpleResponse<AuctionCreateActivity.InitObj>> auctionGoodsInitial() {
        return mGoodsService.auctionGoodsInitial("holder");
    }


    public Flowable<SimpleResponse<AuctionDetailBean>> auctionGoodsDetail(String goods_id) {
        return mGoodsService.auctionGoodsDetail(goods_id);
    }

    public Flowable<SimpleResponse<AuctionCurrentPriceBean>> auctionGoodsTotal(String goods_id) {
        return mGoodsService.auctionGoodsTotal(goods_id);
    }

    /**
     * The goods id, price and bid are posted as form strings without any checks. The response body
     * is typed Object, so callers get no typed data back.
     */
    public Flowable<SimpleResponse<Object>> auctionGoodsBid(String goods_id, String price, String bid) {
        return mGoodsService.auctionGoodsBid(goods_id, price, bid);
    }

    public Flowable<SimpleResponse<AuctionActivity.UserChatBean>> auctionGoodsChatUsername(String user) {
        return mGoodsService.auctionGoodsChatUsername(user);
    }

    /**
     * The argument named user reaches the server under the goods_id form key, as the interface
     * declares.
     */
    public Flowable<SimpleResponse<AuctionActivity.AuctionOrderBean>> auctionGoodsGenerateOrder(String user) {
        return mGoodsService.auctionGoodsGenerateOrder(user);
    }

    public Flowable<SimpleResponse<AuctionCreatePreviewActivity.ParserObj>> auctionGoodsCheck(String goods_id) {
        return mGoodsService.auctionGoodsCheck(goods_id);
    }

    /**
     * The arguments are forwarded in the order the interface declares them, and all except the
     * image list pass through unchanged.
     */
    public Flowable<SimpleResponse<Object>> auctionGoodsSave(String name,
                                                             String zone,
                                                             String type,
                                                             String amount,
                                                             String phone,
                                                             String qq,
                                                             String gameAccount,
                                                             String detail,
                                                             List<String> imgUrl) {

        // Stays null unless there is at least one URL. Retrofit leaves a null @Field out of the
        // form, so img_url is then not sent at all.
        String gson_image_urls = null;

        // For example, a list holding the URLs a and b becomes the text ["a","b"]. An empty list
        // is skipped, so the server never receives [].
        if (imgUrl != null && imgUrl.size() > 0) {
            gson_image_urls = new Gson().toJson(imgUrl);
        }

        return mGoodsService.auctionGoodsSave(name, zone, type, amount, phone, qq, gameAccount, detail, gson_image_urls);
    }

    /**
     * Retrofit turns this interface into a proxy. Every method POSTs a form-encoded body to a path
     * relative to the API base URL.
     */
    interface AuctionService {

        @POST("auction/goods/check")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionCreatePreviewActivity.ParserObj>> auctionGoodsCheck(@Field("goods_id") String goods_id);

        @POST("auction/goods/generate-order")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionActivity.AuctionOrderBean>> auctionGoodsGenerateOrder(@Field("goods_id") String goods_id);

        @POST("auction/goods/chat-username")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionActivity.UserChatBean>> auctionGoodsChatUsername(@Field("user") String user);

        @POST("auction/goods/bid")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> auctionGoodsBid(@Field("goods_id") String goods_id,
                                                         @Field("price") String price,
                                                         @Field("bid") String bid);

        @POST("auction/goods/total")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionCurrentPriceBean>> auctionGoodsTotal(@Field("goods_id") String goods_id);

        /**
         * The form key is spelled placerHolder, and the server receives that exact key.
         */
        @POST("auction/goods/initialize")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionCreateActivity.InitObj>> auctionGoodsInitial(@Field("placerHolder") String placeHolder);

        @POST("auction/goods/detail")
        @FormUrlEncoded
        Flowable<SimpleResponse<AuctionDetailBean>> auctionGoodsDetail(@Field("goods_id") String goods_id);

        /**
         * imgUrl here is the JSON array text built by the loader, not a list. game_account and
         * img_url are the only keys spelled differently from their parameter names.
         */
        @POST("auction/goods/save")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> auctionGoodsSave(@Field("name") String name,
                                                          @Field("zone") String zone,
                                                          @Field("type") String type,
                                                          @Field("amount") String amount,
                                                          @Field("phone") String phone,
                                                          @Field("qq") String qq,
                                                          @Field("game_account") String gameAccount,
                                                          @Field("detail") String detail,
                                                          @Field("img_url") String imgUrl);

    }


    /**
     * This class is loaded only when getInstance first touches it, which defers building the
     * Retrofit service until the first auction call.
     */
    private static class SingletonHolder {
        static AuctionLoader INSTANCE = new AuctionLoader();
    }

}
