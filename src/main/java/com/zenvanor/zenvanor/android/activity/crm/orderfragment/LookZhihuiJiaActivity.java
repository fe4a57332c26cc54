/*
 * Shows a swipeable pager of plan images from an intent URL list and lets the user save the
 * current image. The title reads "方案" with the 1-based page and the page count, and it is
 * refreshed on each page change. The layout's own left and right title containers close the screen
 * and open a bottom popup. Its save entry runs DownImage on the URL at pagerPosition and writes
 * the bitmap to a "FangAn" folder. The intent must carry "urllist" and "currentPosition", the same
 * keys that LookCadActivity's launcher writes.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.Crm_Pop_Adapter;
import com.zenvanor.zenvanor.android.popview.BaseBottomPushPopupWindow;
import com.zenvanor.zenvanor.android.util.BitmapCache;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.HackyViewPager;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImageDetailFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LookZhihuiJiaActivity extends BaseActivity {
    private final static String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager mPager;
    private ImagePagerAdapter mAdapter;
    /**
     * The visible page index, updated by the page listener and read by the popup's save entry to
     * choose the URL.
     */
    private int pagerPosition;
    private TextView title;
    /**
     * orderList holds the popup's entries; the click handler matches their text to choose an
     * action.
     */
    private ArrayList<String> urls,orderList = new ArrayList<>();
    private LookZhihuiJiaPop lookZhihuiJiaPop;
    /**
     * The title-bar containers in this screen's layout: left closes the screen, right opens the
     * save popup.
     */
    private LinearLayout linearLayout_left,linearLayout_right;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_zhihui_jia);

        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        setvisiable();
        initData();
        initView();
        initEvent();

    }

    private void initData(){
        // When no index is passed the pager starts at page 0; this overwrites any value set in
        // onCreate from saved state.
        pagerPosition = getIntent().getIntExtra("currentPosition", 0);
        urls = getIntent().getStringArrayListExtra("urllist");
        orderList.add("保存图片");
        orderList.add("取消");
    }

    private void initView(){
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);

        linearLayout_left = (LinearLayout)findViewById(R.id.lin_left_zidingyi);
        linearLayout_right = (LinearLayout)findViewById(R.id.lin_right_zidingyi);
        title = (TextView)findViewById(R.id.title);
        // Formats the viewpager_indicator resource with a 1-based page and the count, e.g. page
        // index 2 of 5 passes 3 and 5.
        CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
        title.setText("方案("+text+")");

        // Selection is applied only after setAdapter, since the pager needs its pages before it
        // can move.
        mPager.setCurrentItem(pagerPosition);
    }

    private void initEvent(){
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Stored so a later save targets the page now on screen.
                pagerPosition = arg0;
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                title.setText("方案("+text+")");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        linearLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linearLayout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is created on every tap, and it reads orderList and urls from this
                // activity.
                lookZhihuiJiaPop = new LookZhihuiJiaPop(getContext(),LookZhihuiJiaActivity.this);
                lookZhihuiJiaPop.show(getActivity());
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page under STATE_POSITION when the activity state is saved.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    public class LookZhihuiJiaPop extends BaseBottomPushPopupWindow<BaseActivity> {

        private ListView listView;
        private BaseActivity activity;

        public LookZhihuiJiaPop(Context context, BaseActivity activity) {
            super(context, activity);
            this.activity = activity;
        }

        @Override
        protected View generateCustomView(BaseActivity activity) {
            View view = View.inflate(context, R.layout.crm_pop, null);
            listView = (ListView)view.findViewById(R.id.crm_pop_list);
            if (orderList != null){
                // The second argument is the index of the last entry, 1 for the two entries from
                // initData.
                Crm_Pop_Adapter adapter = new Crm_Pop_Adapter(orderList,orderList.size() - 1);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String str = orderList.get(position);
                        if (str.equals("保存图片")){
                            // The URL is taken from the outer pagerPosition when the entry is
                            // tapped.
                            String url = urls.get(pagerPosition);
                            DownImage downImage = new DownImage();
                            downImage.execute(url);
                            dismiss();
                        }else if (str.equals("取消")){
                            dismiss();
                        }
                    }
                });
            }

            return view;
        }
    }


    /**
     * Loads on a background thread and saves on the UI thread; onPreExecute shows loading, and
     * onPostExecute hides it after the toast.
     */
    class DownImage extends AsyncTask<String, Void, Bitmap> {
        String name;

        @Override
        protected void onPreExecute(){
            showLoading();
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bit = BitmapCache.getBitmap(url);
            // The name is the text after the last "/", e.g. "x/y/plan.jpg" becomes "plan.jpg".
            name = url.substring(url.lastIndexOf("/") + 1);
            return bit;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            // The image is saved under the "FangAn" folder name, and the boolean result picks the
            // toast text.
            Boolean tag = FileUtil.SaveBitmapToSd(getContext(), name, result, "FangAn",true);
            if (tag){
                ToastUtil.getInstance(getContext()).showToast("保存成功");
            }else {
                ToastUtil.getInstance(getContext()).showToast("保存失败");
            }
            dismissLoading();
        }
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // With no URL list the count is 0, so the pager shows no pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics, ended in onPause under the same name.
        MobclickAgent.onPageStart("LookZhihuiJiaActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LookZhihuiJiaActivity");
        MobclickAgent.onPause(this);
    }
}
