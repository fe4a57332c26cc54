/*
 * Shows a company sales report for a chosen year or month, either in a new-contracts mode or in a
 * new-sales-opportunities mode picked by the "flag" intent extra. On creation it starts two
 * independent requests: the company head count from getPersonNum, and the per-salesperson report,
 * which initView starts for the date range derived from the "time" extra. Both responses write
 * shared fields, and reportTotalNum lets whichever response arrives last compute the per-person
 * figure. The report rows are kept in alllist so that tapping a row opens Crm_DingdanListActivity
 * for that salesperson with the same date range. onResume and onPause report page start and end to
 * Umeng analytics under a page name chosen by mode.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.Crm_DingdanListActivity;
import com.zenvanor.zenvanor.android.adapter.CrmReportContactAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.http.model.ReportContractResponse;
import com.zenvanor.zenvanor.android.model.ReposeContractBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CrmReportContractActivity extends BaseActivity {

    /**
     * Rows of the report currently shown, in list order, so that a click position indexes straight
     * into it; both report callbacks clear and refill it.
     */
    private List<ReposeContractBean> alllist = new ArrayList<>();
    /**
     * Mode switch from the intent: text containing "合同" selects the contract report; anything
     * else, including null or empty, selects the opportunity report.
     */
    private String flag = "";
    private ListView mListView;
    private TextView mTextViewNum;
    private TextView mTextViewPrice;
    private TextView mTextViewTotalNum;
    private TextView mTextViewTotalPrice;
    /**
     * Start and end of the queried range, sent to the server and forwarded unchanged to the detail
     * screen on row click.
     */
    private String currentStartTime;
    private String currentEndTime;
    /**
     * Period from the intent, either a bare year or year-dash-month; in the month case initView
     * later overwrites it with display text.
     */
    private String shijian;
    /**
     * Current date text up to its last dash, compared with shijian to detect the current month.
     */
    private String substring;
    /**
     * Company head count, 0 until the head-count request succeeds; a 0 makes the report show "0.0"
     * per person.
     */
    private double personNum=0;
    /**
     * Item total of the last shown report, or -1 while no report has been shown.
     */
    private int reportTotalNum = -1;
    private TextView mTextViewCenter;
    private String currentYear;
    private LinearLayout mLinearLayout;
    private TextView mTextViewTitleDesc;
    private TextView mPriceDesc;
    private TextView mListDesc;
    private TextView mListPriceDesc;
    private TextView mTotalDesc;


    /**
     * Order matters: initData must fill flag and shijian before initView reads them, and initView
     * must find mListView before initEvent sets its click listener. getPersonNum can run first
     * because its callback touches a view only once reportTotalNum is set, and that happens after
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_report_contract);

        setvisiable();

        getPersonNum();

        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void getPersonNum(){
        // Sends the company code and parses the string form of the response data as a double head
        // count.
        RequestParams params = new RequestParams(true);
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.BaoBiaoPersonNum, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onLogicSuccess(BaseApiResponse reportContractResponse) {
                super.onLogicSuccess(reportContractResponse);
                Object data = reportContractResponse.getData();
                personNum = Double.parseDouble(String.valueOf(data));
                // Covers the head count arriving after the report: the report computed its
                // per-person value with personNum still 0, so it is redone here, e.g. 12 items
                // over 4 people gives 3.0.
                if (reportTotalNum >= 0 && personNum != 0) {
                    mTextViewNum.setText(TextDouUtil.div(reportTotalNum, personNum, 1) + "");
                }
            }

            @Override
            public void onLogicFailure(BaseApiResponse reportContractResponse) {
                super.onLogicFailure(reportContractResponse);
                showToast(reportContractResponse.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void initData() {
        flag = getIntent().getStringExtra("flag");
        shijian = getIntent().getStringExtra("time");

        String sysTime = TimeUtil.getStringDateShort();
        // Keeps the text before the last dash, dropping the day so the result can be compared with
        // a year-dash-month shijian.
        substring = sysTime.substring(0, sysTime.lastIndexOf("-"));
        currentYear = Calendar.getInstance().get(Calendar.YEAR) + "";
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle("CRM", R.drawable.ic_arrow_back_black_24dp, flag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mTextViewCenter = (TextView) findViewById(R.id.title_zidingyi);
        mTextViewNum = (TextView) findViewById(R.id.report_contact_num);
        mTextViewPrice = (TextView) findViewById(R.id.report_contact_price);
        mTextViewTotalNum = (TextView) findViewById(R.id.report_contract_totalNum);
        mTextViewTotalPrice = (TextView) findViewById(R.id.report_contract_totalPrice);
        mListView = (ListView) findViewById(R.id.report_contact_list);
        mLinearLayout = (LinearLayout) findViewById(R.id.crm_report_contract_linearLayout);
        mTextViewTitleDesc = (TextView) findViewById(R.id.contract_desc);
        mPriceDesc = (TextView) findViewById(R.id.contract_price_desc);
        mListDesc = (TextView) findViewById(R.id.report_list_desc);
        mListPriceDesc = (TextView) findViewById(R.id.report_list_price_desc);
        mTotalDesc = (TextView) findViewById(R.id.report_list_total_desc);


        // Only the opportunity mode restyles the header and totals in orange and relabels them;
        // the contract mode keeps the layout's own colors and labels.
        if (!TextUtils.isEmpty(flag)){
            if (flag.contains("机会")){
                mLinearLayout.setBackgroundColor(Color.parseColor("#FF9E2E"));
                mTextViewTitleDesc.setText("人均机会数 (个)");
                mPriceDesc.setText("预估客单价 (元)");
                mListDesc.setText("新增销售机会 (个)");
                mListPriceDesc.setText("预估成交 (元)");
                mTotalDesc.setTextColor(Color.parseColor("#FF9E2E"));
                mTextViewTotalNum.setTextColor(Color.parseColor("#FF9E2E"));
                mTextViewTotalPrice.setTextColor(Color.parseColor("#FF9E2E"));

            }
        }


        // A period with no dash is a year and covers its first to its last day; otherwise it is
        // year-dash-month.
        if (!shijian.contains("-")){
            currentStartTime = shijian+"-01-01";
            currentEndTime = shijian+"-12-31";

            // Contract mode needs "合同" in the flag; every other flag, even an empty one, takes the
            // opportunity branch here, in initEvent and in the analytics page names.
            if (!TextUtils.isEmpty(flag) && flag.contains("合同")) {
                if(shijian.equals(currentYear)){
                    mTextViewCenter.setText("今年新签合同");
                }else{
                    mTextViewCenter.setText(shijian+"年新签合同");
                }
                getReportList(currentStartTime,currentEndTime);
            }else{

                if(shijian.equals(currentYear)){
                    mTextViewCenter.setText("今年新增销售机会");
                }else{
                    mTextViewCenter.setText(shijian+"年新增销售机会");
                }
                getReportJihuiList(currentStartTime,currentEndTime);
            }
        }else {
            String[] split = shijian.split("-");
            // The last day of the month comes from TimeUtil, so a month with 30 days ends at
            // "-30".
            int daysOfMonth = TimeUtil.getDaysOfMonth(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            currentStartTime = shijian+"-01";
            currentEndTime = shijian+"-"+daysOfMonth;
            if (!TextUtils.isEmpty(flag) && flag.contains("合同")) {

                // currentStartTime and currentEndTime are already built from the raw period, so
                // reformatting shijian for the title below does not change the range sent to the
                // server.
                if (substring.equals(shijian)){
                    mTextViewCenter.setText("本月新签合同");
                }else {
                    // A month other than the current one is shown as year 年 month 月 with the
                    // leading zero removed, e.g. "Y-07" becomes "Y年7月".
                    shijian = getNoZeroYue(shijian);
                    shijian = shijian.replace("-", "年");
                    shijian = shijian + "月";
                    mTextViewCenter.setText(shijian+"新签合同");
                }
                getReportList(currentStartTime,currentEndTime);
            }else {
                if (substring.equals(shijian)){
                    mTextViewCenter.setText("本月新增销售机会");
                }else {
                    shijian = getNoZeroYue(shijian);
                    shijian = shijian.replace("-", "年");
                    shijian = shijian + "月";
                    mTextViewCenter.setText(shijian+"新增销售机会");
                }
                getReportJihuiList(currentStartTime,currentEndTime);
            }

        }

    }

    private void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both branches pass the same row and range extras; they differ only in title
                // suffix, leftText and the code passed to buryNew.
                if (!TextUtils.isEmpty(flag) && flag.contains("合同")){
                    Intent intent = new Intent(getContext(), Crm_DingdanListActivity.class);
                    intent.putExtra("titlename",alllist.get(position).getSalerName()+"的合同");
                    intent.putExtra("SalerUid",alllist.get(position).getSalerUid());
                    intent.putExtra("organizationCode",alllist.get(position).getOrganizationCode());
                    intent.putExtra("startTime",currentStartTime);
                    intent.putExtra("endTime",currentEndTime);
                    intent.putExtra("SalerName",alllist.get(position).getSalerName());
                    intent.putExtra("leftText","新签合同");
                    startActivity(intent);

                    buryNew("200011",alllist.get(position).getSalerUid(),alllist.get(position).getSalerName());

                }else {
                    Intent intent = new Intent(getContext(), Crm_DingdanListActivity.class);
                    intent.putExtra("titlename",alllist.get(position).getSalerName()+"的销售机会");
                    intent.putExtra("SalerUid",alllist.get(position).getSalerUid());
                    intent.putExtra("organizationCode",alllist.get(position).getOrganizationCode());
                    intent.putExtra("startTime",currentStartTime);
                    intent.putExtra("endTime",currentEndTime);
                    intent.putExtra("SalerName",alllist.get(position).getSalerName());
                    intent.putExtra("leftText","销售机会");
                    startActivity(intent);
                    buryNew("20009",alllist.get(position).getSalerUid(),alllist.get(position).getSalerName());
                }
            }
        });

    }



    /**
     * Requests per-salesperson contract totals for the company within the inclusive date strings
     * and fills the list, totals, per-person count and average price.
     */
    private void getReportList(String currentStartTime,String currentEndTime) {
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("organizationCode", loginBean.getCompanyCode());
        params.addPartMd5("salerProcessStartTime", currentStartTime);
        params.addPartMd5("salerProcessEndTime", currentEndTime);
        HttpRequest.post(Contacts.COMPANYCONTRACT, params, new MyBaseHttpRequestCallback<ReportContractResponse>(this) {
            @Override
            public void onLogicSuccess(ReportContractResponse reportContractResponse) {
                super.onLogicSuccess(reportContractResponse);
                // Cleared before the null checks, so a response without data leaves no stale rows
                // behind for clicks.
                alllist.clear();
                int totalNum = 0;
                BigDecimal mondo = new BigDecimal("0");

                if (reportContractResponse != null && reportContractResponse.getData() != null) {
                    List<ReposeContractBean> contractBeen = (List<ReposeContractBean>) reportContractResponse.getData();
                    alllist.addAll(contractBeen);
                    if (contractBeen != null) {
                        // The "hetong" argument tells the shared adapter which report it is
                        // displaying.
                        CrmReportContactAdapter contactAdapter = new CrmReportContactAdapter(contractBeen,"hetong");
                        mListView.setAdapter(contactAdapter);

                        for (int i = 0; i < contractBeen.size(); i++) {
                            int forecastContractNumSum = contractBeen.get(i).getSalesOpportunities();
                            totalNum += forecastContractNumSum;
                            // Money is summed as BigDecimal and rounded HALF_UP to 2 places after
                            // each addition, avoiding double drift, e.g. "100.50" plus "200" gives
                            // 300.50.
                            mondo = mondo.add(new BigDecimal(contractBeen.get(i).getForecastMoneySum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }
                    }

                    mTextViewTotalNum.setText(totalNum+"");
                    mTextViewTotalPrice.setText(TextDouUtil.getBigMoney(mondo.toString()));
                    // Records that a report is shown so a later head-count response can recompute
                    // the per-person value.
                    reportTotalNum = totalNum;
                    String manNumber="";
                    // With no head count yet, or a zero count, "0.0" is shown instead of dividing;
                    // getPersonNum corrects it later.
                    if (personNum ==0){
                        manNumber="0.0";
                    }else {
                        manNumber = TextDouUtil.div(totalNum, personNum, 1)+"";
                    }

                    mTextViewNum.setText(manNumber);

                    String m="";
                    // The average per item is the money total over the item count, e.g. 300.50
                    // over 8 with 2 as the scale argument; a zero count shows "0" rather than
                    // dividing by zero.
                    if (totalNum==0){
                        m="0";
                    }else {
                        String s = String.valueOf(totalNum);
                        m = TextDouUtil.div(String.valueOf(mondo), s, 2);
                    }

                    mTextViewPrice.setText(TextDouUtil.getStr(m));


                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            // Hides the loading indicator that showLoading raised at the start of the request.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Same flow as getReportList, but it posts to the opportunity endpoint and builds the adapter
     * in "jihui" mode; it fills the same fields, so only the latest report is kept.
     */
    private void getReportJihuiList(String currentStartTime, String currentEndTime) {
        showLoading();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("organizationCode", loginBean.getCompanyCode());
        params.addPartMd5("salerProcessStartTime", currentStartTime);
        params.addPartMd5("salerProcessEndTime", currentEndTime);
        HttpRequest.post(Contacts.COMPANYJIHUI, params, new MyBaseHttpRequestCallback<ReportContractResponse>(this) {
            @Override
            public void onLogicSuccess(ReportContractResponse reportJiHuiResponse) {
                super.onLogicSuccess(reportJiHuiResponse);
                alllist.clear();
                int totalNum = 0;
                BigDecimal mondo = new BigDecimal("0");

                if (reportJiHuiResponse != null && reportJiHuiResponse.getData() != null) {
                    List<ReposeContractBean> contractBeen = (List<ReposeContractBean>) reportJiHuiResponse.getData();
                    alllist.addAll(contractBeen);
                    if (contractBeen != null) {
                        CrmReportContactAdapter contactAdapter = new CrmReportContactAdapter(contractBeen,"jihui");
                        mListView.setAdapter(contactAdapter);

                        for (int i = 0; i < contractBeen.size(); i++) {
                            int forecastContractNumSum = contractBeen.get(i).getSalesOpportunities();
                            totalNum += forecastContractNumSum;
                            mondo = mondo.add(new BigDecimal(contractBeen.get(i).getForecastMoneySum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }
                    }

                    mTextViewTotalNum.setText(totalNum+"");
                    mTextViewTotalPrice.setText(TextDouUtil.getBigMoney(mondo.toString()));
                    // Set here as well, so a late head count updates the opportunity report too.
                    reportTotalNum = totalNum;

                    String manNumber="";
                    if (personNum ==0){
                        manNumber="0.0";
                    }else {
                        manNumber = TextDouUtil.div(totalNum, personNum, 1)+"";
                    }

                    mTextViewNum.setText(manNumber);

                    // Average estimated value per opportunity, guarded against a zero count just
                    // as in the contract report.
                    String m="";
                    if (totalNum==0){
                        m="0";
                    }else {
                        String s = String.valueOf(totalNum);
                        m = TextDouUtil.div(String.valueOf(mondo), s, 2);
                    }
                    mTextViewPrice.setText(TextDouUtil.getStr(m));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }


    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause; both are chosen by the
        // same flag test so the pair stays consistent.
        if (!TextUtils.isEmpty(flag) && flag.contains("合同")){
            MobclickAgent.onPageStart("公司简报新增合同");
        }else {
            MobclickAgent.onPageStart("公司简报新增销售机会");
        }
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so Umeng can close the page it opened.
        if (!TextUtils.isEmpty(flag) && flag.contains("合同")){
            MobclickAgent.onPageEnd("公司简报新增合同");
        }else {
            MobclickAgent.onPageEnd("公司简报新增销售机会");
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 木有零得月
     * **/
    public String getNoZeroYue(String date) {
        // Splits at the first dash and reparses the month as an integer to drop leading zeros;
        // input with no dash, or a month that is not a whole number, throws instead of returning.
        String y =date.substring(0, date.indexOf("-"));
        String m = date.substring(date.indexOf("-") + 1);
        return y + "-" + String.valueOf(Integer.parseInt(m));
    }

}
