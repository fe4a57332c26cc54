/*
 * Bottom popup offering camera, album and cancel, built from the pop_photo_select layout. The
 * album and camera choices each ask for one runtime permission through XXPermissions. Once that
 * permission is granted, they launch the gallery or the camera from the wrapped activity t; a
 * denial only shows a toast. Every click, including cancel, ends by dismissing the popup.
 */
package com.zenvanor.zenvanor.android.popview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.interfance.ReqeustCode;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.camera.CameraUtils;

import java.util.List;

public class CameraPhotoPopA extends BaseBottomPushPopupWindow<Activity> implements View.OnClickListener, ReqeustCode {


    /**
     * Assigned only after the super constructor returns, so it is still null inside
     * generateCustomView; it is read only once the camera permission is granted.
     */
    private String HeadPath;

    public CameraPhotoPopA(Context context, Activity activity, String HeadPath) {
        super(context, activity);
        this.HeadPath = HeadPath;
    }

    @Override
    protected View generateCustomView(Activity activity) {
        // Uses the inherited context, which the base constructor set before calling here; the
        // activity argument is not needed to build the view.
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
                // Requests storage read access; on grant, 1 is passed to launchGallery, distinct
                // from the 2 passed for the camera.
                XXPermissions.with(context)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // 在相册选取
                                CameraUtils.launchGallery(t, 1);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                Toast.makeText(context, "请前往设置打开相机权限", Toast.LENGTH_SHORT).show();
                            }
                        });


                break;
            case R.id.pop_photo_select_takePhone:
                // The head file is resolved from HeadPath only after CAMERA is granted, then
                // handed to launchCamera along with 2.
                XXPermissions.with(context)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // 拍照
                                CameraUtils.launchCamera(t, 2, FileUtil.getHeadFile(context, HeadPath));

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                Toast.makeText(context, "请前往设置打开相机权限", Toast.LENGTH_SHORT).show();
                            }
                        });


                break;

        }
        // Runs right after the permission request is issued, not after its answer, so the
        // callbacks rely only on t, context and HeadPath, never on the popup's views.
        dismiss();
    }

}
