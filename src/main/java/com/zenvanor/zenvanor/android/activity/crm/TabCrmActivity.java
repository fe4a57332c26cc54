/*
 * Hosts the CRM fragment above a bottom tab bar, starts a location lookup, and reacts to EventBus
 * events that close the screen or hide tabs. Tabs 1, 2, 3 and 5 each open B2BPurchaseActivity with
 * a different URL and finish this activity; tab 4 has a listener but no case in onClick. Location
 * on API 23 and above goes through a runtime permission request, then onRequestPermissionsResult,
 * checkLocationService and getCurrentLocation; older versions ask through an in-app dialog
 * instead. EventBus registration in onCreate is paired with unregistration in onDestroy, and back
 * must be pressed twice within two seconds to leave.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.base.BaseFragment;
import com.zenvanor.zenvanor.android.activity.common.B2BPurchaseActivity;
import com.zenvanor.zenvanor.android.event.CloseB2BEvent;
import com.zenvanor.zenvanor.android.event.CloseMainActivityEvent;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.interfance.MyLocationListener;
import com.zenvanor.zenvanor.android.util.LocationUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabCrmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it is a
     * public static field, not a constant.
     */
    public static int ACCESS_FINE_LOCATION = 9999;
    private FragmentManager fragmentManager;
    //fragment
    private BaseFragment crmFragment = new CrmManagerFragment(); //fragment
    private LinearLayout ll_tab1, ll_tab2, ll_tab3, ll_tab4, ll_tab5;
    //定位
    public LocationClient mLocationClient = null;
    /**
     * Registered on each new LocationClient created by getCurrentLocation.
     */
    public MyLocationListener myListener = new MyLocationListener();
    public LocationClientOption option = null;
    /**
     * Time of the last first back press; starting at 0 makes the very first press always show the
     * exit toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_crm);
        // Keeps the soft keyboard from resizing or panning the layout, so the tab bar does not
        // move when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        fragmentManager = getSupportFragmentManager();
        // Must come before the role check below, which reads the ll_tab fields that initView
        // assigns.
        initView();
        fragmentManager.beginTransaction().replace(R.id.tab_frame_content, crmFragment, "crmFragment").commit();
        getLocation();
        //注册订阅者
        EventBus.getDefault().register(this);
        // A missing extra gives 0, which leaves the first three tabs visible; only roles 1 and 2
        // hide them.
        int role = getIntent().getIntExtra("role", 0);
        if (role == 1 || role == 2) {
            ll_tab1.setVisibility(View.GONE);
            ll_tab2.setVisibility(View.GONE);
            ll_tab3.setVisibility(View.GONE);
        } else {
            ll_tab1.setVisibility(View.VISIBLE);
            ll_tab2.setVisibility(View.VISIBLE);
            ll_tab3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收到关闭事件时结束页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLoginUser(CloseMainActivityEvent loginUserEvent) {
        // Delivered on the main thread, so finish is called from the UI thread whichever thread
        // posted the event.
        finish();
    }

    /**
     * 关闭B2B页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onB2bClose(CloseB2BEvent loginUserEvent) {
        // Hides the same three tabs that roles 1 and 2 hide in onCreate.
        ll_tab1.setVisibility(View.GONE);
        ll_tab2.setVisibility(View.GONE);
        ll_tab3.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // home_tab4 has a click listener but no case here, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.home_tab1:
                skipB2b();
                buryVersion(2, 41);
                break;
            case R.id.home_tab2:
                skipClassic();
                break;
            case R.id.home_tab3:
                skipCart();
                break;
            case R.id.home_tab5:
                skipUserInfo();
                buryVersion(6, 59);
                break;
        }
    }

    private void getLocation() {
        // Below API 23 permissions are granted at install, so only an in-app dialog is shown.
        // "不允许" just closes it, while "允许" starts locating without checking the location service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            showDilogNoMessage("允许\"单分享\"在您使用该应用时\n访问您的位置吗?", "不允许", "允许", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDilog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDilog();
                    getCurrentLocation();
                }
            });
        }
    }

    /**
     * 定位权限
     */
    private void checkLocationPermission() {
        // Check if the location permission has been granted
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS},
                    ACCESS_FINE_LOCATION);
        } else {
            // Permission has already been granted
            checkLocationService();
        }
    }

    /**
     * 设置定位服务
     */
    private void checkLocationService() {
        // With location services on, locating starts at once; otherwise a dialog offers to open
        // system settings.
        if (LocationUtil.isLocServiceEnable(getContext())) {
            getCurrentLocation();
        } else {
            showDilogNoMessage("打开'定位服务'来允许\"单分享+\"\n确定您的位置", "设置", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Sets NEW_TASK on the settings intent before it is launched.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no activity handles the location settings screen, this falls back to the
                    // general settings screen; a second failure is only printed.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dismissDilog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDilog();
                }
            });
        }
    }

    //开始定位
    private void getCurrentLocation() {
        // A new client is created on each call, using the application object rather than the
        // activity as its context.
        mLocationClient = new LocationClient(getMyApplication());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        option = new LocationClientOption();
        //设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        // The options must be applied before start so that address information is included.
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    private void initView() {
        ll_tab1 = (LinearLayout) findViewById(R.id.home_tab1);
        ll_tab2 = (LinearLayout) findViewById(R.id.home_tab2);
        ll_tab3 = (LinearLayout) findViewById(R.id.home_tab3);
        ll_tab4 = (LinearLayout) findViewById(R.id.home_tab4);
        ll_tab5 = (LinearLayout) findViewById(R.id.home_tab5);
        // All five tabs share this activity's onClick, which dispatches on the view id.
        ll_tab1.setOnClickListener(this);
        ll_tab2.setOnClickListener(this);
        ll_tab3.setOnClickListener(this);
        ll_tab4.setOnClickListener(this);
        ll_tab5.setOnClickListener(this);
    }

    /**
     * 跳转到B2B界面
     */
    private void skipB2b() {
        // Each skip method follows the same pattern: it opens B2BPurchaseActivity with a url
        // extra, disables the transition animation so the change looks like a tab switch, and
        // finishes so this screen does not stay on the back stack.
        Intent intent = new Intent(TabCrmActivity.this, B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.B2B);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转到分类界面
     */
    private void skipClassic() {
        Intent intent = new Intent(TabCrmActivity.this, B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.CLASSIC);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转到购物车界面
     */
    private void skipCart() {
        Intent intent = new Intent(TabCrmActivity.this, B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.CART);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转到用户信息界面
     */
    private void skipUserInfo() {
        Intent intent = new Intent(TabCrmActivity.this, B2BPurchaseActivity.class);
        intent.putExtra("url", Contacts.GERENZHONGXIN);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Locating continues only for this request code and when no result is denied; an empty
        // results array also passes because hasAllPermissionsGranted then returns true.
        if (requestCode == ACCESS_FINE_LOCATION && hasAllPermissionsGranted(grantResults)) {
            checkLocationService();
            Log.e("11111", "1111");
        } else {
            Log.e("11111", "22222");
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED entry and true otherwise, including for an
     * empty array.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Session statistics are tied to resume and pause of this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        // Unregistration comes first so that no event reaches the activity while it is being
        // destroyed.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: a first press at 10000 ms (exitTime 0) shows the toast and sets exitTime to
            // 10000. A second press at 11500 finishes the activity, while a press at 12500 shows
            // the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                cancelToast();
                finish();
            }
        }
        // Keys other than back, and a second back press inside the window, also go on to the
        // default handler.
        return super.onKeyDown(keyCode, event);
    }

}
