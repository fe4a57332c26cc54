/*
 * Shows a CRM business summary with a personal panel and, for sales directors and the CEO, a
 * company or shop panel. onCreate binds views, sets the title bar, installs one shared click
 * listener and computes the current year-month. onResume then fetches both summaries for the
 * chosen periods. The fetch callbacks store counts and amounts in fields, and the click handlers
 * read those fields to decide whether a tile opens its detail list. Each panel's year-month picker
 * replaces that panel's period, refetches only that panel and rewrites its heading.
 */
package com.zenvanor.zenvanor.android.activity.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.timeselector.DateSelector;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.custom.ReportListActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportContractActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportRecePayActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.CrmReportRefreActivity;
import com.zenvanor.zenvanor.android.activity.crm.orderfragment.OrderListActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.Crm_CompanyResponse;
import com.zenvanor.zenvanor.android.http.model.Crm_PersonResponse;
import com.zenvanor.zenvanor.android.model.CompanyJBean;
import com.zenvanor.zenvanor.android.model.PersonJBean;
import com.zenvanor.zenvanor.android.util.TextDouUtil;
import com.zenvanor.zenvanor.android.util.TimeUtil;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class CrmDataActivity extends BaseActivity {
    TextView geren_title,gongsi_title;
    /**
     * Personal counts (increased…) and company counts (newContractCount, newcreasedOrderCount) are
     * written only by the fetch callbacks. They stay 0 until a response arrives, so the
     * count-gated tiles do nothing before then.
     */
    int increasedCustomerCount,increasedContractCount,increasedOrderCount,newContractCount,newcreasedOrderCount;
    /**
     * Amount strings from the server. Click handlers compare them to the exact text "0.00", so any
     * other text, including a differently formatted zero, counts as non-zero.
     */
    String dealMoney,forecastMoney,payMoney;
    private LinearLayout lin_gongsi;
    private LinearLayout lin_kehu_geren,lin_jihui_geren,lin_hetong_geren,lin_huikuan_geren,lin_jihui_gongsi,lin_hetong_gongsi,lin_gerendate,lin_gongsidate;
    private TextView xinzengkehu_geren,xinzengxiaoshoujihui_geren,xinzenghetong_geren,huikuanjine_geren,
            xinzengxiaoshoujihui_gongsi,yuguchengjiao_gongsi,xinzenghetong_gongsi,chengjiaojine_gongsi;
    /**
     * The yearAndMonth_ fields hold each panel's currently selected period and are what every
     * fetch sends. shop holds the label spliced into every company heading.
     */
    String stringDateShort,yearAndMonth_geren,shop,yearAndMonth_gongsi,currentYear;

    /**
     * Created lazily on the first click of the matching date row and then reused, so the picker
     * bounds are fixed at that first creation.
     */
    DateSelector timeSelector1 = null;
    DateSelector timeSelector2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_data);
        // getDate runs after initEvent here, which is harmless because the listeners only read the
        // date fields when clicked. It must still finish before onResume, which sends
        // yearAndMonth_geren and yearAndMonth_gongsi.
        initView();
        initTitle();
        initEvent();
        getDate();
    }

    private void initView() {
        lin_gongsi = findViewById(R.id.lin_gongsi);
        xinzengkehu_geren = findViewById(R.id.xinzengkehu_geren);
        xinzengxiaoshoujihui_geren = findViewById(R.id.xinzengxiaoshoujihui_geren);
        xinzenghetong_geren = findViewById(R.id.xinzenghetong_geren);
        huikuanjine_geren = findViewById(R.id.huikuanjine_geren);
        xinzengxiaoshoujihui_gongsi = findViewById(R.id.xinzengxiaoshoujihui_gongsi);
        yuguchengjiao_gongsi = findViewById(R.id.yuguchengjiao_gongsi);
        xinzenghetong_gongsi = findViewById(R.id.xinzenghetong_gongsi);
        chengjiaojine_gongsi = findViewById(R.id.chengjiaojine_gongsi);
        lin_kehu_geren = findViewById(R.id.lin_kehu_geren);
        lin_jihui_geren = findViewById(R.id.lin_jihui_geren);
        lin_hetong_geren = findViewById(R.id.lin_hetong_geren);
        lin_huikuan_geren = findViewById(R.id.lin_huikuan_geren);
        lin_jihui_gongsi = findViewById(R.id.lin_jihui_gongsi);
        lin_hetong_gongsi = findViewById(R.id.lin_hetong_gongsi);
        lin_gerendate = findViewById(R.id.lin_gerendate);
        lin_gongsidate = findViewById(R.id.lin_gongsidate);
        geren_title = findViewById(R.id.geren_title);
        gongsi_title = findViewById(R.id.gongsi_title);
        // The company panel is visible only for positions exactly equal to "salesDirector" or
        // "CEO". A null or empty position hides it. onResume relies on this visibility to decide
        // whether to fetch company data.
        String currentPosition = loginBean.getCurrentPosition();
        if(!TextUtils.isEmpty(currentPosition)){
            if(currentPosition.equals("salesDirector")|| currentPosition.equals("CEO")){
                lin_gongsi.setVisibility(View.VISIBLE);
            } else {
                lin_gongsi.setVisibility(View.GONE);
            }
        } else {
            lin_gongsi.setVisibility(View.GONE);
        }
        // Organization types above 3 are labelled with the shop word and others with the company
        // word. The chosen label is reused in every later company heading.
        if(loginBean.getActOrganization().getOrganizationType()>3){
            shop="门店";
        } else {
            shop="公司";
        }
        gongsi_title.setText("本月"+shop+"简报");
        geren_title.setText("本月个人简报");
    }
private void getDate(){
    stringDateShort = TimeUtil.getStringDateShort();
    // Cuts at the last hyphen, so a yyyy-MM-dd date becomes yyyy-MM. The result is both panels'
    // starting period and the value picker results are compared against to detect "this month".
    substring = stringDateShort.substring(0, stringDateShort.lastIndexOf("-"));
    yearAndMonth_geren=substring;
    yearAndMonth_gongsi=substring;
    Calendar calendar = Calendar.getInstance();
     // Used by the picker handlers to recognise a year-only selection equal to the current year.
     currentYear = String.valueOf(calendar.get(Calendar.YEAR));
}
    /**
     * The current year-month from getDate. It is never changed by the pickers, which only replace
     * the yearAndMonth_ fields.
     */
    String substring;
    private void initEvent() {

        View.OnClickListener listener  = new View.OnClickListener() {
            // One Intent field is shared by all branches and overwritten on each click. It is not
            // reused afterwards.
            Intent intent=null;
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.lin_kehu_geren:
                        // Tiles open their detail list only when there is something to show.
                        // Personal tiles need a positive count or a payment amount other than
                        // "0.00", and company tiles need a positive count or a non-zero amount.
                        if(increasedCustomerCount>0){
                            bury("20001");
                        intent = new Intent(getContext(),ReportListActivity.class);
                        intent.putExtra("time",yearAndMonth_geren);
                        startActivity(intent);
                        }
                        break;
                    case R.id.lin_jihui_geren:
                        if(increasedOrderCount>0){
                            bury("20002");
                        intent = new Intent(getContext(),OrderListActivity.class);
                        intent.putExtra("time",yearAndMonth_geren);
                        startActivity(intent);
                        }
                        break;
                    case R.id.lin_hetong_geren:
                        if(increasedContractCount>0){
                            bury("20003");
                        intent = new Intent(getContext(),CrmReportRefreActivity.class);
                        intent.putExtra("titlename","本月新签合同");
                        intent.putExtra("time",yearAndMonth_geren);
                        startActivity(intent);
                        }
                        break;
                    case R.id.lin_huikuan_geren:
                        if(!"0.00".equals(payMoney)){
                            bury("20004");
                        intent = new Intent(getContext(),CrmReportRecePayActivity.class);
                        intent.putExtra("time",yearAndMonth_geren);
                        startActivity(intent);
                        }
                        break;
                    // Both company tiles open the same activity and differ only by the "flag"
                    // extra. The company ones also send no analytics event.
                    case R.id.lin_jihui_gongsi:
                        if(newcreasedOrderCount>0 || !"0.00".equals(forecastMoney)){
                            intent = new Intent(getContext(),CrmReportContractActivity.class);
                            intent.putExtra("flag","本月新增销售机会");
                            intent.putExtra("time",yearAndMonth_gongsi);
                            startActivity(intent);
                        }
                        break;
                    case R.id.lin_hetong_gongsi:
                            if(newContractCount>0||!"0.00".equals(dealMoney)){
                            intent = new Intent(getContext(),CrmReportContractActivity.class);
                            intent.putExtra("flag","本月新签合同");
                            intent.putExtra("time",yearAndMonth_gongsi);
                            startActivity(intent);
                        }
                        break;
                    case R.id.lin_gerendate:
                        if(timeSelector2==null){
                            timeSelector2 = new DateSelector(getContext(), new DateSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    // The period is stored before the fetch, so onResume keeps
                                    // using this choice when the page comes back.
                                    yearAndMonth_geren = time;
                                    getPersonNum(yearAndMonth_geren);
                                    // A result containing a hyphen is treated as year-month and
                                    // anything else as a year. For example, "2019-03" gives 2019-3
                                    // from getNoZeroYue, then "2019年3" after the replace, so the
                                    // heading becomes "2019年3月个人简报". A plain "2019" gives
                                    // "2019年个人简报", or "今年个人简报" when it equals currentYear.
                                    if(time.contains("-")){
                                        if(substring.equals(time)){
                                         geren_title.setText("本月个人简报");
                                        } else {
                                            String noZeroYue = getNoZeroYue(time);
                                       String replace = noZeroYue.replace("-", "年");
                                            geren_title.setText(replace+"月个人简报");
                                        }
                                    } else {
                                        if(time.equals(currentYear)){
                                            geren_title.setText("今年个人简报");
                                        } else {
                                            geren_title.setText(time+"年个人简报");
                                        }
                                    }
                                }
                                //初始时间
                            }, "2016-01-01 00:00", stringDateShort+" 00:00");
                        }
                        // The mode is reapplied on every show, not only when the selector is first
                        // created.
                        timeSelector2.setMode(DateSelector.MODE.YM);
                        timeSelector2.show();
                        break;
                    case R.id.lin_gongsidate:
                        if(timeSelector1==null){
                            timeSelector1 = new DateSelector(getContext(), new DateSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    // Mirrors the personal handler but updates the company period,
                                    // fetch and heading, with the shop or company label spliced
                                    // into each heading.
                                    yearAndMonth_gongsi=time;
                                    getCompanyNum(yearAndMonth_gongsi);
                                    if(time.contains("-")){
                                        if(substring.equals(time)){
                                         gongsi_title.setText("本月"+shop+"简报");
                                        } else {
                                            String noZeroYue = getNoZeroYue(time);
                                            String replace = noZeroYue.replace("-", "年");
                                            gongsi_title.setText(replace+"月"+shop+"简报");
                                        }
                                    } else {
                                    if(time.equals(currentYear)){
                                        gongsi_title.setText("今年" + shop + "简报");
                                    } else {
                                        gongsi_title.setText(time + "年" + shop + "简报");
                                    }
                                    }
                                }
                            }, "2016-01-01 00:00", stringDateShort+" 00:00");
                        }
                        timeSelector1.setMode(DateSelector.MODE.YM);
                        timeSelector1.show();
                        break;
                }
            }
        };
        // Every row shares the listener above, which dispatches on the clicked view's id.
        lin_kehu_geren.setOnClickListener(listener);
                lin_jihui_geren.setOnClickListener(listener);
                lin_hetong_geren.setOnClickListener(listener);
                lin_huikuan_geren.setOnClickListener(listener);
                lin_jihui_gongsi.setOnClickListener(listener);
                lin_hetong_gongsi.setOnClickListener(listener);
                lin_gerendate.setOnClickListener(listener);
                lin_gongsidate.setOnClickListener(listener);
    }
   // Turns "yyyy-MM" into "yyyy-M" (drops the month's leading zero)
   public String getNoZeroYue(String zeroYue){
       // Splits at the first hyphen. Integer.parseInt on the month part drops leading zeros, so
       // "05" becomes 5, and it throws if that part is not a number. Input without a hyphen makes
       // substring(0, -1) throw, which is why callers only pass values containing "-".
       String substring = zeroYue.substring(0, zeroYue.indexOf("-"));
       String substring1 = zeroYue.substring(zeroYue.indexOf("-") + 1);
        return substring+"-"+String.valueOf(Integer.parseInt(substring1));
   }
    private void initTitle() {
        Title title = new Title(this);
        // Back arrow closes the activity with no result.
        title.setTitle(R.drawable.ic_arrow_back_black_24dp, "经营数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void getCompanyNum(String timedate){
        RequestParams params = new RequestParams(true);
        // The period is sent as yearAndMonth, so it may be a year-month or a bare year depending
        // on the picker result.
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        params.addPartMd5("yearAndMonth", timedate);
        HttpRequest.post(Contacts.Crm_CompanyNum, params, new MyBaseHttpRequestCallback<Crm_CompanyResponse>(getContext()) {
            @Override
            public void onLogicSuccess(Crm_CompanyResponse result) {
                super.onLogicSuccess(result);
                // Fields are stored before the text is set because the company tile click gates
                // read them. The amounts are shown via getBigMoney and the counts via getStr.
                CompanyJBean data = result.getData();
                dealMoney = data.getDealMoney();
                forecastMoney = data.getForecastMoney();
                newContractCount = data.getIncreasedContractCount();
                newcreasedOrderCount = data.getIncreasedOrderCount();
                xinzengxiaoshoujihui_gongsi.setText( TextDouUtil.getStr(String.valueOf(newcreasedOrderCount)));
                xinzenghetong_gongsi.setText( TextDouUtil.getStr(String.valueOf(newContractCount)));
                yuguchengjiao_gongsi.setText(TextDouUtil.getBigMoney(forecastMoney));
                chengjiaojine_gongsi.setText(TextDouUtil.getBigMoney(dealMoney));
            }
        });
    }
    public void getPersonNum(String timedate){
        RequestParams params= new RequestParams(true);
        params.addPartMd5("companyCode", loginBean.getCompanyCode());
        // Unlike the company request, this one also sends the logged-in user's uid, so the figures
        // are scoped to this salesperson.
        params.addPartMd5("salerUid", loginBean.getUid());
        params.addPartMd5("yearAndMonth", timedate);
        HttpRequest.post(Contacts.Crm_PersonNum, params, new MyBaseHttpRequestCallback<Crm_PersonResponse>(getContext()) {
            @Override
            public void onLogicSuccess(Crm_PersonResponse result) {
                super.onLogicSuccess(result);
                // Stores the figures the personal tiles' click gates read, then renders them. The
                // customer count gates the customer tile and payMoney gates the payment tile.
                PersonJBean data = result.getData();
                increasedContractCount = data.getIncreasedContractCount();
                increasedCustomerCount = data.getIncreasedCustomerCount();
                increasedOrderCount = data.getIncreasedOrderCount();
                payMoney = data.getPayMoney();
                xinzenghetong_geren.setText(TextDouUtil.getStr(String.valueOf(increasedContractCount)));
                xinzengkehu_geren.setText (TextDouUtil.getStr(String.valueOf(increasedCustomerCount)));
                xinzengxiaoshoujihui_geren.setText (TextDouUtil.getStr(String.valueOf(increasedOrderCount)));
                huikuanjine_geren.setText (TextDouUtil.getBigMoney(payMoney));
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer that onPause ends. The start and end calls are paired by
        // the same page name.
        MobclickAgent.onPageStart("CrmDataActivity");
        // Refetches on every resume, such as when returning from a detail screen, using the
        // periods currently chosen in each panel. The company request is skipped when initView hid
        // that panel.
        if(lin_gongsi.getVisibility() == View.VISIBLE){
            getCompanyNum(yearAndMonth_gongsi);
        }
        getPersonNum(yearAndMonth_geren);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume with the matching name.
        MobclickAgent.onPageEnd("CrmDataActivity");
    }
}
