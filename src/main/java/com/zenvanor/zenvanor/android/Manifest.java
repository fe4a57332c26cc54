/*
 * Holds the custom permission names declared under the app's package, each formed as the package
 * name plus ".permission." and a suffix, so code can refer to them as constants instead of
 * repeating the strings.
 */
package com.zenvanor.zenvanor.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zenvanor.zenvanor.android.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.zenvanor.zenvanor.android.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.zenvanor.zenvanor.android.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.zenvanor.zenvanor.android.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.zenvanor.zenvanor.android.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.zenvanor.zenvanor.android.permission.PUSH_WRITE_PROVIDER";
  }
}
