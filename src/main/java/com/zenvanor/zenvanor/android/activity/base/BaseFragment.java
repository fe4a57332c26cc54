/*
 * Supplies shared plumbing for the app's fragments: on creation it builds a dialog helper, caches
 * the signed-in LoginBean from IApplication and makes the status bar translucent. Subclasses must
 * assign view to their inflated layout before calling the title or empty-view helpers, which look
 * up fixed ids inside it and cache some of the results in fields. Toasts, the loading dialog and
 * the empty views are created lazily and reused across calls. HTTP work is tied to this instance
 * through HTTP_TASK_KEY, whose tasks are removed in onDestroyView, and analytics events reuse the
 * cached loginBean.
 */
package com.zenvanor.zenvanor.android.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpTaskHandler;

import com.alibaba.fastjson.JSON;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.CommonDialogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Fragment base类
 */
public class BaseFragment extends Fragment implements MyHttpCycleContext{

     /**
      * Built from this instance's hashCode, so each fragment gets its own key, e.g. a hashCode of
      * 12345 gives "HttpTaskKey_12345"; getHttpTaskKey hands it to the HTTP layer and
      * onDestroyView removes tasks under it.
      */
     protected final String HTTP_TASK_KEY =  "HttpTaskKey_"+hashCode() ;
     /**
      * Root layout of the fragment, assigned by subclasses. The empty-view helpers dereference it
      * directly, while each setTitle variant returns early when it is null.
      */
     protected View view = null;
     /**
      * Snapshot taken in onCreate; a later IApplication.setLoginBean replaces the application's
      * reference but not this one until onCreate runs again.
      */
     public LoginBean loginBean=null;
     /**
      * Paging state for subclasses: page starts at 1 and pageSize is 10; nothing in this class
      * changes them.
      */
     public int page = 1;
     protected int pageSize = 10;
     /**
      * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
      * it.
      */
     private Toast mToast=null;
     /**
      * Built on the first successful showLoading and kept for the fragment's life; dismissLoading
      * only hides it.
      */
     private Dialog loadingDialog=null;
     private AVLoadingIndicatorView avLoadingIndicatorView;
     public Handler handler;
     private CommonDialogUtil dialogUtil;

     private RelativeLayout emptyView=null;
     private TextView empty_txt=null;
     private ImageView empty_image=null;


     private RelativeLayout mManageremptyView=null;
     private TextView mManagerempty_txt=null;
     private ImageView mManagerempty_image=null;

     @Override
     public String getHttpTaskKey() {
          return HTTP_TASK_KEY;
     }

     @Override
     public Context getContext() {
          // Returns the host activity, so it is null whenever getActivity is, e.g. before attach
          // or after detach.
          return getActivity();
     }

     @Override
     public void onCreate(@Nullable Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // dialogUtil is bound to the activity here, so the dialog helpers further down work only
          // after onCreate.
          dialogUtil = new CommonDialogUtil(getActivity());
          // Read through getMyApplication; it is null if nobody has signed in yet.
          loginBean=getLoginBean();
          getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          // Both branches make the status bar translucent; the extra true argument is passed only
          // on API 21 and up.
          if(Build.VERSION.SDK_INT >= 21) {
               StatusBarCompat.translucentStatusBar(getActivity(),true);
          }else{
               StatusBarCompat.translucentStatusBar(getActivity());
          }
     }

     /**
      * 消息提示
      *
      *
      * */
     public  void showToast(String message){
          if(mToast==null){
               // The first call builds the toast; later calls only swap the text and reset the
               // duration, then every path shows it.
               mToast = Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT);
          }else{
               mToast.setText(message);
               mToast.setDuration(Toast.LENGTH_SHORT);
          }

          mToast.show();
     }

     /**
      * 数据加载中弹出小型Dialog
      *
      */
     protected void showLoading() {
          try {
               // Only the first call with an attached activity builds the dialog; if getActivity
               // is null then, loadingDialog stays null, the next line throws, and the catch below
               // logs it so the call does nothing.
               if (loadingDialog == null && getActivity() != null) {
                    loadingDialog = new Dialog(getActivity(), R.style.loadingDialogStyle);
                    loadingDialog.setContentView(R.layout.upload_progress_view);
                    loadingDialog.setCanceledOnTouchOutside(false);//false点击外部不消失 true消失
               }
               // The indicator is fetched and restarted on every call because the dialog is reused
               // after each dismiss.
               avLoadingIndicatorView = (AVLoadingIndicatorView) loadingDialog.findViewById(R.id.avi);
               avLoadingIndicatorView.show();
               loadingDialog.show();
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     protected void dismissLoading() {
          // The isShowing check makes repeated calls, or calls before any showLoading, do nothing.
          if (loadingDialog != null && loadingDialog.isShowing()) {
               loadingDialog.dismiss();
          }
     }

     public void showManagerEmptyView() {
          // Caches only the container; setManagerEmptyResource is what fills the text and image.
          if (mManageremptyView == null) {
               mManageremptyView = (RelativeLayout) view.findViewById(R.id.common_manager_listview_empty_Rela);
          }
          mManageremptyView.setVisibility(View.VISIBLE);
     }

     public void dismisManagerEmptyView() {
          if (mManageremptyView == null) {
               mManageremptyView = (RelativeLayout) view.findViewById(R.id.common_manager_listview_empty_Rela);
          }
          mManageremptyView.setVisibility(View.GONE);
     }


     public void setEmptyViewMessage(String message) {
          // Shares emptyView, empty_txt and empty_image with showEmptyView and looks up the same ids.
          // Whichever method runs first, the cached fields point at the same views.
          if (emptyView == null || empty_txt == null) {
               emptyView = (RelativeLayout) view.findViewById(R.id.common_listview_empty_Lin);
               empty_txt = (TextView) view.findViewById(R.id.common_listview_empty_txt);
               empty_image=(ImageView) view.findViewById(R.id.common_listview_empty_image);
          }
          empty_txt.setText(message);
     }


     public void dismisEmptyView() {
          // Caches only the container and leaves empty_txt null, so a later showEmptyView or
          // setEmptyViewMessage still runs its lookup block and sets all three fields.
          if (emptyView == null) {
               emptyView = (RelativeLayout) view.findViewById(R.id.common_listview_empty_Lin);
          }
          emptyView.setVisibility(View.GONE);
     }


     public void showEmptyView(String message,int imgResource) {
          if (emptyView == null || empty_txt == null) {
               // If setEmptyViewMessage ran first, all three fields are already set and this block
               // is skipped.
               emptyView = (RelativeLayout) view.findViewById(R.id.common_listview_empty_Lin);
               empty_txt = (TextView) view.findViewById(R.id.common_listview_empty_txt);
               empty_image=(ImageView) view.findViewById(R.id.common_listview_empty_image);
          }
          emptyView.setVisibility(View.VISIBLE);
          // imgResource is applied as the view's background, not as its image source.
          empty_image.setBackgroundResource(imgResource);
          empty_txt.setText(message);
          emptyView.setVisibility(View.VISIBLE);
     }


     public  void setManagerEmptyResource(String message,int imgResource){
          // Checking the text view as well means a prior showManagerEmptyView or
          // dismisManagerEmptyView, which cache only the container, still triggers the full lookup
          // of all three views.
          if (mManageremptyView == null || mManagerempty_txt == null) {
               mManageremptyView = (RelativeLayout) view.findViewById(R.id.common_manager_listview_empty_Rela);
               mManagerempty_txt = (TextView) view.findViewById(R.id.common_manager_empty_TextView);
               mManagerempty_image=(ImageView) view.findViewById(R.id.common_manager_empty_image);
          }
          mManageremptyView.setVisibility(View.VISIBLE);
          mManagerempty_image.setBackgroundResource(imgResource);
          mManagerempty_txt.setText(message);
     }



     @Override
     public void onDestroyView() {
          super.onDestroyView();
          // Drops the HTTP tasks registered under this fragment's key when its view is torn down;
          // the key is per instance, so other fragments' requests are not affected.
          HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
     }

     public IApplication getMyApplication() {
          // The cast requires the app's Application class to be IApplication, otherwise it throws
          // ClassCastException; it also needs an attached activity.
          return (IApplication) getActivity().getApplication();
     }

     //设置标题标题
     protected void setTitle(String titleName) {
          // Each setTitle variant re-finds its views on every call instead of caching them, and
          // returns quietly if view is unset.
          if (view == null) {
               return;
          }
          TextView title_title = (TextView) view.findViewById(R.id.common_title_title);
          TextView common_title_right = (TextView) view.findViewById(R.id.common_title_right);
          TextView common_title_leftText = (TextView) view.findViewById(R.id.common_title_leftText);
          // Centered title with both side texts hidden; the left ImageView keeps whatever state it
          // had.
          common_title_leftText.setVisibility(View.GONE);
          common_title_right.setVisibility(View.GONE);
          title_title.setGravity(Gravity.CENTER);
          title_title.setText(titleName);
     }


     //设置标题 左边图标
     protected void setTitle(String titleName, int resId, View.OnClickListener onClickListener) {
          if (view == null) {
               return;
          }
          TextView title_title = (TextView) view.findViewById(R.id.common_title_title);
          TextView common_title_right = (TextView) view.findViewById(R.id.common_title_right);
          ImageView common_title_left = (ImageView) view.findViewById(R.id.common_title_left);
          // Shows the left icon with the given listener; common_title_leftText is not touched
          // here, unlike the other two variants.
          common_title_left.setVisibility(View.VISIBLE);
          common_title_left.setImageResource(resId);
          common_title_left.setOnClickListener(onClickListener);
          common_title_right.setVisibility(View.GONE);
          title_title.setGravity(Gravity.CENTER);
          title_title.setText(titleName);
     }


     //设置标题 右边文字
     protected void setTitle(String titleName, String rightName, View.OnClickListener onClickListener) {
          if (view == null) {
               return;
          }
          TextView title_title = (TextView) view.findViewById(R.id.common_title_title);
          TextView common_title_right = (TextView) view.findViewById(R.id.common_title_right);
          TextView common_title_leftText = (TextView) view.findViewById(R.id.common_title_leftText);
          // Hides the left text and turns the right text into a clickable action with the given
          // listener.
          common_title_leftText.setVisibility(View.GONE);
          title_title.setGravity(Gravity.CENTER);
          title_title.setText(titleName);
          common_title_right.setVisibility(View.VISIBLE);
          common_title_right.setText(rightName);
          common_title_right.setOnClickListener(onClickListener);
     }



     public LoginBean getLoginBean(){
          // Reads the application's current value on each call, unlike the loginBean field, which
          // holds the value seen in onCreate.
          return getMyApplication().getLoginBean();
     }





     /**
      * 一个标题， 一个确定按钮 对话框
      *
      * @param title
      * @param buttonText
      */
     protected void showSingerDilog(String title, String buttonText, boolean isCancelable) {
          // Each dialog helper delegates to the CommonDialogUtil built in onCreate, so none of
          // them can be used before onCreate.
          dialogUtil.showSingerDilog(title, buttonText, isCancelable);
     }

     /**
      * 一个标题， 一个确定按钮 对话框
      *
      * @param title
      */
     protected void showSingerDilogNoMessage(String title) {
          dialogUtil.showSingerDilogNoMessage(title);
     }


     /**
      * 双按钮提示框
      *
      * @param title
      * @param message
      * @param leftName
      * @param rightName
      * @param leftButtonListen
      * @param rightButtonListen
      */
     protected void showDilog(String title, String message, String leftName, String rightName, View.OnClickListener leftButtonListen, View.OnClickListener rightButtonListen) {
          dialogUtil.showDilog(title, message, leftName, rightName, leftButtonListen, rightButtonListen);
     }

     /**
      * 没有标题  居中显示 双按钮提示框
      *
      * @param message
      * @param rightName
      * @param leftName
      * @param onClickListener
      */
     protected void showDilogNoMessage(String message, String rightName, String leftName, View.OnClickListener onClickListener) {
          dialogUtil.showDilogNoMessage(message, rightName, leftName, onClickListener);
     }

     /**
      * 双按钮提示框，左右按钮各自带点击监听
      *
      * @param message
      * @param rightName
      * @param leftName
      * @param leftButtonListen
      * @param rightButtonListen
      */
     protected void showDilogNoMessage(String message, String rightName, String leftName, View.OnClickListener leftButtonListen, View.OnClickListener rightButtonListen) {
          dialogUtil.showDilogNoMessage(message, rightName, leftName, leftButtonListen, rightButtonListen);
     }

     /**
      * 关闭dilog 提示
      */
     protected void dismissDilog() {
          dialogUtil.dismissDilog();
     }


     /*******
      * 友盟统计埋点
      *
      *
      * **************/
     public void buryfragment(String identifier) {
          HashMap<String, String> mapss = new HashMap<>();
          // Uses the loginBean field cached in onCreate, so a user must be signed in before
          // calling. userInfo joins company, user name and uid with "--": company "A", user "B",
          // uid "42" gives "A--B--42".
          mapss.put("uid", loginBean.getUid());
          mapss.put("companyName", loginBean.getCompanyName());
          mapss.put("userName ", loginBean.getUserName());
          mapss.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--" + loginBean.getUid());
          MobclickAgent.onEvent(getContext(), identifier, mapss);
     }

     public void buryfragmentHasOrder(String identifier, String orderCode) {
          HashMap<String, String> mapss = new HashMap<>();
          mapss.put("uid", loginBean.getUid());
          mapss.put("companyName", loginBean.getCompanyName());
          mapss.put("userName ", loginBean.getUserName());
          mapss.put("userInfo", loginBean.getCompanyName() + "--" + loginBean.getUserName() + "--" + loginBean.getUid());
          // Same attributes as buryfragment plus the order code, sent under the caller's event
          // identifier.
          mapss.put("orderCode", orderCode);
          MobclickAgent.onEvent(getContext(), identifier, mapss);
     }


     public void buryVersion(LoginBean loginBean, int types, int event) {
          // The parameter shadows the field, so the caller chooses which LoginBean is reported,
          // and a null one skips the report entirely.
          if (loginBean == null) {
               return;
          }

          Map<String, Object> map = new HashMap<>();
          map.put("dfx_type", types);
          map.put("type", 5);
          map.put("member_code", loginBean.getCompanyCode());
          map.put("member_name", loginBean.getOrganizationShortName());
          map.put("user_name", loginBean.getUserName());
          map.put("login_name", loginBean.getLoginName());
          // getActPlatform must return non-null here, or this line throws.
          map.put("merchant_code", loginBean.getActPlatform().getOrganizationCode());
          map.put("merchant_name", loginBean.getActPlatform().getOrganizationShortName());
          map.put("paltform", "android");
          map.put("event", event);
          // Posts the map as a JSON body to Contacts.BuryUrl; tagging it with this fragment lets
          // OkGo cancel it by tag, and the success callback ignores the response, so no result
          // reaches the caller.
          PostRequest postRequest = OkGo.post(Contacts.BuryUrl);
          postRequest.tag(this);
          postRequest.upJson(JSON.toJSONString(map)).execute(new StringCallback() {
               @Override
               public void onSuccess(Response<String> response) {
               }
          });

     }


     /**
      * 判断网络是否可用
      *
      * @param context
      * @return
      */
     public static boolean isNetworkAvailable(Context context) {
          // Static, so it works with any Context. It returns true only when there is an active
          // network that is connected and in state CONNECTED; a missing service or no active
          // network gives false.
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

     
}
