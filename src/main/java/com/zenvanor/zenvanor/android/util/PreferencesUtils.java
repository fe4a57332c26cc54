package com.zenvanor.zenvanor.android.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.model.LoginBean;

/**
 * Keeps the logged-in user's LoginBean across restarts (as JSON under SPUtil's key "loginBean"),
 * so the push receivers can read it when the app was not running.
 */
public class PreferencesUtils {
    private static final String KEY_LOGIN_BEAN = "loginBean";
    private Context context;

    public PreferencesUtils(Context context) {
        this.context = context;
    }

    public void saveLoginObject(LoginBean loginBean) {
        // The bean is stored as a JSON String, so SPUtil.put takes its String branch.
        SPUtil.put(context, KEY_LOGIN_BEAN, JSON.toJSONString(loginBean));
    }

    /** The saved LoginBean, or null when none was saved. */
    public Object getLoginObject() {
        // With the "" default, a missing key reads as no saved login. This class writes the key
        // only as a String, which matches the cast.
        String json = (String) SPUtil.get(context, KEY_LOGIN_BEAN, "");
        if (json.isEmpty()) {
            return null;
        }
        // The return type is Object, so callers cast the result to LoginBean.
        return JSON.parseObject(json, LoginBean.class);
    }
}
