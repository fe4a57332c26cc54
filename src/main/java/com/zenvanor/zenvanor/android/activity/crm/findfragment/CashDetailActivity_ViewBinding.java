/*
 * Fills CashDetailActivity's magic_indicator4 and viewPager fields from the view tree, and sets
 * them back to null on unbind.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;

/**
 * Binds the tab strip and the pager of the balance details screen.
 */
public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  @UiThread
  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id and casts the view to the given class; the quoted field
    // text names the field in its error.
    target.magic_indicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magic_indicator4'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator4 = null;
    target.viewPager = null;
  }
}
