/*
 * Looks up the views of a bank-card screen by resource id under the given source view, casts each
 * one and stores it in a field of the target activity. The return icon and the add label also get
 * click listeners that forward to the activity's onClick. unbind reverses this by nulling those
 * fields, detaching both listeners and dropping the target, so it may run only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SetBankcardActivity_ViewBinding<T extends SetBankcardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View addView;

  private View returnView;

  @UiThread
  public SetBankcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.mSetBankCard_return, "field 'mSetBankCardReturn' and method 'onClick'");
    target.mSetBankCardReturn = Utils.castView(view, R.id.mSetBankCard_return, "field 'mSetBankCardReturn'", ImageView.class);
    returnView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this one handler, so the activity has to tell them apart by
        // the clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetBankCard_add, "field 'mSetBankCardAdd' and method 'onClick'");
    target.mSetBankCardAdd = Utils.castView(view, R.id.mSetBankCard_add, "field 'mSetBankCardAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no handlers, so no reference to them is held here.
    target.mSetBankCardLl = Utils.findRequiredViewAsType(source, R.id.mSetBankCard_ll, "field 'mSetBankCardLl'", PercentLinearLayout.class);
    target.mSetBankCardListview = Utils.findRequiredViewAsType(source, R.id.mSetBankCard_listview, "field 'mSetBankCardListview'", ListView.class);
    target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetBankCardReturn = null;
    target.mSetBankCardAdd = null;
    target.mSetBankCardLl = null;
    target.mSetBankCardListview = null;
    target.rvCardList = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    returnView.setOnClickListener(null);
    returnView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
