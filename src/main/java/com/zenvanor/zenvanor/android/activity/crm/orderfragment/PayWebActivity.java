/*
 * Hosts a payment web page in a WebView and decides, when the user leaves, whether to ask the
 * server about the payment before closing. The page talks back through the Js bridge registered as
 * "kfxt". Through it the page can hand over the pay number that checkPayStatus and setPayStatus
 * post, raise or restore screen brightness through the handler, close the activity, and open a
 * popup that shares a link to WeChat. The top-left image and the back key take the same branch:
 * with the fixed title they return result 2185; otherwise checkPayStatus may ask the user to
 * confirm the outcome and report it through setPayStatus before finishing.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.UMHybrid;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.WebViewEditUtil;
import com.zenvanor.zenvanor.android.util.WenZiUtil;
import com.zenvanor.zenvanor.android.util.weixin.WenxinUtil;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;

public class PayWebActivity extends BaseActivity{
	private LinearLayout parentView;
	private ProgressWebView mProgressWebView;
	private String leftText = "";
	private String type = "";
    private TextView mTextViewCenter;
    private ProgressBar progressbar;
    private ImageView mTextViewLeft;
    private String loadUrl;
	public static CrmOrderDetailFinishActivity instance = null;
	/**
	 * Holds the system brightness read in onCreate, on the 0–255 scale, so that message 2 can
	 * restore it after the page raised it. Being static, it is shared by every instance of the
	 * activity.
	 */
	private static int lightWindow = 255;
	/**
	 * Reset to the chat scene before each share, so the request always targets a chat session.
	 */
	private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
	private static final int THUMB_SIZE = 150;
	private IWXAPI api;
	/**
	 * Set only by the page through payNoCallback. While it is empty, checkPayStatus skips the
	 * server query and just finishes.
	 */
	private String mPayNo;
	/**
	 * Taken from the login bean. Only the value "1" lets checkPayStatus query the server.
	 */
	public String mPayChannel;
	private String phone = "";
	private String sendconPhone = "";
	private String pageUrl = "";
	/**
	 * Returns 0 when the setting cannot be found, since the catch leaves the initial value in
	 * place.
	 */
	private int getSystemBrightness() {
		int systemBrightness = 0;
		try {
			systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return systemBrightness;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// screenBrightness is a 0–1 fraction, so each value is scaled by 1/255. Message 1
			// gives 255/255 = 1.0, which is full brightness. Message 2 with lightWindow 128 gives
			// about 0.50. The bridge posts these messages instead of touching the window itself.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			switch (msg.what) {
				case 1:
					lp.screenBrightness = Float.valueOf(255) * (1f / 255f);
					getWindow().setAttributes(lp);
					break;
				case 2:
					lp.screenBrightness = Float.valueOf(lightWindow) * (1f / 255f);
					getWindow().setAttributes(lp);
					break;
				default:
					break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_order_detail_finish);
		LoginBean loginBean = getLoginBean();
		if (loginBean != null) {
			mPayChannel = loginBean.getActOrganization().getPayChannel();
		}
		instance=null;
        parentView = (LinearLayout) findViewById(R.id.activity_crm_order_detail_finish);
		mProgressWebView = (ProgressWebView)findViewById(R.id.orderdetail_finish_progresswebview);
        mTextViewCenter=(TextView)findViewById(R.id.crm_order_finish_web_centertitle);
        mTextViewLeft=(ImageView) findViewById(R.id.crm_order_finish_web_finish);
        type=getIntent().getStringExtra("type");
        // Captured once at creation, before the page can call payLight, so closeLight returns to
        // the level the user had before.
        lightWindow = getSystemBrightness();
        mTextViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as onKeyDown: with this title the activity returns result 2185
                // without a payment query; any other title goes through checkPayStatus.
                if (mTextViewCenter.getText().toString().equals("合同详情")){
                    Intent intent=new Intent(PayWebActivity.this,CrmOrderDetailFinishActivity.class);
                    setResult(2185,intent);
                    finish();
                }else {
                    checkPayStatus();
                }
            }
        });
		loadUrl = getIntent().getStringExtra("loadUrl");
		// The name under which onResume and onPause report page start and end to analytics.
		pageUrl=WebViewEditUtil.umengCount(loadUrl);
		leftText = getIntent().getStringExtra("leftText");
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			//设置只能竖向显示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// After recreation the saved WebView state is restored instead of reloading, so the page
		// is not fetched again; loadUrl runs only on a fresh start.
		if (savedInstanceState != null) {
			mProgressWebView.restoreState(savedInstanceState);
		} else {
			mProgressWebView.loadUrl(loadUrl);
		}

		View decorView = getWindow().getDecorView();
		WebViewEditUtil.setInput1(mProgressWebView, decorView,this);

		mProgressWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes the Js methods to page script under "kfxt"; parentView becomes the anchor for
		// the share popup.
		mProgressWebView.addJavascriptInterface(new Js(this,parentView), "kfxt");
		mProgressWebView.getSettings().setUseWideViewPort(true);
		mProgressWebView.getSettings().setLoadWithOverviewMode(true);
		mProgressWebView.getSettings().setTextZoom(100);
		// LOAD_NO_CACHE makes every load go to the network rather than reuse cached pages.
		mProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mProgressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		progressbar = new ProgressBar(PayWebActivity.this, null,	android.R.attr.progressBarStyleHorizontal);
		// The bar is as wide as its parent and WenZiUtil.getFontSize(this,8) tall, pinned at 0,0
		// inside the WebView by absolute layout params.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,WenZiUtil.getFontSize(this,8), 0, 0));
		Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
		progressbar.setProgressDrawable(drawable);
		mProgressWebView.addView(progressbar);
		mProgressWebView.setWebViewClient(new WebViewClient() {
												   @Override
												   public void onPageStarted(WebView view, String url, Bitmap favicon) {
													   super.onPageStarted(view, url, favicon);
													   view.getTitle();
												   }

												   @Override
												   public boolean shouldOverrideUrlLoading(WebView view, String url) {
													   try {
														   Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
														   String decodedUrl = URLDecoder.decode(url, "UTF-8");
														   UMHybrid umHybrid = UMHybrid.getInstance(PayWebActivity.this);
														   umHybrid.execute(decodedUrl, view);
													   }catch (Exception e){
														   e.printStackTrace();
													   }
													   return false;
												   }

												   @Override
												   public void onPageFinished(WebView view, String url) {
													   super.onPageFinished(view, url);
													   // 调用页面中定义的js方法setWebViewFlag()
													   view.loadUrl("javascript:setWebViewFlag()");
													   if (url!=null&&url.endsWith("/index.html"))
														   MobclickAgent.onPageStart("index.html");

													   String title=view.getTitle();
													   mTextViewCenter.setText(title);
												   }
											   });

							/*WebChromeClient 可以获取网页的标题\进度\icon*/
		mProgressWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The bar reappears whenever progress arrives and hides at 100, so each new load
				// shows it again.
				if (progressbar.getVisibility()==View.GONE)
					progressbar.setVisibility(View.VISIBLE);
				progressbar.setProgress(newProgress);
				if (newProgress==100) {
					progressbar.setVisibility(View.GONE);
					progressbar.postInvalidate();
				}
			}
		});
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int ori = newConfig.orientation;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onPageStart in onResume under the same pageUrl, keeping analytics start
		// and end calls balanced.
		MobclickAgent.onPageEnd(pageUrl);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageUrl);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView state into the bundle that onCreate restores from.
		if (mProgressWebView != null)
			mProgressWebView.saveState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK ){//点击的是返回键
            if(mTextViewCenter.getText().toString().equals("合同详情")){
                Intent intent=new Intent(this,CrmOrderDetailFinishActivity.class);
				setResult(2185,intent);
				finish();
			}else {
                checkPayStatus();
            }
			// The back key is always consumed here, so it never steps back through the WebView
			// history.
			return true;
		}else{//没有点击返回键，直接调用父类的方法
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Posts payNo and reads the integer "data" field of the JSON reply. A value of 1 means the
	 * payment needs confirming, and the user is asked. An empty reply, a null parse (-1), any
	 * other value or a network error simply finishes. For example {"data":1} shows the dialog,
	 * while {"data":2} closes.
	 */
	private void checkPayStatus() {
		// 查询支付状态
		if ("1".equals(mPayChannel) && !TextUtils.isEmpty(mPayNo)) {
			showLoading();
			OkHttpUtils
					.post()
					.addParams("payNo", mPayNo)
					.url(Contacts.QueryDingdanStatus)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e) {
							dismissLoading();
							finish();
						}

						@Override
						public void onResponse(Call call, String response) {
							dismissLoading();
							if (TextUtils.isEmpty(response)) {
								finish();
							}  else {
								JSONObject jsonObject = JSON.parseObject(response);
								int status = jsonObject!= null ? jsonObject.getIntValue("data") : -1;
								String message = "";
								String textLeft = "";
								String textRight = "";
								if (status == 1) {
									message = "是否已支付完成？";
									textLeft = "支付失败";
									textRight = "支付成功";
									// The first listener reports status "2" and the second "3".
									// Both close the dialog first, and setPayStatus then finishes
									// the activity.
									showDilogNoMessage2(
											message, textLeft,
											textRight, v -> {
												dismissDilog();
												setPayStatus("2");
											}, v -> {
												dismissDilog();
												setPayStatus("3");
											});
								} else {
									finish();
								}
							}
						}
					});
		} else {
			finish();
		}
	}

    /**
     * Posts payNo with the chosen status and finishes on both success and error, without reading
     * the reply body.
     */
    final void setPayStatus(String status) {
        showLoading();
        OkHttpUtils
                .post()
                .addParams("payNo", mPayNo)
                .addParams("payStatus", status)
                .url(Contacts.SetDingdanStatus)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        finish();

                    }
                });
    }

	/**
	 * The page calls these methods off the main thread, so UI work goes through runOnUiThread or
	 * the handler.
	 */
	public class Js {

		public Context context;
		public View view;
		public Js(Context context, View view) {
			this.context = context;
			this.view = view;
		}

		@JavascriptInterface
		public void payNoCallback(String payNo) {
			// A later call overwrites the number, and checkPayStatus and setPayStatus use
			// whichever value arrived last.
			mPayNo = payNo;
		}

		@JavascriptInterface
		public void showPopupWindow(String s, String title, String desc) {
			runOnUiThread(() -> {
				View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_weixin, null);
				final PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);

				LinearLayout linearWenxinHuihua=inflate.findViewById(R.id.linear_wenxin_huihua);
				LinearLayout linearWenxinPengyouquan=inflate.findViewById(R.id.linear_wenxin_pengyouquan);
				TextView wenxinQuxiao=inflate.findViewById(R.id.wenxin_quxiao);
				// The moments option is hidden, so only sharing to a chat session is offered.
				linearWenxinPengyouquan.setVisibility(View.GONE);
				linearWenxinHuihua.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// isWeChatAppInstalled also creates and registers api, so it has to run
						// before api.sendReq uses it.
						if (isWeChatAppInstalled(getContext())) {
							mTargetScene = SendMessageToWX.Req.WXSceneSession;
							WXWebpageObject wxWebpageObject = new WXWebpageObject();
							wxWebpageObject.webpageUrl = Contacts.BASE_HTML_API_URL+s;
							WXMediaMessage WXMediaMessage = new WXMediaMessage(wxWebpageObject);
							// The logo is scaled to a 150 by 150 thumbnail and the full-size
							// bitmap is recycled once the scaled copy exists.
							Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.zenvanor_logo);
							Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
							bmp.recycle();
							WXMediaMessage.thumbData = WenxinUtil.bmpToByteArray(thumbBmp, true);
							WXMediaMessage.title=title;
							WXMediaMessage.description=desc;
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = buildTransaction("webpage");
							req.message = WXMediaMessage;
							req.scene = mTargetScene;
							api.sendReq(req);
						}else {
							showSingerDilogNoMessage("您当前未安装微信", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dismissDilog();
								}
							});
						}
						// Runs in both branches, so the popup closes whether or not WeChat was
						// found.
						popupWindow.dismiss();
					}
				});
				popupWindow.setContentView(inflate);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				wenxinQuxiao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				// A touch on the popup's root view closes it. Returning false leaves the event
				// unconsumed.
				inflate.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(popupWindow!=null&&popupWindow.isShowing()){
							popupWindow.dismiss();
						}
						return false;
					}
				});
			});
		}
		//调用finish方法
		@JavascriptInterface
		public void payLoad() {
			// Closes the activity straight from the page, with no payment status query.
			finish();
		}
		@JavascriptInterface
		public void payLight() {
			// Message 1 sets the window to full brightness; closeLight's message 2 returns it to
			// lightWindow.
			handler.sendEmptyMessage(1);
		}
		@JavascriptInterface
		public void closeLight() {
			handler.sendEmptyMessage(2);
		}
	}
	/**
	 * Creates and registers a new api on every call. If the SDK reports WeChat missing, the method
	 * scans installed packages for "com.tencent.mm", ignoring case. The context parameter is used
	 * only in that scan.
	 */
	public boolean isWeChatAppInstalled(Context context) {
		api= WXAPIFactory.createWXAPI(PayWebActivity.this, "YOUR_WX_APP_ID");
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");
		// 判断微信是否安装
		if (api.isWXAppInstalled()) {
			return true;
		} else {

			final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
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
	}
	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, giving "webpage" followed by
		// digits; a null type yields the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
