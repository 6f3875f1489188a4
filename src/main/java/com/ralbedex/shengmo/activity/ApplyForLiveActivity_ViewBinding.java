/*
 * Binds the ApplyForLiveActivity layout. Five views (four PercentLinearLayout rows and the apply
 * Button) are stored in fields of the target, and each gets a debouncing listener that passes the
 * tapped view to the same onClick(View). Passing the view gives that one method a way to tell the
 * five sources apart. The four TextViews are stored as fields only. unbind sets every field to
 * null, then removes each listener, then clears target, so a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ApplyForLiveActivity_ViewBinding<T extends ApplyForLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these View fields holds a raw clickable view so unbind can remove its listener even
   * after the matching target field has been set to null.
   */
  private View uploadPhotoView;

  private View bindPhoneView;

  private View bindCardView;

  private View uploadIdcardView;

  private View applyBtnView;

  @UiThread
  public ApplyForLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The single local view is reused for each clickable id. Each one is copied into its own field
    // before the next assignment, otherwise its listener could not be removed later.
    View view;
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto' and method 'onClick'");
    target.uploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'uploadPhoto'", PercentLinearLayout.class);
    uploadPhotoView = view;
    // The debouncing listener drops a click that arrives before its re-enable has been posted, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'onClick'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", PercentLinearLayout.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_card, "field 'bindCard' and method 'onClick'");
    target.bindCard = Utils.castView(view, R.id.bind_card, "field 'bindCard'", PercentLinearLayout.class);
    bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_idcard, "field 'uploadIdcard' and method 'onClick'");
    target.uploadIdcard = Utils.castView(view, R.id.upload_idcard, "field 'uploadIdcard'", PercentLinearLayout.class);
    uploadIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four TextViews get no listener, so findRequiredViewAsType finds and casts each in one
    // step and throws if the view is missing or of the wrong type.
    target.photoTv = Utils.findRequiredViewAsType(source, R.id.photo_tv, "field 'photoTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bankcard_tv, "field 'bankCardTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", Button.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uploadPhoto = null;
    target.bindPhone = null;
    target.bindCard = null;
    target.uploadIdcard = null;
    target.photoTv = null;
    target.phoneTv = null;
    target.bankCardTv = null;
    target.idCardTv = null;
    target.applyBtn = null;

    // Listeners are removed through the stored views, because the target's fields were set to null
    // just above.
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    uploadIdcardView.setOnClickListener(null);
    uploadIdcardView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;

    // Clearing target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
