/*
 * Requests payment data for an existing order from either the Alipay or the WeChat pay endpoint.
 * It uses a lazily created singleton whose proxy is built against ApiUrl.getApiHostBaseUrlT2()
 * rather than the base URL the other loaders use. Each method posts order_id as a form field and
 * returns the Flowable for the caller to subscribe to.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.AlipayPayBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GoodsTradePayLoader extends ObjectLoader {
    private GoodsTradePayService mGoodsTradePayService;

    /**
     * The host URL is read only here, so the singleton keeps the value it got on first use.
     */
    private GoodsTradePayLoader() {
        mGoodsTradePayService = getRetrifitService(ApiUrl.getApiHostBaseUrlT2(), GoodsTradePayService.class);
    }

    private interface GoodsTradePayService {

        @FormUrlEncoded
        @POST("trade/pay/alipay/pay-app")
        Flowable<SimpleResponse<AlipayPayBean>> tradePayAlipay(@Field("order_id") String order_id);


        /**
         * Same request shape as tradePayAlipay; only the path and the WXPayBean response type
         * differ.
         */
        @FormUrlEncoded
        @POST("trade/pay/wechat/pay-app")
        Flowable<SimpleResponse<WXPayBean>> tradePayWechat(@Field("order_id") String order_id);


    }


    /**
     * Created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        static GoodsTradePayLoader INSTANCE = new GoodsTradePayLoader();
    }

    public static GoodsTradePayLoader getInstance() {
        return GoodsTradePayLoader.SingletonHolder.INSTANCE;
    }

    //支付宝
    public Flowable<SimpleResponse<AlipayPayBean>> tradePayAlipay(String order_id){
        return mGoodsTradePayService.tradePayAlipay(order_id);
    }

    //微信
    public Flowable<SimpleResponse<WXPayBean>> tradePayWechat(String order_id){
        return mGoodsTradePayService.tradePayWechat(order_id);
    }

}
