/*
 * Binds a RedWomenCenterThree fragment's fields to views from its inflated layout, and releases
 * that binding on unbind. Only one image view is clickable. Its listener calls the no-argument
 * onViewClicked, so that handler never learns which view fired. The other four views are only
 * looked up and cast. The listener is removed in unbind before the target reference is dropped.
 */
package com.ralbedex.shengmo.fragment.redwomenfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyListView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class RedWomenCenterThree_ViewBinding<T extends RedWomenCenterThree> implements Unbinder {
  protected T target;

  private View hnjyView;

  @UiThread
  public RedWomenCenterThree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It throws if the id is
    // missing or if the view is not a PercentLinearLayout.
    target.mRedwomenThreeNone01 = Utils.findRequiredViewAsType(source, R.id.mRedwomen_three_none01, "field 'mRedwomenThreeNone01'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRedWomen_hnjy, "field 'mRedWomenHnjy' and method 'onViewClicked'");
    target.mRedWomenHnjy = Utils.castView(view, R.id.mRedWomen_hnjy, "field 'mRedWomenHnjy'", ImageView.class);
    hnjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRedwomenMylistview = Utils.findRequiredViewAsType(source, R.id.mRedwomen_mylistview, "field 'mRedwomenMylistview'", MyListView.class);
    target.mRedwomenThreeNone02 = Utils.findRequiredViewAsType(source, R.id.mRedwomen_three_none02, "field 'mRedwomenThreeNone02'", PercentLinearLayout.class);
    target.mRedwomenThreeIntro = Utils.findRequiredViewAsType(source, R.id.mRedwomen_three_intro, "field 'mRedwomenThreeIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRedwomenThreeNone01 = null;
    target.mRedWomenHnjy = null;
    target.mRedwomenMylistview = null;
    target.mRedwomenThreeNone02 = null;
    target.mRedwomenThreeIntro = null;

    // Detaching the listener breaks the link from the view back to target, which the anonymous
    // listener captures.
    hnjyView.setOnClickListener(null);
    hnjyView = null;

    this.target = null;
  }
}
