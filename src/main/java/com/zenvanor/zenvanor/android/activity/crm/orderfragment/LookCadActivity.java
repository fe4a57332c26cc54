/*
 * Shows a swipeable, full-screen pager of CAD images whose URLs arrive in the intent, and lets the
 * user save the current one. The title shows "CAD图" with the 1-based page number and the page
 * count, and it is updated on every page change. The title-bar download button opens a bottom
 * popup with two text entries. Choosing save starts DownImage for the URL at pagerPosition, which
 * loads the bitmap off the UI thread and writes it to a "Cad" folder. pagerPosition is the state
 * shared between the page listener and the popup.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.Crm_Pop_Adapter;
import com.zenvanor.zenvanor.android.popview.BaseBottomPushPopupWindow;
import com.zenvanor.zenvanor.android.util.BitmapCache;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.HackyViewPager;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImageDetailFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LookCadActivity extends BaseActivity {
    // 保存当前页面的key
    private final static String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager mPager;
    private ImagePagerAdapter mAdapter;
    /**
     * The index of the page on screen, kept current by onPageSelected; the save action reads it to
     * pick which URL to download.
     */
    private int pagerPosition;
    private LookCadPop lookCadPop;
    private TextView title;
    /**
     * urls holds the image addresses from the intent. orderList holds the popup entries, and their
     * text is also what the click handler matches on.
     */
    private ArrayList<String> urls,orderList = new ArrayList<>();
    /**
     * Used only as the title text passed to Title in initTitle.
     */
    private String NAME = "CAD图";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_cad);

        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        initTitle();

        initData();
        initView();
        initEvent();

    }

    private void initTitle(){
        Title title = new Title(this);
        // The left listener closes the screen, and the right (download icon) listener builds a new
        // popup on each tap.
        title.setTitle(R.drawable.ic_arrow_back_black_24dp,"返回",NAME,R.drawable.ic_file_download_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookCadPop =new LookCadPop(getContext(),LookCadActivity.this);
                lookCadPop.show(getActivity());
            }
        });
    }
    /**
     * Static launcher that packs the URL list and the starting index under the keys initData reads
     * back.
     */
    public static void skipLookCadActivity(Context context, ArrayList<String> urlList,int position){
        Intent intent = new Intent(context,LookCadActivity.class);
        intent.putExtra("urllist",urlList);
        intent.putExtra("currentPosition",position);
        context.startActivity(intent);
    }

    private void initData(){
        // Starts at page 0 when no index was passed.
        pagerPosition = getIntent().getIntExtra("currentPosition", 0);
        urls = getIntent().getStringArrayListExtra("urllist");
        orderList.add("保存图片");
        orderList.add("取消");
    }

    private void initView(){
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        title = (TextView)findViewById(R.id.title_zidingyi);
        // The viewpager_indicator resource is formatted with a 1-based position and the adapter
        // count; for example, index 0 of 3 URLs passes 1 and 3.
        CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
        title.setText("CAD图("+text+")");

        // Called after the adapter is attached, so the requested index can be selected.
        mPager.setCurrentItem(pagerPosition);
    }

    private void initEvent(){
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps pagerPosition in step with the visible page, so save downloads the image
                // the user is looking at.
                pagerPosition = arg0;
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                title.setText("CAD图("+text+")");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's current item under STATE_POSITION, which onCreate reads back when the
        // activity is recreated.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * Bottom popup whose list is built from the outer orderList; clicks are handled by comparing
     * the entry text, not its index.
     */
    public class LookCadPop extends BaseBottomPushPopupWindow<BaseActivity> {

        private ListView listView;
        private BaseActivity activity;

        public LookCadPop(Context context, BaseActivity activity) {
            super(context, activity);
            this.activity = activity;
        }

        @Override
        protected View generateCustomView(BaseActivity activity) {
            View view = View.inflate(context, R.layout.crm_pop, null);
            listView = (ListView)view.findViewById(R.id.crm_pop_list);
            if (orderList != null){
                // The second argument is the index of the last entry, which is 1 for the two
                // entries added in initData.
                Crm_Pop_Adapter adapter = new Crm_Pop_Adapter(orderList,orderList.size() - 1);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String str = orderList.get(position);
                        if (str.equals("保存图片")){
                            // Reads the outer activity's pagerPosition at click time, not at the
                            // time the popup was created.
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
     * AsyncTask that shows loading on the UI thread, fetches the bitmap on a background thread,
     * then saves it and reports the result back on the UI thread.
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
            // The file name is everything after the last slash, e.g. "a/b/c.png" gives "c.png";
            // with no slash, lastIndexOf returns -1 and the whole URL is used.
            name = url.substring(url.lastIndexOf("/") + 1);
            return bit;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            // The bitmap is written under the "Cad" folder name, and the returned flag selects a
            // success or a failure toast.
            Boolean tag = FileUtil.SaveBitmapToSd(getContext(), name, result, "Cad",true);
            if (tag){
                ToastUtil.getInstance(getContext()).showToast("保存成功");
            }else {
                ToastUtil.getInstance(getContext()).showToast("保存失败");
            }
            dismissLoading();
        }
    }

    /**
     * Builds one ImageDetailFragment per URL; the state-saving base adapter lets fragments for
     * pages far from the current one be destroyed and rebuilt.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null URL list gives an empty pager instead of an exception.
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
        // Tracks this screen under its own page name, and the pairing ends in onPause.
        MobclickAgent.onPageStart("LookCadActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LookCadActivity");
        MobclickAgent.onPause(this);
    }
}
