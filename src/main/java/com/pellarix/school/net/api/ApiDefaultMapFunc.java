/*
 * Unwraps the server envelope: it returns data when success is set and otherwise throws
 * ApiException with the server's code and msg, which RxJava routes to onError.
 */
package com.pellarix.school.net.api;

import com.pellarix.school.net.entity.ApiResultEntity;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.functions.Function;

public class ApiDefaultMapFunc<T> implements Function<ApiResultEntity<T>, T> {
    @Override
    public T apply(ApiResultEntity<T> apiResult) {
        Log.i("double", "=========apiResult.msg=======" + apiResult.msg+"========"+apiResult.toString());
        if (apiResult.success) {
            return apiResult.data;
        } else {
            throw new ApiException(apiResult.code, apiResult.msg);
        }
    }
}
