/*
 * Binds a VipWebActivity's return image, title text and web view to its fields and forwards return
 * clicks to the activity's no-argument onClick. The return view is kept privately so unbind can
 * remove its listener before clearing the fields and target. A second unbind throws.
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

public class VipWebActivity_ViewBinding<T extends VipWebActivity> implements Unbinder {
  protected T target;

  private View vipWebReturnView;

  @UiThread
  public VipWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vip_web_return, "field 'vipWebReturn' and method 'onClick'");
    target.vipWebReturn = Utils.castView(view, R.id.vip_web_return, "field 'vipWebReturn'", ImageView.class);
    vipWebReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is dropped because this onClick takes no argument; only the return
        // view reaches it, so no id check is needed.
        target.onClick();
      }
    });
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    // The web view is bound with no listener, so unbind only has to null its field.
    target.vipWebWebview = Utils.findRequiredViewAsType(source, R.id.vip_web_webview, "field 'vipWebWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipWebReturn = null;
    target.itemTitleName = null;
    target.vipWebWebview = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    vipWebReturnView.setOnClickListener(null);
    vipWebReturnView = null;

    this.target = null;
  }
}
