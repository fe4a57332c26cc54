/*
 * Shows the customers added in one year or one month, chosen by the "time" extra in the intent.
 * onCreate reads that period along with today's year and year-month, builds the heading from them,
 * then posts the account uid and the period to the report endpoint. The response beans are copied
 * into CustomListModel rows held in allList, which both the adapter and the item-click handler
 * read, so a tap opens the detail page for the customer at that position. An empty response hides
 * the list and the count row and shows a no-data image; a failed one shows an error image.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.CustomListAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.CrmReportCusListResponse;
import com.zenvanor.zenvanor.android.model.CrmReportCusListBean;
import com.zenvanor.zenvanor.android.model.CustomListModel;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportListActivity extends BaseActivity {
    private TextView title_zidingyi;
    private ListView mListView;
    private TextView mTextViewNum;
    private LinearLayout mLinearLayout;
    private List<CustomListModel> allList = new ArrayList<>();
    private String shijian;
    private String substring;
    private String currentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        // initData must run before initView, because initView compares the period with the values
        // initData stores and then starts the request that fills the views it looks up.
        setvisiable();
        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void initData() {
        // The period is either a bare year with no dash or a year and month joined by a dash, and
        // initView picks the heading by that dash.
        shijian = getIntent().getStringExtra("time");
        String stringDateShort = TimeUtil.getStringDateShort();
        // Cuts today's short date at its last dash, so a value shaped YYYY-MM-DD becomes YYYY-MM,
        // the form a month period is compared with.
        substring = stringDateShort.substring(0, stringDateShort.lastIndexOf("-"));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//获取年份
        currentYear = String.valueOf(year);
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("CRM", R.drawable.ic_arrow_back_black_24dp, "本月新增客户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initView() {
        title_zidingyi = (TextView)findViewById(R.id.title_zidingyi);
        mListView = (ListView)findViewById(R.id.report_listview);
        mTextViewNum = (TextView)findViewById(R.id.report_list_num);
        mLinearLayout = (LinearLayout)findViewById(R.id.reportlist_num_linear);
        // With no dash the period is a year: the current year is labelled this year, and any other
        // year is shown as its number followed by 年.
        if(!shijian.contains("-")){//年份
            if(shijian.equals(currentYear)){
                title_zidingyi.setText("今年新增客户");
            }else{
                title_zidingyi.setText(shijian+"年新增客户");
            }
        }else{//月份
            // A month equal to today's year-month reads as this month; any other month goes
            // through getNoZeroYue, so YYYY-05 becomes YYYY-5, then YYYY年5, and finally
            // YYYY年5月新增客户.
            if(substring.equals(shijian)){
                title_zidingyi.setText("本月新增客户");
            }else{
                String noZero = getNoZeroYue(shijian);
                String replace = noZero.replace("-", "年");
                String s = replace + "月";
                title_zidingyi.setText(s+"新增客户");
            }
        }
        getReportCusList();
    }

    private void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the allList field at tap time, so it uses the list rebuilt by the latest
                // response rather than the empty list set when the request started.
                String customerdataUid = allList.get(position).getCustomerdataUid();
                CustomerDetailActivity.skipCustomerDetail(getContext(),customerdataUid);
            }
        });
    }
    //本月新增获取客户信息列表
    private void getReportCusList() {
        showLoading();
        // A new list is made for every request, and on success the new adapter is given this same
        // instance.
        allList = new ArrayList<>();
        // Hides the list and the count row until the response decides which of them to show.
        mListView.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.GONE);
        RequestParams params = new RequestParams(true);
        params.addPartMd5("accountUid",loginBean.getUid());
        params.addPartMd5("createTime",shijian);
        HttpRequest.post(Contacts.CRMREPORTCUSTOMLIST, params, new MyBaseHttpRequestCallback<CrmReportCusListResponse>(this) {
            @Override
            public void onLogicSuccess(CrmReportCusListResponse response) {
                super.onLogicSuccess(response);
                dismisManagerEmptyView();
                mListView.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);
                // A null response, null data and an empty list all end in the same no-data view.
                if(response!=null && response.getData()!=null){
                    List<CrmReportCusListBean> data = response.getData();
                    int size = data.size();
                    if(size > 0){
                        for (int i=0;i<size;i++){
                            CrmReportCusListBean crmReportCusListBean = data.get(i);
                            CustomListModel model = new CustomListModel();
                            model.setName(crmReportCusListBean.getCustomerName());
                            model.setSortLetters(crmReportCusListBean.getFirstspell());
                            model.setAddress(crmReportCusListBean.getCommunityName());
                            model.setThumbnail(crmReportCusListBean.getHeadimgurl());
                            model.setUid(crmReportCusListBean.getUid());
                            model.setDefaultAddressCode(crmReportCusListBean.getDefaultAddressCode());
                            model.setCustomerdataUid(crmReportCusListBean.getCustomerdataUid());
                            model.setAddressCount(crmReportCusListBean.getAddressCount());
                            model.setSex(crmReportCusListBean.getSex());
                            allList.add(model);
                        }
                        // The adapter is rebuilt from the filled list and tagged "ReportList"; the
                        // count row shows the row total, so three beans give "3".
                        CustomListAdapter adapter = new CustomListAdapter(allList, "ReportList");
                        mListView.setAdapter(adapter);
                        mLinearLayout.setVisibility(View.VISIBLE);
                        mTextViewNum.setText(allList.size()+"");
                    }else{
                        setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                        mListView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                    }
                }else{
                    setManagerEmptyResource("抱歉，暂无数据", R.mipmap.img_empty);
                    mListView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLogicFailure(CrmReportCusListResponse response) {
                super.onLogicFailure(response);
                mListView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.GONE);
                // Failure shows the error image rather than the no-data image used for an empty
                // result.
                setManagerEmptyResource("哎呀，页面出错了", R.mipmap.img_404);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading indicator started at the top, whichever of the success or
                // failure paths ran.
                dismissLoading();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause so the analytics library can
        // time this screen.
        MobclickAgent.onPageStart("ReportListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReportListActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * Expects exactly one dash between a year and a numeric month. The month is parsed as an int
     * to drop a leading zero, so "YYYY-03" gives "YYYY-3" and "YYYY-10" is unchanged. With no dash
     * the substring call throws, and a non-numeric month throws NumberFormatException.
     */
    public String getNoZeroYue(String str) {//去掉月份前面的 0
        String substring = str.substring(0, str.indexOf("-"));
        String substring1 = str.substring(str.indexOf("-") + 1);
        int i = Integer.parseInt(substring1);
        String s = String.valueOf(i);
        return substring + "-" + s;
    }
}
