/*
 * Activity that the WeChat SDK opens to deliver replies. It hands each launching intent to IWXAPI,
 * which calls onReq or onResp. onResp turns the reply into a success flag, a message and an auth
 * code, passes them to LoginAPI.requestToken, and then closes the activity. Share replies only
 * show toasts, because requestToken ignores replies that are not logins.
 */
package com.pellarix.school.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * These are compared with resp.getType(); only type 1 replies are cast to SendAuth.Resp to
     * read the auth code.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before it is handled.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, LoginAPI.WECHAT_APPID);
        wxapi.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged.
        Log.d("ddd", baseReq.toString());

    }

    @Override
    public void onResp(BaseResp resp) {
        // Computed before the switch so the cancel branch can tell a login from a share.
        boolean isLogin = RETURN_MSG_TYPE_LOGIN == resp.getType();
        int errCode = resp.errCode;
        String errString = "";
        boolean success = true;
        String code = "";
        // Example: a login with ERR_OK and code "abc" leaves success true and errString empty, so
        // a service is started. ERR_OK with an empty code sets errString but leaves success true,
        // so requestToken sees the empty code and calls onFail with that text.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        code = ((SendAuth.Resp) resp).code;
                        if (TextUtils.isEmpty(code)){
                            errString = "登陆失败";
                        }
                        break;
                    // success stays true here, but requestToken drops the reply because isLogin is
                    // false.
                    case RETURN_MSG_TYPE_SHARE:
                        errString = "分享成功";
                        Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (isLogin) {
                    errString = "取消登录";
                    Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
                } else {

                    errString = "取消分享";
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                }
                success = false;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errString = "用户拒绝授权";
                success = false;
                Toast.makeText(getApplicationContext(), "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                errString = "授权失败";
                success = false;
                Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_BAN:
                errString = "授权失败";
                success = false;
                Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errString = "授权失败";
                success = false;
                Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                break;

            // Unknown codes leave errString empty, so for a login onFail falls back to its default
            // message.
            default:
                success = false;
                break;
        }

        LoginAPI.get().requestToken(isLogin,success,errString,code);
        // Always closes, since the activity only relays the reply.
        finish();
    }
}
