/*
 * Fills the five views ShareWebActivity marks with @BindView by looking up each id under a root
 * view, and clears them again in unbind.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.widget.mywebview.ProgressWebView;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'progressWebView'", ProgressWebView.class);
    target.right_text_zidingyi = Utils.findRequiredViewAsType(source, R.id.right_text_zidingyi, "field 'right_text_zidingyi'", TextView.class);
    target.title_zidingyi = Utils.findRequiredViewAsType(source, R.id.title_zidingyi, "field 'title_zidingyi'", TextView.class);
    target.lin_right_zidingyi = Utils.findRequiredViewAsType(source, R.id.lin_right_zidingyi, "field 'lin_right_zidingyi'", LinearLayout.class);
    target.common_manager_listview_empty_Rela = Utils.findRequiredViewAsType(source, R.id.common_manager_listview_empty_Rela, "field 'common_manager_listview_empty_Rela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later unbind calls fail at the check above.
    this.target = null;

    target.progressWebView = null;
    target.right_text_zidingyi = null;
    target.title_zidingyi = null;
    target.lin_right_zidingyi = null;
    target.common_manager_listview_empty_Rela = null;
  }
}
