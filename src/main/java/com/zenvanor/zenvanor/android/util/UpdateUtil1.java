/*
 * Shows a reusable two-button dialog built from the update_view layout with a rounded background
 * image. The Dialog and its text views are created once, lazily on the first showDialog, and then
 * reused; each showDialog rewrites the title, message, button texts and listeners before showing.
 * Back key presses are swallowed and outside touches ignored, so closing is left to code such as
 * dismissDialog or the button listeners.
 */
package com.zenvanor.zenvanor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

public class UpdateUtil1 {
	private Dialog dialog = null;
	private View view = null;
	private LayoutInflater mInflater = null;
	private TextView title,message, line, rightBut, leftbut;
	public Context context = null;

	public UpdateUtil1(Context context) {
		this.context = context;
		// The inflater is bound to this context; a later setContext changes neither it nor a
		// dialog that is already built.
		mInflater = LayoutInflater.from(context);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void initDialog() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog = new Dialog(context,R.style.updatestyle);
		dialog.setCanceledOnTouchOutside(false);
		view = mInflater.inflate(R.layout.update_view, null);
		// Window features must be requested before setContentView, so this call comes first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		view.setLayoutParams(lp);
		dialog.setContentView(view, lp);
		title = (TextView) view.findViewById(R.id.update_versionname);
		message = (TextView) view.findViewById(R.id.update_content);
		leftbut = (TextView) view.findViewById(R.id.versionchecklib_version_dialog_cancel);
		rightBut = (TextView) view.findViewById(R.id.versionchecklib_version_dialog_commit);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.update_rela);
		ImageView iv_iv = (ImageView) view.findViewById(R.id.update_bg);
		Bitmap bt = BitmapFactory.decodeResource(context.getResources(), R.mipmap.upgrade_bg2);
		// Rounds the background image with radius 16 px; see toRoundCornerImage for why only the
		// top corners end up rounded.
		bt = toRoundCornerImage(bt, 16);
		iv_iv.setImageBitmap(bt);
		int rWid = bt.getWidth();
		ViewGroup.LayoutParams vParams = rl.getLayoutParams();
		// The container is sized to the bitmap's pixel width so that it matches the image.
		vParams.width = rWid;
		rl.setLayoutParams(vParams);
	}

	public void showDialog(String titles,String msgs, String leftButText, String rightButText,
						   OnClickListener leftclickListener,
						   OnClickListener rightclickListener) {
		// The first call builds the dialog and fills the view fields, which the lines below need
		// to be non-null.
		if(dialog == null)initDialog();
		leftbut.setVisibility(View.VISIBLE);
		message.setVisibility(View.VISIBLE);
		leftbut.setText(leftButText);
		rightBut.setText(rightButText);
		title.setText(titles);
		message.setText(msgs);
		leftbut.setOnClickListener(leftclickListener);
		rightBut.setOnClickListener(rightclickListener);
		// A new listener is installed on every show; returning true for back events with repeat
		// count 0, which include the key's down and up events, consumes them so back does not
		// cancel the dialog.
		dialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}
			}
		});
		dialog.show();
	}



	/**
	 * Does nothing if the dialog was never built or is not showing.
	 */
	public void dismissDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 把图片变成圆角
	 * @param bitmap 需要修改的图片
	 * @param pixels 圆角的弧度
	 * @return 圆角图片
	 */
	public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
		Bitmap bt2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bt2);
		final Paint paint = new Paint();
		// The rectangle is 16 px taller than the bitmap and is clipped to it; with radius 16, as
		// initDialog passes, the bottom arcs lie wholly below the bitmap, so only the top two
		// corners are rounded.
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()+16);
		int roundX = pixels;
		int roundY = pixels;
		RectF rawRectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rawRectF, roundX, roundY, paint);
		// SRC_IN keeps the bitmap's pixels only where the grey round rect was drawn, so the rect
		// acts as a mask and its colour never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return bt2;
	}

}
