package com.pellarix.school.utils.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class LightStatusBarUtils {

    /**
     * Lays the content under a transparent status bar when asked, and turns the bar's icons dark
     * or light.
     */
    public static void setLightStatusBar(Activity activity, boolean isImmersion, boolean focusStatusBarNav, boolean isTransStatusBar, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isImmersion && isTransStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
