/*
 * Connects the five views of BalancesActivity to its fields by resource id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

public class BalancesActivity_ViewBinding implements Unbinder {
  private BalancesActivity target;

  @UiThread
  public BalancesActivity_ViewBinding(BalancesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing from the layout or the view is not a TextView,
   * so a layout change must keep these ids and types.
   */
  @UiThread
  public BalancesActivity_ViewBinding(BalancesActivity target, View source) {
    this.target = target;

    target.sumWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.sumWithdrawMoney, "field 'sumWithdrawMoney'", TextView.class);
    target.sumNoWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.sumNoWithdrawMoney, "field 'sumNoWithdrawMoney'", TextView.class);
    target.care = Utils.findRequiredViewAsType(source, R.id.care, "field 'care'", TextView.class);
    target.bank_management = Utils.findRequiredViewAsType(source, R.id.bank_management, "field 'bank_management'", TextView.class);
    target.cash_drawal = Utils.findRequiredViewAsType(source, R.id.cash_drawal, "field 'cash_drawal'", TextView.class);
  }

  /**
   * Can be called only once; a second call throws because target has already been set to null.
   * Clearing the fields drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BalancesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumWithdrawMoney = null;
    target.sumNoWithdrawMoney = null;
    target.care = null;
    target.bank_management = null;
    target.cash_drawal = null;
  }
}
