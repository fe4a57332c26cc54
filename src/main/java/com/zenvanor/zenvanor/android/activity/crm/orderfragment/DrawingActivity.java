/*
 * Lets the customer draw a signature and submits it for an order in two requests. Submit stays
 * disabled until the user touches the SignView; the re-sign button clears the canvas and disables
 * it again. On confirm, the drawing is saved to a file and uploaded by uploadSignImg. Only when
 * that upload succeeds does sign() post the signing call, and its success opens the finished-order
 * screen and closes the screens that led here. The title-bar cancel and the back key both ask for
 * confirmation before finishing.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.activity.common.SignView;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.util.Title;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DrawingActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
    private TextView title_right,reSign;
    private SignView signView;
    private TextView signText;
    private LinearLayout lin_right_zidingyi;
    /**
     * Filled from the launching intent's extras in initView; distributeCode is the value sent as
     * the order code in both requests and in the follow-up screen's URL.
     */
    private String contractCode,distributeCode,dealMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_activity);
        initTitle();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Puts the screen back into its initial state from initView: empty canvas, submit
            // disabled and greyed, hint visible.
            case R.id.drawing_activity_reSign:
                signView.redo();
                // Disabling the submit container stops a blank canvas from being submitted until
                // the next touch enables it again.
                lin_right_zidingyi.setEnabled(false);
                title_right.setTextColor(getResources().getColor(R.color.textcolor3));
                signText.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_right_zidingyi:
                // Confirmation dialog: the first listener only closes it, and the second saves and
                // uploads the drawing.
                showDilog("", "确定提交吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDilog();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawing is written to storage first, because the upload sends it as
                        // a File built from the returned path.
                        String path = signView.saveToSDCard();
                        Log.e("filePath","file::"+path);
                        uploadSignImg(new File(path));
                        dismissDilog();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the canvas counts as having signed, so it enables submit and turns its text
        // white; this is the only place submit is enabled.
        lin_right_zidingyi.setEnabled(true);
        title_right.setTextColor(getResources().getColor(R.color.white));
        // The hint is hidden only on the first touch while it is still showing; re-sign makes it
        // visible again.
        if(v == signView && signText.isShown()){
            signText.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    private void initTitle(){
        // The left title action does not finish directly; it opens a dialog whose confirm button
        // finishes the activity.
        new Title(this)
                .setTitle("取消","客户签字",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDilogNoMessage("确定取消吗？","继续签字","确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDilog();
                                finish();

                            }
                        });

                    }
                });
    }

    private void initView(){
        title_right = (TextView)findViewById(R.id.right_text_zidingyi);
        title_right.setText("提交");
        title_right.setVisibility(View.VISIBLE);
        title_right.setTextColor(getResources().getColor(R.color.textcolor3));
        lin_right_zidingyi = (LinearLayout)findViewById(R.id.lin_right_zidingyi);
        lin_right_zidingyi.setEnabled(false);
        reSign = (TextView)findViewById(R.id.drawing_activity_reSign);
        signView = (SignView)findViewById(R.id.drawing_activity_signView);
        signText = (TextView)findViewById(R.id.drawing_activity_signText);
        reSign.setOnClickListener(this);
        signView.setOnTouchListener(this);
        lin_right_zidingyi.setOnClickListener(this);

        // The extras bundle is read without a check, so callers must start this screen with these
        // keys supplied.
        Bundle bundle  = getIntent().getExtras();
        contractCode = bundle.getString("contractCode");
        distributeCode = bundle.getString("distributeCode");
        dealMoney = bundle.getString("dealMoney");
    }

    /**
     * First step of submission: a multipart form with the order code, the image file, and the
     * signer's company code and uid taken from loginBean.
     */
    private void uploadSignImg(File file){
        showLoading();
        RequestParams params = new RequestParams();
        params.addFormDataPart("orderCode",distributeCode);
        params.addFormDataPart("files",file);
        params.addFormDataPart("signCompanyCode",loginBean.getCompanyCode());
        params.addFormDataPart("signUid",loginBean.getUid());
        // versionFlag goes through addPartMd5, unlike the other parts of this form, which use
        // addFormDataPart.
        params.addPartMd5("versionFlag","1");
        HttpRequest.post(Contacts.Qianzi, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onLogicFailure(BaseApiResponse data) {
                super.onLogicFailure(data);
                // A failure shows a toast only when the server sent a non-empty message.
                if(!TextUtils.isEmpty(data.getMessage())){
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onLogicSuccess(BaseApiResponse data) {
                super.onLogicSuccess(data);
                // Chains the second request so the signing call is only made after the image
                // upload has succeeded.
                sign();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is intercepted and consumed with the same
        // confirmation as the title cancel; repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDilogNoMessage("确定取消吗？","继续签字","确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDilog();
                    finish();

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Second step: posts the order code with the dealing user's uid and company code, all added
     * through addPartMd5.
     */
    public void sign(){
        RequestParams params = new RequestParams(true);
        params.addPartMd5("orderCode",distributeCode);
        params.addPartMd5("dealUid",loginBean.getUid());
        params.addPartMd5("dealCompanyCode",loginBean.getCompanyCode());
        HttpRequest.post(Contacts.CRMSIGN, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this){

            @Override
            public void onLogicFailure(BaseApiResponse data) {
                super.onLogicFailure(data);
                // Failure shows a single-button dialog with the server message, only when both
                // response and message are present.
                if((data != null) && (data.getMessage() != null)){
                    showSingerDilogNoMessage(data.getMessage());
                }
            }

            @Override
            public void onLogicSuccess(BaseApiResponse data) {
                super.onLogicSuccess(data);
                // The load URL is the CRMORDERDETAILFINISH prefix followed by a query, e.g. order
                // code A1, uid U7, company C3 gives prefix +
                // "order_code=A1&uid=U7&companyCode=C3".
                Intent intent = new Intent(getContext(), CrmOrderDetailFinishActivity.class);
                intent.putExtra("loadUrl", Contacts.CRMORDERDETAILFINISH + "order_code=" + distributeCode + "&uid=" + loginBean.getUid() + "&companyCode=" + loginBean.getCompanyCode());
                intent.putExtra("orderCode",distributeCode);
                intent.putExtra("type","intentContact");
                startActivity(intent);
                finish();
                // After signing, the detail and edit screens that led here are closed through
                // their static instance fields. The edit screen is set only once it has been opened.
                CrmOrderDetailActivity.instance.finish();
                if (CrmOrderDetailEditActivity.instance != null) {
                    CrmOrderDetailEditActivity.instance.finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired across onResume and onPause under the same page name, so each
        // visible period is recorded once.
        MobclickAgent.onPageStart("DrawingActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DrawingActivity");
        MobclickAgent.onPause(this);
    }
}
