/*
 * Collects a written suggestion plus optional photos and posts them to the feedback endpoint.
 * Photo paths live in Bimp.drr: the grid adapter renders them, onActivityResult appends camera
 * results, and onResume rebuilds the files list from those paths before any upload reads it. The
 * submit button is enabled only while the text box is non-empty, and it asks for confirmation
 * before uploadLogAndImgs sends a multipart form. getStringImgs followed by uploadLogAndImgs2 is a
 * second path that first uploads the images, then sends the returned image list as JSON. Bimp and
 * files are both cleared when the back arrow is used and in onDestroy.
 */
package com.zenvanor.zenvanor.android.activity.crm.myfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.SuggestInfoAdapter;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.http.MyBaseHttpRequestCallback;
import com.zenvanor.zenvanor.android.http.model.BaseApiResponse;
import com.zenvanor.zenvanor.android.http.model.StringImgResponse;
import com.zenvanor.zenvanor.android.interfance.ReqeustCode;
import com.zenvanor.zenvanor.android.model.StringImgBean;
import com.zenvanor.zenvanor.android.model.WorkProgressAllBean;
import com.zenvanor.zenvanor.android.model.WorkProgressBean;
import com.zenvanor.zenvanor.android.popview.PhotoSelectPop;
import com.zenvanor.zenvanor.android.util.Bimp;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.TitleView;
import com.zenvanor.zenvanor.android.widget.MyGridView;
import com.zenvanor.zenvanor.android.widget.PhotoZoom.ImagePagerActivity;
import com.zenvanor.zenvanor.android.widget.UpLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class SuggestionInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener,ReqeustCode{

	private MyGridView gridview;
	private SuggestInfoAdapter adapter = null;
	private EditText editText;
	private Button mButton;
	public boolean FromAlubm = true;
	/**
	 * Target file for a camera capture; it is set when the add tile is tapped and consumed, then
	 * reset to null, by onActivityResult.
	 */
	private File photoFile = null;
	private WorkProgressAllBean allbean = null;
	private WorkProgressBean bean = null;
	private String type;

	/**
	 * Upload list built from Bimp.drr in the same order on every onResume, so a position in the
	 * grid's photo list matches an index here.
	 */
	private List<File> files=new ArrayList<>();

	private String distributeCode="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_info);
		setvisiable();
		init();
	}
	
	/**
	 * The adapter is handed this handler at creation. Code 1 refreshes the grid and hides loading,
	 * 2 starts an upload, 3 only hides loading, and 4 refreshes the grid and drops one file.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:
					dismissLoading();
					adapter.notifyDataSetChanged();
					break;
				case 2:
					uploadLogAndImgs();
					break;
				case 3:
					dismissLoading();
					break;
				case 4:
					adapter.notifyDataSetChanged();
					// arg1 is used as an index into files; it must lie in 0..files.size()-1, or
					// remove throws IndexOutOfBoundsException.
					files.remove(msg.arg1);
					break;
			}
			super.handleMessage(msg);

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing both lists here means a later visit starts with no photos selected.
		files.clear();
		Bimp.clear();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Grid slot 0 is the add-photo tile, so photo i sits at slot i+1. For example, tapping
		// slot 3 opens the pager with image_index 2.
		if (position == 0) {

			// A fresh target path is made for each tap and handed to PhotoSelectPop;
			// onActivityResult later adds this same path to Bimp.drr.
			photoFile = FileUtil.getWriteLogPhotoFilePath(this);
			new PhotoSelectPop(this,this,photoFile).show(getActivity());

		} else {

			// Sets the flag that onResume checks through isFromAlbum() when the user returns from
			// the pager.
			setisFromAlbum(true);
			Intent intent = new Intent(getActivity(),
					ImagePagerActivity.class);
			intent.putExtra("image_urls", Bimp.drr);
			intent.putExtra("image_index", position - 1);
			intent.putExtra("addsave", "suggest");
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// Only request code 2 is handled. The captured photo's path is appended to Bimp.drr,
			// and photoFile is reset so a repeated result cannot add the same file twice.
			switch (requestCode) {
				case 2:
					if(photoFile==null){
						return;
					}
					Bimp.drr.add(photoFile.getAbsolutePath());
					if(adapter!=null)adapter.update();
					photoFile=null;
					break;
			}
		}
	}

	private void init() {

		initTitle();
		initView();
	}

	private void initView() {

		editText = (EditText) findViewById(R.id.manager_suggestInfo_edit);
		gridview = (MyGridView) findViewById(R.id.manager_suggestInfo_gridview);
		mButton = (Button) findViewById(R.id.manager_suggestInfo_button);

		adapter = new SuggestInfoAdapter(this, handler);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops the confirm dialog from opening with an empty suggestion; the text watcher
				// below also disables the button in that case.
				if (TextUtils.isEmpty(editText.getText().toString())) {
					showToast("请填写反馈意见");
					return;
				}
				showDilogNoMessage("是否提交？", "取消", "确定",
						 new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dismissDilog();
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dismissDilog();

								// Sends through the direct multipart path rather than through
								// getStringImgs.
								uploadLogAndImgs();
							}
						});
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables submit for any length above zero, including text that is only
				// whitespace.
				if (s.toString().length() > 0)
					mButton.setEnabled(true);
				else
					mButton.setEnabled(false);
			}
		});

	}

	private void initTitle() {
		TitleView mTiteView = new TitleView(this);
		mTiteView.setTitle("意见反馈", R.drawable.ic_arrow_back_black_24dp, "我", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the same state as onDestroy, so leaving by the back arrow keeps no
				// selected photos.
				Bimp.clear();
				files.clear();
				finish();
			}
		});
	}

	/**
	 * Uploads only the images, under multiFile, with the user's uid. On success the server's image
	 * list is stored in stringImgBeanList and passed to uploadLogAndImgs2; on failure the message
	 * is shown and the chain stops there.
	 */
	private void getStringImgs(){
		RequestParams prams = new RequestParams();
		prams.addFormDataPart("updateUid", loginBean.getUid());
		prams.addFormDataPart("multiFile", files, true);

		HttpRequest.post(Contacts.GetStringImgs, prams, new MyBaseHttpRequestCallback<StringImgResponse>(SuggestionInfoActivity.this) {
			@Override
			public void onLogicSuccess(StringImgResponse data) {
				super.onLogicSuccess(data);
				stringImgBeanList = data.getData();
				uploadLogAndImgs2(stringImgBeanList);
			}

			@Override
			public void onLogicFailure(StringImgResponse data) {
				super.onLogicFailure(data);
				if(!TextUtils.isEmpty(data.getMessage())){
					showToast(data.getMessage());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	private List<StringImgBean> stringImgBeanList;


	//Md5 上传
	private void uploadLogAndImgs2(List<StringImgBean> stringImgBeanList) {

		showUpDialog();
		final MediaType mediaType = MediaType.parse("image/png; " + "charset=UTF-8");
		// Uses RequestParams(true) and addPartMd5 instead of addFormDataPart. The image list
		// travels as Gson JSON with mimeType json, so no file parts are added here.
		RequestParams prams = new RequestParams(true);
		prams.addPartMd5("companyCode", loginBean.getCompanyCode());
		prams.addPartMd5("createUid", loginBean.getUid());
		prams.addPartMd5("stringImgBeanList",new Gson().toJson(stringImgBeanList));
		prams.addPartMd5("sugType", "2");
		prams.addPartMd5("mimeType","json");
		prams.addPartMd5("suggestionContent", editText.getText().toString());
		prams.addPartMd5("suggestionMobile", loginBean.getLoginName());

		// onFinish closes the dialog on both outcomes. Success shows the server's message, if any,
		// and finishes the activity; failure keeps the screen open so the text stays for another
		// try.
		HttpRequest.post(Contacts.AdviceReturn, prams, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {

			@Override
			public void onFinish() {
				super.onFinish();
				disDialog();
			}

			@Override
			public void onLogicSuccess(BaseApiResponse data) {
				super.onLogicSuccess(data);
				if(!TextUtils.isEmpty(data.getMessage()))showToast(data.getMessage());

				finish();
			}

			@Override
			public void onProgress(int progress, long total, boolean done) {
				super.onProgress(progress, total, done);
				setUpProgress("已上传"+progress + "%");
			}

			@Override
			public void onLogicFailure(BaseApiResponse data) {
				super.onLogicFailure(data);
				if(!TextUtils.isEmpty(data.getMessage()))showToast(data.getMessage());
			}
		});
	}

	//上传文件
	private void uploadLogAndImgs() {

		showUpDialog();
		final MediaType mediaType = MediaType.parse("image/png; " + "charset=UTF-8");
		Log.i("files", "" + files.size());
		RequestParams prams = new RequestParams();
		prams.addFormDataPart("companyCode", loginBean.getCompanyCode());
		prams.addFormDataPart("createUid", loginBean.getUid());

		// files is the list rebuilt in onResume, so it reflects Bimp.drr as of the last resume.
		prams.addFormDataPart("files", files, true);

		prams.addFormDataPart("sugType", "2");
		prams.addFormDataPart("suggestionContent", editText.getText().toString());
		prams.addFormDataPart("suggestionMobile", loginBean.getLoginName());

		HttpRequest.post(Contacts.AdviceReturn, prams, new MyBaseHttpRequestCallback<BaseApiResponse>(this) {
			@Override
			public void onFinish() {
				super.onFinish();
				disDialog();
			}

			@Override
			public void onLogicSuccess(BaseApiResponse data) {
				super.onLogicSuccess(data);
				// Unlike uploadLogAndImgs2, success shows a fixed toast instead of the server
				// message.
				showToast("成功");
				finish();
			}

			@Override
			public void onProgress(int progress, long total, boolean done) {
				super.onProgress(progress, total, done);
				// The progress value is shown as a percentage in the dialog; for example, 40
				// becomes "已上传40%".
				setUpProgress("已上传"+progress + "%");
			}

			@Override
			public void onLogicFailure(BaseApiResponse data) {
				super.onLogicFailure(data);
				if(!TextUtils.isEmpty(data.getMessage()))showToast(data.getMessage());
			}
		});
	}


	/**
	 * Created once, on the first showUpDialog call, and reused for every later upload.
	 */
	private UpLoadingDialog updialog = null;

	/**
	 * Does nothing until the dialog exists, so progress that arrives before showUpDialog is
	 * dropped.
	 */
	private void setUpProgress(String message) {

		if (null != updialog) {
			updialog.setMessage(message);
		}
	}

	private void showUpDialog() {
		if (null == updialog) {
			updialog = new UpLoadingDialog(this);
			updialog.setCanceledOnTouchOutside(false);
		}
		updialog.show();
	}

	private void disDialog() {
		// The isShowing check lets onFinish call this even when the dialog was never shown or is
		// already dismissed.
		if (null != updialog && updialog.isShowing())
			updialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adapter != null)
			adapter.notifyDataSetChanged();
		// Cleared first so repeated resumes do not add the same paths again.
		files.clear();
		// Both branches rebuild files from Bimp.drr in order. Only the second also calls
		// adapter.update and records the analytics page start, because the first returns early.
		if (!isFromAlbum()) {
			if (Bimp.drr.size() > 0) {
				for (int j = 0; j < Bimp.drr.size(); j++) {
					File f = new File(Bimp.drr.get(j));
					files.add(f);
				}
			}
			return;
		}
		if(adapter!=null)adapter.update();
		if (Bimp.drr.size() > 0) {
			for (int j = 0; j < Bimp.drr.size(); j++) {
				File f = new File(Bimp.drr.get(j));
				files.add(f);
			}
		}

		// Paired with the onPageEnd and onPause calls in onPause.
		MobclickAgent.onPageStart("SuggestionInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("SuggestionInfoActivity");
		MobclickAgent.onPause(this);
	}
}
