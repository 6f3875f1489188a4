/*
 * Binds the activity's return button, pull-to-refresh list and empty-state layout from a root
 * view, and sends the button's clicks to the activity's onClick; unbind undoes this. The
 * constructor runs on the UI thread before the fields are used, and unbind may be called only once
 * after that.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AtMinedActivity_ViewBinding<T extends AtMinedActivity> implements Unbinder {
  protected T target;

  private View mAtMinedReturnView;

  @UiThread
  public AtMinedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept so unbind can detach its listener later; the description text
    // appears in the exception thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.mAt_mined_return, "field 'mAtMinedReturn' and method 'onClick'");
    target.mAtMinedReturn = Utils.castView(view, R.id.mAt_mined_return, "field 'mAtMinedReturn'", ImageView.class);
    mAtMinedReturnView = view;
    // The listener is debounced, so a rapid repeat tap is dropped instead of calling onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mAtMinedListview = Utils.findRequiredViewAsType(source, R.id.mAt_mined_listview, "field 'mAtMinedListview'", PullToRefreshListView.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtMinedReturn = null;
    target.mAtMinedListview = null;
    target.layoutNormalEmpty = null;

    mAtMinedReturnView.setOnClickListener(null);
    mAtMinedReturnView = null;

    this.target = null;
  }
}
