/*
 * Binds the present-list screen's views to fields of a PresentListActivity and sends taps on its
 * return image to the activity's onViewClicked. The constructor looks up each view by id in
 * source, and Utils fails if a view is absent or has the wrong type. It keeps the clickable view
 * in view2131300092 so that unbind can detach its listener later. unbind clears the target's
 * fields and the stored view, so a second call finds target null and throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class PresentListActivity_ViewBinding<T extends PresentListActivity> implements Unbinder {
  protected T target;

  private View view2131300092;

  @UiThread
  public PresentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPresentList_return, "field 'mPresentListReturn' and method 'onViewClicked'");
    target.mPresentListReturn = Utils.castView(view, R.id.mPresentList_return, "field 'mPresentListReturn'", ImageView.class);
    view2131300092 = view;
    // DebouncingOnClickListener swallows a click that follows another too quickly, so a double tap
    // on return reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPersonPresent = Utils.findRequiredViewAsType(source, R.id.rv_person_present, "field 'rvPersonPresent'", RecyclerView.class);
    target.activityPresentList = Utils.findRequiredViewAsType(source, R.id.activity_present_list, "field 'activityPresentList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPresentListReturn = null;
    target.rvPersonPresent = null;
    target.activityPresentList = null;

    // The listener is removed before the reference is dropped because the anonymous listener
    // captures target, and the view would otherwise keep the activity reachable.
    view2131300092.setOnClickListener(null);
    view2131300092 = null;

    this.target = null;
  }
}
