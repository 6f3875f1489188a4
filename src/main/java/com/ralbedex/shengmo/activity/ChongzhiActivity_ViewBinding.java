/*
 * Binds ChongzhiActivity's return icon, grid, recharge button, two radio buttons and radio group
 * from a source view, and clears them on unbind. The return icon and the recharge button both send
 * their debounced clicks to target.onClick(View), passing the clicked view so the activity can
 * switch on its id. unbind() nulls every field, detaches both click listeners and drops the
 * target; a second call throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;

public class ChongzhiActivity_ViewBinding<T extends ChongzhiActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held apart from the target's fields, so unbind() can still remove
   * their listeners after those fields are nulled.
   */
  private View view2131689696;

  private View view2131689701;

  @UiThread
  public ChongzhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChongzhi_return, "field 'mChongzhiReturn' and method 'onClick'");
    target.mChongzhiReturn = Utils.castView(view, R.id.mChongzhi_return, "field 'mChongzhiReturn'", ImageView.class);
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChongzhiGridview = Utils.findRequiredViewAsType(source, R.id.mChongzhi_gridview, "field 'mChongzhiGridview'", MyGridview.class);
    // Reuses the local view variable. The return icon is already saved in its own field, so
    // overwriting the variable here loses nothing.
    view = Utils.findRequiredView(source, R.id.mChongzhi_Recharge, "field 'mChongzhiRecharge' and method 'onClick'");
    target.mChongzhiRecharge = Utils.castView(view, R.id.mChongzhi_Recharge, "field 'mChongzhiRecharge'", Button.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChongzhiZfb = Utils.findRequiredViewAsType(source, R.id.mChongzhi_zfb, "field 'mChongzhiZfb'", RadioButton.class);
    target.mChongzhiWx = Utils.findRequiredViewAsType(source, R.id.mChongzhi_wx, "field 'mChongzhiWx'", RadioButton.class);
    target.mChongzhiRg = Utils.findRequiredViewAsType(source, R.id.mChongzhi_rg, "field 'mChongzhiRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChongzhiReturn = null;
    target.mChongzhiGridview = null;
    target.mChongzhiRecharge = null;
    target.mChongzhiZfb = null;
    target.mChongzhiWx = null;
    target.mChongzhiRg = null;

    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;

    this.target = null;
  }
}
