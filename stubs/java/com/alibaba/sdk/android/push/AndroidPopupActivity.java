/* Stand-in for Aliyun push's AndroidPopupActivity (com.alibaba.sdk.android.push), not served by any
 * public registry (Aliyun's own Maven only): written from the app's calls. Started for a tapped
 * system notification, as the push service would: onCreate reads the intent extras "title",
 * "summary" and "extraMap" (a Serializable Map<String, String>, e.g. a HashMap) and calls
 * onSysNoticeOpened with them. */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                (Map<String, String>) getIntent().getSerializableExtra("extraMap"));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
