/*
 * Bottom popup with the same three choices from the pop_photo_select layout, tied to a
 * BaseActivity. Choosing the album records that choice on the activity and opens AlbumListActivity
 * unless nine images are already held. Choosing the camera records the opposite and launches the
 * camera into the given file. Every click ends with dismiss().
 */
package com.zenvanor.zenvanor.android.popview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.common.AlbumListActivity;
import com.zenvanor.zenvanor.android.interfance.ReqeustCode;
import com.zenvanor.zenvanor.android.util.Bimp;
import com.zenvanor.zenvanor.android.util.camera.CameraUtils;

import java.io.File;

public class PhotoSelectPop extends BaseBottomPushPopupWindow<BaseActivity> implements View.OnClickListener, ReqeustCode {

    private boolean FromAlubm;
    private File file;

    private BaseActivity activity;
    private String TAG = "popselect";

    public PhotoSelectPop(Context context, BaseActivity activity, File file) {
        super(context, activity);
        // activity and t both hold the same object passed in; the file is kept for the camera
        // choice.
        this.activity = activity;
        this.file = file;
    }

    @Override
    protected View generateCustomView(BaseActivity activity) {
        View view = View.inflate(context, R.layout.pop_photo_select, null);
        TextView pop_photo_select_takePhone = (TextView) view.findViewById(R.id.pop_photo_select_takePhone);
        TextView pop_photo_select_PhoneAlbu = (TextView) view.findViewById(R.id.pop_photo_select_PhoneAlbu);
        TextView pop_photo_select_cancle = (TextView) view.findViewById(R.id.pop_photo_select_cancle);
        pop_photo_select_takePhone.setOnClickListener(this);
        pop_photo_select_PhoneAlbu.setOnClickListener(this);
        pop_photo_select_cancle.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_photo_select_PhoneAlbu:
                // The flag is set before the limit check, so it stays true even when the album
                // does not open.
                activity.setisFromAlbum(true);
                // The cap is nine: with 8 entries in Bimp.drr the album opens, and with 9 the
                // toast shows instead.
                if (Bimp.drr.size() < 9) {
                    Intent intent = new Intent(context, AlbumListActivity.class);
                    context.startActivity(intent);
                } else {
                    activity.showToast("最多选择9张图片");
                }

                break;
            case R.id.pop_photo_select_takePhone:
                activity.setisFromAlbum(false);
                CameraUtils.launchCamera((BaseActivity)t,2,file);
                break;
        }
        dismiss();
    }
}
