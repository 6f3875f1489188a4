/*
 * Attaches a CustomExposureGoodsPop's title, amount field, two buttons and outer layout to views
 * looked up by id under the popup's content view, and detaches them on unbind. Each lookup is
 * required and typed, so a missing id or mismatched view class stops construction with an
 * exception. unbind nulls the five fields and the target, which permits a single release.
 */
package com.ralbedex.shengmo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class CustomExposureGoodsPop_ViewBinding<T extends CustomExposureGoodsPop> implements Unbinder {
  protected T target;

  @UiThread
  public CustomExposureGoodsPop_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPopNormalTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_normal_tips_title, "field 'tvPopNormalTipsTitle'", TextView.class);
    target.etPopNormalTipsInfo = Utils.findRequiredViewAsType(source, R.id.et_pop_normal_tips_info, "field 'etPopNormalTipsInfo'", EditText.class);
    target.tvPopNormalTipsCancel = Utils.findRequiredViewAsType(source, R.id.tv_pop_normal_tips_cancel, "field 'tvPopNormalTipsCancel'", TextView.class);
    target.tvPopNormalTipsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pop_normal_tips_confirm, "field 'tvPopNormalTipsConfirm'", TextView.class);
    // The ConstraintLayout here is the view whose click dismisses the popup, so its type must
    // match the layout for that handler to attach.
    target.constraintLayoutTips = Utils.findRequiredViewAsType(source, R.id.constraint_layout_tips, "field 'constraintLayoutTips'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPopNormalTipsTitle = null;
    target.etPopNormalTipsInfo = null;
    target.tvPopNormalTipsCancel = null;
    target.tvPopNormalTipsConfirm = null;
    target.constraintLayoutTips = null;

    this.target = null;
  }
}
