/*
 * Applies status bar and navigation bar flags and colors to an Activity window according to the
 * API level. The two shorter methods pass isImmersion and focusStatusBarNav as false to the
 * six-argument method. On KitKat that method only makes the status bar translucent. On Lollipop
 * and above it clears the translucent flags, passes light status bar handling to
 * LightStatusBarUtils, enables system bar background drawing and sets both colors. Any exception
 * is printed and swallowed, which leaves the later steps undone.
 */
package com.pellarix.school.utils.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 沉浸式状态栏全局兼容处理
 */

public class ImmersiveManage {

    /**
     * There is no version check here; below KitKat the six-argument method matches neither branch
     * and changes nothing.
     */
    public static void immersiveAboveAPI19(AppCompatActivity mActivity, int sbColor, int nbColor, boolean fontColor) {
        immersiveAboveAPI23(mActivity, false, false, sbColor, nbColor, fontColor);
    }

    //仅在Android 6.0及以上生效
    public static void immersiveAboveAPI23(Activity mActivity, int sbColor, int nbColor, boolean fontColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersiveAboveAPI23(mActivity, false, false, sbColor, nbColor, fontColor);
        }
    }

    /**
     * 4.4设置透明状态栏，5.0及以上设置状态栏和导航栏颜色
     *
     * @param mActivity 需要沉浸处理的 Activity
     * @param isImmersion  true 沉浸模式
     * @param focusStatusBarNav  是否强制statusBar，navigationBar 设置同一种颜色
     * @param statusBar statusBar 颜色
     * @param navigationBar navigationBar 颜色
     * @param dark true  状态栏 字体为 Dark
     */
    public static void immersiveAboveAPI23(Activity mActivity, boolean isImmersion, boolean focusStatusBarNav, int statusBar, int navigationBar, boolean dark) {

        try {
            Window window = mActivity.getWindow();
            // KitKat only: the status bar becomes translucent and no colors are applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //透明状态栏   无法实现沉浸式导航栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0及以上沉浸式状态栏实现
                if (isImmersion && focusStatusBarNav) {
                    // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                    // added because setStatusBarColor and setNavigationBarColor have no effect
                    // otherwise.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // Whether statusBar is 0 (fully transparent) is passed to LightStatusBarUtils
                    // as a flag.
                    LightStatusBarUtils.setLightStatusBar(mActivity, isImmersion, focusStatusBarNav, statusBar == 0 ? true:false, dark);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else if (!isImmersion && !focusStatusBarNav) {
                    // requestFeature throws once content has been set, so this path must run
                    // before setContentView; otherwise the catch skips the colors.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    LightStatusBarUtils.setLightStatusBar(mActivity, isImmersion, focusStatusBarNav, statusBar == 0 ? true:false, dark);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    if (!isImmersion && focusStatusBarNav) {
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        LightStatusBarUtils.setLightStatusBar(mActivity, isImmersion, focusStatusBarNav, statusBar == 0 ? true:false, dark);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    } else {
                        // isImmersion true with focusStatusBarNav false leaves the window
                        // untouched.
                        return;
                    }
                }
                //设置状态栏颜色
                window.setStatusBarColor(statusBar);
                //设置导航栏颜色
                window.setNavigationBarColor(navigationBar);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
