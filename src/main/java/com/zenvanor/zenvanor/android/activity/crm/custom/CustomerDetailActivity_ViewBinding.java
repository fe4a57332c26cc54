/*
 * Connects CustomerDetailActivity's view fields to the views in its layout and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id under a root
 * view as a required view of the declared type and assigns it to the matching field. unbind sets
 * the same fields back to null and can run only once per binding.
 */
package com.zenvanor.zenvanor.android.activity.crm.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.widget.MyListView;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error, and the
    // quoted description names the field in that error.
    target.name_customer = Utils.findRequiredViewAsType(source, R.id.name_customer, "field 'name_customer'", TextView.class);
    target.type_customer = Utils.findRequiredViewAsType(source, R.id.type_customer, "field 'type_customer'", TextView.class);
    target.from_customer = Utils.findRequiredViewAsType(source, R.id.from_customer, "field 'from_customer'", TextView.class);
    target.beizhu_customer = Utils.findRequiredViewAsType(source, R.id.beizhu_customer, "field 'beizhu_customer'", TextView.class);
    target.select_statefollow = Utils.findRequiredViewAsType(source, R.id.select_statefollow, "field 'select_statefollow'", ConstraintLayout.class);
    target.state_follow = Utils.findRequiredViewAsType(source, R.id.state_follow, "field 'state_follow'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", RelativeLayout.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", RelativeLayout.class);
    target.list_proOrAddress = Utils.findRequiredViewAsType(source, R.id.list_proOrAddress, "field 'list_proOrAddress'", MyListView.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.lin_wenxin = Utils.findRequiredViewAsType(source, R.id.lin_wenxin, "field 'lin_wenxin'", LinearLayout.class);
    target.lin_qq = Utils.findRequiredViewAsType(source, R.id.lin_qq, "field 'lin_qq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Clearing target right after this check makes a second unbind call detectable, and that
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these fifteen fields are released; lin_right_zidingyi and the adapter are not touched
    // by the binding.
    target.name_customer = null;
    target.type_customer = null;
    target.from_customer = null;
    target.beizhu_customer = null;
    target.select_statefollow = null;
    target.state_follow = null;
    target.tel = null;
    target.weixin = null;
    target.qq = null;
    target.img_tel = null;
    target.img_message = null;
    target.list_proOrAddress = null;
    target.lin_phone = null;
    target.lin_wenxin = null;
    target.lin_qq = null;
  }
}
