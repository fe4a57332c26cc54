/*
 * Looks up five views of a CustomerFollowListActivity inside a root view and stores each one in
 * the activity's field of the same name. unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view must already
 * be set. Each lookup is required: a missing id or a view of the wrong type makes
 * Utils.findRequiredViewAsType fail, and its message names the quoted field.
 */
package com.zenvanor.zenvanor.android.activity.crm.homepagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.widget.MyListView;

public class CustomerFollowListActivity_ViewBinding implements Unbinder {
  private CustomerFollowListActivity target;

  @UiThread
  public CustomerFollowListActivity_ViewBinding(CustomerFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFollowListActivity_ViewBinding(CustomerFollowListActivity target, View source) {
    this.target = target;

    target.customerfollow_scroll = Utils.findRequiredViewAsType(source, R.id.customerfollow_scroll, "field 'customerfollow_scroll'", PullToRefreshScrollView.class);
    target.myListView_goods = Utils.findRequiredViewAsType(source, R.id.myListView_goods, "field 'myListView_goods'", MyListView.class);
    target.listview_all_goods = Utils.findRequiredViewAsType(source, R.id.listview_all_goods, "field 'listview_all_goods'", TextView.class);
    target.null_follow = Utils.findRequiredViewAsType(source, R.id.null_follow, "field 'null_follow'", ConstraintLayout.class);
    target.add_text = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'add_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFollowListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    // Clearing the fields stops the activity holding on to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerfollow_scroll = null;
    target.myListView_goods = null;
    target.listview_all_goods = null;
    target.null_follow = null;
    target.add_text = null;
  }
}
