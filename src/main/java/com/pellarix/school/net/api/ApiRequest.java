/*
 * Holds the single Retrofit setup and the base URL that every endpoint URL is built from. The
 * private constructor configures OkHttp (timeouts, connection retry, ApiInterceptor) and Retrofit
 * (converters, RxJava2 adapter). create() builds endpoint interfaces, and apiService() caches the
 * generic ApiService used by the get/post helpers, which unwrap the envelope and convert the data
 * to a requested class. observableHandle adds the envelope check and scheduler switching for typed
 * endpoints.
 */
package com.pellarix.school.net.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pellarix.school.BuildConfig;
import com.pellarix.school.net.entity.ApiResultEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRequest {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ApiRequest mInstance;
    private static ApiService mService;
    /**
     * Both timeouts are in seconds; READ_TIMEOUT also serves as the write timeout.
     */
    private static final int CONNECT_TIMEOUT = 50;
    private static final int READ_TIMEOUT = 100;

    public static boolean isRelease(){
        return BuildConfig.API_SOFT;
    }

    public static final String URL_HELP = "https://docs.example/help";//帮助文档中心

    /**
     * The school.api.base system property wins; otherwise BuildConfig.API_SOFT picks the release
     * or test host.
     */
    static String getBaseApi(){
        // -Dschool.api.base=http://host:port/ points the app at another backend.
        if(System.getProperty("school.api.base") != null){
            return System.getProperty("school.api.base");
        }
        if(isRelease()){
            return "https://api.example/";
        }else{
            return "http://api-test.example/";
        }
    }
    /**
     * Evaluated once when the class loads, so a later change to the property has no effect;
     * Retrofit's baseUrl rejects a URL whose path does not end in "/", so an override needs the
     * trailing slash.
     */
    public static String BASE_API  = getBaseApi();

    private Retrofit retrofit;

    private ApiRequest() {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(ApiInterceptor.getInstance());

        // Retrofit asks converter factories in the order they are added, so
        // NullOnEmptyConverterFactory gets the first chance at every body before Gson.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .baseUrl(BASE_API)
                .build();
    }

    public static ApiRequest getInstance() {
        if (mInstance == null) {
            synchronized (ApiRequest.class) {
                if (mInstance == null) {
                    mInstance = new ApiRequest();
                }
            }
        }
        return mInstance;
    }

    public static ApiService apiService() {
        if (mService == null) {
            synchronized (ApiRequest.class) {
                if (mService == null) {
                    ApiRequest request = ApiRequest.getInstance();
                    mService = request.create(ApiService.class);
                }
            }
        }
        return mService;
    }



    /**
     * Each call builds a new proxy over the shared client, so callers cache the result.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }




    /**
     * Two maps: ApiDefaultMapFunc unwraps the envelope or throws, then a new Gson converts the
     * data, e.g. {"id":1} into clazz. No scheduler is set, so the caller chooses the threads.
     */
    public<T> Observable<T> getMxApiData(String url,final Class<T> clazz) {
        return apiService().getMxApiData(url).map(new ApiDefaultMapFunc<JsonElement>()).map(new Function<JsonElement, T>() {
            @Override
            public T apply(JsonElement jsonElement) throws Exception {
                return new Gson().fromJson(jsonElement, clazz);
            }
        });
    }

    public<T> Observable<T> postMxApiData(String url,final Class<T> clazz) {
        return apiService().postMxApiData(url).map(new ApiDefaultMapFunc<JsonElement>()).map(new Function<JsonElement, T>() {
            @Override
            public T apply(JsonElement jsonElement) throws Exception {
                return new Gson().fromJson(jsonElement, clazz);
            }
        });
    }

    public<T> Observable<T> getMxApiData(String url,Map<String, String> params,final Class<T> clazz) {
        return apiService().getMxApiData(url,params).map(new ApiDefaultMapFunc<JsonElement>()).map(new Function<JsonElement, T>() {
            @Override
            public T apply(JsonElement jsonElement) throws Exception {
                return new Gson().fromJson(jsonElement, clazz);
            }
        });
    }

    public<T> Observable<T> postMxApiData(String url,Map<String, String> params,final Class<T> clazz) {
        return apiService().postMxApiData(url,params).map(new ApiDefaultMapFunc<JsonElement>()).map(new Function<JsonElement, T>() {
            @Override
            public T apply(JsonElement jsonElement) throws Exception {
                return new Gson().fromJson(jsonElement, clazz);
            }
        });
    }

    /**
     * subscribeOn(io) runs the HTTP call on the io pool, and observeOn(main) delivers the data, or
     * the ApiException thrown for success=false, on the Android main thread.
     */
    public static <T> Observable<T> observableHandle(Observable<ApiResultEntity<T>> requestEntity) {
        return requestEntity.map(new ApiDefaultMapFunc<T>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
