/*
 * Fills in a shared title bar inside an Activity. Each method looks up fixed view ids for the
 * title text, the left and right click areas, the side images, the right text and the icon groups,
 * then sets text, images and visibility and attaches click listeners. Methods change only the
 * views they touch, so visibility set by an earlier call persists until another call or setGone
 * changes it. Every id must exist in the current view hierarchy. Otherwise findViewById returns
 * null and the next setter throws NullPointerException.
 */
package com.zenvanor.zenvanor.android.util;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

public class Title {
	/**
	 * Holds the Activity used for every lookup except setTitle(View, String). setTitleBack's
	 * listener also finishes this Activity.
	 */
	private Activity activity = null;

	public Title(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Sets only the centre text; both sides keep whatever state they already had.
	 */
	public void setTitle(String title) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
	}

	/**
	 * Searches the given view instead of the Activity, so it can fill a title bar in a separately
	 * inflated hierarchy.
	 */
	public void setTitle(View view, String title) {
		TextView textView = (TextView) view.findViewById(R.id.title_zidingyi);
		textView.setText(title);
	}

	/**
	 * Shows the left image with the drawable it already has and makes the whole left area close
	 * the Activity when clicked.
	 */
	public void setTitleBack(String title) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView imageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		LinearLayout liLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		imageView.setVisibility(View.VISIBLE);
		liLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the captured activity field, so the listener ends the Activity this Title
				// was built for.
				activity.finish();
			}
		});
	}

	/**
	 * Passing 0 to setVisibility is the value of View.VISIBLE. Clicks go to the left container, so
	 * the tap area is larger than the icon.
	 */
	public void setTitle(int id, String title, OnClickListener listener) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView imageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		LinearLayout liLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		imageView.setVisibility(0);
		imageView.setImageResource(id);
		liLayout.setOnClickListener(listener);
	}
	
	/**
	 * Reveals and fills the right text and wires the right area; the left side is untouched.
	 */
	public void setTitleRightText(String title,String rightString,OnClickListener listener) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		TextView rightTextView = (TextView) activity.findViewById(R.id.right_text_zidingyi);
		LinearLayout rightlayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(rightString);
		rightlayout.setOnClickListener(listener);
	}

	/**
	 * Shows the left image without changing its drawable and routes left-area clicks to the
	 * listener.
	 */
	public void setTitle(String no, String title, OnClickListener listener) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		LinearLayout liLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		ImageView imageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		liLayout.setOnClickListener(listener);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Has the same effect as the (int, String, OnClickListener) overload: it sets the icon, makes
	 * it visible and sets the left listener.
	 */
	public void setTitle(String no, int id, String title, OnClickListener listener) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView imageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		LinearLayout liLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		imageView.setVisibility(0);
		imageView.setImageResource(id);
		liLayout.setOnClickListener(listener);
	}

	/**
	 * Shows the right text and wires both side areas, but leaves the left image's visibility as it
	 * was.
	 */
	public void setTitle(String no, String title, String righttext, OnClickListener lef, OnClickListener ri) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		TextView textView2 = (TextView) activity.findViewById(R.id.right_text_zidingyi);
		textView2.setVisibility(View.VISIBLE);
		textView2.setText(righttext);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		lLayout.setOnClickListener(lef);
		rLayout.setOnClickListener(ri);
	}


	/**
	 * Hides the right image before showing the right text, so only the text appears in the right
	 * area.
	 */
	public void setTitle(int lid, String title, String righttext, OnClickListener lef, OnClickListener ri) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView lImageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		lImageView.setVisibility(View.VISIBLE);
		lImageView.setImageResource(lid);
		TextView rTextView = (TextView) activity.findViewById(R.id.right_text_zidingyi);
		ImageView rImageView = (ImageView) activity.findViewById(R.id.image_right_zidingyi);
		rImageView.setVisibility(View.GONE);
		rTextView.setVisibility(View.VISIBLE);
		rTextView.setText(righttext);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		lLayout.setOnClickListener(lef);
		rLayout.setOnClickListener(ri);

	}

	/**
	 * Opposite of the text variant: shows the right image and hides the right text so the two
	 * never overlap.
	 */
	public void setTitle(int lid, String title, int r, OnClickListener lef, OnClickListener ri) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView lImageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		lImageView.setVisibility(View.VISIBLE);
		lImageView.setImageResource(lid);
		ImageView rImageView = (ImageView) activity.findViewById(R.id.image_right_zidingyi);
		rImageView.setVisibility(View.VISIBLE);
		TextView rTextView = (TextView) activity.findViewById(R.id.right_text_zidingyi);
		rTextView.setVisibility(View.GONE);
		rImageView.setImageResource(r);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		lLayout.setOnClickListener(lef);
		rLayout.setOnClickListener(ri);
	}

	/**
	 * Shows the right image but does not hide the right text, so text revealed by an earlier call
	 * stays visible.
	 */
	public void setTitle(int lid, String no, String title, int r, OnClickListener lef, OnClickListener ri) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView lImageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		lImageView.setVisibility(View.VISIBLE);
		lImageView.setImageResource(lid);
		ImageView rImageView = (ImageView) activity.findViewById(R.id.image_right_zidingyi);
		rImageView.setVisibility(View.VISIBLE);
		rImageView.setImageResource(r);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		lLayout.setOnClickListener(lef);
		rLayout.setOnClickListener(ri);

	}

	/**
	 * Shows the right text but does not hide the right image, so an image revealed earlier stays
	 * visible.
	 */
	public void setTitle(int lid, String no, String title, String r, OnClickListener lef, OnClickListener ri) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		ImageView lImageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		lImageView.setVisibility(View.VISIBLE);
		lImageView.setImageResource(lid);
		TextView rTextView = (TextView) activity.findViewById(R.id.right_text_zidingyi);
		rTextView.setVisibility(View.VISIBLE);
		rTextView.setText(r);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		lLayout.setOnClickListener(lef);
		rLayout.setOnClickListener(ri);

	}

	

	/**
	 * Reveals the two-icon group on the right, each icon with its own click container and
	 * listener, and sets the left icon and listener. The single right area is not touched, so it
	 * keeps its earlier state.
	 */
	public void setTitle(int lid, String l, String title, int one, int two, OnClickListener lef, OnClickListener onec,
			OnClickListener two2) {
		TextView textView = (TextView) activity.findViewById(R.id.title_zidingyi);
		textView.setText(title);
		LinearLayout pic = (LinearLayout) activity.findViewById(R.id.lin_right_two_pic);
		pic.setVisibility(View.VISIBLE);
		ImageView lImageView = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		lImageView.setImageResource(lid);
		lImageView.setVisibility(View.VISIBLE);
		ImageView onePic = (ImageView) activity.findViewById(R.id.onepic);
		onePic.setImageResource(one);
		ImageView twoPic = (ImageView) activity.findViewById(R.id.twopic);
		twoPic.setImageResource(two);
		LinearLayout left = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout lLayout = (LinearLayout) activity.findViewById(R.id.one_lin);
		LinearLayout rLayout = (LinearLayout) activity.findViewById(R.id.two_lin);
		left.setOnClickListener(lef);
		lLayout.setOnClickListener(onec);
		rLayout.setOnClickListener(two2);

	}
	/**
	 * Returns the bar to a bare state: every optional image, text and icon group is hidden, while
	 * title text and attached listeners stay as they were.
	 */
	public void setGone(){
		LinearLayout two2 = (LinearLayout)activity.findViewById(R.id.lin_right_zidingyi2);	
		two2.setVisibility(View.GONE);
		ImageView leftImage = (ImageView) activity.findViewById(R.id.image_left_zidingyi);
		ImageView rightImage = (ImageView) activity.findViewById(R.id.image_right_zidingyi);
		TextView  rightText=(TextView) activity.findViewById(R.id.right_text_zidingyi);
		LinearLayout left = (LinearLayout) activity.findViewById(R.id.lin_left_zidingyi);
		LinearLayout right = (LinearLayout) activity.findViewById(R.id.lin_right_zidingyi);
		LinearLayout one = (LinearLayout) activity.findViewById(R.id.lin_right_two_pic);
		LinearLayout two = (LinearLayout) activity.findViewById(R.id.lin_right_three_pic);
		LinearLayout three = (LinearLayout) activity.findViewById(R.id.lin_right_four_pic);
		LinearLayout lefttwo = (LinearLayout) activity.findViewById(R.id.lin_left_two_pic);
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		lefttwo.setVisibility(View.GONE);
		one.setVisibility(View.GONE);
		two.setVisibility(View.GONE);
		// Both side containers are forced visible because the setters toggle only their children,
		// so a hidden container would hide whatever a later setter shows.
		left.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		three.setVisibility(View.GONE);
	}
	

}
