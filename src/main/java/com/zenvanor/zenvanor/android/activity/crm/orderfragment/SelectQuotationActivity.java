/*
 * Shows the quotations submitted for one sub-order and lets the user pick one or open one for
 * viewing. onCreate reads three intent extras, binds the views and the list adapter, then posts
 * subOrderCode to the quotation endpoint. When the response arrives, setModel fills the list that
 * the adapter shares and stores orderCode, createUid, isSign and cadImages. The click handlers
 * read those stored fields later. Picking a quotation posts its quoteCode and closes the screen on
 * success. Viewing one opens GerenzhanActivity with a query URL built from the stored fields.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.crm.findfragment.GerenzhanActivity;
import com.zenvanor.zenvanor.android.adapter.QuotationAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.QuotationBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类描述：选择报价单
 */
public class SelectQuotationActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it renders quoteRelationListBeanList through
     * quotationAdapter.
     */
    @BindView(R.id.quotation_Listview)
    Mylistview quotation_Listview;
    private QuotationAdapter quotationAdapter;
    /**
     * NAME is the title text. customerdataUid, subOrderCode and addressCode come from the
     * launching intent; orderCode and createUid come only from the server response in setModel.
     */
    private String NAME = "选择报价单", customerdataUid, orderCode, subOrderCode, addressCode, createUid;
    /**
     * The adapter is built around this same list instance in initView, so setModel adds to it and
     * notifies instead of replacing it; click positions from the adapter index into it.
     */
    private List<QuotationBean.DataBean.QuoteRelationListBean> quoteRelationListBeanList = new ArrayList<>();
    /**
     * Order-level sign flag from the response, sent as isSign in the view URL next to each quote's
     * own isSignF.
     */
    private int isSign;
    @BindView(R.id.list_num)
    TextView list_num;
    @BindView(R.id.img_system)
    ImageView img_system;
    @BindView(R.id.text_system)
    TextView text_system;
    @BindView(R.id.rela_cad)
    RelativeLayout rela_cad;
    @BindView(R.id.cad_num)
    TextView cad_num;
    /**
     * CAD image URLs from the response; null until setModel runs.
     */
    private List<String> cadImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quotation);
        // Binding must come before the init calls, because they all touch bound views.
        ButterKnife.bind(this);
        // getData must run before initData, since the request sends subOrderCode. initView must
        // run before initEvnet, which attaches listeners only when quotationAdapter exists.
        getData();
        initTitle();
        initView();
        initData();
        initEvnet();
    }

    /**
     * Passes only three extras; orderCode and createUid are not passed in and are filled from the
     * response instead.
     */
    public static void skipSelectQuotationActivity(Context context, String customerdataUid, String subOrderCode, String addressCode) {
        Intent intent = new Intent(context, SelectQuotationActivity.class);
        intent.putExtra("customerdataUid", customerdataUid);
        intent.putExtra("subOrderCode", subOrderCode);
        intent.putExtra("addressCode", addressCode);
        context.startActivity(intent);
    }

    private void getData() {
        customerdataUid = getIntent().getStringExtra("customerdataUid");
        subOrderCode = getIntent().getStringExtra("subOrderCode");
        addressCode = getIntent().getStringExtra("addressCode");
    }

    private void initTitle() {
        new Title(this).setTitle(R.drawable.ic_arrow_back_black_24dp, NAME, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        quotationAdapter = new QuotationAdapter(getContext(), quoteRelationListBeanList);
        quotation_Listview.setAdapter(quotationAdapter);
    }

    private void initData() {
        showLoading();
        // Posts subOrderCode to Contacts.Select_Quotation; the loading indicator is dismissed on
        // both error and response.
        OkHttpUtils.post()
                .addParams("subOrderCode", subOrderCode)
                .url(Contacts.Select_Quotation)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        // A failure whose exception has a null or empty message only hides the
                        // loading indicator and shows no toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        // Parsed with fastjson. Only the exact code string "200" fills the screen;
                        // a 200 response with null data leaves the list empty, and any other code
                        // toasts the server message if there is one.
                        QuotationBean quotationBean = JSON.parseObject(response, QuotationBean.class);
                        String code = quotationBean.getCode();
                        String message = quotationBean.getMessage();
                        if ("200".equals(code)) {
                            QuotationBean.DataBean quotationBeanData = quotationBean.getData();
                            if (quotationBeanData != null) {
                                setModel(quotationBeanData);
                            }
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    }
                });
    }

    private void initEvnet() {
        //查看cad
        rela_cad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With exactly one CAD image, LookCadActivity opens directly at index 0; with more
                // than one, CADActivity opens with orderCode and subOrderCode. setModel hides this
                // row when there are no images.
                if (cadImages.size() == 1) {
                    LookCadActivity.skipLookCadActivity(getContext(), (ArrayList<String>) cadImages, 0);
                } else {
                    CADActivity.skipCADActivity(getContext(), orderCode, subOrderCode);
                }
            }
        });
        // initView always assigns quotationAdapter before this runs, so both listeners are
        // attached in onCreate's order.
        if (quotationAdapter != null) {
            //选择报价单
            quotationAdapter.setOnMyImgItemListener(new QuotationAdapter.OnMyImgItemListener() {
                @Override
                public void onMyClick(int position) {
                    // position indexes the shared list that setModel filled.
                    String quoteCode = quoteRelationListBeanList.get(position).getQuoteCode();
                    selectBJD(quoteCode);
                }
            });
            //查看报价单
            quotationAdapter.setOnMyImgItemListener2(new QuotationAdapter.OnMyImgItemListener() {
                @Override
                public void onMyClick(int position) {
                    int isSign1 = quoteRelationListBeanList.get(position).getIsSign();
                    String quoteCode = quoteRelationListBeanList.get(position).getQuoteCode();
                    Intent intent = new Intent(getContext(), GerenzhanActivity.class);
                    // Plain string concatenation without URL encoding, and a null field appears as
                    // "null". For example, orderCode "A", quoteCode "Q", order isSign 1 and quote
                    // isSign 0 end the URL with "&materialCode=Q&isSign=1&isSignF=0".
                    intent.putExtra("url", Contacts.showQuotation + "?customerdataUid=" + customerdataUid + "&orderCode=" + orderCode + "&createUid=" + createUid + "&addressCode=" + addressCode + "&subOrderCode=" + subOrderCode + "&materialCode=" + quoteCode + "&isSign=" + isSign + "&isSignF=" + isSign1);
                    intent.putExtra("leftText", "订单详情");
                    intent.putExtra("flag", "报价单");
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("tag", "allow");
                    startActivity(intent);
                }
            });
        }
    }

    private void setModel(QuotationBean.DataBean quotationBeanData) {
        List<QuotationBean.DataBean.QuoteRelationListBean> quoteRelationList = quotationBeanData.getQuoteRelationList();
        // addAll appends, so a second call would duplicate entries; onCreate calls initData only
        // once.
        quoteRelationListBeanList.addAll(quoteRelationList);
        quotationAdapter.notifyDataSetChanged();
        //报价单数量
        if (quoteRelationListBeanList != null && quoteRelationListBeanList.size() > 0) {
            int size = quoteRelationListBeanList.size();
            if (size > 0) {
                list_num.setText("设计师已提交 " + size + " 个报价单");
            }
        }
        String systemImageUrl = quotationBeanData.getSystemImageUrl();
        Picasso.with(getContext()).load(systemImageUrl).into(img_system);
        // For example, "SysA" and "SubB" show as "SysA/SubB"; a null part shows as "null".
        String systemName = quotationBeanData.getSystemName() + "/" + quotationBeanData.getSubSystemName();
        text_system.setText(systemName);


        // Stored for the click handlers in initEvnet, which build the CAD launch and the view URL
        // from these fields.
        orderCode = quotationBeanData.getOrderCode();
        createUid = quotationBeanData.getCreateUid();
        isSign = quotationBeanData.getIsSign();
        cadImages = quotationBeanData.getCadImages();
        // For example, three images put "3" plus the unit suffix into cad_num and show the row;
        // null or empty hides it.
        if (cadImages != null && cadImages.size() > 0) {
            cad_num.setText(cadImages.size() + "张");
            rela_cad.setVisibility(View.VISIBLE);
        } else {
            rela_cad.setVisibility(View.GONE);
        }
    }

    /**
     * Posts quoteCode and subOrderCode to Contacts.Selection_Quotation and parses the reply with
     * Gson. A non-200 code only dismisses the loading indicator, with no message.
     */
    public void selectBJD(String quoteCode) {
        showLoading();
        OkHttpUtils.post()
                .addParams("quoteCode", quoteCode)
                .addParams("subOrderCode", subOrderCode)
                .url(Contacts.Selection_Quotation)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        Gson gson = new Gson();
                        Bean bean = gson.fromJson(response, Bean.class);
                        String code = bean.getCode();
                        // Only the exact "200" closes the screen and returns to the caller.
                        if ("200".equals(code)) {
                            finish();
                        }
                    }
                });
    }
}
