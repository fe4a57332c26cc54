/*
 * Connects the fields of TixianDetailActivity to views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root. unbind may run only once per binding.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

public class TixianDetailActivity_ViewBinding implements Unbinder {
  private TixianDetailActivity target;

  @UiThread
  public TixianDetailActivity_ViewBinding(TixianDetailActivity target) {
    // The decor view is the window's root, so every view inflated by setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianDetailActivity_ViewBinding(TixianDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so both detail layouts must define all nine ids.
    target.withdrawDepositMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_money, "field 'withdrawDepositMoney'", TextView.class);
    target.bankCardPlace = Utils.findRequiredViewAsType(source, R.id.bank_card_place, "field 'bankCardPlace'", TextView.class);
    target.bankCardLastFourNumber = Utils.findRequiredViewAsType(source, R.id.bank_card_last_four_number, "field 'bankCardLastFourNumber'", TextView.class);
    target.withdrawDepositCompleteIv = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_complete_iv, "field 'withdrawDepositCompleteIv'", ImageView.class);
    target.withdrawDepositScheduleTime = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_schedule_time, "field 'withdrawDepositScheduleTime'", TextView.class);
    target.withdrawDepositCompleteTv = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_complete_tv, "field 'withdrawDepositCompleteTv'", TextView.class);
    target.withdrawDepositCompleteTime = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_complete_time, "field 'withdrawDepositCompleteTime'", TextView.class);
    target.withdrawDepositTime = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_time, "field 'withdrawDepositTime'", TextView.class);
    target.withdrawDepositOddNumber = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_odd_number, "field 'withdrawDepositOddNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianDetailActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.withdrawDepositMoney = null;
    target.bankCardPlace = null;
    target.bankCardLastFourNumber = null;
    target.withdrawDepositCompleteIv = null;
    target.withdrawDepositScheduleTime = null;
    target.withdrawDepositCompleteTv = null;
    target.withdrawDepositCompleteTime = null;
    target.withdrawDepositTime = null;
    target.withdrawDepositOddNumber = null;
  }
}
