/*
 * Holds the app's login session as a lazily created singleton and drives WeChat OAuth login.
 * login() sends an auth request to WeChat, WXEntryActivity passes the reply to requestToken, and
 * that method either starts LoginService with the auth code or reports failure through onFail. The
 * user object is loaded from preferences by init(), kept in memory, saved by updateUserInfo and
 * removed by logout. Registered LoginStatusListem objects and one-shot Runnables queued by onLogin
 * are notified by onSuccess, onUpdate, onFail, onExit and onogout, always under the LoginAPI class
 * lock. isLogin, meaning a user with a non-empty token, decides what getToken returns and whether
 * onLogin runs at once.
 */
package com.pellarix.school.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.pellarix.school.wxapi.service.LoginService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class LoginAPI {

    public static final String WECHAT_APPID = "WECHAT_APP_ID_PLACEHOLDER";
    public static final int FRESSZE_CODE = 4030;
    private static LoginAPI loginAPI;
    private IWXAPI mWxApi;
    /**
     * Tests FLAG_DEBUGGABLE in the application's ApplicationInfo flags; a null ApplicationInfo
     * yields false.
     */
    public boolean isDebug() {
        Context ctx = MineApplication.getInstance();
        return ctx.getApplicationInfo() != null &&
                (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Returns the empty string rather than null when logged out, so callers can pass the result on
     * without a null check.
     */
    public String getToken(){
        if(isLogin())
            return userInfo.token;
        return "";
    }

    /**
     * Listeners for login events, guarded by the LoginAPI class lock; addListem keeps duplicates
     * out.
     */
    private final ArrayList<LoginStatusListem> loginStatusListems = new ArrayList<>();

    /**
     * Stays null until init() finds a stored user or setUserInfo supplies one; a null user or a
     * blank token both count as logged out.
     */
    private UserInfo userInfo = null;

    /**
     * Reads the object stored under "UserInfo", with the anonymous TypeToken supplying the type to
     * rebuild. Until this runs, isLogin reports logged out even if a session was saved.
     */
    public void init() {
        userInfo = PreferencesUtils.get().readObject("UserInfo", new TypeToken<UserInfo>() {
        }.getType());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Changes memory only; call updateUserInfo to write the user to preferences.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    public interface LoginStatusListem {
        void onLogin(UserInfo userInfo);

        void onFail(String s);

        void update(UserInfo userInfo);

        void logout();

        void onExit(String s);
    }



    /**
     * Runs once, from the first get(); because the receiver is registered on the application
     * context, it stays active for the life of the process.
     */
    public LoginAPI() {
        mWxApi = WXAPIFactory.createWXAPI(MineApplication.getInstance(), WECHAT_APPID, false);
        mWxApi.registerApp(WECHAT_APPID);
        // re-register the app whenever WeChat asks for a refresh
        MineApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWxApi.registerApp(WECHAT_APPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * The first call builds the instance, which also registers the WeChat app and its receiver.
     */
    public static LoginAPI get() {
        if (loginAPI == null)
            loginAPI = new LoginAPI();
        return loginAPI;
    }

    /**
     * One-shot actions waiting for a login; onSuccess runs them and then clears the list.
     */
    ArrayList<Runnable> loginListem = new ArrayList<>();

    /**
     * Runs the action at once when logged in, otherwise queues it; for example, a call made while
     * logged out runs exactly once on the next onSuccess.
     */
    public void onLogin(Runnable runnable) {
        if (isLogin()) {
            runnable.run();
        } else {
            synchronized (LoginAPI.class) {
                loginListem.add(runnable);
            }
        }

    }


    public boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.token);
    }

    /**
     * WeChat answers through WXEntryActivity.onResp. If WeChat is not installed, the only effect
     * is a toast, and no listener is told.
     */
    public void login() {
        if (mWxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_login_code";
            mWxApi.sendReq(req);
        } else {
            Toast.makeText(MineApplication.getInstance(), "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public void updateUserInfo(Runnable observer) {

        // No scheduler is set, so the body runs synchronously on the calling thread. If putObject
        // throws, the error message is shown as a toast and observer is not run.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PreferencesUtils.get().putObject("UserInfo", LoginAPI.get().getUserInfo());
                emitter.onComplete();
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MineApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                {
                    if (observer != null) {
                        observer.run();
                    }
                }
            }

        });
    }

    /**
     * Clears both the stored and the in-memory user before completing, so the listeners and
     * observer see isLogin() as false.
     */
    public void logout(Runnable observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PreferencesUtils.get().removeObject("UserInfo");
                userInfo = null;
                emitter.onComplete();
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MineApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
                onogout();
                if (observer != null) {
                    observer.run();
                }
            }

        });
    }

    public void onFressze(boolean fress) {

    }


    /**
     * Compresses to PNG, where the quality value of 100 has no effect because PNG is lossless.
     * When needRecycle is true the bitmap is recycled, so the caller must not use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close, so a failure while closing is only logged and the
        // result is still returned.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e("bmpToByteArray", "bmpToByteArray error", e);
        }

        return result;
    }

    /**
     * Ignores null; contains() uses equals, so an equal listener is not added twice.
     */
    public void addListem(LoginStatusListem listem) {
        if (listem == null)
            return;
        synchronized (LoginAPI.class) {
            if (!loginStatusListems.contains(listem)) {
                loginStatusListems.add(listem);
            }
        }
    }

    /**
     * Removing null or a listener that is not registered does nothing.
     */
    public void removeListem(LoginStatusListem listem) {
        if (listem == null)
            return;
        synchronized (LoginAPI.class) {
            if (loginStatusListems.contains(listem)) {
                loginStatusListems.remove(listem);
            }
        }
    }

    /**
     * Listeners are told first, then the queued runnables run. A callback on the same thread must
     * not add or remove listeners while the loop is iterating the list.
     */
    public void onSuccess() {
        synchronized (LoginAPI.class) {
            for (LoginAPI.LoginStatusListem listem : loginStatusListems) {
                listem.onLogin(userInfo);
            }
        }
        synchronized (LoginAPI.class) {
            if (loginListem != null) {
                for (Runnable runnable : loginListem) {
                    runnable.run();
                }
                // Clearing after the loop makes each queued runnable run only once.
                loginListem.clear();
            }
        }
    }

    /**
     * Pushes the current in-memory user to each listener's update callback.
     */
    void onUpdate() {
        synchronized (LoginAPI.class) {
            for (LoginAPI.LoginStatusListem listem : loginStatusListems) {
                listem.update(userInfo);
            }
        }
    }

    /**
     * Replaces an empty or null message with a fixed default, shows it as a toast, then passes
     * that same text to each listener.
     */
    public void onFail(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "授权失败";
        }

        Toast.makeText(MineApplication.getInstance(), s, Toast.LENGTH_LONG).show();

        synchronized (LoginAPI.class) {
            for (LoginAPI.LoginStatusListem listem : loginStatusListems) {
                listem.onFail(s);
            }
        }
    }

    /**
     * Unlike onFail, shows no toast and only notifies listeners, using its own default text for an
     * empty message.
     */
    public void onExit(String s) {

        if (TextUtils.isEmpty(s)) {
            s = "登陆失败";
        }

        synchronized (LoginAPI.class) {
            for (LoginAPI.LoginStatusListem listem : loginStatusListems) {
                listem.onExit(s);
            }
        }
    }

    void onogout() {
        synchronized (LoginAPI.class) {
            for (LoginAPI.LoginStatusListem listem : loginStatusListems) {
                listem.logout();
            }
        }
    }


    /**
     * Receives the outcome mapped by WXEntryActivity. A success with a non-empty code starts
     * LoginService with the code in the "code" extra. Any other outcome goes to onFail; for
     * example, a login the user cancelled arrives with success false and the cancel text as
     * errorMsg.
     */
    public void requestToken(boolean isLogin, boolean success, String errorMsg, String code) {
        // only login responses are handled here
        if (!isLogin) {
            return;
        }
        if (success && !TextUtils.isEmpty(code)) {
            Intent intent = new Intent(MineApplication.getInstance(), LoginService.class);
            intent.putExtra("code", code);
            MineApplication.getInstance().startService(intent);
        } else {
            onFail(errorMsg);
        }
    }

}
