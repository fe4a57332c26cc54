/*
 * Shows a grid of photos from the intent's "intentList" and, on 完成, appends the chosen paths to
 * Bimp.drr and closes itself together with each activity held in PackageUtil's kill list. The
 * adapter receives the handler, through which a message with what 0 shows the nine-picture limit
 * toast.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.SelectPhotoAdapter;
import com.zenvanor.zenvanor.android.model.ImageItemBean;
import com.zenvanor.zenvanor.android.util.Bimp;
import com.zenvanor.zenvanor.android.util.PackageUtil;
import com.zenvanor.zenvanor.android.util.Title;

import java.util.List;

/**
 * 相册内的图片选择；完成后选中的路径加入 Bimp.drr，并关闭相册页面
 */
public class SelectPhotoActivity extends BaseActivity {
    private SelectPhotoAdapter adapter;

    /**
     * Messages with any other what value are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showToast("最多选择9张图片");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        List<ImageItemBean> list = (List<ImageItemBean>) getIntent().getSerializableExtra("intentList");
        // The left action closes only this screen and saves nothing; the right action 完成 runs
        // done().
        new Title(this).setTitle("", getIntent().getStringExtra("title"), "完成", v -> finish(), v -> done());
        GridView gridView = findViewById(R.id.select_photo_grid);
        adapter = new SelectPhotoAdapter(this, list, handler);
        gridView.setAdapter(adapter);
    }

    private void done() {
        // The adapter's map values are appended, keeping whatever Bimp.drr already held.
        Bimp.drr.addAll(adapter.map.values());
        for (Activity activity : PackageUtil.getKillPackage()) {
            activity.finish();
        }
        // Cleared after finishing, so the shared list holds no finished activities.
        PackageUtil.getKillPackage().clear();
        finish();
    }
}
