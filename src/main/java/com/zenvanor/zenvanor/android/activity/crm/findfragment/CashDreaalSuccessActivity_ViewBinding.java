/*
 * Connects the success activity's img_success and text_success fields to their views by id and
 * type. unbind nulls both fields, and it can run only once before it throws IllegalStateException.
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

public class CashDreaalSuccessActivity_ViewBinding implements Unbinder {
  private CashDreaalSuccessActivity target;

  @UiThread
  public CashDreaalSuccessActivity_ViewBinding(CashDreaalSuccessActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDreaalSuccessActivity_ViewBinding(CashDreaalSuccessActivity target, View source) {
    this.target = target;

    target.img_success = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'img_success'", ImageView.class);
    target.text_success = Utils.findRequiredViewAsType(source, R.id.text_success, "field 'text_success'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDreaalSuccessActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_success = null;
    target.text_success = null;
  }
}
