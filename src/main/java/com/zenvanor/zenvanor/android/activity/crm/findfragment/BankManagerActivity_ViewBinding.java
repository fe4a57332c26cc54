/*
 * Connects the nine views of BankManagerActivity to its fields by resource id: seven TextViews,
 * the details LinearLayout and the refresh ImageView. unbind clears them again, and the
 * one-argument constructor uses the window decor view as the search root.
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

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout must contain each id with a matching view type, or
   * binding fails at once.
   */
  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
    this.target = target;

    target.accountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'accountType'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.opening_bank, "field 'openingBank'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
    target.correspondentNumber = Utils.findRequiredViewAsType(source, R.id.correspondent_number, "field 'correspondentNumber'", TextView.class);
    target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.bank_card_number, "field 'bankCardNumber'", TextView.class);
    target.openingBankPlace = Utils.findRequiredViewAsType(source, R.id.opening_bank_place, "field 'openingBankPlace'", TextView.class);
    // The details container and the refresh image are swapped by the activity when loading fails.
    target.accountInfoLl = Utils.findRequiredViewAsType(source, R.id.account_info_ll, "field 'accountInfoLl'", LinearLayout.class);
    target.refreshDataIv = Utils.findRequiredViewAsType(source, R.id.refresh_data_iv, "field 'refreshDataIv'", ImageView.class);
  }

  /**
   * Can run only once; after target is cleared, a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountType = null;
    target.accountName = null;
    target.openingBank = null;
    target.accountNumber = null;
    target.correspondentNumber = null;
    target.bankCardNumber = null;
    target.openingBankPlace = null;
    target.accountInfoLl = null;
    target.refreshDataIv = null;
  }
}
