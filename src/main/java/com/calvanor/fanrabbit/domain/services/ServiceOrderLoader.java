/*
 * Sends the two customer-appeal calls of the main API. The first fetches initial form data as
 * ServiceOrderCreateActivity.InitObj, a type nested in the UI layer. The second posts a filled
 * appeal form. Only customerAppealCreate does any work of its own, turning the image list into one
 * JSON string before forwarding; every other value passes through unchanged.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.ui.activity.customerservice.ServiceOrderCreateActivity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ServiceOrderLoader extends ObjectLoader {
    /**
     * Holds the OrderService proxy built once in the private constructor.
     */
    private OrderService mGoodsService;

    private ServiceOrderLoader() {
        mGoodsService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(OrderService.class);
    }

    public static ServiceOrderLoader getInstance() {
        return ServiceOrderLoader.SingletonHolder.INSTANCE;
    }

    public Flowable<SimpleResponse<ServiceOrderCreateActivity.InitObj>> customerAppealInitial(int type) {
        return mGoodsService.customerAppealInitial(type);
    }

    /**
     * Sixteen parameters are forwarded by position, mostly Strings, so a reordering compiles and
     * posts values under the wrong field names.
     */
    public Flowable<SimpleResponse<Object>> customerAppealCreate(int type, String gameAccount, String gameId, String zoneId,
                                                                 String gameUsername, String qq, String detail, List<String> uploadImg,
                                                                 String registerAt, String registerCity, String lastLoginAt,
                                                                 String lastLoginCity, String amount, String line, String phoneModel,
                                                                 String systemVersion) {
        //图片列表转为JSON
        String jsonImg = null;
        // A null or empty list leaves jsonImg null, and Retrofit drops a null @Field, so
        // upload_img is left out of the form instead of being sent as an empty array.
        if (uploadImg != null && uploadImg.size() > 0) {
            Gson gson = new Gson();
            // Gson writes the list as JSON array text, e.g. a list of a.jpg and b.jpg becomes the
            // single value ["a.jpg","b.jpg"]; a new Gson is made only when there are images.
            jsonImg = gson.toJson(uploadImg);
        }
        return mGoodsService.customerAppealCreate(type, gameAccount, gameId, zoneId, gameUsername, qq, detail, jsonImg,
                registerAt, registerCity, lastLoginAt, lastLoginCity, amount, line, phoneModel, systemVersion);
    }

    interface OrderService {
        /**
         * 客服投诉订单初始化
         *
         * @param type
         * @return
         */
        @POST("customer/appeal/initialize")
        @FormUrlEncoded
        Flowable<SimpleResponse<ServiceOrderCreateActivity.InitObj>> customerAppealInitial(@Field("type") int type);

        @POST("customer/appeal/create")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> customerAppealCreate(@Field("type") int type, @Field("game_account") String gameAccount,
                                                              @Field("game_id") String gameId, @Field("zone_id") String zoneId,
                                                              @Field("game_username") String gameUsername, @Field("qq") String qq,
                                                              @Field("detail") String detail, @Field("upload_img") String uploadImg,
                                                              @Field("register_at") String registerAt, @Field("register_city") String registerCity,
                                                              @Field("last_login_at") String lastLoginAt,
                                                              @Field("last_login_city") String lastLoginCity, @Field("amount") String amount,
                                                              @Field("line") String line,
                                                              @Field("phone_model") String phoneModel,
                                                              @Field("system_version") String systemVersion);
    }

    private static class SingletonHolder {
        /**
         * The holder is initialized on first access from getInstance, and the JVM runs that
         * initialization once.
         */
        static ServiceOrderLoader INSTANCE = new ServiceOrderLoader();
    }
}
