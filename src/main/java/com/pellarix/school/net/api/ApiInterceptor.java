/*
 * OkHttp interceptor that ApiRequest installs on the shared client, so every request passes
 * through it. It adds the current login token as the Authorization header and a JSON Content-Type
 * before forwarding the request down the chain. A single instance is shared through the holder
 * class.
 */
package com.pellarix.school.net.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellarix.school.wxapi.LoginAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {
    static final String TAG = "ApiInterceptor";

    /**
     * Does nothing; the context is not kept.
     */
    public void init(Context context) {
    }

    private static class SingletonHolder {
        static final ApiInterceptor instance = new ApiInterceptor();
    }

    public static ApiInterceptor getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();

        HttpUrl.Builder builder = oldUrl.newBuilder();
        // Read on every request, so a token obtained after login applies to the next call without
        // rebuilding the client.
        String token = LoginAPI.get().getToken();
        if(TextUtils.isEmpty(token)){
           // OkHttp's addHeader rejects a null value, so a missing token is sent as an empty
           // Authorization header instead.
           token=  "";
        }
        Log.i("double", "token=====apiinter===" + (TextUtils.isEmpty(token) ? "empty" : "set"));

        Map<String, String> map = new HashMap();
        Set<String> namesSet = oldUrl.queryParameterNames();
        for (String key : namesSet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            map.put(key, oldUrl.queryParameter(key));
        }

        // The builder is not changed, so newUrl is equal to the original URL.
        HttpUrl newUrl = builder.build();
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays alongside the new one.
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(newUrl)
                .addHeader("Authorization", token)
                .addHeader("Content-Type", "application/json")
                .build();  // 新的请求
        Log.i("doublepww", "newUrl============" + newUrl);
        return chain.proceed(newRequest);
    }
}
