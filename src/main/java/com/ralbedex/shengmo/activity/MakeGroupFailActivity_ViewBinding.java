/*
 * Binds the seven views of a MakeGroupFailActivity: one ImageView and six PercentLinearLayout
 * rows. Every one of them is clickable and forwards a debounced tap to target.onViewClicked(v).
 * Each view is kept in a private field so unbind() can remove its listener. unbind() then nulls
 * the activity's fields, detaches all seven listeners and drops target, so a repeat call throws.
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

public class MakeGroupFailActivity_ViewBinding<T extends MakeGroupFailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, in the order they are bound; unbind() walks them in that same
   * order.
   */
  private View view2131299902;

  private View view2131299903;

  private View view2131299906;

  private View view2131299908;

  private View view2131299904;

  private View view2131299905;

  private View view2131299907;

  /**
   * Runs on the UI thread against a source view that must contain all seven ids. A missing view or
   * a wrong class throws IllegalStateException naming the field, and bindings made before that
   * point are left in place.
   */
  @UiThread
  public MakeGroupFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The return view is found untyped first, because that same reference is both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.mMakeGroupFail_return, "field 'mMakeGroupFailReturn' and method 'onViewClicked'");
    target.mMakeGroupFailReturn = Utils.castView(view, R.id.mMakeGroupFail_return, "field 'mMakeGroupFailReturn'", ImageView.class);
    view2131299902 = view;
    // All seven listeners call the same onViewClicked(v), so that method must switch on v's id to
    // know which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six rows below are cast to PercentLinearLayout, so the layout must use that class for
    // each of them.
    view = Utils.findRequiredView(source, R.id.mMake_group_bindingPhone, "field 'mMakeGroupBindingPhone' and method 'onViewClicked'");
    target.mMakeGroupBindingPhone = Utils.castView(view, R.id.mMake_group_bindingPhone, "field 'mMakeGroupBindingPhone'", PercentLinearLayout.class);
    view2131299903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMake_group_openVip, "field 'mMakeGroupOpenVip' and method 'onViewClicked'");
    target.mMakeGroupOpenVip = Utils.castView(view, R.id.mMake_group_openVip, "field 'mMakeGroupOpenVip'", PercentLinearLayout.class);
    view2131299906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMake_group_openYearVip, "field 'mMakeGroupOpenYearVip' and method 'onViewClicked'");
    target.mMakeGroupOpenYearVip = Utils.castView(view, R.id.mMake_group_openYearVip, "field 'mMakeGroupOpenYearVip'", PercentLinearLayout.class);
    view2131299908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMake_group_netRule, "field 'mMakeGroupNetRule' and method 'onViewClicked'");
    target.mMakeGroupNetRule = Utils.castView(view, R.id.mMake_group_netRule, "field 'mMakeGroupNetRule'", PercentLinearLayout.class);
    view2131299904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMake_group_openSvip, "field 'mMakeGroupOpenSvip' and method 'onViewClicked'");
    target.mMakeGroupOpenSvip = Utils.castView(view, R.id.mMake_group_openSvip, "field 'mMakeGroupOpenSvip'", PercentLinearLayout.class);
    view2131299905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMake_group_openYearSvip, "field 'mMakeGroupOpenYearSvip' and method 'onViewClicked'");
    target.mMakeGroupOpenYearSvip = Utils.castView(view, R.id.mMake_group_openYearSvip, "field 'mMakeGroupOpenYearSvip'", PercentLinearLayout.class);
    view2131299907 = view;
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
    // target is null only after an earlier unbind(), so this check makes unbind() a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMakeGroupFailReturn = null;
    target.mMakeGroupBindingPhone = null;
    target.mMakeGroupOpenVip = null;
    target.mMakeGroupOpenYearVip = null;
    target.mMakeGroupNetRule = null;
    target.mMakeGroupOpenSvip = null;
    target.mMakeGroupOpenYearSvip = null;

    // Clearing each listener frees the reference to target held by the anonymous listener, which
    // would otherwise keep the activity reachable from its views.
    view2131299902.setOnClickListener(null);
    view2131299902 = null;
    view2131299903.setOnClickListener(null);
    view2131299903 = null;
    view2131299906.setOnClickListener(null);
    view2131299906 = null;
    view2131299908.setOnClickListener(null);
    view2131299908 = null;
    view2131299904.setOnClickListener(null);
    view2131299904 = null;
    view2131299905.setOnClickListener(null);
    view2131299905 = null;
    view2131299907.setOnClickListener(null);
    view2131299907 = null;

    this.target = null;
  }
}
