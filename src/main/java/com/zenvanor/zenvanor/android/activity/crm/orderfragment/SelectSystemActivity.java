/*
 * A two-level picker: a list of parent systems, and for the selected parent, its child categories.
 * getData reads the extras and starts one of two identical fetches. initData just fills the parent
 * list, while initData2 also highlights a parent and child chosen earlier. Tapping a parent loads
 * its categoryRelList into the right-hand list. Tapping a child routes the choice by orderCode,
 * then tag, or otherwise returns it as a result, and closes the screen. dataBeanList,
 * categoryRelListBeanList and selectSystemTwoAdapter are shared between the callbacks and the
 * click listeners.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.SelectSystemAdapter;
import com.zenvanor.zenvanor.android.adapter.SelectSystemTwoAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.Bean;
import com.zenvanor.zenvanor.android.model.SelectSystemBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 类描述：选择产品系统
 */
public class SelectSystemActivity extends BaseActivity {
    /**
     * oneListView holds the parents and twoListView holds the children of the selected parent.
     */
    private ListView oneListView,twoListView;
    private List<SelectSystemBean.DataBean> dataBeanList;
    /**
     * The children of the currently selected parent. It is replaced on each parent tap, and
     * twoListView positions index into it.
     */
    private List<SelectSystemBean.DataBean.CategoryRelListBean> categoryRelListBeanList;
    private SelectSystemAdapter selectSystemAdapter;
    private SelectSystemTwoAdapter selectSystemTwoAdapter;
    /**
     * orderCode, tag and id decide where a child tap goes; parentCategoryCode and categoryCode
     * name an earlier selection to highlight.
     */
    private String tag,orderCode,id,parentCategoryCode,categoryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_system);
        // The request starts here, before initView looks up the list views; the callbacks set
        // adapters on those views later.
        getData();
        initTitle();
        initView();
        initEvent();
    }

    private void getData() {
        tag = getIntent().getStringExtra("tag");
        id = getIntent().getStringExtra("id");
        orderCode = getIntent().getStringExtra("orderCode");
        parentCategoryCode = getIntent().getStringExtra("parentCategoryCode");
        categoryCode = getIntent().getStringExtra("categoryCode");
        // A null or empty parentCategoryCode means there is nothing to preselect.
        if (TextUtils.isEmpty(parentCategoryCode)){
            initData();
        }else {
            initData2();
        }
    }

    private void initTitle() {
        Title mTitle = new Title(this);
        mTitle.setTitle("返回", R.drawable.ic_arrow_back_black_24dp, "选择系统", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        oneListView = findViewById(R.id.oneListView);
        twoListView = findViewById(R.id.twoListView);
    }

    private void initData() {
        showLoading();
        OkHttpUtils.post()
                .url(Contacts.SELECT_System)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        // The response is parsed twice, first as Bean to read code and message,
                        // then as SelectSystemBean for the data.
                        Bean bean = JSON.parseObject(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();
                        if (code.equals("200")){
                            SelectSystemBean selectSystemBean = JSON.parseObject(response, SelectSystemBean.class);
                            dataBeanList = selectSystemBean.getData();
                            selectSystemAdapter = new SelectSystemAdapter(getContext(), dataBeanList);
                            oneListView.setAdapter(selectSystemAdapter);
                        }else {
                            if (!TextUtils.isEmpty(message)){
                                showToast(message);
                            }
                        }
                    }
                });
    }

    //跳转过来的逻辑
    private void initData2(){
        showLoading();
        OkHttpUtils.post()
                .url(Contacts.SELECT_System)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        dismissLoading();
                        Gson gson = new Gson();
                        // Same flow as initData, but parsed with Gson.
                        Bean bean = gson.fromJson(response, Bean.class);
                        String code = bean.getCode();
                        String message = bean.getMessage();
                        if (code.equals("200")){
                            SelectSystemBean selectSystemBean = gson.fromJson(response, SelectSystemBean.class);
                            dataBeanList = selectSystemBean.getData();
                            selectSystemAdapter = new SelectSystemAdapter(getContext(), dataBeanList);
                            oneListView.setAdapter(selectSystemAdapter);
                            // The loop does not stop at a match, so if parent codes repeat, the
                            // last match sets the highlight and the child list. For example,
                            // parentCategoryCode "P2" with parents [P1, P2] highlights index 1 and
                            // shows P2's children.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                String categoryCode1 = dataBeanList.get(i).getCategoryCode();
                                if (parentCategoryCode.equals(categoryCode1)){
                                    selectSystemAdapter.setSelectItem(i);
                                    selectSystemAdapter.notifyDataSetChanged();
                                    categoryRelListBeanList = dataBeanList.get(i).getCategoryRelList();
                                    selectSystemTwoAdapter = new SelectSystemTwoAdapter(getContext(), categoryRelListBeanList);
                                    twoListView.setAdapter(selectSystemTwoAdapter);
                                    twoListView.setVisibility(View.VISIBLE);
                                }
                            }
                            // If no parent matched, categoryRelListBeanList stays null on this
                            // first load, and no child is highlighted.
                            if (categoryRelListBeanList!=null && categoryRelListBeanList.size()>0){
                                for (int j = 0; j < categoryRelListBeanList.size(); j++) {
                                    String categoryCode1 = categoryRelListBeanList.get(j).getCategoryCode();
                                    // As with the parents, the last matching child index stays
                                    // highlighted.
                                    if (categoryCode.equals(categoryCode1)){
                                        selectSystemTwoAdapter.setSelectItem(j);
                                        selectSystemTwoAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }else {
                            if (!TextUtils.isEmpty(message)){
                                showToast(message);
                            }
                        }
                    }
                });
    }


    private void initEvent() {
        oneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each parent tap builds a new child adapter, so any child highlight from before
                // is dropped.
                selectSystemAdapter.setSelectItem(position);
                selectSystemAdapter.notifyDataSetChanged();

                categoryRelListBeanList = dataBeanList.get(position).getCategoryRelList();
                selectSystemTwoAdapter = new SelectSystemTwoAdapter(getContext(), categoryRelListBeanList);
                twoListView.setAdapter(selectSystemTwoAdapter);
                twoListView.setVisibility(View.VISIBLE);
            }
        });
        twoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight only shows briefly, because every branch below ends with finish.
                selectSystemTwoAdapter.setSelectItem(position);
                selectSystemTwoAdapter.notifyDataSetChanged();

                SelectSystemBean.DataBean.CategoryRelListBean categoryRelListBean = categoryRelListBeanList.get(position);
                String parentCategoryName = categoryRelListBean.getParentCategoryName();
                String parentCategoryCode = categoryRelListBean.getParentCategoryCode();
                String categoryName = categoryRelListBean.getCategoryName();
                String categoryCode = categoryRelListBean.getCategoryCode();
                // For example, parent "A" and child "B" give systemName "A/B".
                String systemName = parentCategoryName + "/" + categoryName;
                // orderCode takes precedence over tag. A tag other than "1000" neither launches
                // anything nor sets a result, and only the finish below runs.
                if (!TextUtils.isEmpty(orderCode)){
                    AddProductActivity.skipFormOrder(getContext(),systemName,parentCategoryCode,categoryCode,orderCode);
                }else if (!TextUtils.isEmpty(tag)){
                    if (tag.equals("1000")){
                        // SelectSystemActivity.this.id is needed because the listener's long
                        // parameter named id hides the String field.
                        AddProductActivity.skipFromSystem(getContext(),systemName,parentCategoryName,parentCategoryCode,categoryName,categoryCode,SelectSystemActivity.this.id);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("systemName", systemName);
                    intent.putExtra("parentCategoryName", parentCategoryName);
                    intent.putExtra("parentCategoryCode", parentCategoryCode);
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("categoryCode", categoryCode);
                    // Result code 100 carries the choice back to a caller that started this screen
                    // for a result.
                    setResult(100, intent);
                }
                // The screen closes after every child tap, whichever branch ran.
                finish();
            }
        });
    }
}
