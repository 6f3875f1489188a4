/*
 * Binds ActiveActivity's back button, tab layout and view pager to the target's fields using
 * ButterKnife helpers. Only the back button gets a listener: a debounced click handler that calls
 * target.onClick(). unbind nulls those three fields, removes the listener and must be called at
 * most once.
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

public class ActiveActivity_ViewBinding<T extends ActiveActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View viewActiveReturn;

  @UiThread
  public ActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the layout lacks this id, so a layout change shows up at
    // bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.mActive_return, "field 'mActiveReturn' and method 'onClick'");
    target.mActiveReturn = Utils.castView(view, R.id.mActive_return, "field 'mActiveReturn'", ImageView.class);
    viewActiveReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mActiveTabs = Utils.findRequiredViewAsType(source, R.id.mActive_tabs, "field 'mActiveTabs'", TabLayout.class);
    target.mActiveViewpager = Utils.findRequiredViewAsType(source, R.id.mActive_viewpager, "field 'mActiveViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActiveReturn = null;
    target.mActiveTabs = null;
    target.mActiveViewpager = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    viewActiveReturn.setOnClickListener(null);
    viewActiveReturn = null;

    this.target = null;
  }
}
