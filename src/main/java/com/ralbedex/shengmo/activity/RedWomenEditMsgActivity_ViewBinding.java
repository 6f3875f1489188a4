/*
 * Looks up the views of the activity's layout by resource id, stores them in the activity's
 * fields, and sends taps on eleven of them to the activity's single onViewClicked method through
 * Butter Knife click listeners. The constructor does all the binding at once, and unbind reverses
 * it by nulling the activity's sixteen view fields and detaching every listener. The held target
 * is the shared state between the two steps: it is set once in the constructor and cleared at the
 * end of unbind, so a second unbind call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The bound T may be the activity or any subclass of it, because binding only writes fields and
 * calls onViewClicked, which a subclass inherits.
 */
public class RedWomenEditMsgActivity_ViewBinding<T extends RedWomenEditMsgActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can detach it
   * later; the EditText, the three switch ImageViews and the outer switch layout take no listener
   * and so have no field here.
   */
  private View mRedwomenEditMsgReturnView;

  private View mRedwomenEditMsgIv01View;

  private View mRedwomenEditMsgIv02View;

  private View mRedwomenEditMsgIv03View;

  private View mRedwomenEditMsgIv04View;

  private View mRedwomenEditMsgIv05View;

  private View mRedwomenEditMsgIv06View;

  private View mRedwomenEditMsgTjView;

  private View mFragmentMRedwomenEditMsgSwitchLl01View;

  private View mFragmentmRedwomenEditMsgSwitchLl02View;

  private View mFragmentmRedwomenEditMsgSwitchLl03View;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another type
   * under that id, fails here with the quoted field description rather than leaving a null field
   * to fail later.
   */
  @UiThread
  public RedWomenEditMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_return, "field 'mRedwomenEditMsgReturn' and method 'onViewClicked'");
    target.mRedwomenEditMsgReturn = Utils.castView(view, R.id.mRedwomen_edit_msg_return, "field 'mRedwomenEditMsgReturn'", ImageView.class);
    mRedwomenEditMsgReturnView = view;
    // Every click listener here forwards to the same onViewClicked, so the activity must tell the
    // eleven views apart by the clicked view's id; the debouncing base class drops a repeat click
    // that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv01, "field 'mRedwomenEditMsgIv01' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv01 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv01, "field 'mRedwomenEditMsgIv01'", ImageView.class);
    mRedwomenEditMsgIv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv02, "field 'mRedwomenEditMsgIv02' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv02 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv02, "field 'mRedwomenEditMsgIv02'", ImageView.class);
    mRedwomenEditMsgIv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv03, "field 'mRedwomenEditMsgIv03' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv03 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv03, "field 'mRedwomenEditMsgIv03'", ImageView.class);
    mRedwomenEditMsgIv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv04, "field 'mRedwomenEditMsgIv04' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv04 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv04, "field 'mRedwomenEditMsgIv04'", ImageView.class);
    mRedwomenEditMsgIv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv05, "field 'mRedwomenEditMsgIv05' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv05 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv05, "field 'mRedwomenEditMsgIv05'", ImageView.class);
    mRedwomenEditMsgIv05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_iv06, "field 'mRedwomenEditMsgIv06' and method 'onViewClicked'");
    target.mRedwomenEditMsgIv06 = Utils.castView(view, R.id.mRedwomen_edit_msg_iv06, "field 'mRedwomenEditMsgIv06'", ImageView.class);
    mRedwomenEditMsgIv06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The message text field is only read from code, so it is looked up and cast in one call with
    // no listener attached.
    target.mRedwomenEditMsgEt = Utils.findRequiredViewAsType(source, R.id.mRedwomen_edit_msg_et, "field 'mRedwomenEditMsgEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRedwomen_edit_msg_tj, "field 'mRedwomenEditMsgTj' and method 'onViewClicked'");
    target.mRedwomenEditMsgTj = Utils.castView(view, R.id.mRedwomen_edit_msg_tj, "field 'mRedwomenEditMsgTj'", ImageView.class);
    mRedwomenEditMsgTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each switch icon is bound for display only; the tap for each switch is taken by the layout
    // bound right after it.
    target.mFragmentmRedwomenEditMsgSwitch01 = Utils.findRequiredViewAsType(source, R.id.mFragmentmRedwomen_edit_msg_switch_01, "field 'mFragmentmRedwomenEditMsgSwitch01'", ImageView.class);
    // The first switch layout's id has an underscore after mFragment and the next two do not, so
    // these ids must match the layout file exactly as written.
    view = Utils.findRequiredView(source, R.id.mFragment_mRedwomen_edit_msg_switch_ll01, "field 'mFragmentMRedwomenEditMsgSwitchLl01' and method 'onViewClicked'");
    target.mFragmentMRedwomenEditMsgSwitchLl01 = Utils.castView(view, R.id.mFragment_mRedwomen_edit_msg_switch_ll01, "field 'mFragmentMRedwomenEditMsgSwitchLl01'", PercentLinearLayout.class);
    mFragmentMRedwomenEditMsgSwitchLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFragmentmRedwomenEditMsgSwitch02 = Utils.findRequiredViewAsType(source, R.id.mFragmentmRedwomen_edit_msg_switch_02, "field 'mFragmentmRedwomenEditMsgSwitch02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentmRedwomen_edit_msg_switch_ll02, "field 'mFragmentmRedwomenEditMsgSwitchLl02' and method 'onViewClicked'");
    target.mFragmentmRedwomenEditMsgSwitchLl02 = Utils.castView(view, R.id.mFragmentmRedwomen_edit_msg_switch_ll02, "field 'mFragmentmRedwomenEditMsgSwitchLl02'", PercentLinearLayout.class);
    mFragmentmRedwomenEditMsgSwitchLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFragmentmRedwomenEditMsgSwitch03 = Utils.findRequiredViewAsType(source, R.id.mFragmentmRedwomen_edit_msg_switch_03, "field 'mFragmentmRedwomenEditMsgSwitch03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentmRedwomen_edit_msg_switch_ll03, "field 'mFragmentmRedwomenEditMsgSwitchLl03' and method 'onViewClicked'");
    target.mFragmentmRedwomenEditMsgSwitchLl03 = Utils.castView(view, R.id.mFragmentmRedwomen_edit_msg_switch_ll03, "field 'mFragmentmRedwomenEditMsgSwitchLl03'", PercentLinearLayout.class);
    mFragmentmRedwomenEditMsgSwitchLl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The enclosing switch layout is bound last and without a listener, so unbind nulls its field
    // but has no listener to detach.
    target.mRedwomenEditMsgSwitchLl = Utils.findRequiredViewAsType(source, R.id.mRedwomen_edit_msg_switch_ll, "field 'mRedwomenEditMsgSwitchLl'", PercentLinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or the activity's fields and the listeners
   * would stay bound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is treated as an error rather than ignored, because the first call set
    // target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the activity drop its references to the views of its
    // layout once unbinding is done.
    target.mRedwomenEditMsgReturn = null;
    target.mRedwomenEditMsgIv01 = null;
    target.mRedwomenEditMsgIv02 = null;
    target.mRedwomenEditMsgIv03 = null;
    target.mRedwomenEditMsgIv04 = null;
    target.mRedwomenEditMsgIv05 = null;
    target.mRedwomenEditMsgIv06 = null;
    target.mRedwomenEditMsgEt = null;
    target.mRedwomenEditMsgTj = null;
    target.mFragmentmRedwomenEditMsgSwitch01 = null;
    target.mFragmentMRedwomenEditMsgSwitchLl01 = null;
    target.mFragmentmRedwomenEditMsgSwitch02 = null;
    target.mFragmentmRedwomenEditMsgSwitchLl02 = null;
    target.mFragmentmRedwomenEditMsgSwitch03 = null;
    target.mFragmentmRedwomenEditMsgSwitchLl03 = null;
    target.mRedwomenEditMsgSwitchLl = null;

    // The listener is removed before the field is nulled, since the anonymous listener holds the
    // activity and the view would otherwise keep it reachable; reversing the two steps would throw
    // a NullPointerException.
    mRedwomenEditMsgReturnView.setOnClickListener(null);
    mRedwomenEditMsgReturnView = null;
    mRedwomenEditMsgIv01View.setOnClickListener(null);
    mRedwomenEditMsgIv01View = null;
    mRedwomenEditMsgIv02View.setOnClickListener(null);
    mRedwomenEditMsgIv02View = null;
    mRedwomenEditMsgIv03View.setOnClickListener(null);
    mRedwomenEditMsgIv03View = null;
    mRedwomenEditMsgIv04View.setOnClickListener(null);
    mRedwomenEditMsgIv04View = null;
    mRedwomenEditMsgIv05View.setOnClickListener(null);
    mRedwomenEditMsgIv05View = null;
    mRedwomenEditMsgIv06View.setOnClickListener(null);
    mRedwomenEditMsgIv06View = null;
    mRedwomenEditMsgTjView.setOnClickListener(null);
    mRedwomenEditMsgTjView = null;
    mFragmentMRedwomenEditMsgSwitchLl01View.setOnClickListener(null);
    mFragmentMRedwomenEditMsgSwitchLl01View = null;
    mFragmentmRedwomenEditMsgSwitchLl02View.setOnClickListener(null);
    mFragmentmRedwomenEditMsgSwitchLl02View = null;
    mFragmentmRedwomenEditMsgSwitchLl03View.setOnClickListener(null);
    mFragmentmRedwomenEditMsgSwitchLl03View = null;

    // Clearing target last means a failure earlier in unbind leaves target set, and a completed
    // unbind makes any later call hit the check at the top.
    this.target = null;
  }
}
