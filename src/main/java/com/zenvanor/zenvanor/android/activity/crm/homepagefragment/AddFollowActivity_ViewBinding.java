/*
 * Connects AddFollowActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor looks views up under the activity window's decor view, while
 * the two-argument one searches any root it is given. unbind drops the stored activity first, so a
 * second call throws IllegalStateException, and then nulls each view field.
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

public class AddFollowActivity_ViewBinding implements Unbinder {
  private AddFollowActivity target;

  @UiThread
  public AddFollowActivity_ViewBinding(AddFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFollowActivity_ViewBinding(AddFollowActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class makes ButterKnife
    // throw, and the quoted field name appears in the message.
    target.title_addFollow = Utils.findRequiredViewAsType(source, R.id.title_addFollow, "field 'title_addFollow'", EditText.class);
    target.selectCustomer_addFollow = Utils.findRequiredViewAsType(source, R.id.selectCustomer_addFollow, "field 'selectCustomer_addFollow'", ConstraintLayout.class);
    target.selectTime_addFollow = Utils.findRequiredViewAsType(source, R.id.selectTime_addFollow, "field 'selectTime_addFollow'", ConstraintLayout.class);
    target.beizhu_addFollow = Utils.findRequiredViewAsType(source, R.id.beizhu_addFollow, "field 'beizhu_addFollow'", EditText.class);
    target.add_Follow = Utils.findRequiredViewAsType(source, R.id.add_Follow, "field 'add_Follow'", TextView.class);
    target.name_customer = Utils.findRequiredViewAsType(source, R.id.name_customer, "field 'name_customer'", TextView.class);
    target.remind_time = Utils.findRequiredViewAsType(source, R.id.remind_time, "field 'remind_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as used, which is what the null
    // check above detects on a repeat call.
    this.target = null;

    target.title_addFollow = null;
    target.selectCustomer_addFollow = null;
    target.selectTime_addFollow = null;
    target.beizhu_addFollow = null;
    target.add_Follow = null;
    target.name_customer = null;
    target.remind_time = null;
  }
}
