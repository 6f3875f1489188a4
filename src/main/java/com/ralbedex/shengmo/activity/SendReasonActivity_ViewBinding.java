/*
 * Butter Knife view binding for SendReasonActivity. The constructor looks up each required child
 * view of the source layout and stores it in the activity's fields. It also routes clicks on four
 * of those views to the activity's single onClick handler through debouncing listeners. unbind
 * undoes this by clearing the fields and listeners, and it can succeed only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;

public class SendReasonActivity_ViewBinding<T extends SendReasonActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the four clickable views so unbind can detach their listeners; the mSendDynamic_at view
   * has no target field, so view14 is its only stored reference.
   */
  private View view11;

  private View view12;

  private View view13;

  private View view14;

  @UiThread
  public SendReasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mSendDynamic_cancel, "field 'mSendDynamicCancel' and method 'onClick'");
    target.mSendDynamicCancel = Utils.castView(view, R.id.mSendDynamic_cancel, "field 'mSendDynamicCancel'", TextView.class);
    view11 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before clicks are re-enabled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSendDynamic_send, "field 'mSendDynamicSend' and method 'onClick'");
    target.mSendDynamicSend = Utils.castView(view, R.id.mSendDynamic_send, "field 'mSendDynamicSend'", TextView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSendDynamicContent = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_content, "field 'mSendDynamicContent'", EditText.class);
    target.mSendDynamicTextcount = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_textcount, "field 'mSendDynamicTextcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSendDynamic_add_photos, "field 'mSendDynamicAddPhotos' and method 'onClick'");
    target.mSendDynamicAddPhotos = Utils.castView(view, R.id.mSendDynamic_add_photos, "field 'mSendDynamicAddPhotos'", BGASortableNinePhotoLayout.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSendDynamicCount = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_count, "field 'mSendDynamicCount'", TextView.class);
    target.mSendDynamic_recommend = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_recommend, "field 'mSendDynamic_recommend'", CheckBox.class);
    // Only the click listener is bound for this id; no field on the target receives the view.
    view = Utils.findRequiredView(source, R.id.mSendDynamic_at, "method 'onClick'");
    view14 = view;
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
    // A repeat unbind fails here instead of dereferencing the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendDynamicCancel = null;
    target.mSendDynamicSend = null;
    target.mSendDynamicContent = null;
    target.mSendDynamicTextcount = null;
    target.mSendDynamicAddPhotos = null;
    target.mSendDynamicCount = null;
    target.mSendDynamic_recommend = null;

    // Removing the listeners releases the anonymous classes that capture target, so views that
    // outlive the activity don't keep it reachable.
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;

    // Clearing target last is what makes the null check above trip on a second call.
    this.target = null;
  }
}
