package com.zenvanor.zenvanor.android.util;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /**
     * 像素转化
     *
     * @param resources resources
     * @param dpValue   dpValue
     * @return 像素数
     */
    public static float dp2px(Resources resources, float dpValue) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5f is the usual rounding offset for a later int cast. At density 2, 10 dp gives
        // 20.5.
        return dpValue * scale + 0.5f;
    }

    /**
     * sp转化
     *
     * @param resources resources
     * @param spValue   sp值
     * @return sp转化
     */
    public static float sp2px(Resources resources, float spValue) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so text sizes follow the system setting.
        return spValue * scale;
    }

}
