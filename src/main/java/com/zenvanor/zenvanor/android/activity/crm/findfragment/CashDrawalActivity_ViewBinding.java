/*
 * Binds the eight view fields of CashDrawalActivity by id, either from the activity's decor view
 * or from a given root view, and fails if a required view is missing or has the wrong type. unbind
 * clears the same fields and may run only once.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget.ClearEditText;

public class CashDrawalActivity_ViewBinding implements Unbinder {
  private CashDrawalActivity target;

  @UiThread
  public CashDrawalActivity_ViewBinding(CashDrawalActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDrawalActivity_ViewBinding(CashDrawalActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in the message when the id is absent or the
    // view is not of the given class.
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", ClearEditText.class);
    target.can_cashdrawal = Utils.findRequiredViewAsType(source, R.id.can_cashdrawal, "field 'can_cashdrawal'", TextView.class);
    target.all_cashdrawal = Utils.findRequiredViewAsType(source, R.id.all_cashdrawal, "field 'all_cashdrawal'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.get_VerificationCode = Utils.findRequiredViewAsType(source, R.id.get_VerificationCode, "field 'get_VerificationCode'", TextView.class);
    target.edit_verificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verificationCode, "field 'edit_verificationCode'", EditText.class);
    target.cash_drawal = Utils.findRequiredViewAsType(source, R.id.cash_drawal, "field 'cash_drawal'", TextView.class);
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDrawalActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_money = null;
    target.can_cashdrawal = null;
    target.all_cashdrawal = null;
    target.text_phone = null;
    target.get_VerificationCode = null;
    target.edit_verificationCode = null;
    target.cash_drawal = null;
    target.text_question = null;
  }
}
