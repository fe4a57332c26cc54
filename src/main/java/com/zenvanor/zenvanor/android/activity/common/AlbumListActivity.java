/*
 * Lists the device's image buckets and opens the photo picker for the tapped one. onCreate first
 * wires up the list view and album helper, then loads the buckets for the storage path into the
 * list field. That same list is handed to the adapter, so a tapped row position indexes straight
 * into it when the bucket's images and name are passed on.
 */
package com.zenvanor.zenvanor.android.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.adapter.AlbumListAdapter;
import com.zenvanor.zenvanor.android.model.ImageBucketBean;
import com.zenvanor.zenvanor.android.model.ImageItemBean;
import com.zenvanor.zenvanor.android.util.AlbumHelper;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.PackageUtil;
import com.zenvanor.zenvanor.android.util.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册资源列表
 */
public class AlbumListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private ListView listView;
	private AlbumHelper helper;
	/**
	 * Replaced in full by intData; onItemClick reads this field, so it must stay the same list the
	 * adapter was built over.
	 */
	private List<ImageBucketBean> list =  new ArrayList<>();
	private AlbumListAdapter adapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albumlistview_activity);
		setvisiable();
		PackageUtil.getKillPackage().add(this);
		// initView must run before intData, which uses the helper and list view that initView
		// assigns.
		initView();
		intData();
		initTitle();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ImageItemBean> intentList = list.get(position).imageList;
		Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
		intent.putExtra("intentList", (Serializable)intentList);
		intent.putExtra("title", list.get(position).bucketName);
		startActivity(intent);
	}
	
	private void initView(){
		listView = findViewById(R.id.albumlistview_listview);
		helper = AlbumHelper.getHelper();
        // The helper is given the application context before intData asks it for buckets.
        helper.init(getApplicationContext());
	}
	
	private void intData(){
		list = helper.getImagesBucketList(false, FileUtil.getStoragePathIfMounted(this,"zenvanor/master"));
		adapter = new AlbumListAdapter(this,list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initTitle() {
		new TitleView(this).setTitle("相册");
	}
}
