/*
 * Wraps the customer appeal ticket requests: listing tickets, paging through them with filters,
 * fetching one ticket's details, scoring a ticket and listing customer QQ contacts. A lazily
 * created singleton builds one Retrofit proxy of MyAppealOrderService against the API base URL,
 * and each public method forwards to that proxy.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.CustomerQQ;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderDetail;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class MyAppealOrderLoader extends ObjectLoader {

    private MyAppealOrderService mMyOrderService;

    private MyAppealOrderLoader() {
        // The base URL is read once, when the singleton is constructed.
        mMyOrderService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(MyAppealOrderService.class);
    }

    public static MyAppealOrderLoader getInstance() {
        return MyAppealOrderLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<MyAppealOrderBean>>customerAppeal(){
        // The list endpoint is declared @FormUrlEncoded, and Retrofit rejects a form-encoded
        // method without at least one @Field, so the fixed placeholder value fills that one field.
        return  mMyOrderService.customerAppeal("placeholder");
    }

    public Flowable<SimpleResponse<MyAppealOrderBean>>appealOrderLis(String type, String status, String time_sort, String page_size, String page){
        // All five filters, page and page_size included, are strings posted as form fields;
        // page_size comes before page in both signatures, so swapping them at a call site sends
        // the wrong values.
        return  mMyOrderService.appealOrderMoreList( type,  status,  time_sort,
                 page_size,  page);
    }

    public Flowable<SimpleResponse<MyAppealOrderDetail>>customerAppealDetail(String id){
        return mMyOrderService.customerAppealDetail(id);
    }

    public Flowable<SimpleResponse<Object>>publishScore(String id,int score){
        // score is posted as an int with no range check, and the response is SimpleResponse of
        // Object, so its data is not parsed into a typed bean.
        return  mMyOrderService.publishScore(id,score);
    }

    public Flowable<SimpleResponse<List<CustomerQQ> >>customerQQ(){
        // The only GET call here, on customer/qq, returning a list of CustomerQQ.
        return  mMyOrderService.customerQQ();
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call.
     */
    static class SingletonHolder {
        static MyAppealOrderLoader INSTANCE = new MyAppealOrderLoader();
    }

    interface MyAppealOrderService{
        /**
         * "customer/appeal/list-more" POST
         * 获取 客服工单列表
         */
        @FormUrlEncoded
        @POST("customer/appeal/list-more")
        Flowable<SimpleResponse<MyAppealOrderBean>> appealOrderMoreList(@Field("type")String type, @Field("status")String status, @Field("time_sort")String time_sort,
                                                                         @Field("page_size")String page_size, @Field("page")String page);

        /**
         * Its single field exists only so that the form-encoded POST has a body field;
         * customerAppeal always passes the same literal.
         */
        @FormUrlEncoded
        @POST("customer/appeal/list")
        Flowable<SimpleResponse<MyAppealOrderBean>> customerAppeal(@Field("placeholder")String placeholder);

        /**
         * "customer/appeal/detail" POST
         * 获取工单详情
         */
        @FormUrlEncoded
        @POST("customer/appeal/detail")
        Flowable<SimpleResponse<MyAppealOrderDetail>> customerAppealDetail(@Field("id")String id);


        /**
         * customer/qq
         * 获取 qq
         * **/
        @GET("customer/qq")
        Flowable<SimpleResponse<List<CustomerQQ> >> customerQQ();

        /**
         * Posts id and score as form fields to customer/appeal/set-score.
         */
        @FormUrlEncoded
        @POST("customer/appeal/set-score")
        Flowable<SimpleResponse<Object>>publishScore(@Field("id")String id,@Field("score")int score);
    }


}
