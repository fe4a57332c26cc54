/*
 * Binds and releases the activity's @BindView fields. The constructor looks up each view id in the
 * source view and assigns it to the matching field, failing if a required view is missing or has
 * the wrong type. unbind sets the fields back to null.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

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

public class OneCustomFollowActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private OneCustomFollowActivity target;

  @UiThread
  public OneCustomFollowActivity_ViewBinding(OneCustomFollowActivity target) {
    // Binding against the window's decor view searches the activity's whole inflated layout, so
    // this has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneCustomFollowActivity_ViewBinding(OneCustomFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the named type; the
    // quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RelativeLayout.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", Mylistview.class);
    target.listview_history = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'listview_history'", Mylistview.class);
    target.history_text = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'history_text'", RelativeLayout.class);
    target.constraintLayout_status = Utils.findRequiredViewAsType(source, R.id.constraintLayout_status, "field 'constraintLayout_status'", RelativeLayout.class);
    target.text_list = Utils.findRequiredViewAsType(source, R.id.text_list, "field 'text_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneCustomFollowActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.name = null;
    target.tagName = null;
    target.phone = null;
    target.status_text = null;
    target.text = null;
    target.img = null;
    target.listview = null;
    target.listview_history = null;
    target.history_text = null;
    target.constraintLayout_status = null;
    target.text_list = null;
  }
}
