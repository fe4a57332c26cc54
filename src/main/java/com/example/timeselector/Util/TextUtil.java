package com.example.timeselector.Util;

import com.zenvanor.zenvanor.android.util.ValidateUtils;

/**
 * Holds static helpers only; the result follows ValidateUtils.
 */
public class TextUtil {

    /**
     * Null, empty or blank; the same test as ValidateUtils.isEmpty.
     */
    public static boolean isEmpty(String str) {
        return ValidateUtils.isEmpty(str);
    }
}
