package com.zenvanor.zenvanor.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One Toast for the whole app: a new message replaces the one showing instead of queueing
 * behind it.
 */
public class ToastUtil {
    private static ToastUtil instance;
    private Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        // The application context is held, so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance(Context context) {
        // The first caller's context is used for the life of the process; contexts passed later
        // are ignored.
        if (instance == null) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public void showToast(String message) {
        if (toast == null) {
            // The duration is LENGTH_SHORT for every message, because only the text is changed
            // afterwards.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
