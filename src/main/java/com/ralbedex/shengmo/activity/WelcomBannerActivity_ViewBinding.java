/*
 * Binds the welcome banner's image and countdown text to the activity and sends clicks on either
 * one to a single onViewClicked(View) method, which must tell them apart by the view it is given.
 * Each view is both a field and a click source, so unbind() nulls the fields and also clears both
 * listeners.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class WelcomBannerActivity_ViewBinding<T extends WelcomBannerActivity> implements Unbinder {
  protected T target;

  private View welcomBannerIvView;

  private View welcomBannerCountDownView;

  @UiThread
  public WelcomBannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mWelcom_banner_iv, "field 'mWelcomBannerIv' and method 'onViewClicked'");
    target.mWelcomBannerIv = Utils.castView(view, R.id.mWelcom_banner_iv, "field 'mWelcomBannerIv'", ImageView.class);
    welcomBannerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is passed on. It is the only thing that lets the shared handler know
        // which of the two views was tapped.
        target.onViewClicked(v);
      }
    });
    // The same local view is reused for the second lookup, because welcomBannerIvView already
    // holds the first one for unbind().
    view = Utils.findRequiredView(source, R.id.mWelcom_banner_count_down, "field 'mWelcomBannerCountDown' and method 'onViewClicked'");
    target.mWelcomBannerCountDown = Utils.castView(view, R.id.mWelcom_banner_count_down, "field 'mWelcomBannerCountDown'", TextView.class);
    welcomBannerCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWelcomBannerIv = null;
    target.mWelcomBannerCountDown = null;

    welcomBannerIvView.setOnClickListener(null);
    welcomBannerIvView = null;
    welcomBannerCountDownView.setOnClickListener(null);
    welcomBannerCountDownView = null;

    this.target = null;
  }
}
