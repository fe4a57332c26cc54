/*
 * Looks up six views in the activity's layout, assigns them to its fields, and sets those fields
 * back to null on unbind.
 */
package com.zenvanor.zenvanor.android.activity.crm.orderfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.windows.Mylistview;

public class SelectQuotationActivity_ViewBinding implements Unbinder {
  private SelectQuotationActivity target;

  @UiThread
  public SelectQuotationActivity_ViewBinding(SelectQuotationActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectQuotationActivity_ViewBinding(SelectQuotationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name is used in that error.
    target.quotation_Listview = Utils.findRequiredViewAsType(source, R.id.quotation_Listview, "field 'quotation_Listview'", Mylistview.class);
    target.list_num = Utils.findRequiredViewAsType(source, R.id.list_num, "field 'list_num'", TextView.class);
    target.img_system = Utils.findRequiredViewAsType(source, R.id.img_system, "field 'img_system'", ImageView.class);
    target.text_system = Utils.findRequiredViewAsType(source, R.id.text_system, "field 'text_system'", TextView.class);
    target.rela_cad = Utils.findRequiredViewAsType(source, R.id.rela_cad, "field 'rela_cad'", RelativeLayout.class);
    target.cad_num = Utils.findRequiredViewAsType(source, R.id.cad_num, "field 'cad_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectQuotationActivity target = this.target;
    // A second unbind call throws, because the first call clears target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quotation_Listview = null;
    target.list_num = null;
    target.img_system = null;
    target.text_system = null;
    target.rela_cad = null;
    target.cad_num = null;
  }
}
