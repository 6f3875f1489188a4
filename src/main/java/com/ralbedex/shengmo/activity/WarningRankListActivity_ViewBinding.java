/*
 * Looks up the warning rank list screen's back image, tab strip and pager in the inflated source
 * view and stores them in the activity's fields. Clicks on the back image go to onViewClicked(),
 * and unbind() later clears every one of these references.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class WarningRankListActivity_ViewBinding<T extends WarningRankListActivity> implements Unbinder {
  protected T target;

  private View warningReturnView;

  @UiThread
  public WarningRankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mWarning_return, "field 'mWarningReturn' and method 'onViewClicked'");
    target.mWarningReturn = Utils.castView(view, R.id.mWarning_return, "field 'mWarningReturn'", ImageView.class);
    warningReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType both finds and casts the view. A missing id, or a layout element of
    // another type, therefore fails here at bind time rather than later in the activity.
    target.mWarningTabs = Utils.findRequiredViewAsType(source, R.id.mWarning_tabs, "field 'mWarningTabs'", TabLayout.class);
    target.mWarningViewpager = Utils.findRequiredViewAsType(source, R.id.mWarning_viewpager, "field 'mWarningViewpager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWarningReturn = null;
    target.mWarningTabs = null;
    target.mWarningViewpager = null;

    warningReturnView.setOnClickListener(null);
    warningReturnView = null;

    this.target = null;
  }
}
