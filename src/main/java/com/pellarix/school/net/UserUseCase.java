/*
 * Wraps the app's user endpoints (WeChat login, SMS code, phone login, organization sign-up, grade
 * and grade-student lists) in static helpers. Each helper joins BASE_API with a fixed path and
 * passes the result as the @Url, so Retrofit sends it as given. Most helpers pipe the call through
 * ApiRequest.observableHandle, which unwraps the ApiResultEntity envelope, runs the request on the
 * io scheduler and delivers the result or an ApiException on the Android main thread. The Retrofit
 * proxy behind userApi() is built once, on first use.
 */
package com.pellarix.school.net;

import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.net.api.ApiRequest;
import com.pellarix.school.net.entity.ApiResultEntity;
import com.pellarix.school.wxapi.beans.LoginUserBean;
import com.pellarix.school.wxapi.beans.UserInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class UserUseCase {
    /**
     * Holder idiom: the JVM initializes this class once, on the first userApi() call, so the proxy
     * is created lazily and only once without locking; that first access also builds the shared
     * ApiRequest client.
     */
    private static class  UserApiSingletonHolder {
        static final UserRemoteApi instance = ApiRequest.getInstance().create(UserRemoteApi.class);
    }

    public static UserRemoteApi userApi() {
        return UserApiSingletonHolder.instance;
    }

    public interface UserRemoteApi {

        //微信登录
        @GET
        Call<ApiResultEntity<UserInfo>> getWxLoginBean(@Url String url, @Query("code") String code, @Query("model") String model);

        //发送登录验证码
        @GET
        Observable<ApiResultEntity<Boolean>> getLoginCode(@Url String url, @Query("mobile") String mobile);

        //短信验证码登录
        @POST
        Observable<ApiResultEntity<UserInfo>> mobileLogin(@Url String url, @Query("num") String mobile, @Query("msgCode") String msgCode);

        //短信验证码创建机构
        @POST
        Observable<ApiResultEntity<UserInfo>> createOrgan(@Url String url, @Query("num") String mobile, @Query("msgCode") String msgCode);

        //短信验证码注册机构
        @POST
        Observable<ApiResultEntity<UserInfo>> regiserOrgan(@Url String url, @Query("num") String mobile, @Query("msgCode") String msgCode);

        //获取年级列表
        @POST
        Observable<ApiResultEntity<GradeBeanApi>> gainGradeList(@Url String url, @Body CommRoleBean bean);

        //获取年级学生列表
        @POST
        Observable<ApiResultEntity<FamilyBeanApi>> gainGradeStudentList(@Url String url, @Body CommRoleBean bean);

        /**
         * Returns Retrofit's Response wrapper rather than ApiResultEntity, so observableHandle
         * cannot unwrap it and a caller sees the HTTP status and body directly; params are sent as
         * the JSON body.
         */
        @POST
        Observable<Response<LoginUserBean>> mobileLoginNew(@Url String url, @Body HashMap<String, String> params);
    }

    ///region 方法
    public static String loginApi = ApiRequest.BASE_API + "sch/login/in";
    /**
     * Returns an unexecuted Call: the caller must execute or enqueue it, and no success check or
     * thread switch is applied to the result.
     */
    public static Call<ApiResultEntity<UserInfo>> getWxLoginBean(String code, String model) {
        return userApi().getWxLoginBean(ApiRequest.BASE_API + "org/account/wechat/login", code, model);
    }

    public static Observable<Boolean> getLoginCode(String mobile) {
        String url = ApiRequest.BASE_API + "sch/login/send";
        return ApiRequest.observableHandle(userApi().getLoginCode(url, mobile));
    }

    /**
     * mobileLogin, createOrgan and regiserOrgan send the same request: the same path with num and
     * msgCode as query parameters.
     */
    public static Observable<UserInfo> mobileLogin(String num, String msgCode) {
        String url = ApiRequest.BASE_API + "edu/usercenter/phone";
        return ApiRequest.observableHandle(userApi().mobileLogin(url, num, msgCode));
    }

    public static Observable<UserInfo> createOrgan(String num, String msgCode) {
        String url = ApiRequest.BASE_API + "edu/usercenter/phone";
        return ApiRequest.observableHandle(userApi().createOrgan(url, num, msgCode));
    }

    public static Observable<UserInfo> regiserOrgan(String num, String msgCode) {
        String url = ApiRequest.BASE_API + "edu/usercenter/phone";
        return ApiRequest.observableHandle(userApi().regiserOrgan(url, num, msgCode));
    }



    /**
     * The CommRoleBean is serialized to JSON by the Gson converter as the request body, and the
     * envelope's data is parsed into GradeBeanApi.
     */
    public static Observable<GradeBeanApi> gainGradeList(CommRoleBean bean) {
        String url = ApiRequest.BASE_API + "sch/gds/pager/v1";
        return ApiRequest.observableHandle(userApi().gainGradeList(url, bean));
    }

    public static Observable<FamilyBeanApi> gainGradeStudentList(CommRoleBean bean) {
        String url = ApiRequest.BASE_API + "sch/stu/grade/pager/v1";
        return ApiRequest.observableHandle(userApi().gainGradeStudentList(url, bean));
    }

   // endregion

}
