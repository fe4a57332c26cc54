/*
 * Lets the user choose who takes over a transferred order and then submits that choice. Each
 * onResume fetches the company's recommended designer for the top row. If a designer uid is
 * selected after that, it then fetches the company's designer list and leaves out the recommended
 * one. Three click handlers move the selection between the recommended row, a list item and the
 * cloud-design row, and keep designUid, isDesign and the check images in step. The title's confirm
 * button posts the order code, the current user's uid and company code, isDesign and, for a
 * designer choice only, designUid.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.supervisor.superwidget.Circle;
import com.zenvanor.zenvanor.android.adapter.SelectDesignerZhuanjieAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.http.model.DesignOneResponse;
import com.zenvanor.zenvanor.android.http.model.DesignResponse;
import com.zenvanor.zenvanor.android.model.DesignBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zenvanor.zenvanor.android.util.ToastUtil;
import com.zenvanor.zenvanor.android.windows.Mylistview;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单转接
 */

public class ZhuanJieSelectDesigner extends BaseActivity {
    /**
     * Backed by designBeanList through the adapter, so the list holds only what requestgetDesigner
     * added.
     */
    private Mylistview designer_listview;
    private List<DesignBean> designBeanList = new ArrayList<>();
    private TextView designer_name, designer_qianming, text_check;
    private LinearLayout lin_tuijiandesigner, lin_yunsheji;
    private ImageView img_designer, checkdefault, yun_check;
    /**
     * designUid is the selection that jieshou sends. shejiUid is the recommended designer's uid
     * from the last successful recommendation request.
     */
    private String designUid, shejiUid;
    private String orderCode;
    /**
     * "1" means a designer is chosen and designUid is sent. "0" means cloud design is chosen and
     * no designer uid is posted.
     */
    private String isDesign = "1";
    private SelectDesignerZhuanjieAdapter selectDesignerZhuanjieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_designer_zhuanjie);
        setvisiable();
        initData();
        initTitle();
        // initView must run before initEvent, because the listeners are attached to views and the
        // adapter that initView creates.
        initView();
        initEvent();

    }

    /**
     * May leave orderCode null if the intent has no such extra. It is read only later, when the
     * confirm button is pressed.
     */
    private void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
    }

    private void initTitle() {
        Title title = new Title(this);
        title.setTitle(R.drawable.ic_arrow_back_black_24dp, "订单转接", "选择设计师", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes orderCode as it is at click time, together with whatever selection the
                // handlers have left in designUid and isDesign.
                jieshou(orderCode);
            }
        });
    }

    private void initView() {
        checkdefault = (ImageView) findViewById(R.id.checkdefault);
        yun_check = (ImageView) findViewById(R.id.yun_check);
        img_designer = (ImageView) findViewById(R.id.img_designer);
        text_check = (TextView) findViewById(R.id.text_check);
        designer_name = (TextView) findViewById(R.id.designer_name);
        designer_qianming = (TextView) findViewById(R.id.designer_qianming);
        designer_listview = (Mylistview) findViewById(R.id.designer_listview);
        lin_tuijiandesigner = (LinearLayout) findViewById(R.id.lin_tuijiandesigner);
        lin_yunsheji = (LinearLayout) findViewById(R.id.lin_yunsheji);

        // The adapter is built over the same list instance that requestgetDesigner clears and
        // refills, so a notifyDataSetChanged call is enough to refresh it.
        selectDesignerZhuanjieAdapter = new SelectDesignerZhuanjieAdapter(getContext(), designBeanList);
        designer_listview.setAdapter(selectDesignerZhuanjieAdapter);


        // An organization with isMis equal to 1 gets no cloud-design option.
        // requestTuiJianDesigner's onFinish checks this visibility through isShown before it
        // defaults to cloud design.
        if (loginBean.getActOrganization().getIsMis() == 1) {
            lin_yunsheji.setVisibility(View.GONE);
        } else {
            lin_yunsheji.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        //云设计选择
        lin_yunsheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yun_check.setImageResource(R.mipmap.xuanzhong_red);
                checkdefault.setImageResource(R.mipmap.xuanzhong_null);
                // -1 is not a valid list position, so it is used here as no selection. designUid
                // keeps its old value, but jieshou does not send it while isDesign is "0".
                selectDesignerZhuanjieAdapter.setSelectItem(-1);
                selectDesignerZhuanjieAdapter.notifyDataSetChanged();
                isDesign = "0";
            }
        });
        //推荐设计师选择
        lin_tuijiandesigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDesign = "1";
                // Restores the recommended designer as the target after a list item or cloud
                // design was chosen earlier.
                designUid = shejiUid;
                checkdefault.setImageResource(R.mipmap.xuanzhong_red);
                yun_check.setImageResource(R.mipmap.xuanzhong_null);
                selectDesignerZhuanjieAdapter.setSelectItem(-1);
                selectDesignerZhuanjieAdapter.notifyDataSetChanged();
            }
        });

        //ListView的点击事件
        designer_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isDesign = "1";
                // The position indexes designBeanList directly, which here matches the adapter's
                // data.
                designUid = designBeanList.get(position).getDesignUid();
                selectDesignerZhuanjieAdapter.setSelectItem(position);
                selectDesignerZhuanjieAdapter.notifyDataSetChanged();
                yun_check.setImageResource(R.mipmap.xuanzhong_null);
                checkdefault.setImageResource(R.mipmap.xuanzhong_null);
            }
        });

    }

    //顶部显示的推荐设计师
    private void requestTuiJianDesigner() {
        showLoading();
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("companyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.TuiJanDesigner, requestParams, new MyBaseHttpRequestCallback<DesignOneResponse>(getContext()) {

            @Override
            public void onLogicSuccess(DesignOneResponse response) {
                super.onLogicSuccess(response);
                // shejiUid is overwritten on every success, so requestgetDesigner excludes the
                // latest recommended designer.
                DesignBean designBean = response.getData();
                String oldShejiUid = shejiUid;
                shejiUid = designBean.getDesignUid();
                // The recommended designer becomes the default selection, unless a designer picked
                // from the list is still selected. requestgetDesigner reads shejiUid to exclude
                // this designer from the list.
                if (designUid == null || designUid.equals(oldShejiUid)) {
                    designUid = shejiUid;
                }
                Log.e("1111", "::" + designUid);
                // An empty uid is treated the same way as a failed request: the warning text is
                // shown and the recommended row is hidden.
                if (TextUtils.isEmpty(shejiUid)) {
                    text_check.setVisibility(View.VISIBLE);
                    text_check.setText("您的公司还未设置设计师。");
                    lin_tuijiandesigner.setVisibility(View.GONE);
                } else {
                    text_check.setVisibility(View.GONE);
                    lin_tuijiandesigner.setVisibility(View.VISIBLE);
                    String designName = designBean.getDesignName();
                    String headImgUrl = designBean.getHeadImgUrl();
                    String signature = designBean.getSignature();
                    designer_name.setText(designName);
                    designer_qianming.setText(signature);

                    if (TextUtils.isEmpty(headImgUrl)) {
                        img_designer.setImageResource(R.mipmap.dingdan_xiangqing_people);
                    } else {
                        // The image is loaded asynchronously, cropped by the Circle transform and
                        // resized to 250 by 250. The default person icon is used when loading
                        // fails.
                        Picasso.with(getContext()).load(headImgUrl).error(R.mipmap.dingdan_xiangqing_people).transform(new Circle()).resize(250, 250).into(img_designer);
                    }
                }

            }

            @Override
            public void onLogicFailure(DesignOneResponse response) {
                // shejiUid and designUid stay as they were, so onFinish can still load the list
                // for a selection made earlier.
                super.onLogicFailure(response);
                text_check.setVisibility(View.VISIBLE);
                text_check.setText("您的公司还未设置设计师。");
                lin_tuijiandesigner.setVisibility(View.GONE);
                showToast(response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Runs after success and after failure. With a selected uid, the list request
                // follows. Otherwise cloud design becomes the default, but only when its row is
                // visible. For example, with isMis equal to 1 and no recommended designer, nothing
                // is checked and isDesign stays "1".
                if (!TextUtils.isEmpty(designUid)) {
                    requestgetDesigner();
                } else {
                    if (lin_yunsheji.isShown()) {
                        yun_check.setImageResource(R.mipmap.xuanzhong_red);
                        isDesign = "0";
                    }
                }
            }
        });
    }

    //列表显示推荐设计师以外的其他设计师
    private void requestgetDesigner() {
        showLoading();
        // The list is cleared before the request so that repeated loads from onResume do not
        // append duplicates. The adapter is notified of the clear and again in onFinish.
        designBeanList.clear();
        // Tells the adapter about the empty list right away, so the view does not keep stale rows
        // while the request is pending.
        selectDesignerZhuanjieAdapter.notifyDataSetChanged();
        RequestParams requestParams = new RequestParams(true);
        requestParams.addPartMd5("companyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.AllDesigner, requestParams, new MyBaseHttpRequestCallback<DesignResponse>(getContext()) {
            @Override
            public void onLogicSuccess(DesignResponse response) {
                super.onLogicSuccess(response);
                List<DesignBean> designBeanList1 = response.getData();
                // A null or empty response leaves the list empty, because it was cleared before
                // the request.
                if (designBeanList1 != null && designBeanList1.size() > 0) {
                    int s = designBeanList1.size();
                    for (int i = 0; i < s; i++) {
                        DesignBean xm = designBeanList1.get(i);
                        // The designer whose uid equals shejiUid (the recommended one at load
                        // time) is skipped, so it appears only in the top row. For example, if the
                        // server returns designers A, B and C and the recommended uid is B, the
                        // list shows A and C.
                        if (TextUtils.isEmpty(shejiUid)) {
                            designBeanList.add(xm);
                        } else {
                            if (!shejiUid.equals(xm.getDesignUid())) {
                                designBeanList.add(xm);
                            }
                        }
                    }
                }
            }

            @Override
            public void onLogicFailure(DesignResponse response) {
                super.onLogicFailure(response);
                // Only the list view is hidden. The recommended row and cloud-design row keep
                // working.
                designer_listview.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // One refresh after all items have been added, whichever way the request ended.
                selectDesignerZhuanjieAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the transfer acceptance. For example, with cloud design checked the request carries
     * isDesign "0", orderCode, targetUid and targetCompanyCode, and no designerUid. With a list
     * item checked it also carries that item's uid.
     */
    private void jieshou(String code) {
        showLoading();
        RequestParams requestParams = new RequestParams(true);
        if (isDesign.equals("1")) {
            // If nothing set designUid, this is still reached with a null value while isDesign is
            // "1".
            requestParams.addPartMd5("designerUid", designUid);
        }
        requestParams.addPartMd5("isDesign", isDesign);
        requestParams.addPartMd5("orderCode", code);
        // The current logged-in user and company are sent as the receiving side of the transfer.
        requestParams.addPartMd5("targetUid", loginBean.getUid());
        requestParams.addPartMd5("targetCompanyCode", loginBean.getCompanyCode());
        HttpRequest.post(Contacts.ZhuanjieJieshou, requestParams, new MyBaseHttpRequestCallback<BaseApiResponse>(ZhuanJieSelectDesigner.this) {
            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                ToastUtil.getInstance(getContext()).showToast("成功");
                // The screen closes only after the server confirms, so a failure leaves the user
                // on the page to choose again.
                finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                // Failures with an empty message show no toast.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.getInstance(getContext()).showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, which is why requestgetDesigner clears the list
        // first and requestTuiJianDesigner keeps a list choice that is still selected.
        requestTuiJianDesigner();
        // These page and session calls are paired with the matching calls in onPause.
        MobclickAgent.onPageStart("ZhuanJieSelectDesigner");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZhuanJieSelectDesigner");
        MobclickAgent.onPause(this);
    }
}
