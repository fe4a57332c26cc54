/*
 * Extends the okhttpfinal callback to sort parsed responses into logical success or failure and to
 * turn transport errors into toasts. The library calls onStart, then onSuccess or onFailure.
 * onSuccess routes to onLogicSuccess or onLogicFailure, which subclasses override and which do
 * nothing by default. The context is kept for toasts and string resources.
 */
package com.zenvanor.zenvanor.android.http;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.model.ApiResponse;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.ToastUtil;

/**
 * Class Des：自定义HTTP回调
 */

public class MyBaseHttpRequestCallback<T extends BaseApiResponse> extends BaseHttpRequestCallback<T> {
    private Context context;

    private static final int BUSINESS_ERROR = 1002;
    private static final int CONNECTION_TIMEOUT = 1003;
    private static final int SERVICE_TIMEOUT = 1004;

    public MyBaseHttpRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels any toast still showing from an earlier request before this one runs.
        ToastUtil.getInstance(context).cancelToast();
    }

    @Override
    protected void onSuccess(T t) {
        int resultCode = t.getCode();
        int statusCode = t.getStatus();
        // 业务成功：code 或 status 任一为 200
        if (200 == resultCode || 200 == statusCode) {
            onLogicSuccess(t);
        } else {
            onLogicFailure(t);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        if (errorCode == SERVICE_TIMEOUT || errorCode == CONNECTION_TIMEOUT) {
            ToastUtil.getInstance(context).showToast(context.getResources().getString(R.string.service_time_out));
        } else if (errorCode == BUSINESS_ERROR) {
            ApiResponse response = null;
            try {
                response = JSON.parseObject(msg, ApiResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.getInstance(context).showToast(response.getMessage());
            }
        }
    }

    public void onLogicSuccess(T t){
    }

    public void onLogicFailure(T t){
    }
}
