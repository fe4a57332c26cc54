/*
 * Looks up seven views of an EditFollowActivity inside a root view: two EditTexts, two
 * ConstraintLayout rows and three TextViews. It stores each one in the activity's field of the
 * same name, and unbind sets them all back to null. The one-argument constructor takes the
 * window's decor view as the root, so the activity must set its content view first. Every lookup
 * is required: a missing id or a mismatched type makes Utils.findRequiredViewAsType fail, and its
 * message names the quoted field.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

public class EditFollowActivity_ViewBinding implements Unbinder {
  private EditFollowActivity target;

  @UiThread
  public EditFollowActivity_ViewBinding(EditFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFollowActivity_ViewBinding(EditFollowActivity target, View source) {
    this.target = target;

    // The view class given in each lookup must match the layout element, because the found view is
    // cast to it.
    target.title_FollowDetail = Utils.findRequiredViewAsType(source, R.id.title_FollowDetail, "field 'title_FollowDetail'", EditText.class);
    target.selectCustomer_FollowDetail = Utils.findRequiredViewAsType(source, R.id.selectCustomer_FollowDetail, "field 'selectCustomer_FollowDetail'", ConstraintLayout.class);
    target.selectTime_FollowDetail = Utils.findRequiredViewAsType(source, R.id.selectTime_FollowDetail, "field 'selectTime_FollowDetail'", ConstraintLayout.class);
    target.beizhu_FollowDetail = Utils.findRequiredViewAsType(source, R.id.beizhu_FollowDetail, "field 'beizhu_FollowDetail'", EditText.class);
    target.sign_Follow = Utils.findRequiredViewAsType(source, R.id.sign_Follow, "field 'sign_Follow'", TextView.class);
    target.name_customerDetail = Utils.findRequiredViewAsType(source, R.id.name_customerDetail, "field 'name_customerDetail'", TextView.class);
    target.remind_timeDetail = Utils.findRequiredViewAsType(source, R.id.remind_timeDetail, "field 'remind_timeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFollowActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of passing silently.
    // The nulling below lets the activity release every bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_FollowDetail = null;
    target.selectCustomer_FollowDetail = null;
    target.selectTime_FollowDetail = null;
    target.beizhu_FollowDetail = null;
    target.sign_Follow = null;
    target.name_customerDetail = null;
    target.remind_timeDetail = null;
  }
}
