/*
 * Lets the user write a new message or a reply, depending on the "type" extra: 0 gives the
 * new-message form and any other value gives the reply form. The extras are read first, then the
 * hint and title are set, and the title's right button calls submit. submit posts the text with
 * the logged-in user's id and name. On logic success it returns result code 2185 with an Intent
 * chosen by the "path" extra, then finishes.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;

/**
 * 功能描述:写留言页面和回复留言页面
 */
public class EidtLeaveMessActivity extends BaseActivity {

    private TextView mTextTitle;
    private EditText mEditContent;
    private int type;
    private String userName;
    private String cid;
    private int messageParentId;
    private String title;
    private String path;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_leave_mess);
        setvisiable();
        initData();
        initView();
    }

    /**
     * Missing int extras default to 0, so a launch without "type" opens the new-message form.
     */
    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        userName = getIntent().getStringExtra("userName");
        cid = getIntent().getStringExtra("cid");
        messageParentId = getIntent().getIntExtra("messageParentId", 0);
        title = getIntent().getStringExtra("title");
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position",0);
    }

    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.leave_mess_title);
        mTextTitle.setText(""+title);
        mEditContent = (EditText) findViewById(R.id.edit_leave_message);
        String mtitle = "";
        // Any type other than 0 shows the reply hint, built from "回复" plus userName.
        if (type == 0) {
            mEditContent.setHint("留言中不能含有敏感词汇，留言对所有人可见。");
            mtitle = "写留言";
        }else {
            mEditContent.setHint("回复"+userName);
            mtitle = "回复留言";
        }
        setTitle(mtitle, false, "取消", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        // Empty text gets a toast only for types 0 and 1; any other type returns silently.
        if(TextUtils.isEmpty(mEditContent.getText().toString())){
            if (type == 0) {
                showToast("请填写留言");
            }else if (type == 1) {
                showToast("请填写回复");
            }
            return;
        }
        showLoading();
        // messageParentId is sent only when type is 1, so only replies are linked to a parent
        // message.
        RequestParams params = new RequestParams(true);
        params.addPartMd5("cid", cid);
        params.addPartMd5("content", mEditContent.getText().toString());
        params.addPartMd5("createUid", loginBean.getUid());
        if (type == 1) {
            params.addPartMd5("messageParentId", ""+messageParentId);
        }
        params.addPartMd5("userName", loginBean.getUserName());
        HttpRequest.post(Contacts.EditLeaveMessage, params, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {

            @Override
            public void onLogicSuccess(BaseApiResponse response) {
                super.onLogicSuccess(response);
                Intent intent;
                // A path of "LeaveMessAcitivty" targets LeaveMessActivity and carries position;
                // any other path, or none, targets KnowDetailActivity. The Intent only carries
                // result data and is never started.
                if (!TextUtils.isEmpty(path) && path.equals("LeaveMessAcitivty")){
                    intent = new Intent(EidtLeaveMessActivity.this,LeaveMessActivity.class);
                    intent.putExtra("position",position);
                } else {
                   intent = new Intent(EidtLeaveMessActivity.this,KnowDetailActivity.class);
                }
                // The caller receives 2185 as the resultCode in its onActivityResult.
                setResult(2185,intent);
                finish();
            }

            @Override
            public void onLogicFailure(BaseApiResponse response) {
                super.onLogicFailure(response);
                // The server's message is toasted only when both the response and its message are
                // present.
                if (response != null && response.getMessage() != null){
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown before the request.
                super.onFinish();
                dismissLoading();
            }
        });

    }


}
