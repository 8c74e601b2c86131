/*
 * Exchanges a login code carried by an intent for user info, using a blocking Retrofit call on the
 * IntentService worker thread. A good reply is stored in preferences and on LoginAPI before any
 * callback runs. Every outcome is reported to LoginAPI on the main thread through the shared
 * static handler: success, frozen account, failure or exception.
 */
package com.pellarix.school.wxapi.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.net.entity.ApiResultEntity;
import com.pellarix.school.utils.DeviceUtils;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import retrofit2.Call;
import retrofit2.Response;

public class LoginService extends IntentService {
    /**
     * Bound to the main looper, so each LoginAPI callback posted here runs on the UI thread even
     * though onHandleIntent runs in the background.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    public LoginService() {
        super("LoginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent without a code extra is skipped and produces no callback at all.
        if(intent.hasExtra("code")){
            Call<ApiResultEntity<UserInfo>> call = UserUseCase.getWxLoginBean(intent.getStringExtra("code"),DeviceUtils.getDeviceImformation());
            try {
                // execute() blocks until the reply arrives, which is acceptable only because
                // IntentService runs this method off the main thread.
                Response<ApiResultEntity<UserInfo>> response = call.execute();
                // Success needs all four checks; for example, code 200 with null data still falls
                // to the failure branch.
                if(response!=null&&response.body() !=null&&response.body().code == 200 &&response.body().data!=null){
                    PreferencesUtils.get().putObject("UserInfo",response.body().data);
                    // The user info is stored before onSuccess is posted, so a listener can read
                    // it from LoginAPI or from preferences.
                    LoginAPI.get().setUserInfo(response.body().data);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoginAPI.get().onSuccess();
                        }
                    });
                }else{
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 4030: account frozen
                            if(response!=null&&response.body() != null&&response.body().code == LoginAPI.FRESSZE_CODE ){
                                LoginAPI.get().onFressze(true);
                            }else{
                                LoginAPI.get().onFail("登陆失败");
                            }
                        }
                    });
                }
            }catch (Exception e){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network or parsing errors end up here and are reported with the
                        // exception's own text rather than the fixed message.
                        LoginAPI.get().onFail(e.toString());
                    }
                });
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
