/*
 * Binds the follow-detail activity's views with ButterKnife. The constructor looks up each of the
 * eleven views by id under a root view and assigns it to the matching field of the activity.
 * unbind sets those fields back to null and can run once per binding.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

public class CustomerFollowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private CustomerFollowDetailActivity target;

  @UiThread
  public CustomerFollowDetailActivity_ViewBinding(CustomerFollowDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // CustomerFollowDetailActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFollowDetailActivity_ViewBinding(CustomerFollowDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.title_FollowDetail = Utils.findRequiredViewAsType(source, R.id.title_FollowDetail, "field 'title_FollowDetail'", EditText.class);
    target.selectCustomer_FollowDetail = Utils.findRequiredViewAsType(source, R.id.selectCustomer_FollowDetail, "field 'selectCustomer_FollowDetail'", ConstraintLayout.class);
    target.beizhu_FollowDetail = Utils.findRequiredViewAsType(source, R.id.beizhu_FollowDetail, "field 'beizhu_FollowDetail'", EditText.class);
    target.sign_Follow = Utils.findRequiredViewAsType(source, R.id.sign_Follow, "field 'sign_Follow'", TextView.class);
    target.sign_Follow_time = Utils.findRequiredViewAsType(source, R.id.sign_Follow_time, "field 'sign_Follow_time'", TextView.class);
    target.name_customerDetail = Utils.findRequiredViewAsType(source, R.id.name_customerDetail, "field 'name_customerDetail'", TextView.class);
    target.remind_timeDetail = Utils.findRequiredViewAsType(source, R.id.remind_timeDetail, "field 'remind_timeDetail'", TextView.class);
    target.del_Follow = Utils.findRequiredViewAsType(source, R.id.del_Follow, "field 'del_Follow'", TextView.class);
    target.img_completeFlag = Utils.findRequiredViewAsType(source, R.id.img_completeFlag, "field 'img_completeFlag'", ImageView.class);
    target.lin_sign = Utils.findRequiredViewAsType(source, R.id.lin_sign, "field 'lin_sign'", LinearLayout.class);
    target.lin_right_zidingyi = Utils.findRequiredViewAsType(source, R.id.lin_right_zidingyi, "field 'lin_right_zidingyi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFollowDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's view tree be released after unbinding.
    target.title_FollowDetail = null;
    target.selectCustomer_FollowDetail = null;
    target.beizhu_FollowDetail = null;
    target.sign_Follow = null;
    target.sign_Follow_time = null;
    target.name_customerDetail = null;
    target.remind_timeDetail = null;
    target.del_Follow = null;
    target.img_completeFlag = null;
    target.lin_sign = null;
    target.lin_right_zidingyi = null;
  }
}
