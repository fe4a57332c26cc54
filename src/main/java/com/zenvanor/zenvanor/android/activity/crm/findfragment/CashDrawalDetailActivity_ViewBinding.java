/*
 * Connects the detail activity's fields to their views by id and clears them again. The
 * two-argument constructor looks up each required view in source with its expected type and
 * assigns it straight into the activity's package-visible fields. unbind nulls every field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

public class CashDrawalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; it is null once unbind has run.
   */
  private CashDrawalDetailActivity target;

  @UiThread
  public CashDrawalDetailActivity_ViewBinding(CashDrawalDetailActivity target) {
    // With only the activity given, views are searched from the window's decor view, so this must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDrawalDetailActivity_ViewBinding(CashDrawalDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that failure.
    target.canWithdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.can_withdraw_deposit_money, "field 'canWithdrawDepositMoney'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'paymentMoney'", TextView.class);
    target.serviceCharge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'serviceCharge'", TextView.class);
    target.alreadyWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.already_withdraw_deposit, "field 'alreadyWithdrawDeposit'", TextView.class);
    target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
    target.paymentWay = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'paymentWay'", TextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
    target.belongToOrder = Utils.findRequiredViewAsType(source, R.id.belong_to_order, "field 'belongToOrder'", TextView.class);
    target.belongToSystemLl = Utils.findRequiredViewAsType(source, R.id.belong_to_system_ll, "field 'belongToSystemLl'", LinearLayout.class);
    target.system_img = Utils.findRequiredViewAsType(source, R.id.system_img, "field 'system_img'", ImageView.class);
    target.system_name = Utils.findRequiredViewAsType(source, R.id.system_name, "field 'system_name'", TextView.class);
    target.system_price = Utils.findRequiredViewAsType(source, R.id.system_price, "field 'system_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDrawalDetailActivity target = this.target;
    // Clearing target before the fields makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.canWithdrawDepositMoney = null;
    target.customerName = null;
    target.paymentMoney = null;
    target.serviceCharge = null;
    target.alreadyWithdrawDeposit = null;
    target.paymentTime = null;
    target.paymentWay = null;
    target.serialNumber = null;
    target.belongToOrder = null;
    target.belongToSystemLl = null;
    target.system_img = null;
    target.system_name = null;
    target.system_price = null;
  }
}
