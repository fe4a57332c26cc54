/*
 * Shows the company's currently assigned designer and lets the user pick a different one from a
 * server list. onCreate reads the current designer as a JSON extra, shows it in the header and
 * wires the list; onResume reloads the list each time. The list leaves out the designer whose uid
 * matches designerUid. designBeanList is shared by the adapter and the network callback. Tapping
 * an entry shows it in the header, returns it as JSON under "data" with result code 1637, and
 * closes the activity.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.adapter.SelectDesignerAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.DesignResponse;
import com.zenvanor.zenvanor.android.model.DesignBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设计师页面
 */
public class SelectDesigner extends BaseActivity {

    private TextView designer_name, text_check, designer_qianming;
    private Mylistview designer_listview;
    private ImageView img_designer;
    /**
     * The adapter holds this same list instance, so the callback fills it in place, and the
     * adapter must be notified after each change.
     */
    private List<DesignBean> designBeanList = new ArrayList<>();//设计师数据
    private SelectDesignerAdapter selectDesignerAdapter;
    /**
     * Each fetched designer is compared against this uid and skipped if it matches. It keeps its
     * initial value when the extra is empty.
     */
    private String designerUid = "123";
    private LinearLayout lin_tuijiandesigner;
    /**
     * Overwritten in initData by the "json" extra, which is null if the caller did not supply it.
     */
    private String json = "123";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_designer);
        setvisiable();
        // Must run before initView, which parses json to fill the header and designerUid.
        initData();
        initTitle();
        initView();
        initEvent();
    }

    private void initData() {
        json = getIntent().getStringExtra("json");
    }

    private void initTitle() {
        new Title(this).setTitle("返回", R.drawable.ic_arrow_back_black_24dp, "选择设计师", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initView() {
        img_designer = findViewById(R.id.img_designer);
        designer_name = findViewById(R.id.designer_name);
        text_check = findViewById(R.id.text_check);
        designer_qianming = findViewById(R.id.designer_qianming);
        designer_listview = findViewById(R.id.designer_listview);

        lin_tuijiandesigner = findViewById(R.id.lin_tuijiandesigner);

        selectDesignerAdapter = new SelectDesignerAdapter(getContext(), designBeanList);
        designer_listview.setAdapter(selectDesignerAdapter);

        Gson gson = new Gson();
        // A null or empty extra means no designer is assigned, so the recommended-designer section
        // is hidden.
        if (TextUtils.isEmpty(json)) {
            text_check.setText("您的公司还未设置设计师");
            lin_tuijiandesigner.setVisibility(View.GONE);
        } else {
            DesignBean designBean = gson.fromJson(json, DesignBean.class);
            // Saved so that requestgetDesigner can exclude this designer from the selectable list.
            designerUid = designBean.getDesignUid();
            designer_name.setText(designBean.getDesignName());
            designer_qianming.setText(designBean.getSignature());

            if (TextUtils.isEmpty(designBean.getHeadImgUrl())) {
                img_designer.setImageResource(R.mipmap.dingdan_xiangqing_people);
            } else {
                // Draws the avatar as a circle resized to 250 by 250, and falls back to the
                // default person image if loading fails.
                Picasso.with(getContext()).load(designBean.getHeadImgUrl())
                        .error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(img_designer);
            }
        }

    }

    private void initEvent() {

        designer_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes straight into the list the adapter displays.
                DesignBean designBean = designBeanList.get(position);
                String designName =designBean.getDesignName();
                String signature = designBean.getSignature();
                String headImgUrl = designBean.getHeadImgUrl();

                if (TextUtils.isEmpty(headImgUrl)) {
                    img_designer.setImageResource(R.mipmap.dingdan_xiangqing_people);
                } else {
                    Picasso.with(getContext()).load(headImgUrl)
                            .error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(img_designer);
                }

                designer_name.setText(designName);
                designer_qianming.setText(signature);

                // Copies only uid, name, signature and avatar URL, so the returned JSON carries
                // just these four fields.
                DesignBean designBean1 = new DesignBean();
                designBean1.setDesignUid(designBean.getDesignUid());
                designBean1.setDesignName(designBean.getDesignName());
                designBean1.setSignature(designBean.getSignature());
                designBean1.setHeadImgUrl(designBean.getHeadImgUrl());
                String json = JSONObject.toJSONString(designBean1);
                Intent intent = new Intent();
                intent.putExtra("data", json);
                // The caller must check for result code 1637 and read the "data" extra to get the
                // chosen designer.
                setResult(1637, intent);
                finish();
            }
        });


    }

    /**
     * Runs on every onResume, so the list is rebuilt each time the page returns to the foreground.
     */
    private void requestgetDesigner() {
        //所有设计师 AllDesigner
        showLoading();
        // Clearing and notifying first removes entries from the previous load while the request is
        // in flight. Without this, a second resume would duplicate every row.
        designBeanList.clear();
        selectDesignerAdapter.notifyDataSetChanged();
        RequestParams requestParams = new RequestParams(true);
        // The company code comes from the inherited login state and limits the request to that
        // company's designers.
        requestParams.addPartMd5("companyCode", loginBean.getCompanyCode());

        HttpRequest.post(Contacts.AllDesigner, requestParams, new MyBaseHttpRequestCallback<DesignResponse>(getContext()) {
            @Override
            public void onLogicSuccess(DesignResponse response) {
                super.onLogicSuccess(response);

                // Any successful response shows the section with this label, even when the data is
                // null or empty.
                text_check.setText("可选设计师");
                lin_tuijiandesigner.setVisibility(View.VISIBLE);
                List<DesignBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0, size = data.size(); i < size; i++) {
                        DesignBean designBean = data.get(i);
                        // designerUid is the receiver, so a designer with a null uid simply counts
                        // as different and is added.
                        if (!designerUid.equals(designBean.getDesignUid())) {
                            designBeanList.add(designBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // The adapter is refreshed here rather than in onLogicSuccess, so the view is
                // redrawn once the request ends.
                selectDesignerAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is issued from here rather than onCreate, so the list is refetched on every
        // resume.
        requestgetDesigner();
        MobclickAgent.onPageStart("SelectDesigner");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectDesigner");
        MobclickAgent.onPause(this);
    }

}
