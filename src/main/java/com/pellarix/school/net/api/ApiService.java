/*
 * Generic endpoints where the caller supplies the full URL and an optional query map. The
 * envelope's data arrives as a raw JsonElement, which ApiRequest unwraps and converts to the
 * caller's class.
 */
package com.pellarix.school.net.api;

import com.google.gson.JsonElement;
import com.pellarix.school.net.entity.ApiResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url);

    @POST
    Observable<ApiResultEntity<JsonElement>> postMxApiData(@Url String url);

    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url,@QueryMap Map<String, String> params);

    /**
     * A POST with all params in the query string and no request body.
     */
    @POST
    Observable<ApiResultEntity<JsonElement>> postMxApiData(@Url String url,@QueryMap Map<String, String> params);

}
