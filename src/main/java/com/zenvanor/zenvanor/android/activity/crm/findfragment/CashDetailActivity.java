/*
 * Shows the balance history as three swipeable tabs: withdrawable amounts, pending amounts and
 * withdrawal records. onCreate must call initData before initView, because initView hands the
 * already filled mFragments list and the tab titles to the pager adapter.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.FragmentViewPagerAdapter;
import com.zenvanor.zenvanor.android.util.Title;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CashDetailActivity extends BaseActivity {
    private String NAME = "所有明细";
    @BindView(R.id.magic_indicator4)
    TabLayout magic_indicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles by position; index i must match the i-th fragment added in initData (0
     * withdrawable, 1 pending, 2 withdrawal records).
     */
    private  static final String[] CHANNELS = new String[]{"可提现金额", "待入账金额", "提现记录"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    private WithdrawableFragment withdrawableFragment;
    private WaitCashDrawalsFragment waitCashDrawalsFragment;
    private WithdrawalsrecordFragment withdrawalsrecordFragment;


    public static void skipCashDetailActivity(Context mContext) {
        Intent intent = new Intent(mContext, CashDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);

        initTitle();

        initData();

        initView();
    }

    private void initTitle() {

        new Title(CashDetailActivity.this).setTitleBack(NAME);

    }
    /**
     * Creates one instance of each fragment. The list is cleared first, so calling this again
     * replaces the three entries rather than adding three more.
     */
    private void initData() {

        withdrawableFragment = new WithdrawableFragment();
        waitCashDrawalsFragment = new WaitCashDrawalsFragment();
        withdrawalsrecordFragment = new WithdrawalsrecordFragment();
        //  Fragment装载到集合之中
        mFragments.clear();
        mFragments.add(withdrawableFragment);
        mFragments.add(waitCashDrawalsFragment);
        mFragments.add(withdrawalsrecordFragment);



    }
    /**
     * Links the tab strip to the pager so that selecting a tab and swiping stay in step.
     */
    private void initView(){

        FragmentViewPagerAdapter navigatAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                viewPager, mFragments, mDataList);
        viewPager.setAdapter(navigatAdapter);
        magic_indicator4.setupWithViewPager(viewPager);
        // Opens on the first tab, the withdrawable amounts.
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new  ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
