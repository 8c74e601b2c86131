/*
 * Checks WeChat sign-in from the answer that reaches WXEntryActivity to the user held by LoginAPI.
 * Before each test a listener is registered on the shared LoginAPI that records successful
 * sign-ins and failure messages. answer builds a SendAuth.Resp and passes it to onResp. On success
 * the entry activity starts LoginService, which runLoginService takes from the application and
 * runs. Results arrive asynchronously, so the tests wait with waitUntil.
 */
package com.pellarix.school.wxapi;

import android.app.Application;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.pellarix.school.wxapi.service.LoginService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled from onLogin once the service reports, which is why the test waits on it.
     */
    private final List<UserInfo> signedIn = new ArrayList<>();
    /**
     * Failure messages in the order reported; the second test checks their exact order.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // LoginAPI.get() returns one shared instance, and the listener on it records what each
        // test observes.
        LoginAPI.get().addListem(new LoginAPI.LoginStatusListem() {
            public void onLogin(UserInfo userInfo) {
                signedIn.add(userInfo);
            }

            public void onFail(String s) {
                failures.add(s);
            }

            // Only onLogin and onFail are recorded; the other callbacks do nothing.
            public void update(UserInfo userInfo) {
            }

            public void logout() {
            }

            public void onExit(String s) {
            }
        });
    }

    @Test
    public void aWeChatCodeSignsInTheBoundUser() throws Exception {
        // WeChat is not installed under Robolectric, so asking to sign in only shows a toast.
        LoginAPI.get().login();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        // An ERR_OK answer that carries a code starts the login service, which signs in the bound
        // user.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-auth-u2");
        runLoginService();
        waitUntil(() -> !signedIn.isEmpty());
        assertEquals("李雪梅", signedIn.get(0).name);
        assertEquals("t-1", LoginAPI.get().getUserInfo().teacherId);
        // The user is also written to preferences under the key UserInfo, carrying the same
        // non-empty token that LoginAPI holds.
        UserInfo saved = PreferencesUtils.get().readObject("UserInfo", new TypeToken<UserInfo>() {
        }.getType());
        assertEquals(LoginAPI.get().getToken(), saved.token);
        assertFalse(saved.token.isEmpty());
        // The entry activity finishes after passing on a successful answer.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelDenialAndAnUnboundAccountFail() throws Exception {
        // Cancel and denial each show a toast and report a failure; neither starts the service.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(ShadowToast.showedToast("取消登录"));
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(ShadowToast.showedToast("用户拒绝授权"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("[取消登录, 用户拒绝授权]", failures.toString());

        // An unbound account's code still reaches the service, but it fails and leaves nobody
        // signed in.
        answer(BaseResp.ErrCode.ERR_OK, "wx-not-bound");
        runLoginService();
        waitUntil(() -> failures.size() == 3);
        assertEquals("登陆失败", failures.get(2));
        assertFalse(LoginAPI.get().isLogin());
    }

    /** WeChat's answer to the sign-in request, as it reaches WXEntryActivity. */
    private WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // The failing answers carry a null code.
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    private void runLoginService() {
        // The service intent is taken from the application and checked to target LoginService
        // before it runs.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(LoginService.class.getName(), intent.getComponent().getClassName());
        // Only create and a single startCommand are run, with start id 1.
        Robolectric.buildService(LoginService.class, intent).create().startCommand(0, 1);
    }
}
