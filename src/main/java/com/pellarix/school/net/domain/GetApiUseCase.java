package com.pellarix.school.net.domain;

import com.pellarix.school.net.api.ApiRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Static helpers that wrap ApiRequest calls with one fixed threading setup.
 */
public class GetApiUseCase {
    public static <T> Observable<T> get(String apiManager, Class<T> data) {
        // The request runs on the IO scheduler and results arrive on the main thread, so
        // subscribers may update views directly.
        return ApiRequest.getInstance().getMxApiData(apiManager, data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> Observable<T> post(String apiManager, Class<T> data) {
        return ApiRequest.getInstance().postMxApiData(apiManager, data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static <T> Observable<T> get(String apiManager, Map<String, String> maps, Class<T> data) {

        // Same threading; maps is handed to ApiRequest unchanged.
        return ApiRequest.getInstance().getMxApiData(apiManager, maps, data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public static <T> Observable<T> post(String apiManager, Map<String, String> maps, Class<T> data) {

        return ApiRequest.getInstance().postMxApiData(apiManager, maps, data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
