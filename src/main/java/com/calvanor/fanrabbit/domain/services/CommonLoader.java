/*
 * Wraps two endpoints, posting feedback and paging system messages, as Retrofit Flowables served
 * by one lazily created singleton. The constructor builds CommonService against the API base URL
 * once, and both public methods pass their arguments straight through. As with the other loaders,
 * each request runs only when the returned Flowable is subscribed.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.SystemBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommonLoader extends ObjectLoader {

    private CommonService mCommonService;

    private CommonLoader() {
        mCommonService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(CommonService.class);
    }

    public static CommonLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * images is sent as a single form string exactly as given. Unlike the auction and goods
     * loaders, this method does no JSON conversion, so the caller must pass text that is already
     * formatted.
     */
    public Flowable<SimpleResponse<Object>> feedback(String user_id,
                                                     String content,
                                                     String phone,
                                                     String qq,
                                                     String images) {
        return mCommonService.feedback(user_id, content, phone, qq, images);
    }

    /**
     * page is added as a query value: page 2 requests systemMessages?page=2. No lower or upper
     * bound is enforced here.
     */
    public Flowable<SimpleResponse<SystemBean>> systemMessages(int page) {
        return mCommonService.systemMessages(page);
    }

    interface CommonService {


        @GET("systemMessages")
        Flowable<SimpleResponse<SystemBean>> systemMessages(@Query("page") int page);

        @POST("feedbacks")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> feedback(@Field("user_id") String user_id,
                                                  @Field("content") String content,
                                                  @Field("phone") String phone,
                                                  @Field("qq") String qq,
                                                  @Field("images") String images);


    }


    /**
     * Initialized on the first getInstance call, which is when the Retrofit proxy is first
     * created.
     */
    private static class SingletonHolder {
        static CommonLoader INSTANCE = new CommonLoader();
    }

}
