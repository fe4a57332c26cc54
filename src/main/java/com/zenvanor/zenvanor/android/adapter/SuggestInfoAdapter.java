/*
 * Feeds a grid whose first cell is always the suggest_photo tile, followed by the bitmaps held in
 * Bimp.bmp. loading starts a background thread that walks Bimp.drr from index Bimp.max. For each
 * local path it decodes a bitmap and posts its addition to Bimp.bmp onto the main thread, then
 * advances Bimp.max. The thread sends a what=1 message to the supplied handler after each path and
 * once more when Bimp.max reaches the size of Bimp.drr.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.util.Bimp;

import java.io.IOException;

public class SuggestInfoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private Handler handler;

	public SuggestInfoAdapter(Context context,Handler handler) {
		this.handler = handler;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}


	/**
	 * Only starts the background load. Redrawing depends on the handler's response to the what=1
	 * messages.
	 */
	public void update() {
		loading();

	}

	public int getCount() {
		// The extra cell is the fixed photo tile, so an empty Bimp.bmp still gives a count of 1.
		return Bimp.bmp.size() + 1;
	}
	
	public Object getItem(int arg0) {

		return null;
	}

	public long getItemId(int arg0) {

		return 0;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_suggest_info,null);
			holder.img = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position ==0) {
			// The tile is decoded from resources again each time cell 0 is bound.
			holder.img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
					R.mipmap.suggest_photo));

		}else{
			// Cells after the tile are shifted by one, so position 3 shows Bimp.bmp index 2.
			holder.img.setImageBitmap(Bimp.bmp.get(position -1));
		}
		return convertView;
	}

	static class ViewHolder {
		private ImageView img;
		private ImageView imagedelete;
	}


	public void  loading() {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				// Locking on the class makes threads from repeated loading calls run one after
				// another, instead of advancing Bimp.max together.
				synchronized (SuggestInfoAdapter.class) {
				while (true) {
					// Bimp.max is the index of the next path to process. The loop ends once it
					// equals the list size.
					if (Bimp.max == Bimp.drr.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						try {
							String path = Bimp.drr.get(Bimp.max);
							System.out.println(path);
							// Paths containing "http" are skipped with no bitmap added but still
							// advance Bimp.max, so Bimp.bmp can end up shorter than Bimp.drr.
							if (!path.contains("http")){
								final Bitmap bm = Bimp.revitionImageSize(path,1000);
								Log.i("bm","bm:"+bm+"\npath:"+path);
								// Bimp.bmp is appended on the main thread, the same thread that
								// reads it in getView and getCount.
								mainHandler.post(new Runnable() {
									public void run() {
										Bimp.bmp.add(bm);
									}
								});
							}

							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							// skip the unreadable image so the loop can finish
							Bimp.max += 1;
						}
					}
				}
				}
			}
		}).start();
	}



}
