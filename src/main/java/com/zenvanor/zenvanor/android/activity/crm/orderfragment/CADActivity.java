/*
 * Shows the CAD drawings of one order and sub-order in a grid, and opens a full viewer when an
 * item is tapped. Callers start it through skipCADActivity, which stores both codes as extras for
 * initData to read. Each onResume clears the grid, posts the two codes to Contacts.Look_CAD, and
 * on success fills two lists side by side: the drawing beans and their image addresses. Whether
 * the request succeeds or fails, onFinish hides the loading indicator and refreshes the grid. A
 * tap hands the whole address list and the tapped position to LookCadActivity.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.CadPicAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.CadResponse;
import com.zenvanor.zenvanor.android.model.CadBean;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CADActivity extends BaseActivity {

    private String orderCode;
    private String subOrderCode;
    private GridView gridView;
    private CadPicAdapter cadPicAdapter;
    /**
     * The list object given to CadPicAdapter; it is only cleared and refilled, never reassigned,
     * and notifyDataSetChanged follows each change.
     */
    private ArrayList<CadBean> cadBeanList = new ArrayList<>();
    /**
     * Entry i holds the image address of cadBeanList item i, so a grid position is also an index
     * here; with three drawings, tapping position 2 opens the third address.
     */
    private ArrayList<String> urllist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cad);
        // Order matters: the codes must be read before any request, and gridView must exist before
        // initEvent attaches its listener; the first request comes later from onResume, after the
        // adapter is set.
        initData();
        initTitle();
        initView();
        initEvent();
    }



    /**
     * Single entry point that builds the intent with the two extras initData expects.
     */
    public static void skipCADActivity(Context context, String orderCode, String subOrderCode) {
        Intent intent = new Intent(context, CADActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("subOrderCode", subOrderCode);
        context.startActivity(intent);
    }

    private void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
        subOrderCode = getIntent().getStringExtra("subOrderCode");

    }

    private void initTitle() {
        new Title(this)
                .setTitle("返回", R.drawable.ic_arrow_back_black_24dp, "CAD图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.cad_gridview);
        cadPicAdapter = new CadPicAdapter(getContext(),cadBeanList);
        gridView.setAdapter(cadPicAdapter);

    }

    private void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the full list and the index so the viewer can start on the tapped drawing
                // and still page through the others.
                LookCadActivity.skipLookCadActivity(getContext(),urllist,position);
            }
        });
    }

    private void requestData() {
        showLoading();
        // onResume runs on every return to this screen, so both lists are emptied first; without
        // this, each return would append the same drawings again.
        cadBeanList.clear();
        cadPicAdapter.notifyDataSetChanged();
        urllist.clear();
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode", orderCode);
        params.addPartMd5("subOrderCode", subOrderCode);
        HttpRequest.post(Contacts.Look_CAD, params, new MyBaseHttpRequestCallback<CadResponse>(getContext()) {
            @Override
            public void onLogicSuccess(CadResponse cadResponse) {
                super.onLogicSuccess(cadResponse);
                List<CadBean> data = cadResponse.getData();
                // Null or empty data leaves both lists empty, and the grid stays blank after
                // onFinish refreshes it.
                if (data != null && data.size() > 0) {
                    cadBeanList.addAll(data);
                    //每个item实体类 （CadBean）
                    for(int i=0; i<data.size(); i++) {
                        String imgUrl = data.get(i).getImgUrl();
                        urllist.add(imgUrl);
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
                // Refreshing here rather than in onLogicSuccess updates the grid after failures
                // too, so the cleared state is shown.
                cadPicAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the grid current whenever the user comes back from the
        // viewer or another screen.
        requestData();
        MobclickAgent.onPageStart("CADActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CADActivity");
        MobclickAgent.onPause(this);

    }
}
