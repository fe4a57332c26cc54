/*
 * Full-screen photo viewer. The intent's image_urls list feeds a FragmentStatePagerAdapter of
 * ImageDetailFragment pages, and a page listener keeps the position indicator in step. An optional
 * save button downloads the current page's image on a background task and writes it to the
 * gallery. urls is read once in onCreate and then shared by the adapter, the indicator and the
 * save button. MobclickAgent page tracking brackets each visible period in onResume and onPause.
 */
package com.zenvanor.zenvanor.android.widget.PhotoZoom;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.util.BitmapCache;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全屏看图：image_urls 从第 image_index 张开始；addsave 为 "addsave" 时可保存当前图片
 */
public class ImagePagerActivity extends BaseActivity {
    private HackyViewPager mPager;
    private TextView indicator;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        indicator = findViewById(R.id.image_pager_indicator);
        mPager = findViewById(R.id.image_pager);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // setCurrentItem reports no page selection when index is already the current page (0), so
        // the indicator is also set directly here.
        mPager.setCurrentItem(index);
        showIndicator(index);
        if ("addsave".equals(getIntent().getStringExtra("addsave"))) {
            View save = findViewById(R.id.image_pager_save);
            save.setVisibility(View.VISIBLE);
            // The URL is chosen at click time, so it is the page showing when the button is
            // pressed, not the start index.
            save.setOnClickListener(v -> new DownImage().execute(urls.get(mPager.getCurrentItem())));
        }
    }

    private void showIndicator(int position) {
        // Positions are 0-based but the text is 1-based: page 0 of 5 urls passes 1 and 5 to the
        // format string.
        indicator.setText(getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount()));
    }

    /**
     * 把地址里的中文（非 ASCII 字符）按 UTF-8 转成 %XX，其余字符不变
     */
    public static String encodeURLChinese(String url) {
        // Each run of non-ASCII characters is replaced as a whole, so "a/图.jpg" becomes
        // "a/%E5%9B%BE.jpg". URLEncoder output holds no '$' or '\', so appendReplacement takes it
        // literally.
        Matcher matcher = Pattern.compile("[^\\x00-\\x7F]+").matcher(url);
        StringBuffer sb = new StringBuffer();
        try {
            while (matcher.find()) {
                matcher.appendReplacement(sb, URLEncoder.encode(matcher.group(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Downloads off the main thread, then saves into the gallery under "Sheji".
     */
    class DownImage extends AsyncTask<String, Void, Bitmap> {
        String name;

        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The file name is the text after the last slash, so ".../p/a.jpg" gives "a.jpg". It
            // is kept in a field because onPostExecute, which saves the file, does not receive
            // params.
            name = params[0].substring(params[0].lastIndexOf("/") + 1);
            return BitmapCache.getBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            dismissLoading();
            showToast(FileUtil.SaveBitmapToSd(getContext(), name, result, "Sheji", true) ? "保存成功" : "保存失败");
        }
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 when the intent had no image_urls, so the pager shows no pages instead of
            // reading a null list.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls.get(position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImagePagerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImagePagerActivity");
        MobclickAgent.onPause(this);
    }
}
