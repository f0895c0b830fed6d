/*
 * Wraps the auction endpoints of the main API behind one lazily created instance. The constructor
 * builds a Retrofit proxy for the nested service interface, and each public method forwards its
 * arguments unchanged to the matching proxy method. With Retrofit's RxJava adapter, no request is
 * sent until a caller subscribes to the returned Flowable, and each subscription sends a new
 * request.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.BreakPromiseOrder;
import com.calvanor.fanrabbit.domain.impl.MyAuctionObj;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderDetail;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderObj;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的拍卖
 */

public class MyAuctionLoader extends ObjectLoader {
    /**
     * Retrofit proxy that every public method goes through; the private constructor sets it before
     * any instance can be reached.
     */
    private MyOrderService mMyOrderService;

    private MyAuctionLoader() {
        // The base URL is read once, here, and a built Retrofit instance keeps its base URL, so a
        // later change to ApiUrl does not reach this proxy.
        mMyOrderService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(MyOrderService.class);
    }

    public static MyAuctionLoader getInstance() {
        return MyAuctionLoader.SingletonHolder.INSTANCE;
    }

    /**
     * 皇冠卖家主页到就可以拍卖商品列表
     * @param type
     * @param version
     * @param pageSize
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<MyAuctionObj>> getAuctionGoods(int type, String version, int pageSize, int page) {
        return mMyOrderService.getAuctionGoods(type, version, pageSize, page);
    }

    /**
     * 我发布的拍卖订单
     * @param firstType
     * @param secondType
     * @param pageSize
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<MyAuctionOrderObj>> myAuctionOrderList(int firstType, int secondType, int pageSize, int page) {
        // Paging values travel as two form fields, e.g. page 2 with pageSize 20 posts page=2 and
        // page_size=20 alongside first_type and second_type.
        return mMyOrderService.myAuctionOrderList(firstType, secondType, pageSize, page);
    }

    /**
     * 拍卖订单详情
     * @param orderId
     * @return
     */
    public Flowable<SimpleResponse<MyAuctionOrderDetail>> myOrderDetail(String orderId) {
        return mMyOrderService.myOrderDetail(orderId);
    }

    /**
     * 爽约订单列表
     * @return
     */
    public Flowable<SimpleResponse<BreakPromiseOrder>> breakPromiseOrder() {
        // Retrofit rejects a form-encoded method without any @Field, so this call always posts
        // order_id with a fixed empty string and takes no caller input.
        return mMyOrderService.breakPromiseOrder("");
    }

    /**
     * 订单操作
     * @return
     */
    public Flowable<SimpleResponse<Object>> auctionOperation(String type, String goodsId) {
        // Arguments are type first, then goodsId, the reverse of MyOrderLoader.deleteGoods; both
        // are Strings, so a swapped call still compiles and sends each value under the other field
        // name.
        return mMyOrderService.auctionOperation(type, goodsId);
    }

    /**
     * Nested and package-private, so it does not clash with the interface of the same name inside
     * MyOrderLoader.
     */
    interface MyOrderService {
        /**
         * 皇冠卖家主页到就可以拍卖商品列表
         * @param type
         * @param pageSize
         * @param page
         * @return
         */
        @POST("auction/goods/list")
        @FormUrlEncoded
        Flowable<SimpleResponse<MyAuctionObj>> getAuctionGoods(@Field("type") int type, @Field("version") String version, @Field("page_size") int pageSize,
                                                               @Field("page") int page);

        /**
         * 我的拍卖订单列表
         * @param firstType
         * @param secondType
         * @param pageSize
         * @param page
         * @return
         */
        @POST("auction/order/list")
        @FormUrlEncoded
        Flowable<SimpleResponse<MyAuctionOrderObj>> myAuctionOrderList(@Field("first_type") int firstType, @Field("second_type") int secondType,
                                                                       @Field("page_size") int pageSize,
                                                                       @Field("page") int page);

        /**
         * 我的拍卖订单详情
         * @param orderId
         * @return
         */
        @POST("auction/order/detail")
        @FormUrlEncoded
        Flowable<SimpleResponse<MyAuctionOrderDetail>> myOrderDetail(@Field("order_id") String orderId);

        /**
         * 爽约订单列表接口
         * @return
         */
        @POST("auction/falsify/list")
        @FormUrlEncoded
        Flowable<SimpleResponse<BreakPromiseOrder>> breakPromiseOrder(@Field("order_id") String orderId);

        /**
         * 拍卖订单操作
         * @param type
         * @param goodsId
         * @return
         */
        @POST("auction/order/operation")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> auctionOperation(@Field("type") String type, @Field("goods_id") String goodsId);
    }

    /**
     * The JVM initializes this holder only on first access, as in getInstance, and runs class
     * initialization once, so the private constructor runs once even when threads race.
     */
    static class SingletonHolder {
        static MyAuctionLoader INSTANCE = new MyAuctionLoader();
    }
}
