/*
 * Shows sales orders on a two-page pager: page 0 holds the orders still to be transferred and page
 * 1 the orders already transferred. The start page comes from the "flag" intent extra, with page 0
 * when it is empty and page 1 otherwise. A radio group and the pager keep each other in step
 * through two listeners. A broadcast receiver is registered during onCreate and removed in
 * onDestroy, and it updates sendSuccess. The page-0 fragment reads that value through
 * getSendSuccess in its onStart and reloads its list when it equals "success".
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.widget.MyViewPaper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售单的订单
 */
public class Sell_DanzhuandanActivity extends BaseActivity {

    private MyViewPaper viewPager;

    private FragmentViewPagerAdapter fragmentAdapter;
    /**
     * The order of this list sets the page indices: 0 for the to-be-transferred fragment and 1 for
     * the transferred one. The radio listener and the page listener in initEvent both hard-code
     * those two indices.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private Sell_Dingdan_DaizhuanFragment sell_dingdan_daizhuanFragment;
    private Sell_Dingdan_YizhuanFragment sell_dingdan_yizhuanFragment;

    private RadioGroup radioGroup;
    private RadioButton radioButtondaizhuan;
    private RadioButton radioButtonyizhuan;

    private String flag;
    /**
     * Starts as the "sendSuccess" intent extra and is overwritten by each broadcast the receiver
     * gets. It is null when neither supplies a value.
     */
    public String sendSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell__danzhuandan);

        // inintData must run before intViewPage, which picks the start page from flag. initView
        // must also come before intViewPage, which uses the pager and radio buttons. initEvent
        // runs last, so the start selection made in intViewPage fires no listener and logs no
        // analytics event.
        inintData();
        initTitle();
        initView();
        intViewPage();
        initEvent();
    }

    private void inintData() {
        registerBoradcastReceiver();
        // A missing extra gives null, and TextUtils.isEmpty treats null like "", so both open page
        // 0.
        flag = getIntent().getStringExtra("flag");
        sendSuccess=getIntent().getStringExtra("sendSuccess");

    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("经营管理", R.drawable.ic_arrow_back_black_24dp, "线上订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sell_DanzhuandanActivity.this.finish();
            }
        });
    }

    private void initView() {
        viewPager = (MyViewPaper) findViewById(R.id.viewpager);

        radioGroup = (RadioGroup) findViewById(R.id.dingdan_radiogroup);
        radioButtondaizhuan = (RadioButton) findViewById(R.id.radioButtondaizhuan);
        radioButtonyizhuan = (RadioButton) findViewById(R.id.radioButtonyizhuan);

        View view=findViewById(R.id.twofragment_view);
        if (Build.VERSION.SDK_INT >= 19) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void intViewPage() {
        sell_dingdan_daizhuanFragment = new Sell_Dingdan_DaizhuanFragment();
        sell_dingdan_yizhuanFragment = new Sell_Dingdan_YizhuanFragment();


        // Clearing first keeps the list at exactly two fragments, in page order.
        mFragments.clear();
        mFragments.add(sell_dingdan_daizhuanFragment);
        mFragments.add(sell_dingdan_yizhuanFragment);

        fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, mFragments, null);
        viewPager.setAdapter(fragmentAdapter);

        //无flag选0待转单，有flag选1已转单
        if (TextUtils.isEmpty(flag)) {
            radioButtondaizhuan.setChecked(true);
            radioButtonyizhuan.setChecked(false);
            viewPager.setCurrentItem(0);
        } else {
            radioButtondaizhuan.setChecked(false);
            radioButtonyizhuan.setChecked(true);
            viewPager.setCurrentItem(1);
        }
    }

    private void initEvent() {
        // A swipe moves the pager, onPageSelected checks the matching button, and RadioGroup
        // reports that change here. So swipes also log the 37002/37003 events. The setCurrentItem
        // call back to the page already shown ends the loop.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtondaizhuan:
                        viewPager.setCurrentItem(0);
                        bury("37002");
                        break;
                    case R.id.radioButtonyizhuan:
                        viewPager.setCurrentItem(1);
                        bury("37003");
                        break;
                    default:
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indices 0 and 1 exist, because the adapter holds two fragments.
                switch (position) {
                    case 0:
                        radioButtondaizhuan.setChecked(true);
                        break;
                    case 1:
                        radioButtonyizhuan.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentAdapter.notifyDataSetChanged();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call made from inintData during onCreate.
        unregisterReceiver(contactBroadcastReceiver);
    }

    /**
     * 发送成功后的状态
     */
    public String getSendSuccess() {
        Log.e("1111", "::" + sendSuccess);
        return sendSuccess;
    }
    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.zai");//只有持有相同的action的接受者才能接收此广播
        //注册广播
        contactBroadcastReceiver = new ContactBroadcastReceiver();
        // The receiver field is assigned just before registering, so onDestroy unregisters the
        // same instance.
        registerReceiver(contactBroadcastReceiver, myIntentFilter);
    }

    /**
     * 广播
     */
    private ContactBroadcastReceiver contactBroadcastReceiver;

    public class ContactBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Replaces sendSuccess with the broadcast's "send" string. A broadcast without that
            // key sets it to null, which the fragment's onStart treats as no reload.
            sendSuccess = bundle.getString("send");
        }
    }

}
