/*
 * Wires up the withdrawals screen. A back image, a card row laid out with a percent-based
 * LinearLayout, an amount input and a confirm button are looked up in source and stored on the
 * activity. The three clickable views all report to a single onClick(View), and each is also kept
 * in its own field here so that unbind() can detach its listener. The amount input has no listener
 * and is only assigned.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
  protected T target;

  private View withdrawalsReturnView;

  private View withdrawalsLlCardView;

  private View withdrawalsConfirmView;

  @UiThread
  public WithdrawalsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mWithdrawals_return, "field 'mWithdrawalsReturn' and method 'onClick'");
    target.mWithdrawalsReturn = Utils.castView(view, R.id.mWithdrawals_return, "field 'mWithdrawalsReturn'", ImageView.class);
    withdrawalsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in the order written. If several ids are missing, the first one that fails
    // (return, then card, and so on) is the one reported.
    view = Utils.findRequiredView(source, R.id.mWithdrawals_ll_card, "field 'mWithdrawalsLlCard' and method 'onClick'");
    target.mWithdrawalsLlCard = Utils.castView(view, R.id.mWithdrawals_ll_card, "field 'mWithdrawalsLlCard'", PercentLinearLayout.class);
    withdrawalsLlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWithdrawalsEtMoney = Utils.findRequiredViewAsType(source, R.id.mWithdrawals_et_money, "field 'mWithdrawalsEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mWithdrawals_confirm, "field 'mWithdrawalsConfirm' and method 'onClick'");
    target.mWithdrawalsConfirm = Utils.castView(view, R.id.mWithdrawals_confirm, "field 'mWithdrawalsConfirm'", Button.class);
    withdrawalsConfirmView = view;
    // All three listeners forward the clicked view. onClick(View) therefore sees the return, card
    // and confirm views as distinct arguments and must branch on which one arrived.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying this.target to a local lets the null check and the field clearing share one read.
    // After this method the binder cannot be reused.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWithdrawalsReturn = null;
    target.mWithdrawalsLlCard = null;
    target.mWithdrawalsEtMoney = null;
    target.mWithdrawalsConfirm = null;

    withdrawalsReturnView.setOnClickListener(null);
    withdrawalsReturnView = null;
    withdrawalsLlCardView.setOnClickListener(null);
    withdrawalsLlCardView = null;
    withdrawalsConfirmView.setOnClickListener(null);
    withdrawalsConfirmView = null;

    this.target = null;
  }
}
