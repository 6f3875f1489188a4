/*
 * Connects the web discovery screen's back image, title text and WebView to the activity's fields
 * and makes the back image call onClick(). The constructor must run on the UI thread, and unbind()
 * reverses it all exactly once.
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

public class WebDiscoveryActivity_ViewBinding<T extends WebDiscoveryActivity> implements Unbinder {
  protected T target;

  private View webDiscoveryReturnView;

  @UiThread
  public WebDiscoveryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mWebDiscovery_return, "field 'mWebDiscoveryReturn' and method 'onClick'");
    // castView checks the found view against ImageView and throws with this description if the
    // layout holds another type.
    target.mWebDiscoveryReturn = Utils.castView(view, R.id.mWebDiscovery_return, "field 'mWebDiscoveryReturn'", ImageView.class);
    webDiscoveryReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mWebDiscoveryName = Utils.findRequiredViewAsType(source, R.id.mWebDiscovery_name, "field 'mWebDiscoveryName'", TextView.class);
    target.mWebDiscoveryWebview = Utils.findRequiredViewAsType(source, R.id.mWebDiscovery_webview, "field 'mWebDiscoveryWebview'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebDiscoveryReturn = null;
    target.mWebDiscoveryName = null;
    target.mWebDiscoveryWebview = null;

    // Only the back image got a listener, so it is the only view whose listener is removed. The
    // title and the WebView are just dropped from the activity.
    webDiscoveryReturnView.setOnClickListener(null);
    webDiscoveryReturnView = null;

    this.target = null;
  }
}
