/*
 * Binds the views of LiveRoomRegisterAuthActivity's layout to its fields and sends clicks on four
 * of them to its onViewClicked. The constructor looks up each view by id in the source view and
 * casts it to its field's type. For the four clickable views it also keeps a private reference and
 * attaches a debouncing listener. unbind clears the target's fields, removes those listeners
 * through the kept references, and drops target, so it can run only once.
 */
package com.ralbedex.shengmo.timlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class LiveRoomRegisterAuthActivity_ViewBinding<T extends LiveRoomRegisterAuthActivity> implements Unbinder {
  protected T target;

  /**
   * These private references let unbind remove the click listeners after the target's own fields
   * have been set to null.
   */
  private View viewStartAuth;

  private View viewBindPhone;

  private View viewBindBankCard;

  private View viewBindIcCard;

  @UiThread
  public LiveRoomRegisterAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_start_auth, "field 'btnStartAuth' and method 'onViewClicked'");
    target.btnStartAuth = Utils.castView(view, R.id.btn_start_auth, "field 'btnStartAuth'", Button.class);
    viewStartAuth = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvTitle'", TextView.class);
    target.ivTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivTitleMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onViewClicked'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", ConstraintLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_bank_card, "field 'llBindBankCard' and method 'onViewClicked'");
    target.llBindBankCard = Utils.castView(view, R.id.ll_bind_bank_card, "field 'llBindBankCard'", ConstraintLayout.class);
    viewBindBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_ic_card, "field 'llBindIcCard' and method 'onViewClicked'");
    target.llBindIcCard = Utils.castView(view, R.id.ll_bind_ic_card, "field 'llBindIcCard'", ConstraintLayout.class);
    viewBindIcCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_start, "field 'tvBindPhone'", TextView.class);
    target.tvBindBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_bank_card_start, "field 'tvBindBankCard'", TextView.class);
    target.tvIsAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth_start, "field 'tvIsAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStartAuth = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.ivTitleMore = null;
    target.llBindPhone = null;
    target.llBindBankCard = null;
    target.llBindIcCard = null;
    target.tvBindPhone = null;
    target.tvBindBankCard = null;
    target.tvIsAuth = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // activity from keeping the activity reachable.
    viewStartAuth.setOnClickListener(null);
    viewStartAuth = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewBindBankCard.setOnClickListener(null);
    viewBindBankCard = null;
    viewBindIcCard.setOnClickListener(null);
    viewBindIcCard = null;

    this.target = null;
  }
}
