/*
 * Hosts a web page in a JavaScript-enabled WebView and connects it to native features: page
 * scripts call the Js object registered as "kfxt" to show or hide a right-hand title button, go
 * back, pick or take a photo, or download a share image. A picked photo comes back through
 * onActivityResult. compressHead writes it to one fixed file in the head directory, uploadImg or
 * uploadHedImg sends it, and the returned URL goes back to the page through getOEImgUrl with
 * imgTarget as its first argument. Share images come from the WebView drawing cache or a download
 * and pass through showPopWindow to sendScreenshot. The page title kept in titleName decides what
 * both back handlers do.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.UploadHeadResponse;
import com.zenvanor.zenvanor.android.model.UploadHeadBean;
import com.zenvanor.zenvanor.android.popview.CameraPhotoPopA;
import com.zenvanor.zenvanor.android.util.BitmapCache;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.Permissions.PermissionContacts;
import com.zenvanor.zenvanor.android.util.Permissions.PermissionsChecker;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.camera.CameraUtils;
import com.zenvanor.zenvanor.android.util.weixin.WenxinUtil;
import com.zenvanor.zenvanor.android.widget.AndroidBug5497Workaround;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ShareWebActivity extends BaseActivity
{


    public static final int REQUEST_MEDIA_PROJECTION = 18;
    @BindView(R.id.webview)
    ProgressWebView progressWebView;

    @BindView(R.id.right_text_zidingyi)
    TextView right_text_zidingyi;
    @BindView(R.id.title_zidingyi)
    TextView title_zidingyi;
    @BindView(R.id.lin_right_zidingyi)
    LinearLayout lin_right_zidingyi;
    @BindView(R.id.common_manager_listview_empty_Rela)
    RelativeLayout common_manager_listview_empty_Rela;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_web);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        initData();
        initTitle();
    }
    /**
     * Puts the page address in the "loadUrl" extra, which initData reads back as the address to
     * load.
     */
    public static void skipShareWebActivity(Context mContext,String loadUrl){
        Intent intent = new Intent(mContext, ShareWebActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        mContext.startActivity(intent);
    }
    /**
     * Needs the views bound by ButterKnife.bind first. The bridge and both clients are installed
     * before loadUrl so the first page already has them. The title callbacks use titleBar, which
     * initTitle creates right after this method returns.
     */
    private void initData()
    {
        String loadUrl = getIntent().getStringExtra("loadUrl");
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // Stores the title so the back arrow and the back key can match it against their
                // special titles.
                titleName = title;
                titleBar.setTitle(titleName);
            }
        });
        // Page scripts reach the Js methods as window.kfxt. Only methods marked
        // @JavascriptInterface are callable from the page.
        progressWebView.addJavascriptInterface(new Js(this), "kfxt");
        //开启绘图缓存
        progressWebView.setDrawingCacheEnabled(true);
        progressWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleName = view.getTitle();
                titleBar.setTitle(titleName);
                // A finished page whose title contains "404" counts as failed. For example, a page
                // titled "404 Not Found" hides the WebView and shows the empty layout.
                if (titleName != null && titleName.contains("404")){
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document switches to the error layout. A failed image or
                // script inside a page that did load is ignored.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
        progressWebView.loadUrl(loadUrl);
    }
    private void initTitle()
    {
        titleBar = new Title(this);
        ShareWebActivity activity = this;
        // The back arrow follows the same title-based rule as onKeyDown, but always consumes the
        // click.
        titleBar.setTitle(R.drawable.ic_arrow_back_black_24dp, "", (v) ->
        {
            // On the first special title the page's own jump2Home script navigates instead of the
            // history. On the second the activity closes even if the WebView still has history.
            if ("发布成功".equals(titleName)){
                activity.progressWebView.loadUrl("javascript:jump2Home()");
            }else if("我的店铺".equals(titleName)){
                activity.finish();
            } else {
                if (activity.progressWebView.canGoBack()) {
                    activity.progressWebView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }
    /**
     * Created in initTitle and also written by the WebView title callbacks.
     */
    Title titleBar;
    /**
     * Last title reported by onReceivedTitle or onPageFinished. It stays null until a page reports
     * one, so early back presses take the history branch.
     */
    private String titleName;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key. When there is no history, finish() is called and the
        // event still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ("发布成功".equals(titleName)){
                progressWebView.loadUrl("javascript:jump2Home()");
                return true;
            }else if("我的店铺".equals(titleName)){
                finish();
                return true;
            } else {
                if (progressWebView.canGoBack()) {
                    progressWebView.goBack();
                    return true;
                } else {
                    finish();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Created on the first callPhoto and reused afterwards.
     */
    private CameraPhotoPopA pop;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or capture result ends here, so nothing is compressed or
        // uploaded.
        if (resultCode != RESULT_OK){
            //取消的话就不作处理
            return;
        }
        // Filled only by the camera branch (request 2) or the gallery branch (request 1).
        String picPath = null;
        // Here the capture result only grabs the visible page from the drawing cache and offers it
        // for sharing.
        if (requestCode == REQUEST_MEDIA_PROJECTION && data!=null){
            bitmap = progressWebView.getDrawingCache();
            if (bitmap != null)
                showPopWindow();
        } else if (requestCode == 2)
        {
            // The camera has already written the photo to the head directory, so only its path is
            // read here.
            picPath = FileUtil.getHeadFilePath(getActivity(), "zenvanor/master/head");
        } else if (requestCode == 1 && data != null)
        {
            //获取相册选取的图片路径
            Uri selectedImage = data.getData();// 获取图片路径通过URI
            String uriPath = selectedImage.toString();// 把URI当成String类型
            if (selectedImage.getScheme().equals("file"))
            { // 当选择的图片为文件的时候
                picPath = uriPath.substring(uriPath.indexOf(":") + 1);
            } else
            {// 当选择的图片为相册时
                picPath = CameraUtils.getPhotoPathByLocalUri(getActivity(), data);
            }
            File imgFile = new File(picPath);
            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A path that does not exist skips
            // this check and goes on to the extension test.
            if (imgFile.exists() && imgFile.length() > 10 * 1024 * 1024)
            {
                showToast("文件大小超出");
                return;
            } else
            {
                String fileName = imgFile.getName();
                // The extension is the text after the last dot. A name with no dot gives index -1
                // + 1 = 0, so "photo" is tested as a whole and rejected. The comparison ignores
                // case, so "IMG.JPG" passes.
                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (!fileExt.toLowerCase().equals("jpg") && !fileExt.toLowerCase().equals("jpeg")
                        && !fileExt.toLowerCase().equals("png") && !fileExt.toLowerCase().equals("bmp"))
                {
                    showToast("文件格式不正确");
                    return;
                }
            }
        }
        // Only the "UNIQUE_HEADER" target takes the avatar route. Every other target goes to the
        // general image upload.
        boolean isLogo = "UNIQUE_HEADER".equals(ShareWebActivity.this.imgTarget);

        // Both upload routes read the single file that compressHead has just written.
        if(compressHead(picPath, isLogo)){
            if (isLogo) {
                //上传原来的头像
                uploadHedImg(FileUtil.getHeadFile(getActivity(), "zenvanor/master/head"), loginBean.getUid());
            } else {
                uploadImg(FileUtil.getHeadFile(getActivity(), "zenvanor/master/head"), loginBean.getUid());
            }
        }
    }
    /**
     * Each call replaces the button's click listener, so the last of showShare or showSave wins.
     */
    private void showShare(){
        right_text_zidingyi.setText("分享");
        right_text_zidingyi.setVisibility(View.VISIBLE);
        lin_right_zidingyi.setVisibility(View.VISIBLE);
        lin_right_zidingyi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The drawing cache was enabled in initData and holds what the WebView currently
                // draws.
                bitmap = progressWebView.getDrawingCache();
                if (bitmap != null) {
                    showPopWindow();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Log.e("22222", "bitmapsize==" + bitmap.getAllocationByteCount());
                    }
                }
            }
        });
    }
    /**
     * javaFun is inserted into the javascript: URL as it is, so it must be a bare function name.
     * For example, "save" runs javascript:save().
     */
    private void showSave(String javaFun,String buttonName){
        right_text_zidingyi.setText(buttonName);
        right_text_zidingyi.setVisibility(View.VISIBLE);
        lin_right_zidingyi.setVisibility(View.VISIBLE);
        lin_right_zidingyi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                progressWebView.loadUrl("javascript:"+javaFun+"()");
            }
        });
    }
    private void hideShare(){
        right_text_zidingyi.setVisibility(View.GONE);
        lin_right_zidingyi.setVisibility(View.GONE);
    }
    /**
     * Swaps the WebView for the empty-state layout.
     */
    private void showErrorPage(){
        progressWebView.setVisibility(View.GONE);
        common_manager_listview_empty_Rela.setVisibility(View.VISIBLE);
    }
    //这里写的是供js端回调的原生方法。
    public class Js {
        public Context context;

        public Js(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void showShareBtn(){
            runOnUiThread(() ->
                    ShareWebActivity.this.showShare()
            );
        }
        @JavascriptInterface
        public void goBack(){
            // The right-hand button belonged to the page being left, so it is hidden after
            // stepping back.
            runOnUiThread(() ->{
                if (progressWebView.canGoBack()) {
                    progressWebView.goBack();
                    hideShare();
                } else {
                    finish();
                }
            });
        }
        @JavascriptInterface
        public void hideShareBtn(){
            runOnUiThread(() ->
                    ShareWebActivity.this.hideShare()
            );
        }
        @JavascriptInterface
        public void showRightBtn(int type,final String javaFun,final String buttonName){
            runOnUiThread(() ->
            {
                // Only type 1 shows the button. Any other value hides it.
                if(type == 1){
                    ShareWebActivity.this.showSave(javaFun,buttonName);
                }else {
                    ShareWebActivity.this.hideShare();
                }
            });
        }
        /**
         * 调用系统相机上传
         */
        @JavascriptInterface
        public void callPhoto(String target)
        {
            //此处应该进行判断是否有读写权限，没有则不开放功能
            runOnUiThread(() ->
            {
                // If permissions are missing, a toast is shown and the method returns without
                // storing target or opening the picker.
                PermissionsChecker mPermissionsChecker = new PermissionsChecker(ShareWebActivity.this);
                //缺少权限时, 进入权限配置页面
                if (mPermissionsChecker.lacksPermissions(PermissionContacts.PERMISSIONS))
                {
                    showToast("请前往设置打开文件权限");
                    return;
                }
                // Stored for onActivityResult and the upload callbacks, which use it to choose the
                // route and to tell the page which slot the URL is for.
                ShareWebActivity.this.imgTarget = target;
                if (pop == null)
                {
                    pop = new CameraPhotoPopA(getContext(), ShareWebActivity.this, "zenvanor/master/head");
                }
                pop.show(getActivity());
            });
        }
        /**
         * 下载活动分享图并分享到微信
         */
        @JavascriptInterface
        public void shareActivity(String id,int type)
        {
            // type 1 sends the download with scene 0, type 2 with scene 1, and any other type
            // opens the share popup.
            ShareWebActivity.this.runOnUiThread(() ->    ShareWebActivity.this. showLoading());
            OkGo.<Bitmap>get(Contacts.H5_ACTIVITY_SHARED_PIC + id).execute(new BitmapCallback()
            {
                @Override
                public void onSuccess(Response<Bitmap> response)
                {
                    // A null response returns early. onFinish still hides the loading indicator.
                    if (response == null)
                    {
                        return;
                    }
                    if (type == 1)
                    {
                        ShareWebActivity.this.sendScreenshot(response.body(), 0);
                    } else if (type == 2)
                    {
                        ShareWebActivity.this.sendScreenshot(response.body(), 1);
                    } else
                    {
                        ShareWebActivity.this.bitmap = response.body();
                        ShareWebActivity.this.showPopWindow();
                    }
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    // onFinish runs after success and after failure, so the indicator is always
                    // dismissed.
                    ShareWebActivity.this.runOnUiThread(() -> ShareWebActivity.this.dismissLoading());
                }
            });

        }
    }
    /**
     * Written by the drawing-cache and download paths and read by the popup buttons when clicked,
     * not when the popup is built.
     */
    Bitmap bitmap;
    /**
     * Opens a full-screen, focusable popup anchored at the bottom. The session row sends to
     * WXSceneSession and the friends row to WXSceneTimeline, while the moments row is hidden.
     */
    final void showPopWindow()
    {
        //1.构建一个popupwindow的布局
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_weixin, null);
        //2.创建PopupWindow对象，指定宽度和高度
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        //设置按钮的点击事件
        LinearLayout linearLayout = popView.findViewById(R.id.linear_wenxin_huihua);
        LinearLayout linear_wenxin_pengyouquan = popView.findViewById(R.id.linear_wenxin_pengyouquan);
        LinearLayout linear_friends =popView.findViewById(R.id.linear_friends);
        TextView text = popView.findViewById(R.id.wenxin_quxiao);
        linear_wenxin_pengyouquan.setVisibility(View.GONE);
        linear_friends.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the field as it is at click time, so a later capture or download changes
                // what is sent.
                sendScreenshot(bitmap, SendMessageToWX.Req.WXSceneSession);
                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                }

            }
        });
        linear_friends.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendScreenshot(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setContentView(popView);
        //3.设置背景，1).若想触发外部点击事件，需要设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.lucency));
        popupWindow.setOutsideTouchable(true);//2).外部点击事件
        popupWindow.setFocusable(true);//3).点击返回键时PopupWindow消失,需要获得焦点,focusable=true

        //4.在窗口底部显示popupwindow
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Edge length of the square thumbnail. Aspect ratio is not kept, so a 1080×1920 image is
     * squeezed to 150×150.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Builds an image message from the full bitmap plus a scaled thumbnail and recycles the source
     * once the thumbnail exists. It then drops the drawing cache so the next getDrawingCache
     * redraws the current page.
     */
    final void sendScreenshot(Bitmap bitmap, int scene)
    {

       if (isWeChatAppInstalled(getContext())){
            WXImageObject imageObject = new WXImageObject(bitmap);

            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            bitmap.recycle();
            message.thumbData = WenxinUtil.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "img" followed by the current milliseconds.
            req.transaction = buildTransaction("img");
            req.message = message;
            req.scene = scene;
            api.sendReq(req);

            progressWebView.destroyDrawingCache();
        }else {
           // Without the app, only a single-button dialog is shown and nothing is sent.
           showSingerDilogNoMessage("您当前未安装微信",new View.OnClickListener()
           {
               @Override
               public void onClick(View v)
               {
                   dismissDilog();
               }
           });
        }


    }

    /**
     * Assigned in isWeChatAppInstalled. sendScreenshot calls that check before api.sendReq, so api
     * is set whenever it is used.
     */
    private IWXAPI api;
    //是否安装了微信
    public boolean isWeChatAppInstalled(Context pagerContext) {
        api = WXAPIFactory.createWXAPI(ShareWebActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        }
        final PackageManager packageManager = pagerContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * A null type yields only the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }
    /**
     * When not empty, uploadImg sends isCompression, which is true only for "1".
     */
    private String mIsCompression;
    /**
     * When not empty, uploadImg forwards it as maxSize.
     */
    private String mMaxSize;
    /**
     * Set by callPhoto. It selects the upload route and is sent back to the page with the
     * resulting URL.
     */
    private String imgTarget;
    /**
     * 压缩头像
     */
    private boolean compressHead(String path, boolean isLogo)
    {
        boolean isSaveSuccess;
        try
        {
            //压缩
            Bitmap bitmap;
            if (isLogo)
            {
                bitmap = BitmapCache.revitionImageSize(path);
            } else
            {
                bitmap = BitmapCache.revitionImageSize(path, 1080);
            }
            //保存
            isSaveSuccess = FileUtil.SaveBitmapToSd(getActivity(), "zenvanor_head.jpg", bitmap, "zenvanor/master/head", false);
            if (isSaveSuccess)
            {
                return true;
            } else
            {
                return false;
            }
        } catch (IOException e)
        {
            return false;
        }
    }
    /****
     * 上传图片
     *
     * @param file 图片位置参数
     * @param uid  用户id
     */
    private void uploadImg(File file, String uid)
    {
        // Sends the file and uid as multipart form fields. On code 200 with data and a non-empty
        // accessUrl, it calls getOEImgUrl on the page.
        showLoading("正在上传图片");
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("multiFile", file);
        requestParams.addFormDataPart("updateUid", uid);
        if (!TextUtils.isEmpty(mIsCompression))
        {
            requestParams.addFormDataPart("isCompression", "1".equals(mIsCompression));
        }
        if (!TextUtils.isEmpty(mMaxSize))
        {
            requestParams.addFormDataPart("maxSize", mMaxSize);
        }
        HttpRequest.post(Contacts.UPLOAD_IMG_IN_H5, requestParams, new StringHttpRequestCallback()
        {

            @Override
            protected void onSuccess(String responseInfo)
            {
                super.onSuccess(responseInfo);
                JSONObject object = JSON.parseObject(responseInfo);
                // Any code other than 200, or a missing data object, shows the server message.
                // Code 200 with an empty accessUrl changes nothing visible.
                if (object.getIntValue("code") == 200 && object.getJSONObject("data")!= null)
                {
                    JSONObject data = object.getJSONObject("data");
                    String url = data.getString("accessUrl");
                    if (!TextUtils.isEmpty(url))
                    {
                        String function = String.format("javascript:getOEImgUrl(%s,%s)", toJsString(imgTarget), toJsString(url));
                        Log.i("文件上传",function);
                        progressWebView.loadUrl(function);

                    }
                } else
                {
                    showToast(object.getString("message"));
                }
                dismissLoading();
            }
            @Override
            public void onFailure(int errorCode, String msg)
            {
                super.onFailure(errorCode, msg);
                ShareWebActivity.this.showToast(msg);
            }
            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
                try
                {
                    // The compressed copy is deleted whether the upload succeeded or failed, so no
                    // stale file remains.
                    String imgPath = FileUtil.getStoragePathIfMounted( getContext(), "zenvanor/master/head");
                    File appFile = new File(imgPath + "/" + "zenvanor_head.jpg");
                    if (appFile.exists())
                    {
                        appFile.delete();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }
    /***
     * 上传头像
     *
     * @param imageFile 图片文件
     */
    private void uploadHedImg(File imageFile, String uid)
    {
        // Sends the avatar and uid. On success it stores the returned thumbnail on loginBean and
        // passes it to the page through getOEImgUrl.
        showLoading("正在上传图片");
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("imageFile", imageFile);
        requestParams.addFormDataPart("uid", uid);
        HttpRequest.post(Contacts.UPLOAD_HEADIMG, requestParams, new MyBaseHttpRequestCallback<UploadHeadResponse>(getActivity())
        {

            @Override
            public void onLogicSuccess(UploadHeadResponse response)
            {
                super.onLogicSuccess(response);
                UploadHeadBean data = response.getData();
                if (data != null && data.getThumbnail() != null)
                {
                    String thumbUrl = data.getThumbnail();
                    loginBean.setThumbnail(thumbUrl);
                    String function = String.format("javascript:getOEImgUrl(%s,%s)", toJsString(imgTarget), toJsString(thumbUrl));
                    progressWebView.loadUrl(function);
                    showToast("头像上传成功");
                }
            }

            @Override
            public void onLogicFailure(UploadHeadResponse response)
            {
                super.onLogicFailure(response);
                // An empty server message shows no toast.
                if (!TextUtils.isEmpty(response.getMessage()))
                {
                    showToast(response.getMessage());
                }
            }


            @Override
            public void onFinish()
            {
                super.onFinish();
                dismissLoading();
                try
                {
                    // Same cleanup as uploadImg: the compressed file is removed after every
                    // outcome.
                    String imgPath = FileUtil.getStoragePathIfMounted( getContext(), "zenvanor/master/head");
                    File appFile = new File(imgPath + "/" + "zenvanor_head.jpg");
                    if (appFile.exists())
                    {
                        appFile.delete();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


    }
}
