/*
 * Calls the pet endpoints on the host base URL, inserting a version string into every path. The
 * singleton is created by the holder class. Its service field is built by a field initializer
 * rather than a constructor, and getVersionName supplies the version segment each request needs.
 */
package com.calvanor.fanrabbit.domain.services;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.SimpleResponse;
import cn.droidlover.xdroidmvp.net.XApi;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.PetAdoptResultBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class DigitalPetLoader extends ObjectLoader {

    private String mVersionName;
    /**
     * Built by the field initializer when the instance is created, using the host base URL rather
     * than the API base URL.
     */
    private DigitalPetService mDigitalPetService = XApi.getInstance().getRetrofit(ApiUrl.getApiHostBaseUrl(), true).create(DigitalPetService.class);

    public static DigitalPetLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Falls back to v1.5.0 when the field is null or empty. Nothing else in this class writes
     * mVersionName, so every request uses that value; for example, adoptPet posts to
     * app/v1.5.0/pet/receive.
     */
    private String getVersionName() {
        if (TextUtils.isEmpty(mVersionName)) {
            mVersionName = "v1.5.0";
        }
        return mVersionName;
    }

    public Flowable<SimpleResponse<PetAdoptResultBean>> adoptPet(String user_id) {
        return mDigitalPetService.adoptPet(getVersionName(), user_id);
    }

    public Flowable<SimpleResponse<List<String>>> fetchPetBanner() {
        return mDigitalPetService.fetchPetBanner(getVersionName());
    }

    interface DigitalPetService {

        /**
         * The user_id argument is posted under the token form key, and the version fills the path.
         */
        @POST("app/{version}/pet/receive")
        @FormUrlEncoded
        Flowable<SimpleResponse<PetAdoptResultBean>> adoptPet(@Path("version") String version, @Field("token") String user_id);

        @GET("app/{version}/pet/banner")
        Flowable<SimpleResponse<List<String>>> fetchPetBanner(@Path("version") String version);

    }


    private static class SingletonHolder {
        static DigitalPetLoader INSTANCE = new DigitalPetLoader();
    }

}
