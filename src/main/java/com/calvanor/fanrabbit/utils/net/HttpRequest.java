/*
 * Builds one ApiService from XApi's Retrofit on the API base URL and hands the same instance to
 * every caller.
 */
package com.calvanor.fanrabbit.utils.net;

import com.calvanor.fanrabbit.context.ApiUrl;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * The deprecated single ApiService on the API base URL.
 */
public class HttpRequest {
    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            // The base URL is read only on this first call; later changes to it do not reach the
            // cached service.
            sApiService = XApi.getInstance().getRetrofit(ApiUrl.getApiBaseUrl(), true).create(ApiService.class);
        }
        return sApiService;
    }
}
