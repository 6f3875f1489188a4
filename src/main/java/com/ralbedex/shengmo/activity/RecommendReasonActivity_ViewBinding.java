/*
 * Binds the recommend-reason screen to a RecommendReasonActivity: a return image and a confirm
 * text, which are clickable, plus an edit text and a count label, which are not. Both clickable
 * views forward to the same onViewClicked(View), passing the tapped view, so the activity tells
 * return from confirm by that argument. The two clickable views are kept in view2131300098 and
 * view2131300095 so that unbind can detach their listeners. unbind nulls all four target fields
 * and both stored views, and a second call throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class RecommendReasonActivity_ViewBinding<T extends RecommendReasonActivity> implements Unbinder {
  protected T target;

  private View view2131300098;

  private View view2131300095;

  @UiThread
  public RecommendReasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mRecommendReason_return, "field 'mRecommendReasonReturn' and method 'onViewClicked'");
    target.mRecommendReasonReturn = Utils.castView(view, R.id.mRecommendReason_return, "field 'mRecommendReasonReturn'", ImageView.class);
    view2131300098 = view;
    // p0 is the clicked view, which here is always the return image; the confirm listener below
    // passes its own view through the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecommendReason_confirm, "field 'mRecommendReasonConfirm' and method 'onViewClicked'");
    target.mRecommendReasonConfirm = Utils.castView(view, R.id.mRecommendReason_confirm, "field 'mRecommendReasonConfirm'", TextView.class);
    view2131300095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text and the count label get no listeners here, so any link between typing and the
    // count must be set up by the activity.
    target.mRecommendReasonEdittext = Utils.findRequiredViewAsType(source, R.id.mRecommendReason_edittext, "field 'mRecommendReasonEdittext'", EditText.class);
    target.mRecommendReasonCount = Utils.findRequiredViewAsType(source, R.id.mRecommendReason_count, "field 'mRecommendReasonCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendReasonReturn = null;
    target.mRecommendReasonConfirm = null;
    target.mRecommendReasonEdittext = null;
    target.mRecommendReasonCount = null;

    // Each listener captures target, so both are removed before the references are dropped, which
    // stops the views from keeping the activity reachable.
    view2131300098.setOnClickListener(null);
    view2131300098 = null;
    view2131300095.setOnClickListener(null);
    view2131300095 = null;

    this.target = null;
  }
}
