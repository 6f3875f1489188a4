/*
 * Puts the views of the AllTuidingActivity layout into fields of that activity and sends taps on
 * the return button to its no-argument onClick. The constructor has to run before the activity
 * reads those fields. unbind reverses the setup, and it can succeed only once, because it clears
 * target and a second call throws.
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

public class AllTuidingActivity_ViewBinding<T extends AllTuidingActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view here so unbind can still remove its listener after the activity's own
   * field has been set to null.
   */
  private View mAllZanReturnView;

  @UiThread
  public AllTuidingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, so a layout that lacks this view
    // fails when binding runs, not at a later click.
    view = Utils.findRequiredView(source, R.id.mAllZan_return, "field 'mAllZanReturn' and method 'onClick'");
    target.mAllZanReturn = Utils.castView(view, R.id.mAllZan_return, "field 'mAllZanReturn'", ImageView.class);
    mAllZanReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mAllZanListview = Utils.findRequiredViewAsType(source, R.id.mAllZan_listview, "field 'mAllZanListview'", PullToRefreshListView.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllZanReturn = null;
    target.mAllZanListview = null;
    target.layoutNormalEmpty = null;

    mAllZanReturnView.setOnClickListener(null);
    mAllZanReturnView = null;

    this.target = null;
  }
}
