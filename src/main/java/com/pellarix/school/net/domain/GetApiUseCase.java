/*
 * Static entry points that fetch a URL through the ApiRequest singleton and return an Observable
 * typed to the caller's class. Every overload applies the same threading: the subscription runs on
 * the RxJava io scheduler, and results reach observers on the Android main thread.
 */
package com.pellarix.school.net.domain;

import com.pellarix.school.net.api.ApiRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GetApiUseCase {
    public static <T> Observable<T> get(String url, Class<T> clazz) {
        // observeOn comes after subscribeOn, so only delivery moves to the main thread and the
        // request itself stays on io.
        return ApiRequest.getInstance().getMxApiData(url, clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> Observable<T> post(String url, Class<T> clazz) {
        return ApiRequest.getInstance().postMxApiData(url, clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> Observable<T> get(String url, Map<String, String> maps, Class<T> clazz) {

        return ApiRequest.getInstance().getMxApiData(url, maps, clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public static <T> Observable<T> post(String url, Map<String, String> maps, Class<T> clazz) {

        return ApiRequest.getInstance().postMxApiData(url, maps, clazz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
