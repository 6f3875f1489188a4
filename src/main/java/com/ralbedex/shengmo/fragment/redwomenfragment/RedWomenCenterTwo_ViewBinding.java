/*
 * Connects a RedWomenCenterTwo fragment to fifteen views in its inflated layout, six of which are
 * clickable. The constructor resolves each id against source, casts it to the expected widget type
 * and writes it into the target's field. For each clickable view it also keeps its own reference
 * and installs a debounced listener. That listener forwards the clicked view to the single
 * onViewClicked(View) handler, where the view is the only clue to which control was tapped. unbind
 * nulls all fifteen target fields, strips the six listeners and finally clears target, so a second
 * unbind fails fast.
 */
package com.ralbedex.shengmo.fragment.redwomenfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RedWomenCenterTwo_ViewBinding<T extends RedWomenCenterTwo> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its marker for "already
   * unbound".
   */
  protected T target;

  /**
   * Six private references mirror the clickable target fields. unbind needs them to detach
   * listeners, because it nulls the target fields first.
   */
  private View noneView;

  private View editMsgStateView;

  private View noneIvView;

  private View switchLl01View;

  private View switchLl02View;

  private View switchLl03View;

  @UiThread
  public RedWomenCenterTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing. A
    // layout lacking any of these views therefore fails here at bind time, rather than later with
    // a null field.
    target.mRedwomenRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRedwomen_recyclerview, "field 'mRedwomenRecyclerview'", RecyclerView.class);
    target.mRedwomenMessage = Utils.findRequiredViewAsType(source, R.id.mRedwomen_message, "field 'mRedwomenMessage'", PercentLinearLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // View is also needed for noneView and its listener.
    view = Utils.findRequiredView(source, R.id.mRedwomen_none, "field 'mRedwomenNone' and method 'onViewClicked'");
    target.mRedwomenNone = Utils.castView(view, R.id.mRedwomen_none, "field 'mRedwomenNone'", PercentLinearLayout.class);
    noneView = view;
    // The handler receives v, so onViewClicked must branch on v's id to act for the right control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_state, "field 'mRedwomenEditMsgState' and method 'onViewClicked'");
    target.mRedwomenEditMsgState = Utils.castView(view, R.id.mRedwomen_edit_msg_state, "field 'mRedwomenEditMsgState'", ImageView.class);
    editMsgStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_none_iv, "field 'mRedwomenNoneIv' and method 'onViewClicked'");
    target.mRedwomenNoneIv = Utils.castView(view, R.id.mRedwomen_none_iv, "field 'mRedwomenNoneIv'", ImageView.class);
    noneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRedwomenIntro = Utils.findRequiredViewAsType(source, R.id.mRedwomen_intro, "field 'mRedwomenIntro'", TextView.class);
    target.mRedwomenRecyclerviewLl = Utils.findRequiredViewAsType(source, R.id.mRedwomen_recyclerview_ll, "field 'mRedwomenRecyclerviewLl'", AutoRelativeLayout.class);
    target.mRedwomenNoPhoto = Utils.findRequiredViewAsType(source, R.id.mRedwomen_no_photo, "field 'mRedwomenNoPhoto'", ImageView.class);
    target.mRedwomenCkLl = Utils.findRequiredViewAsType(source, R.id.mRedwomen_ck_ll, "field 'mRedwomenCkLl'", PercentLinearLayout.class);
    // The switch image views get no listener; only the matching switch_ll views below do.
    target.mFragmentRedwomenSwitch01 = Utils.findRequiredViewAsType(source, R.id.mFragment_redwomen_switch_01, "field 'mFragmentRedwomenSwitch01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_redwomen_switch_ll01, "field 'mFragmentRedwomenSwitchLl01' and method 'onViewClicked'");
    target.mFragmentRedwomenSwitchLl01 = Utils.castView(view, R.id.mFragment_redwomen_switch_ll01, "field 'mFragmentRedwomenSwitchLl01'", PercentLinearLayout.class);
    switchLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFragmentRedwomenSwitch02 = Utils.findRequiredViewAsType(source, R.id.mFragment_redwomen_switch_02, "field 'mFragmentRedwomenSwitch02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_redwomen_switch_ll02, "field 'mFragmentRedwomenSwitchLl02' and method 'onViewClicked'");
    target.mFragmentRedwomenSwitchLl02 = Utils.castView(view, R.id.mFragment_redwomen_switch_ll02, "field 'mFragmentRedwomenSwitchLl02'", PercentLinearLayout.class);
    switchLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFragmentRedwomenSwitch03 = Utils.findRequiredViewAsType(source, R.id.mFragment_redwomen_switch_03, "field 'mFragmentRedwomenSwitch03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_redwomen_switch_ll03, "field 'mFragmentRedwomenSwitchLl03' and method 'onViewClicked'");
    target.mFragmentRedwomenSwitchLl03 = Utils.castView(view, R.id.mFragment_redwomen_switch_ll03, "field 'mFragmentRedwomenSwitchLl03'", PercentLinearLayout.class);
    switchLl03View = view;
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
    // Checked before touching any view, so a double unbind throws instead of hitting null listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target fields keeps the fragment from holding these views once the binding
    // ends.
    target.mRedwomenRecyclerview = null;
    target.mRedwomenMessage = null;
    target.mRedwomenNone = null;
    target.mRedwomenEditMsgState = null;
    target.mRedwomenNoneIv = null;
    target.mRedwomenIntro = null;
    target.mRedwomenRecyclerviewLl = null;
    target.mRedwomenNoPhoto = null;
    target.mRedwomenCkLl = null;
    target.mFragmentRedwomenSwitch01 = null;
    target.mFragmentRedwomenSwitchLl01 = null;
    target.mFragmentRedwomenSwitch02 = null;
    target.mFragmentRedwomenSwitchLl02 = null;
    target.mFragmentRedwomenSwitch03 = null;
    target.mFragmentRedwomenSwitchLl03 = null;

    // Listeners are removed through the private copies because the target fields were cleared just
    // above.
    noneView.setOnClickListener(null);
    noneView = null;
    editMsgStateView.setOnClickListener(null);
    editMsgStateView = null;
    noneIvView.setOnClickListener(null);
    noneIvView = null;
    switchLl01View.setOnClickListener(null);
    switchLl01View = null;
    switchLl02View.setOnClickListener(null);
    switchLl02View = null;
    switchLl03View.setOnClickListener(null);
    switchLl03View = null;

    // Dropping target ends the binding; any later unbind call now throws at the check above.
    this.target = null;
  }
}
