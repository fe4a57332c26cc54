/*
 * Fills in a shared title bar whose views are found by fixed IDs: centre title text, a left text
 * button, a left image with a separate clickable container, a right text button, and a right image
 * group. Each method looks the views up again on every call and changes only the views it names,
 * so visibility, text, drawables and listeners set by an earlier call stay until a later call
 * overwrites them. Many overloads bind the left control to Activity.finish(), which makes it a
 * back button, while others install the caller's listeners. Every method that touches both
 * titleLin and titleImgLin makes one VISIBLE and the other GONE.
 */
package com.zenvanor.zenvanor.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

public class TitleView {
	/**
	 * Set only by the Activity constructor; all methods but the View overload of setTitle find
	 * their views through it.
	 */
	private Activity activity = null;
	private View view = null;
	public TitleView(Activity activity) {
		this.activity = activity;
	}
	public TitleView(View v) {
		this.view = v;
	}

	/**
	 * Plain back-button title: the left text finishes the activity, the right text and the right
	 * image group are hidden, and titleLin is shown.
	 */
	public void setTitle(String title) {
		// If the current layout lacks one of these IDs, findViewById returns null and the later
		// calls on it throw.
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);

		titleLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleText.setText(title);
		titleLin.setVisibility(View.VISIBLE);
		titleRight.setVisibility(View.GONE);
		titleImgLin.setVisibility(View.GONE);
	}

	/**
	 * Text buttons on both sides with caller listeners; each flag chooses between keeping whatever
	 * compound drawable that side has now (true) and clearing it (false). The text views' own
	 * visibility is not set, so a side hidden earlier stays hidden.
	 */
	public void setTitleWithAllTxt(String title, String leftTxt,
			String rightTxt, OnClickListener leftClk, OnClickListener rightClk,boolean hasLeftDrawable,boolean hasRightDrawable) {
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		titleImgLin.setVisibility(View.GONE);
		titleLeft.setText(leftTxt);
		titleRight.setText(rightTxt);
		if(!hasLeftDrawable){
			// Passing four nulls removes every compound drawable, such as the arrow that
			// setWhiteLeftBut adds.
			titleLeft.setCompoundDrawables(null, null, null, null);
		}
		if(!hasRightDrawable){
			titleRight.setCompoundDrawables(null, null, null, null);
		}
		titleText.setText(title);
		titleLeft.setOnClickListener(leftClk);
		titleRight.setOnClickListener(rightClk);
	}

	/**
	 * Left side only: the right text and titleLin keep their state, while the right image group is
	 * hidden.
	 */
	public void setTitleWithLeftTxt(String title, String leftTxt,
			OnClickListener leftClk,boolean hasDrawable) {
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		titleImgLin.setVisibility(View.GONE);
		titleLeft.setText(leftTxt);
		if(!hasDrawable){
			titleLeft.setCompoundDrawables(null, null, null, null);
		}
		titleText.setText(title);
		titleLeft.setOnClickListener(leftClk);
	}

	/**
	 * Unlike the four-argument form, this always strips the left drawable and leaves the right
	 * image group's visibility as it was.
	 */
	public void setTitleWithLeftTxt(String title, String leftTxt,
			OnClickListener leftClk) {
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		titleLeft.setText(leftTxt);
		titleLeft.setCompoundDrawables(null, null, null,null);
		titleText.setText(title);
		titleLeft.setOnClickListener(leftClk);
	}

	/**
	 * isGone true hides the left text and attaches no listener; false makes it finish the activity
	 * but never sets it VISIBLE, so an earlier hide is not undone here.
	 */
	public void setTitle(String title, boolean isGone) {
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		if (isGone) {
			titleLeft.setVisibility(View.GONE);
		} else {
			titleLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					activity.finish();
				}
			});
		}
		titleText.setText(title);
		titleLin.setVisibility(View.VISIBLE);
		titleImgLin.setVisibility(View.GONE);
	}

	/**
	 * Adds a back arrow on the left of the left text and turns the text white; no listener is set,
	 * so pair it with a method that sets one.
	 */
	public void setWhiteLeftBut(){
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first; without this the arrow would have empty bounds.
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		titleLeft.setCompoundDrawables(drawable,null,null,null);
		titleLeft.setTextColor(Color.WHITE);
	}

	/**
	 * Hides only the right image view, not its group, then sets the caller's left listener and the
	 * title; every other view keeps its state.
	 */
	public void setTitle(String title, OnClickListener leftClk){
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		titleImageView.setVisibility(View.GONE);
		titleLeft.setOnClickListener(leftClk);
		titleText.setText(title);
	}


	/**
	 * Right side as a text button: the right text and titleLin are shown, the image group is
	 * hidden, and the left text finishes the activity.
	 */
	public void setTitle(String title, String rightTxt, OnClickListener rightClk){
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		titleLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleText.setText(title);
		titleRight.setVisibility(View.VISIBLE);
		titleLin.setVisibility(View.VISIBLE);
		titleImgLin.setVisibility(View.GONE);
		titleRight.setText(rightTxt);
		titleRight.setOnClickListener(rightClk);
	}

	/**
	 * Right side as an image button: rightRes is a drawable resource id for the right image, and
	 * rightClk goes on the whole titleImgLin group rather than on the image.
	 */
	public void setTitle(String title, int rightRes, OnClickListener rightClk){
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		titleLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleText.setText(title);
		titleLin.setVisibility(View.GONE);
		titleImgLin.setVisibility(View.VISIBLE);
		titleImageView.setVisibility(View.VISIBLE);
		titleImgLin.setOnClickListener(rightClk);
		titleImageView.setImageResource(rightRes);
	}

	/**
	 * Shows the left image and its container, makes the container finish the activity on click,
	 * and sets the title; the right side is untouched.
	 */
	public void setTitle(String title, int leftRes, String leftTxt){
		ImageView titleLeft = (ImageView) activity.findViewById(R.id.common_title_left);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout leftLin = (LinearLayout) activity.findViewById(R.id.lin_common_title_left);
		leftLin.setVisibility(View.VISIBLE);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setImageResource(leftRes);
		leftLin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleText.setText(title);
	}

	/**
	 * Left image container finishes the activity and the right image group runs rightClk; leftTxt
	 * goes into the left text view, and titleLin is not changed.
	 */
	public void setTitle(String title, int leftRes, String leftTxt, int rightRes, OnClickListener rightClk){
		ImageView titleLeft = (ImageView) activity.findViewById(R.id.common_title_left);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout leftLin = (LinearLayout) activity.findViewById(R.id.lin_common_title_left);
		TextView titleLeftText = (TextView) activity.findViewById(R.id.common_title_leftText);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		leftLin.setVisibility(View.VISIBLE);
		titleImgLin.setVisibility(View.VISIBLE);
		titleLeftText.setText(leftTxt);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setImageResource(leftRes);
		titleImageView.setVisibility(View.VISIBLE);
		titleImageView.setImageResource(rightRes);
		leftLin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleImgLin.setOnClickListener(rightClk);
		titleText.setText(title);
	}

	/**
	 * Same as the three-argument left-image form, except the container runs leftClk instead of
	 * finishing.
	 */
	public void setTitle(String title, int leftRes, String leftTxt, OnClickListener leftClk){
		ImageView titleLeft = (ImageView) activity.findViewById(R.id.common_title_left);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout leftLin = (LinearLayout) activity.findViewById(R.id.lin_common_title_left);
		leftLin.setVisibility(View.VISIBLE);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setImageResource(leftRes);
		leftLin.setOnClickListener(leftClk);
		titleText.setText(title);
	}

	/**
	 * The left image takes the drawable directly and finishes the activity, with the listener on
	 * the image itself rather than its container; the right text gets rightTxt and rightClk, and
	 * titleLin is shown over the image group.
	 */
	public void setTitle(String title, Drawable leftDrawable, String rightTxt, OnClickListener rightClk){
		ImageView titleLeft = (ImageView) activity.findViewById(R.id.common_title_left);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setImageDrawable(leftDrawable);
		titleLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		titleText.setText(title);
		titleRight.setText(rightTxt);
		titleRight.setOnClickListener(rightClk);
		titleLin.setVisibility(View.VISIBLE);
		titleImgLin.setVisibility(View.GONE);
	}

	/**
	 * Icon-only bar: the left text is emptied so only leftDrawable shows, and rightClk goes on the
	 * right image view itself. Only leftDrawable needs bounds, since setImageDrawable sizes the
	 * image from the drawable.
	 */
	public void setTitle(String title, Drawable leftDrawable, Drawable rightDrawable, OnClickListener leftClk, OnClickListener rightClk){
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
			TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
			LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
			LinearLayout titleImgLin = (LinearLayout) activity.findViewById(R.id.common_title_titleImgLin);
			ImageView titleImageView = (ImageView) activity.findViewById(R.id.common_title_rightImg);
			titleLeft.setText("");
			titleLeft.setCompoundDrawables(leftDrawable, null, null, null);
			titleImageView.setImageDrawable(rightDrawable);
			titleText.setText(title);
			titleLin.setVisibility(View.GONE);
			titleImgLin.setVisibility(View.VISIBLE);
			titleLeft.setOnClickListener(leftClk);
			titleImageView.setOnClickListener(rightClk);
	}

	/**
	 * The left side is a drawable-only text button running leftClk; the right side is a text
	 * button running rightClk, and the right image view is hidden.
	 */
	public void setTitle(String title, String rightTxt, Drawable leftDrawable, OnClickListener leftClk, OnClickListener rightClk){
		// A null leftDrawable throws here.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		TextView titleLeft = (TextView) activity.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) activity.findViewById(R.id.common_title_title);
		ImageView titleRightImg = (ImageView) activity.findViewById(R.id.common_title_rightImg);
		LinearLayout titleLin = (LinearLayout) activity.findViewById(R.id.common_title_titleLin);
		titleLeft.setText("");
		titleLeft.setCompoundDrawables(leftDrawable, null, null, null);
		titleRightImg.setVisibility(View.GONE);
		TextView titleRight = (TextView) activity.findViewById(R.id.common_title_right);
		titleRight.setVisibility(View.VISIBLE);
		// COMPLEX_UNIT_PX makes the value from WenZiUtil.getFontSize(activity, 30) a raw pixel
		// size with no further dp or sp scaling.
		titleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, WenZiUtil.getFontSize(activity, 30));
		titleRight.setText(rightTxt);
		titleText.setText(title);
		titleLin.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(leftClk);
		titleRight.setOnClickListener(rightClk);
	}

	/**
	 * Same layout as the five-argument drawable form, but views are looked up under the given view
	 * instead of the activity, which suits a title bar inside an inflated layout; the parameter
	 * shadows the field of the same name.
	 */
	public void setTitle(View view, String title, Drawable leftDrawable, Drawable rightDrawable, OnClickListener leftClk, OnClickListener rightClk){
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		TextView titleLeft = (TextView) view.findViewById(R.id.common_title_leftText);
		TextView titleText = (TextView) view.findViewById(R.id.common_title_title);
		LinearLayout titleLin = (LinearLayout) view.findViewById(R.id.common_title_titleLin);
		LinearLayout titleImgLin = (LinearLayout) view.findViewById(R.id.common_title_titleImgLin);
		ImageView titleImageView = (ImageView) view.findViewById(R.id.common_title_rightImg);
		titleLeft.setText("");
		titleLeft.setCompoundDrawables(leftDrawable, null, null, null);
		titleImageView.setImageDrawable(rightDrawable);
		titleText.setText(title);
		titleLin.setVisibility(View.GONE);
		titleImgLin.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(leftClk);
		titleImageView.setOnClickListener(rightClk);
	}

	/**
	 * color is a packed ARGB value, as setBackgroundColor expects, not a resource id.
	 */
	public void setTitleBg(int color){
		LinearLayout bgLin = (LinearLayout) activity.findViewById(R.id.common_title_bg);
		bgLin.setBackgroundColor(color);
	}
}
