/*
 * Reads display metrics and the platform status bar height through the application context that
 * Config supplies, converts dp to pixels, and logs each result through Ll before returning it.
 */
package com.talrinex.common.util;

import android.content.res.Resources;

import com.talrinex.common.Config;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    public static int dp2px(float dpiValue) {
        float scale = Config.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        int px = (int) (dpiValue * scale + 0.5f);
        Ll.i(TAG, "dp2px()-> " + dpiValue + "dp = " + px + "px");
        return px;
    }

    public static int getScreenWidth() {
        int widthPixels = Config.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        Ll.i(TAG, "getScreenWidth()-> " + widthPixels);
        return widthPixels;
    }

    public static int getScreenHeight() {
        int heightPixels = Config.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        Ll.i(TAG, "getScreenHeight()-> " + heightPixels);
        return heightPixels;
    }

    public static int getScreenHeightWithoutStatusBar() {
        int heightWithoutStatusBar = getScreenHeight() - getStatusBarHeight();
        Ll.i(TAG, "getScreenHeightWithoutStatusBar()-> " + heightWithoutStatusBar);
        return heightWithoutStatusBar;
    }

    public static int getStatusBarHeight() {
        Resources resources = Config.getApplicationContext().getResources();
        // The height is looked up by name in the android package; an unknown name gives id 0, for
        // which getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = resources.getDimensionPixelSize(resourceId);
        Ll.i(TAG, "getStatusBarHeight()-> " + result);
        return result;
    }

}
