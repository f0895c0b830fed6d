/*
 * Groups the app configuration calls behind one lazily created singleton: version lookup,
 * activation, open and online reports, upload credentials and banner data. Unlike most loaders,
 * its constructor builds two Retrofit services, one against the API base URL and one against the
 * host base URL. Each public method picks the service whose base URL owns its endpoint. All calls
 * return cold Flowables of SimpleResponse, so nothing is requested until subscription.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.ConfigDataBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ConfigLoader extends ObjectLoader {

    private ConfigLoaderService mService;
    /**
     * This is the second proxy, bound to the host base URL, and only fetchPetBanner uses it.
     */
    private ConfigLoaderBaseHostService mBaseHostService;

    /**
     * Both proxies are built eagerly here, so the first getInstance call resolves both base URLs
     * at once.
     */
    private ConfigLoader() {
        mService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(ConfigLoaderService.class);
        mBaseHostService = XApi.getInstance().getRetrofit(ApiUrl.getApiHostBaseUrl(), true).create(ConfigLoaderBaseHostService.class);
    }

    public static ConfigLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Goes through the host-URL service, so the request is GET open relative to the host base
     * rather than the API base.
     */
    public Flowable<SimpleResponse<ConfigDataBean>> fetchPetBanner() {
        return mBaseHostService.fetchPetBanner();
    }

    public Flowable<SimpleResponse<Object>> activeApp(String mac, String channel_id) {
        return mService.activeApp(mac, channel_id);
    }

    /**
     * version fills the path segment, which Retrofit URL-encodes. Version 2.0 therefore becomes
     * GET versions/2.0, with os and channel_id added as query values.
     */
    public Flowable<SimpleResponse<VersionBean>> versionsInfo(String version, String os, String channel_id) {
        return mService.versionsInfo(version, os, channel_id);
    }

    /**
     * The argument named code is sent as the os query value. The response stays a raw Gson
     * JsonObject for the caller to read.
     */
    public Flowable<SimpleResponse<JsonObject>> versionsCode(String code) {
        return mService.versionsCode(code);
    }

    public Flowable<SimpleResponse<Object>> openApp() {
        return mService.openApp();
    }

    /**
     * time is sent with a PUT as the form field second, written as decimal text: 300 becomes
     * second=300.
     */
    public Flowable<SimpleResponse<Object>> online(int time) {
        return mService.online(time);
    }

    /**
     * Takes no arguments and returns the upload credentials deserialized into QiNiuBean.
     */
    public Flowable<SimpleResponse<QiNiuBean>> getQiNiuInfo() {
        return mService.getQiNiuInfo();
    }

    /**
     * This interface is separate because its one path must resolve against the host base URL,
     * which ConfigLoaderService is not bound to.
     */
    interface ConfigLoaderBaseHostService {
        @GET("open")
        Flowable<SimpleResponse<ConfigDataBean>> fetchPetBanner();
    }

    interface ConfigLoaderService {

        @GET("versions/{version}")
        Flowable<SimpleResponse<VersionBean>> versionsInfo(@Path("version") String version,
                                                           @Query("os") String os,
                                                           @Query("channel_id") String channel_id);

        @GET("versions")
        Flowable<SimpleResponse<JsonObject>> versionsCode(@Query("os") String code);

        @POST("user/activation")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> activeApp(@Field("mac") String mac, @Field("channel_id") String channel_id);

        @GET("system/openApp")
        Flowable<SimpleResponse<Object>> openApp();

        @PUT("online")
        @FormUrlEncoded
        Flowable<SimpleResponse<Object>> online(@Field("second") int time);

        @GET("upload/qiniu")
        Flowable<SimpleResponse<QiNiuBean>> getQiNiuInfo();



    }


    private static class SingletonHolder {
        static ConfigLoader INSTANCE = new ConfigLoader();
    }

}
