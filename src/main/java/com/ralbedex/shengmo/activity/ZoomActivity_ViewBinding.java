/*
 * Generated ButterKnife binder that fills ZoomActivity's pager, progress bar and progress text
 * fields from the layout, with no click handlers; unbind nulls them and clears its target.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.CustomViewPage;

public class ZoomActivity_ViewBinding<T extends ZoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not of the given type, so a layout change fails
    // at bind time.
    target.zoomInViewpager = Utils.findRequiredViewAsType(source, R.id.zoom_in_viewpager, "field 'zoomInViewpager'", CustomViewPage.class);
    target.zoomInProgressBar = Utils.findRequiredViewAsType(source, R.id.zoom_in_progressBar, "field 'zoomInProgressBar'", ProgressBar.class);
    target.zoomInProgressTv = Utils.findRequiredViewAsType(source, R.id.zoom_in_progressTv, "field 'zoomInProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zoomInViewpager = null;
    target.zoomInProgressBar = null;
    target.zoomInProgressTv = null;

    this.target = null;
  }
}
