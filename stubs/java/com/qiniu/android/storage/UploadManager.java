// Stand-in for the Qiniu cloud upload SDK: the real client looks up Qiniu's cloud hosts, which
// can't be had here. This one posts the file to the upload address that the token's policy names
// (the backend stand-in issues tokens with "upHost"), with the token and key in the query, and
// calls back on the main thread with the backend's {"key","hash"} answer.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    /**
     * options is never read, so the progress handler and cancellation signal that the Qiniu SDK
     * honours have no effect here.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject answer = null;
            try {
                HttpUrl.Builder url = HttpUrl.get(upHost(token)).newBuilder().addQueryParameter("token", token);
                if (key != null) url.addQueryParameter("key", key);
                Request request = new Request.Builder().url(url.build())
                        .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                        .build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        answer = new JSONObject(body);
                        info = new ResponseInfo(200, null);
                    } else {
                        info = new ResponseInfo(response.code(), body.isEmpty() ? response.message() : body);
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
            }
            ResponseInfo result = info;
            JSONObject json = answer;
            main.post(() -> handler.complete(json == null ? key : json.optString("key", key), result, json));
        }, "upload").start();
    }

    /** The upload address from the token "accessKey:sign:base64(policy)". */
    private static String upHost(String token) throws Exception {
        String policy = token.substring(token.lastIndexOf(':') + 1);
        byte[] json = Base64.decode(policy, Base64.URL_SAFE | Base64.NO_WRAP);
        return new JSONObject(new String(json, StandardCharsets.UTF_8)).getString("upHost");
    }
}
