/*
 * Binds a VideoPlayerActivity's video view, back button, cover image and loading progress bar to
 * its fields, and sends back-button clicks to onViewClicked. Only the back button gets a listener,
 * so it alone is kept in a private field for unbind to detach. unbind clears the four fields, that
 * listener and target; calling it twice throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.videoplay.view.VideoLoadingProgressbar;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
  protected T target;

  private View mAllZanReturnView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideo_Player, "field 'mVideoView'", VideoView.class);
    // The id mAllZan_return is bound to the field backBtn, and the description names backBtn so a
    // lookup failure points at the right field.
    view = Utils.findRequiredView(source, R.id.mAllZan_return, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.mAllZan_return, "field 'backBtn'", ImageView.class);
    mAllZanReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    // The layout must hold a VideoLoadingProgressbar at this id, or the typed lookup throws with
    // this description.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", VideoLoadingProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.backBtn = null;
    target.ivCover = null;
    target.pbLoading = null;

    mAllZanReturnView.setOnClickListener(null);
    mAllZanReturnView = null;

    this.target = null;
  }
}
