/*
 * Binds the about screen's return button and two percent-sized rows onto the target activity and
 * sends their clicks to onViewClicked. Each of the three clickable views is stored both on the
 * activity and in a private field of the binding. unbind uses the private fields to remove the
 * listeners after it nulls the activity's references. As in the other bindings, a second unbind
 * throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class DiscoveryAboutSMActivity_ViewBinding<T extends DiscoveryAboutSMActivity> implements Unbinder {
  protected T target;

  private View aboutSmReturnView;

  private View aboutSmLl01View;

  private View aboutSmLl03View;

  @UiThread
  public DiscoveryAboutSMActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_return, "field 'mDiscoveryAboutSmReturn' and method 'onViewClicked'");
    target.mDiscoveryAboutSmReturn = Utils.castView(view, R.id.mDiscoveryAboutSm_return, "field 'mDiscoveryAboutSmReturn'", ImageView.class);
    aboutSmReturnView = view;
    // All three listeners pass the clicked view to the same handler, so onViewClicked must switch
    // on the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll01, "field 'mDiscoveryAboutSmLl01' and method 'onViewClicked'");
    // castView checks that the view with this id really is a PercentLinearLayout and throws with
    // the field description if it is not.
    target.mDiscoveryAboutSmLl01 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll01, "field 'mDiscoveryAboutSmLl01'", PercentLinearLayout.class);
    aboutSmLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll03, "field 'mDiscoveryAboutSmLl03' and method 'onViewClicked'");
    target.mDiscoveryAboutSmLl03 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll03, "field 'mDiscoveryAboutSmLl03'", PercentLinearLayout.class);
    aboutSmLl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here, before any private view reference, already null by then, is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDiscoveryAboutSmReturn = null;
    target.mDiscoveryAboutSmLl01 = null;
    target.mDiscoveryAboutSmLl03 = null;

    // Detaching the listeners ends the references that the anonymous classes hold to the target
    // activity through the views.
    aboutSmReturnView.setOnClickListener(null);
    aboutSmReturnView = null;
    aboutSmLl01View.setOnClickListener(null);
    aboutSmLl01View = null;
    aboutSmLl03View.setOnClickListener(null);
    aboutSmLl03View = null;

    this.target = null;
  }
}
