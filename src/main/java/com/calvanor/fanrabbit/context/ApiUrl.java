/*
 * Builds every backend URL from one base address. server() resolves it on every call, so a changed
 * system property takes effect at once, and it always ends with a slash. Each getter appends a
 * fixed path prefix to that address.
 */
package com.calvanor.fanrabbit.context;

import android.text.TextUtils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.application.FanRabbitApplication;

/**
 * Base URLs of the backend. All of them hang off one server address: the system property
 * "fanrabbit.server" when set, else the string resource server_url (this machine).
 */
public class ApiUrl {
    public static final String SERVER_PROPERTY = "fanrabbit.server";
    private static final String VERSION = "v1.5.0";

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) server = FanRabbitApplication.getInstance().getString(R.string.server_url);
        return server.endsWith("/") ? server : server + "/";
    }

    public static String getApiBaseUrl() {
        return server() + "api/";
    }

    public static String getApiHostBaseUrl() {
        return server() + "host/";
    }

    public static String getApiHostBaseUrlT2() {
        return server() + "t2/";
    }

    public static String getApiUcenterUrl() {
        return server() + "ucenter/";
    }

    public static String getBBSApi() {
        return server() + "bbs/";
    }

    public static String getCalvaNorHostUrl() {
        return server() + "pay/";
    }

    /** A page of the host site, e.g. "app/web/trade/rule". */
    public static String getApiFullUrl(String path) {
        return getApiHostBaseUrl() + path;
    }

    /** A host page whose path holds the app version, e.g. "app/%s/pet/about". */
    public static String getUrlWithVersion(String pathWithPercentS) {
        // The pattern gets VERSION, e.g. "app/%s/pet/about" becomes "host/app/v1.5.0/pet/about"
        // after the server address.
        return getApiFullUrl(String.format(pathWithPercentS, VERSION));
    }

    public static String getMyPetHouseUrl(String token) {
        // An empty or null token adds no query string.
        return getUrlWithVersion("app/%s/pet/house") + (TextUtils.isEmpty(token) ? "" : "?token=" + token);
    }
}
