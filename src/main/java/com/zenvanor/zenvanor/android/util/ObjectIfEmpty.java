package com.zenvanor.zenvanor.android.util;

public class ObjectIfEmpty {

    /** The text, or "" when it is empty; see TextDouUtil.IsEmptyAndGetStr. */
    public static String stringIfEmpty(String str) {
        // Same result as TextDouUtil.IsEmptyAndGetStr. A non-empty text comes back as the same
        // object.
        return TextDouUtil.IsEmptyAndGetStr(str);
    }
}
