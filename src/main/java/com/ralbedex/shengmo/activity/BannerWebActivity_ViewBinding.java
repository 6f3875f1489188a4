/*
 * Binds the web activity's WebView, title text and return button from a root view, and sends
 * return-button clicks to onViewClicked; unbind clears those fields and the listener again.
 * Construction happens on the UI thread, and unbind is valid only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class BannerWebActivity_ViewBinding<T extends BannerWebActivity> implements Unbinder {
  protected T target;

  private View mBannerWebReturnView;

  @UiThread
  public BannerWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This lookup throws with a message naming the field if banner_webview is missing or is not a
    // WebView.
    target.bannerWebview = Utils.findRequiredViewAsType(source, R.id.banner_webview, "field 'bannerWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mBannerWeb_return, "field 'mBannerWebReturn' and method 'onViewClicked'");
    target.mBannerWebReturn = Utils.castView(view, R.id.mBannerWeb_return, "field 'mBannerWebReturn'", ImageView.class);
    mBannerWebReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mBannerWebTitleName = Utils.findRequiredViewAsType(source, R.id.mBannerWeb_title_name, "field 'mBannerWebTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerWebview = null;
    target.mBannerWebReturn = null;
    target.mBannerWebTitleName = null;

    // Removing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable through the view after unbinding.
    mBannerWebReturnView.setOnClickListener(null);
    mBannerWebReturnView = null;

    // Target is cleared last, so any later unbind call hits the null check and throws.
    this.target = null;
  }
}
