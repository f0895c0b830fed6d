/*
 * Base for loaders: getRetrifitService asks XApi's shared instance for a Retrofit on the given
 * base URL and creates the API interface from it.
 */
package com.calvanor.fanrabbit.domain.services;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * Base of the loaders: builds a loader's Retrofit service on a base URL through XApi.
 */
public class ObjectLoader {
    protected <S> S getRetrifitService(String baseUrl, Class<S> service) {
        return XApi.getInstance().getRetrofit(baseUrl, true).create(service);
    }
}
