/*
 * Wires the views of an UpLevelActivity layout into the activity's fields through Butter Knife and
 * sends clicks on the return and renzheng views to its onClick. The constructor looks up each view
 * by id under source and casts it to the field's type. It also keeps the two clickable views in
 * private fields so unbind can detach their listeners. unbind nulls the activity's view fields,
 * removes those listeners and then clears target, so a second call fails fast.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class UpLevelActivity_ViewBinding<T extends UpLevelActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View mUpLevelReturnView;

  private View mUpLevelRenzhengView;

  @UiThread
  public UpLevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mUpLevel_return, "field 'mUpLevelReturn' and method 'onClick'");
    target.mUpLevelReturn = Utils.castView(view, R.id.mUpLevel_return, "field 'mUpLevelReturn'", ImageView.class);
    mUpLevelReturnView = view;
    // Both clickable views call the same target.onClick, so that method has to tell them apart by
    // the view's id; the debouncing listener ignores a repeat click that arrives before the
    // earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUpLevelName = Utils.findRequiredViewAsType(source, R.id.mUpLevel_name, "field 'mUpLevelName'", TextView.class);
    target.mUpLevelMsg = Utils.findRequiredViewAsType(source, R.id.mUpLevel_msg, "field 'mUpLevelMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mUpLevel_renzheng, "field 'mUpLevelRenzheng' and method 'onClick'");
    target.mUpLevelRenzheng = Utils.castView(view, R.id.mUpLevel_renzheng, "field 'mUpLevelRenzheng'", TextView.class);
    mUpLevelRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUpLevelIcon = Utils.findRequiredViewAsType(source, R.id.mUpLevel_icon, "field 'mUpLevelIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time lands here, because the first call ends by setting target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpLevelReturn = null;
    target.mUpLevelName = null;
    target.mUpLevelMsg = null;
    target.mUpLevelRenzheng = null;
    target.mUpLevelIcon = null;

    // The saved views are used because the activity's own references were nulled just above.
    mUpLevelReturnView.setOnClickListener(null);
    mUpLevelReturnView = null;
    mUpLevelRenzhengView.setOnClickListener(null);
    mUpLevelRenzhengView = null;

    this.target = null;
  }
}
