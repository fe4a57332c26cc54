/*
 * Extends the okhttpfinal HttpCycleContext contract so each implementer must also supply an
 * Android Context.
 */
package com.zenvanor.zenvanor.android.http;

import android.content.Context;

import cn.finalteam.okhttpfinal.HttpCycleContext;

public interface MyHttpCycleContext extends HttpCycleContext {

    /**
     * 当前context所在的Activity/Fragment
     */
    Context getContext();
}
