/*
 * Exposes the trade-area endpoints as Flowables from one lazily created singleton: filtered goods
 * listing, zones, goods types per game, goods detail, buying and order saving. The constructor
 * obtains the service proxy through the inherited getRetrifitService with the API base URL. Each
 * public method forwards its arguments unchanged to the proxy. The two order methods post to the
 * same save-order path with different field sets, so which fields the server receives depends only
 * on which method the caller picks.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;
import com.calvanor.fanrabbit.domain.impl.GoodsObj;
import com.calvanor.fanrabbit.domain.impl.GoodsTypeBean;
import com.calvanor.fanrabbit.domain.impl.GoodsZoneBean;
import com.calvanor.fanrabbit.domain.impl.OrderBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class GoodsTradeLoader extends ObjectLoader {
    /**
     * Assigned once in the constructor; every call goes through this one proxy.
     */
    private  GoodsTradeService mGoodsTradeService;
    private GoodsTradeLoader() {
        mGoodsTradeService = getRetrifitService(ApiUrl.getApiBaseUrl(), GoodsTradeService.class);
    }

    /**
     * Private, so callers reach these endpoints only through the wrapper methods below.
     */
    private interface GoodsTradeService {

        /**
         * The filters and paging are sent in the POST body, not the query string; page_size and
         * page are ints and so are always sent, while any null String filter is left out of the
         * form.
         */
        @FormUrlEncoded
        @POST("trade/goods/list")
        Flowable<SimpleResponse<GoodsObj>> tradeGoodsList(@Field("goods_type_id") String goods_type_id,
                                                          @Field("goods_big_type_id") String goods_big_type_id,
                                                          @Field("zone_id") String zone_id,
                                                          @Field("sore_id") String sore_id,
                                                          @Field("page_size") int page_size,
                                                          @Field("page") int page);
        /**
         * The only parameterless endpoint here, sent as a plain GET.
         */
        @GET("trade/goods/zone")
        Flowable<SimpleResponse<List<GoodsZoneBean>>> tradeGoodsZone();

        /**
         * game_id is sent as a form field even though only the goods types are read back.
         */
        @FormUrlEncoded
        @POST("trade/goods/type")
        Flowable<SimpleResponse<List<GoodsTypeBean>>> tradeGoodsType(@Field("game_id") String game_id);

        @FormUrlEncoded
        @POST("trade/goods/detail")
        Flowable<SimpleResponse<GoodsDetailBean>> goodsDetail(@Field("goods_id") String goods_id);

        @FormUrlEncoded
        @POST("trade/goods/buy")
        Flowable<SimpleResponse<GoodsBean>> goodsTradeBuy(@Field("goods_id") String goods_id);

        //交易区买东西添加订单接口
        @FormUrlEncoded
        @POST("trade/order/save-order")
        Flowable<SimpleResponse<OrderBean>>  orderTradeSave(@Field("goods_id") String goods_id,
                                                            @Field("taker_name") String taker_name,
                                                            @Field("taker_phone") String taker_phone,
                                                            @Field("taker_qq") String taker_qq,
                                                            @Field("taker_wechat") String taker_wechat);

        //金币区买东西添加订单接口
        @FormUrlEncoded
        @POST("trade/order/save-order")
        Flowable<SimpleResponse<OrderBean>>  orderGoldTradeSave(@Field("goods_id") String goods_id,
                                                                @Field("taker_qq") String taker_qq,
                                                                @Field("zone_line") String zone_line,
                                                                @Field("village_id") String village_id,
                                                                @Field("address") String address,
                                                                @Field("booth_name") String booth_name,
                                                                @Field("message") String message,
                                                                @Field("name") String name);



    }

    /**
     * Lazy holder: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees it is built only once.
     */
    private static class SingletonHolder {
        static GoodsTradeLoader INSTANCE = new GoodsTradeLoader();
    }

    public static GoodsTradeLoader getInstance() {
        return GoodsTradeLoader.SingletonHolder.INSTANCE;
    }


    /**
     * The four filters are all Strings, so swapping two of them in this forwarding call still
     * compiles; their order must match the interface method's fields.
     */
    public Flowable<SimpleResponse<GoodsObj>> tradeGoodsList(String goods_type_id,
                                                             String goods_big_type_id,
                                                             String zone_id,
                                                             String sore_id,
                                                             int page_size,
                                                             int page){
        return mGoodsTradeService.tradeGoodsList(goods_type_id,goods_big_type_id,zone_id,sore_id,page_size,page);
    }

    public Flowable<SimpleResponse<List<GoodsZoneBean>>> tradeGoodsZone(){
        return mGoodsTradeService.tradeGoodsZone();
    }

    public Flowable<SimpleResponse<List<GoodsTypeBean>>> tradeGoodsType(String game_id){
        return mGoodsTradeService.tradeGoodsType(game_id);
    }

    public Flowable<SimpleResponse<GoodsDetailBean>> goodsDetail(String goods_id){
        return mGoodsTradeService.goodsDetail(goods_id);
    }

    public Flowable<SimpleResponse<GoodsBean>> goodsTradeBuy(String goods_id){
        return mGoodsTradeService.goodsTradeBuy(goods_id);
    }

    /**
     * The wrapper parameter taker_wxid is sent as the taker_wechat form field.
     */
    public Flowable<SimpleResponse<OrderBean>> orderTradeSave(String goods_id,
                                                              String taker_name,
                                                              String taker_phone,
                                                              String taker_qq,
                                                              String taker_wxid){
        return mGoodsTradeService.orderTradeSave(goods_id,taker_name,taker_phone,taker_qq,taker_wxid);
    }

    /**
     * Sends the gold-area field set to the same save-order path as orderTradeSave; no taker_name
     * or taker_phone field is included here.
     */
    public Flowable<SimpleResponse<OrderBean>> orderGoldTradeSave(String goods_id,
                                                                  String taker_qq,
                                                                  String zone_line,
                                                                  String village_id,
                                                                  String address,
                                                                  String booth_name,
                                                                  String message,
                                                                  String name){
        return mGoodsTradeService.orderGoldTradeSave(goods_id,taker_qq,zone_line,village_id,address,booth_name,message,name);
    }



}
