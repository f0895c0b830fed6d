/*
 * Forwards the trade-order and trade-guarantee endpoints of the main API through one lazily
 * created instance. Order calls cover listing, detail and status changes. The guarantee calls
 * check the user's status, send a code to a phone and submit the collected details. Each public
 * method passes its arguments straight to the nested Retrofit interface, except that two calls add
 * a constant form field. Nothing is kept between calls beyond the proxy, and nothing here enforces
 * an order among the guarantee calls.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.CheckLegalizeObj;
import com.calvanor.fanrabbit.domain.impl.MyOrderDetail;
import com.calvanor.fanrabbit.domain.impl.MyOrderObj;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;

import io.reactivex.Flowable;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的订单Loader
 */

public class MyOrderLoader extends ObjectLoader {
    /**
     * Retrofit proxy built once in the private constructor and shared by every call on the
     * singleton.
     */
    private MyOrderService mMyOrderService;

    private MyOrderLoader() {
        mMyOrderService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(MyOrderService.class);
    }

    public static MyOrderLoader getInstance() {
        return MyOrderLoader.SingletonHolder.INSTANCE;
    }

    /**
     * 我的订单列表
     * @param firstType
     * @param secondType
     * @param pageSize
     * @param page
     * @return
     */
    public Flowable<SimpleResponse<MyOrderObj>> myOrderBuy(int firstType, int secondType, int pageSize, int page) {
        // Paging matches the auction list: page and page_size are separate form fields, e.g. page
        // 1 with pageSize 10 posts page=1 and page_size=10.
        return mMyOrderService.myOrderBuy(firstType, secondType, pageSize, page);
    }

    /**
     * 我的订单详情
     * @param orderId
     * @return
     */
    public Flowable<SimpleResponse<MyOrderDetail>> myOrderDetail(String orderId) {
        return mMyOrderService.myOrderDetail(orderId);
    }

    /**
     * 删除订单操作
     * @param goodsId
     * @param type
     */
    public Flowable<SimpleResponse<Object>> deleteGoods(String goodsId, String type) {
        // Takes goodsId first, then type; MyAuctionLoader.auctionOperation takes them the other
        // way round, and since both are Strings a mix-up compiles silently.
        return mMyOrderService.deleteGoods(goodsId, type);
    }

    /**
     * 获取未读订单类型
     */
    public Flowable<SimpleResponse<List<UnreadObj>>> unReadInfo() {
        // Retrofit refuses a form-encoded method with no @Field, so this call posts the field
        // named placeholder with a constant value instead of caller data.
        return mMyOrderService.unReadInfo("placeholder");
    }

    /**
     * 判断用户是否合法化操作信息，是否有了实名身份信息
     * @return
     */
    public Flowable<SimpleResponse<CheckLegalizeObj>> isLegalizeUserInfo() {
        // Same reason as unReadInfo: a constant value fills the field named placeholder so the
        // form-encoded request has at least one field.
        return mMyOrderService.isLegalizeUserInfo("placeholder");
    }

    /**
     * 交易担保合法化发送验证码验证
     * @param phone
     * @return
     */
    public Flowable<SimpleResponse<Object>> tradeSendCode(String phone) {
        // Posts phone as the only field. commitLegalizeInfo sends its own phone and code fields,
        // and nothing in this class links the two calls, so pairing them is left to the caller.
        return mMyOrderService.tradeSendCode(phone);
    }

    /**
     * 提交交易担保合法化信息
     * @param phone
     * @param code
     * @param gameAccount
     * @param qq
     * @param idCard
     * @return
     */
    public Flowable<SimpleResponse<Object>> commitLegalizeInfo(String phone, String code, String gameAccount, String qq, JSONObject idCard) {
        // idCard is a JSONObject, so Retrofit encodes it through its string form, which for
        // org.json is the object's JSON text sent as one id_card field.
        return mMyOrderService.commitLegalizeInfo(phone, code, gameAccount, qq, idCard);
    }

    /**
     * Every path here sits under trade/, while the auction loader uses auction/, so both
     * interfaces can share method names such as myOrderDetail without hitting the same endpoint.
     */
    interface MyOrderService {
        /**
         * 我的订单列表
         * @param firstType
         * @param secondType
         * @param pageSize
         * @param page
         * @return
         */
        @POST("trade/order/list")
        @FormUrlEncoded
        Flowable<SimpleResponse<MyOrderObj>> myOrderBuy(@Field("first_type") int firstType, @Field("second_type") int secondType,
                                                              @Field("page_size") int pageSize,
                                                              @Field("page") int page);

        /**
         * 我的订单详情
         * @param orderId
         * @return
         */
        @POST("trade/order/detail")
        @FormUrlEncoded
        Flowable<SimpleResponse<MyOrderDetail>> myOrderDetail(@Field("order_id") String orderId);

        /**
         * 删除订单操作
         * @param goodsId
         * @param type
         * @return
         */
        @POST("trade/order/save-status")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> deleteGoods(@Field("goods_id") String goodsId, @Field("type") String type);

        /**
         * 获取未读订单类型
         * @param placeHolder
         * @return
         */
        @POST("trade/order/unread")
        @FormUrlEncoded
        Flowable<SimpleResponse<List<UnreadObj>>> unReadInfo(@Field("placeholder") String placeHolder);

        /**
         * 交易担保合法化判断接口
         * @param placeHolder
         * @return
         */
        @POST("trade/business/check-authorize")
        @FormUrlEncoded
        Flowable<SimpleResponse<CheckLegalizeObj>> isLegalizeUserInfo(@Field("placeholder") String placeHolder);

        /**
         * 交易担保合法化发送验证码验证
         * @param phone
         * @return
         */
        @POST("trade/business/send-sms")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> tradeSendCode(@Field("phone") String phone);

        /**
         * 提交交易担保合法化信息
         * @param phone
         * @param code
         * @param gameAccount
         * @param qq
         * @param idCard
         * @return
         */
        @POST("trade/business/authorize")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> commitLegalizeInfo(@Field("phone") String phone, @Field("code") String code,
                                                            @Field("game_account") String gameAccount,
                                                            @Field("qq") String qq, @Field("id_card") JSONObject idCard);
    }

    /**
     * The holder is first initialized on access through getInstance, and JVM class initialization
     * runs once, so only one MyOrderLoader and one proxy exist.
     */
    static class SingletonHolder {
        static MyOrderLoader INSTANCE = new MyOrderLoader();
    }
}
