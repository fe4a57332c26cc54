/*
 * Supplies an abstract base activity that screens extend for shared behaviour. On creation it
 * loads the logged-in user from the application object, builds a dialog helper and makes the
 * status bar translucent. Subclasses then call its helpers to fill a shared title bar, show or
 * hide a list empty-state view, show a reused toast and loading dialog, and send analytics events.
 * The title-bar and empty-view helpers look views up by fixed ids, so they only work after a
 * layout containing those ids has been set. The bury methods, except buryLogin, read the loginBean
 * field cached in onCreate.
 */
package com.zenvanor.zenvanor.android.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.crm.homepagefragment.CrmCustomWebActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.CommonDialogUtil;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity implements MyHttpCycleContext {

    /**
     * Static lists shared by every activity instance for the life of the process; this class only
     * declares them, so adding and removing entries is up to the code that uses them.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();
    public static List<CrmCustomWebActivity> crmCustomWebActivities = new ArrayList<>();

    /**
     * Built from hashCode so each instance gets its own key, e.g. "HttpTaskKey_" followed by
     * 12345; getHttpTaskKey hands it out and onDestroy removes the tasks filed under it.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();
    /**
     * Created in onCreate; every show*Dilog and dismissDilog wrapper delegates to it, so they must
     * not be called before onCreate has run.
     */
    private CommonDialogUtil dialogUtil ;
    /**
     * Snapshot taken in onCreate. clearUserInfo sets it to null, but updateLoginBen only updates
     * the application copy and leaves this field as it was.
     */
    public LoginBean loginBean;
    /**
     * Starts true and changes only through setisFromAlbum.
     */
    public boolean isFromAlbum=true;
    /**
     * One toast is reused, so rapid calls replace the text of the visible toast rather than
     * queueing new ones.
     */
    private Toast mToast = null;
    private Dialog loadingDialog = null;
    /**
     * One cache is shared by the normal and the manager empty-view helpers, so whichever lookup
     * runs first decides which layout later calls reuse.
     */
    private RelativeLayout emptyView = null;
    private TextView empty_txt = null;
    private ImageView empty_image = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLoginBean casts the application to IApplication, so the app's Application class must
        // implement that type or this line throws.
        loginBean = getLoginBean();
        dialogUtil = new CommonDialogUtil(BaseActivity.this);
        // Lollipop and later use the overload with the extra boolean flag; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//打开之后，状态栏有个阴影
            StatusBarCompat.translucentStatusBar(BaseActivity.this, true);
        } else {//打开之后，状态栏不是白色的
            StatusBarCompat.translucentStatusBar(BaseActivity.this);
        }

    }

    public void showToast(String content) {
        // The first call creates the toast; later calls reuse it and reset text and duration
        // before showing it again.
        if (null == mToast) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (null != mToast) {
            mToast.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the HTTP tasks registered under this instance's key together with the activity.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
    }

    protected void showLoading(String message) {
        // The dialog is built lazily, once per activity, with a fixed style and layout, and is
        // then reused.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.loadingDialogStyle);
            loadingDialog.setContentView(R.layout.upload_progress_view);
        }
        // The indicator is looked up and started on every call, not only when the dialog is first
        // built.
        AVLoadingIndicatorView mAVLoadingIndicatorView = (AVLoadingIndicatorView) loadingDialog.findViewById(R.id.avi);
        mAVLoadingIndicatorView.show();
        // A null message leaves the text unchanged, so showLoading("Saving") followed later by
        // showLoading() still shows "Saving".
        if (message != null) {
            TextView titile_txt=(TextView)loadingDialog.findViewById(R.id.txt);
            titile_txt.setText(message);
        }

        loadingDialog.show();
        // Taps outside the dialog do not dismiss it; only dismissLoading closes it from code.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    protected void showLoading() {
        showLoading(null);
    }

    protected void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Supplies the Context required by MyHttpCycleContext.
     */
    @Override
    public Context getContext() {
        return BaseActivity.this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 设置隐藏标题栏
     */
    public void setFullScreen() {
        // Passes FLAG_FULLSCREEN as both value and mask, which turns on only that bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消隐藏标题栏
     */
    public void quitFullScreen() {
        // Clears the fullscreen bit by masking the current window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public String getleftText() {
        String value = getIntent().getStringExtra("leftText");
        // Falls back to the fixed back label when the "leftText" extra is missing or empty.
        if (TextUtils.isEmpty(value)) {
            return "返回";
        }
        return value;
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    protected void jumpActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    public IApplication getMyApplication() {
        return (IApplication) getActivity().getApplication();
    }

    /**
     * 无左侧图标
     * @param title1
     */
    public void setTitle(String title1) {
        // Hides only the left text; the left container and its image keep their current
        // visibility.
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        leftText.setVisibility(View.INVISIBLE);
        title.setText(title1);
    }

    public void setTitle(String titleValue, boolean isLeft) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        // The lin_common_title_left container is the left back area: it is made visible and
        // finishes this activity when tapped.
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);

        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftText.setVisibility(View.VISIBLE);
        title.setText(titleValue);
    }

    public void setTitle(String titleValue, boolean isLeft, String leftTextValue) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        // Sets the caller's left label text before showing it; otherwise the same as the
        // two-argument form.
        leftText.setText(leftTextValue);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftText.setVisibility(View.VISIBLE);
        title.setText(titleValue);
    }


    public void setTitle(SpannableString titleValue, boolean isLeft) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftText.setVisibility(View.VISIBLE);
        title.setText(titleValue);
    }

    /**
     * The left container finishes the activity, and the right text view is shown and runs the
     * caller's listener.
     */
    public void setTitle(SpannableString titleValue, boolean isLeft, String rightText, View.OnClickListener onClickListener) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftText.setVisibility(View.VISIBLE);
        title.setText(titleValue);
        rightTitleText.setText(rightText);
        rightTitleText.setOnClickListener(onClickListener);
    }

    public void setTitle(String titleValue, boolean isLeft, String leftTextValue, String rightText, View.OnClickListener onClickListener) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // isLeft only controls the left image here; GONE removes its space, so the left text
        // shifts over.
        if (isLeft) {
            leftImg.setVisibility(View.VISIBLE);
        } else {
            leftImg.setVisibility(View.GONE);
        }
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(leftTextValue);
        title.setText(titleValue);
        rightTitleText.setText(rightText);
        rightTitleText.setOnClickListener(onClickListener);
    }


    /**
     * 无右边text
     *
     * @param titleValue      标题
     * @param onClickListener 左面layout
     */
    public void setTitle(String titleValue, View.OnClickListener onClickListener) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        leftText.setVisibility(View.VISIBLE);
        LinearLayout leftLayout = (LinearLayout) findViewById(R.id.lin_common_title_left);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(onClickListener);
        title.setText(titleValue);
    }

    /**
     * @param titleValue      标题
     * @param leftTextValue   左面文字
     * @param rightImg        左面图片
     * @param rightText       右侧文字
     * @param leftLinListener 左侧layout监听
     * @param rightListener   标题layout监听
     */
    public void setTitle(String titleValue, String leftTextValue, int rightImg, String rightText, View.OnClickListener leftLinListener, View.OnClickListener rightListener) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        LinearLayout titlrMiddleLin = (LinearLayout) findViewById(R.id.common_title_titleLin);
        // The int argument is applied to the left image. leftLinListener goes on the left
        // container and rightListener on the middle title container; the right text is set but its
        // visibility is left as it was.
        leftImg.setImageResource(rightImg);
        leftText.setText(leftTextValue);
        leftText.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(leftLinListener);
        titlrMiddleLin.setOnClickListener(rightListener);
        rightTitleText.setText(rightText);
        title.setText(titleValue);
    }

    /**
     * @param titleValue
     * @param rightText
     * @param onClickListener
     */
    public void setTitle(String titleValue, String rightText, View.OnClickListener onClickListener) {
        // The left container finishes the activity, and the caller's listener is attached to the
        // middle title container, not to the right text.
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        leftImg.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setText(rightText);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleValue);
        LinearLayout titleLin = (LinearLayout) findViewById(R.id.common_title_titleLin);
        titleLin.setOnClickListener(onClickListener);
    }

    /**
     * @param titleText
     * @param rightText
     * @param onClickListener
     */
    public void setTitle(String titleText, String leftTitleText, String rightText, View.OnClickListener onClickListener) {
        // Like the three-argument form, but it also replaces the left label with leftTitleText.
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        TextView leftTitle = (TextView) findViewById(R.id.common_title_leftText);
        leftImg.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        leftTitle.setText(leftTitleText);
        rightTitleText.setText(rightText);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleText);
        LinearLayout titleLin = (LinearLayout) findViewById(R.id.common_title_titleLin);
        titleLin.setOnClickListener(onClickListener);
    }

    /**
     * @param titleText
     * @param rightText
     * @param rightImgRes
     * @param onClickListener
     * @param onTitleListener
     */
    public void setTitle(String titleText, String rightText, int rightImgRes, View.OnClickListener onClickListener, View.OnClickListener onTitleListener) {
        // onTitleListener goes on the left container and onClickListener on the middle title
        // container, so neither side finishes the activity by default.
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        TextView rightTitleText = (TextView) findViewById(R.id.common_title_right);
        leftImg.setVisibility(View.VISIBLE);
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setText(rightText);
        LinearLayout rightTitle = (LinearLayout) findViewById(R.id.lin_common_title_left);
        leftImg.setImageResource(rightImgRes);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(onTitleListener);
        title.setText(titleText);
        LinearLayout titleLin = (LinearLayout) findViewById(R.id.common_title_titleLin);
        titleLin.setOnClickListener(onClickListener);
    }

    /**
     * @param titleText
     * @param rightText
     * @param rightImgRes
     * @param onClickListener
     */
    public void setTitle(String titleText, String rightText, int rightImgRes, View.OnClickListener onClickListener) {
        TextView title = (TextView) findViewById(R.id.common_title_title);
        ImageView leftImg = (ImageView) findViewById(R.id.common_title_left);
        ImageView rightImg = (ImageView) findViewById(R.id.common_title_rightImg);
        TextView leftTitle = (TextView) findViewById(R.id.common_title_leftText);
        // titleText fills the left label only when non-empty; rightText becomes the centre title,
        // and the listener goes on the right image container.
        rightImg.setVisibility(View.VISIBLE);
        leftImg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(titleText)) {
            leftTitle.setVisibility(View.VISIBLE);
            leftTitle.setText(titleText);
        }
        rightImg.setImageResource(rightImgRes);
        LinearLayout rightImgLin = (LinearLayout) findViewById(R.id.common_title_titleImgLin);
        LinearLayout leftLin = (LinearLayout) findViewById(R.id.lin_common_title_left);
        leftLin.setVisibility(View.VISIBLE);
        rightImgLin.setVisibility(View.VISIBLE);
        leftLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(rightText);
        rightImgLin.setOnClickListener(onClickListener);
    }

    /**
     * @param onLeftListener
     * @param onRightListener
     */
    public void setTitle(String leftText, String titleText, String rightText, View.OnClickListener onLeftListener, View.OnClickListener onRightListener) {
        // Left and right texts are replaced only when non-null and non-empty, so existing layout
        // text remains otherwise; listeners attach to the left text view itself, not its
        // container.
        TextView title = (TextView) findViewById(R.id.common_title_title);
        TextView rightTitle = (TextView) findViewById(R.id.common_title_right);
        TextView leftTitle = (TextView) findViewById(R.id.common_title_leftText);
        title.setText(titleText);
        leftTitle.setVisibility(View.VISIBLE);//设置显示
        if (rightText != null && !rightText.equals("")) {
            rightTitle.setText(rightText);
        }
        if (leftText != null && !leftText.equals("")) {
            leftTitle.setText(leftText);
        }
        // 设置监听
        leftTitle.setOnClickListener(onLeftListener);
        rightTitle.setOnClickListener(onRightListener);
    }

    public void setLeftBackGround(int color) {
        // Takes a colour value, not a resource id.
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        leftText.setBackgroundColor(color);
    }

    public void setLeftTextColor(int color) {
        TextView leftText = (TextView) findViewById(R.id.common_title_leftText);
        leftText.setTextColor(color);
    }


    public void setRightTextColor(int color) {
        TextView leftText = (TextView) findViewById(R.id.common_title_right);
        leftText.setTextColor(color);
    }

    public void setTitleBg(int resource) {
        // The value is applied through setBackgroundColor, so it is treated as a colour, not
        // looked up as a resource id.
        LinearLayout leftText = (LinearLayout) findViewById(R.id.common_title_bg);
        leftText.setBackgroundColor(resource);
    }

    /**
     * 设置list空显示view不显示只针对普通
     */
    public void dismisEmptyView() {
        // Uses the common list empty view unless a view is already cached, in which case the
        // cached one is hidden.
        if (emptyView == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_listview_empty_Lin);
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 设置list空显示view不显示只针对配置管理
     */
    public void dismisManagerEmptyView() {
        // Uses the manager empty view unless a view is already cached, possibly the common one
        // from an earlier call.
        if (emptyView == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_manager_listview_empty_Rela);
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 设置空数据文字信息
     *
     * @param txt
     */
    public void setEmptyViewMessage(String txt) {
        // When either cached view is missing, both are looked up again from the common list ids,
        // which replaces a cached manager view.
        if (emptyView == null || empty_txt == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_listview_empty_Lin);
            empty_txt = (TextView) findViewById(R.id.common_listview_empty_txt);
        }
        empty_txt.setText(txt);
    }

    /**
     * 设置list空显示view显示
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_listview_empty_Lin);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void setEmptyResource(String txt, int resId) {

        // If any of the three cached views is null, all three are looked up again from the common
        // list ids. The view is then shown with the given image and text.
        if (emptyView == null || empty_txt == null || empty_image == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_listview_empty_Lin);
            empty_txt = (TextView) findViewById(R.id.common_listview_empty_txt);
            empty_image = (ImageView) findViewById(R.id.common_listview_empty_image);
        }
        emptyView.setVisibility(View.VISIBLE);
        empty_image.setBackgroundResource(resId);
        empty_txt.setText(txt);
    }

    /**
     * 空数据集管理
     *
     * @param txt
     * @param resId
     */
    public void setManagerEmptyResource(String txt, int resId) {

        // Same as setEmptyResource, but the lookup uses the manager layout ids; once the cache is
        // filled, whichever layout was found first keeps being used.
        if (emptyView == null || empty_txt == null || empty_image == null) {
            emptyView = (RelativeLayout) findViewById(R.id.common_manager_listview_empty_Rela);
            empty_txt = (TextView) findViewById(R.id.common_manager_empty_TextView);
            empty_image = (ImageView) findViewById(R.id.common_manager_empty_image);
        }
        emptyView.setVisibility(View.VISIBLE);
        empty_image.setBackgroundResource(resId);
        empty_txt.setText(txt);
    }

    public TextView getRightButton() {
        // Exposes the right title text so subclasses can change it directly.
        TextView rightButton = (TextView) findViewById(R.id.common_title_right);
        return rightButton;
    }

    public LoginBean getLoginBean() {
        // Reads the current value from the application on every call, unlike the loginBean field
        // set once in onCreate.
        return getMyApplication().getLoginBean();
    }

    public void updateLoginBen(LoginBean loginBean) {
        // Updates only the application copy; call getLoginBean again to refresh the field.
        getMyApplication().setLoginBean(loginBean);
    }

    protected void showSingerDilog(String title,String message,boolean isCancel){
        // Each dialog wrapper passes its arguments straight to dialogUtil.
        dialogUtil.showSingerDilog(title,message,isCancel);
    }
    protected void showDilog(String title, String message, View.OnClickListener onClickListener) {
        dialogUtil.showDilog(title, message,onClickListener);
    }

    protected void showDilog(String title, String message, String leftText, String rightText, View.OnClickListener onLeftListener, View.OnClickListener onRightListener) {
        dialogUtil.showDilog(title, message, leftText,rightText,onLeftListener,onRightListener );
    }

    protected void showDilogNoMessage(String title, View.OnClickListener onClickListener) {
        dialogUtil.showDilogNoMessage(title,onClickListener );
    }

    protected void showDilogNoMessage(String title, String leftText, String rightText, View.OnClickListener onClickListener) {
        dialogUtil.showDilogNoMessage(title,leftText,rightText,onClickListener);
    }

    protected void showDilogNoMessage(String title, String leftText, String rightText, View.OnClickListener onLeftListener, View.OnClickListener onRightListener) {
        dialogUtil.showDilogNoMessage(title,leftText,rightText,onLeftListener,onRightListener );
    }

    /**
     * 没有messsage
     *
     * @param title           标题
     * @param leftText        左面文字
     * @param rightText       右面文字
     * @param onLeftListener  左面监听
     * @param onRightListener 右面监听
     */
    protected void showDilogNoMessage2(String title, String leftText, String rightText, View.OnClickListener onLeftListener, View.OnClickListener onRightListener) {
        dialogUtil.showDilogNoMessage2(title,leftText,rightText,onLeftListener,onRightListener );
    }

    /**
     * 单按钮显示
     *
     * @param onClickListener 监听
     * @param title           标题
     */
    protected void showSingerDilogNoMessage(String title, View.OnClickListener onClickListener) {
        dialogUtil.showSingerDilogNoMessage(title,onClickListener);

    }

    /**
     * 单按钮显示
     *
     * @param title  标题
     */
    protected void showSingerDilogNoMessage(String title) {
        dialogUtil.showSingerDilogNoMessage(title);

    }
    protected void dismissDilog(){
        dialogUtil.dismissDilog();
    }
    public void clearUserInfo() {
        // Clears the cached field and the application copy, then removes both stored tokens from
        // preferences.
        this.loginBean = null;
        this.getMyApplication().clearUserInfo();
        SPUtil.remove(BaseActivity.this, "ACCESS_TOKEN");
        SPUtil.remove(BaseActivity.this, "REFRESH_TOKEN");
    }

    /**
     * 网络检测
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when a connectivity manager exists, an active network is reported, and
        // it is both connected and in state CONNECTED; otherwise false.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A process counts as this app when its name equals the package name; a match with
        // IMPORTANCE_FOREGROUND means the app is in the foreground.
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    public boolean isActive = true;

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop; when no foreground process of this package is found, isActive
        // becomes false for this instance.
        if (!isAppOnForeground()) {
            //app 进入后台
            //全局变量isActive = false 记录当前已经进入后台
            isActive = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setisFromAlbum(boolean isFromAlbum) {

        this.isFromAlbum=isFromAlbum;
    }



    public boolean isFromAlbum(){
        return isFromAlbum;
    }
    public void bury(String name){
        // Sends no event when no user is cached.
        if (loginBean==null){
            return;
        }
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("uid", loginBean.getUid());
        properties.put("companyName", loginBean.getCompanyName());
        properties.put("userName ", loginBean.getUserName());

        // Joins company, user name and uid with "--", e.g. "C1--U1--100", then sends the map with
        // the event name to MobclickAgent.
        properties.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--"
                + loginBean.getUid());

        MobclickAgent.onEvent(getContext(),name,properties);

    }
    public void buryHasOrder(String name,String orderCode){
        // Same properties as bury, plus the order code.
        if (loginBean==null){
            return;
        }
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("uid", loginBean.getUid());
        properties.put("companyName", loginBean.getCompanyName());
        properties.put("userName ", loginBean.getUserName());
        properties.put("orderCode ", orderCode);
        properties.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--"
                + loginBean.getUid());

        MobclickAgent.onEvent(getContext(),name,properties);

    }
    public void buryNew(String name,String salerId,String salerName){
        // Same properties as bury, plus the saler id and name.
        if (loginBean==null){
            return;
        }
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("uid", loginBean.getUid());
        properties.put("companyName", loginBean.getCompanyName());
        properties.put("userName ", loginBean.getUserName());

        properties.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--"
                + loginBean.getUid());
        properties.put("salerUid ", salerId);
        properties.put("salerName ", salerName);

        MobclickAgent.onEvent(getContext(),name,properties);

    }
    /**
     * 4.4
     */
    public void setvisiable(){
        View title_inflate = (View) findViewById(R.id.title_inflateview);
        // The title_inflateview spacer is shown from KitKat (API 19) on and removed below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            title_inflate.setVisibility(View.VISIBLE);

        }else{
            title_inflate.setVisibility(View.GONE);
        }
    }
    public void setVisiableBg(int resid){
        View title_inflate = (View) findViewById(R.id.title_inflateview);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            title_inflate.setVisibility(View.VISIBLE);

        }else{
            title_inflate.setVisibility(View.GONE);
        }
        // The colour is applied whatever the API level, even when the view is GONE.
        title_inflate.setBackgroundColor(resid);
    }
    @Override
    public Resources getResources() {//解决字体即使选择正常也会跟随手机字体大小的问题
        // On every call, a default Configuration is applied to the activity's resources, so values
        // such as font scale come from defaults rather than from system settings.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }
    public void buryVersion(int dfx_type,int event){
        // Sends nothing without a cached user. getActPlatform must be non-null, or building the
        // map throws.
        if (loginBean==null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dfx_type", dfx_type);
        // The type is fixed at 5 here; buryVersion(1, 2) sends the same body as buryVersion(5, 1,
        // 2).
        map.put("type", 5);
        map.put("member_code", loginBean.getCompanyCode());
        map.put("member_name", loginBean.getOrganizationShortName());
        map.put("user_name", loginBean.getUserName());
        map.put("login_name", loginBean.getLoginName());
        map.put("merchant_code", loginBean.getActPlatform().getOrganizationCode());
        map.put("merchant_name",  loginBean.getActPlatform().getOrganizationShortName());
        map.put("paltform", "android");
        map.put("event", event);


        // Posts the map as JSON to Contacts.BuryUrl, tagged with this activity; the response body
        // is not used.
        OkGo.<String>post(Contacts.BuryUrl)
                .tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
    /**
     * Same as the two-argument form, but the caller chooses the type.
     */
    public void buryVersion(int type,int dfx_type,int event){
        if (loginBean==null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dfx_type", dfx_type);
        map.put("type", type);
        map.put("member_code", loginBean.getCompanyCode());
        map.put("member_name", loginBean.getOrganizationShortName());
        map.put("user_name", loginBean.getUserName());
        map.put("login_name", loginBean.getLoginName());
        map.put("merchant_code", loginBean.getActPlatform().getOrganizationCode());
        map.put("merchant_name",  loginBean.getActPlatform().getOrganizationShortName());
        map.put("paltform", "android");
        map.put("event", event);
        OkGo.<String>post(Contacts.BuryUrl)
                .tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
    public void buryLogin(String loginName){
        // Does not need a cached user. It sends the login name, platform, app version name and
        // device brand with type 3.
        Map<String, Object> map = new HashMap<>();
        map.put("login_name", loginName);
        map.put("login_from", "android");
        map.put("soft_version", AppInfoUtil.getAppVersionName(this));
        map.put("user_agent",  android.os.Build.BRAND);
        map.put("type", 3);

        OkGo.<String>post(Contacts.BuryUrl)
                .tag(this)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

}
