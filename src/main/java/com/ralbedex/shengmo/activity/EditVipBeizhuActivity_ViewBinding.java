/*
 * Looks up seven required views under the source view, stores them in the target activity's
 * fields, and routes clicks on the return view, the submit text and the photo layout to the
 * activity's single onClick method through debouncing listeners. The three clickable views are
 * also held in fields of their own so that unbind can detach their listeners later. The
 * constructor binds everything at once; unbind nulls every bound field and listener, and a second
 * unbind throws IllegalStateException.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;
import com.lzy.ninegrid.NineGridView;

public class EditVipBeizhuActivity_ViewBinding<T extends EditVipBeizhuActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the return view; the next two view
   * fields serve the same purpose for the submit and photo-add views.
   */
  private View view2131299532;

  private View view2131299528;

  private View view2131299325;

  @UiThread
  public EditVipBeizhuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists, and the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "field 'mEditNameReturn' and method 'onClick'");
    target.mEditNameReturn = Utils.castView(view, R.id.mEdit_name_return, "field 'mEditNameReturn'", ImageView.class);
    view2131299532 = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // rapid double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao' and method 'onClick'");
    target.mEditNameTijiao = Utils.castView(view, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao'", TextView.class);
    view2131299528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mEditNameEdittext = Utils.findRequiredViewAsType(source, R.id.mEdit_name_edittext, "field 'mEditNameEdittext'", EditText.class);
    target.mEditNameCount = Utils.findRequiredViewAsType(source, R.id.mEdit_name_count, "field 'mEditNameCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBeizhu_add_photos, "field 'mBeizhuAddPhotos' and method 'onClick'");
    target.mBeizhuAddPhotos = Utils.castView(view, R.id.mBeizhu_add_photos, "field 'mBeizhuAddPhotos'", BGASortableNinePhotoLayout.class);
    view2131299325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBeizhuNineGrid = Utils.findRequiredViewAsType(source, R.id.mBeizhu_nineGrid, "field 'mBeizhuNineGrid'", NineGridView.class);
    target.tvBeiZhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_bei_zhu_title, "field 'tvBeiZhuTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated unbind stops here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEditNameReturn = null;
    target.mEditNameTijiao = null;
    target.mEditNameEdittext = null;
    target.mEditNameCount = null;
    target.mBeizhuAddPhotos = null;
    target.mBeizhuNineGrid = null;
    target.tvBeiZhuTitle = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous listeners.
    view2131299532.setOnClickListener(null);
    view2131299532 = null;
    view2131299528.setOnClickListener(null);
    view2131299528 = null;
    view2131299325.setOnClickListener(null);
    view2131299325 = null;

    this.target = null;
  }
}
