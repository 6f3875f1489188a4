/*
 * Binds views from an activity layout onto fields of a RedwomenPersonCenterActivity and routes
 * their clicks back to it. The constructor looks up each view in the given root by resource id,
 * casts it to the field's type and stores it on the target. The return image and the three buttons
 * also get a click listener that forwards to the target's onViewClicked, and this object keeps its
 * own references to those four views. unbind nulls the target's fields, detaches the four
 * listeners and drops the target, so calling it a second time throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class RedwomenPersonCenterActivity_ViewBinding<T extends RedwomenPersonCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind tells that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after it has
   * nulled that field.
   */
  private View mRedwomenPersonCenterReturnView;

  private View mRedwomenPersonCenterBtn01View;

  private View mRedwomenPersonCenterBtn02View;

  private View mRedwomenPersonCenterBtn03View;

  @UiThread
  public RedwomenPersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout; the
    // description string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_return, "field 'mRedwomenPersonCenterReturn' and method 'onViewClicked'");
    target.mRedwomenPersonCenterReturn = Utils.castView(view, R.id.mRedwomen_person_center_return, "field 'mRedwomenPersonCenterReturn'", ImageView.class);
    mRedwomenPersonCenterReturnView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been
    // dispatched, so a quick double tap reaches onViewClicked once; the clicked view is passed on
    // so one handler can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no listener, so no extra reference is kept for them.
    target.mRedwomenPersonCenterTitle = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_title, "field 'mRedwomenPersonCenterTitle'", TextView.class);
    target.activityRedwomenPersonCenter = Utils.findRequiredViewAsType(source, R.id.activity_redwomen_person_center, "field 'activityRedwomenPersonCenter'", PercentLinearLayout.class);
    target.mRedwomenPersonCenterIcon = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_icon, "field 'mRedwomenPersonCenterIcon'", ImageView.class);
    target.mRedwomenPersonCenterName = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_name, "field 'mRedwomenPersonCenterName'", TextView.class);
    target.mRedwomenPersonCenterRenzheng = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_renzheng, "field 'mRedwomenPersonCenterRenzheng'", ImageView.class);
    target.mRedwomenPersonCenterSex = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_Sex, "field 'mRedwomenPersonCenterSex'", TextView.class);
    target.mRedwomenPersonCenterRole = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_role, "field 'mRedwomenPersonCenterRole'", TextView.class);
    target.mRedwomenPersonCenterCity = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_city, "field 'mRedwomenPersonCenterCity'", TextView.class);
    target.mRedwomenPersonCenterServiceState = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_serviceState, "field 'mRedwomenPersonCenterServiceState'", TextView.class);
    // The shared local view is reused for each clickable view, so it must be saved in its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_btn01, "field 'mRedwomenPersonCenterBtn01' and method 'onViewClicked'");
    target.mRedwomenPersonCenterBtn01 = Utils.castView(view, R.id.mRedwomen_person_center_btn01, "field 'mRedwomenPersonCenterBtn01'", Button.class);
    mRedwomenPersonCenterBtn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_btn02, "field 'mRedwomenPersonCenterBtn02' and method 'onViewClicked'");
    target.mRedwomenPersonCenterBtn02 = Utils.castView(view, R.id.mRedwomen_person_center_btn02, "field 'mRedwomenPersonCenterBtn02'", Button.class);
    mRedwomenPersonCenterBtn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_btn03, "field 'mRedwomenPersonCenterBtn03' and method 'onViewClicked'");
    target.mRedwomenPersonCenterBtn03 = Utils.castView(view, R.id.mRedwomen_person_center_btn03, "field 'mRedwomenPersonCenterBtn03'", Button.class);
    mRedwomenPersonCenterBtn03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRedwomenPersonCenterBottomLl = Utils.findRequiredViewAsType(source, R.id.mRedwomen_person_center_bottom_ll, "field 'mRedwomenPersonCenterBottomLl'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, this check makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRedwomenPersonCenterReturn = null;
    target.mRedwomenPersonCenterTitle = null;
    target.activityRedwomenPersonCenter = null;
    target.mRedwomenPersonCenterIcon = null;
    target.mRedwomenPersonCenterName = null;
    target.mRedwomenPersonCenterRenzheng = null;
    target.mRedwomenPersonCenterSex = null;
    target.mRedwomenPersonCenterRole = null;
    target.mRedwomenPersonCenterCity = null;
    target.mRedwomenPersonCenterServiceState = null;
    target.mRedwomenPersonCenterBtn01 = null;
    target.mRedwomenPersonCenterBtn02 = null;
    target.mRedwomenPersonCenterBtn03 = null;
    target.mRedwomenPersonCenterBottomLl = null;

    // Listeners are removed through the saved views because the target's fields were just cleared;
    // this also releases each anonymous listener's hold on target.
    mRedwomenPersonCenterReturnView.setOnClickListener(null);
    mRedwomenPersonCenterReturnView = null;
    mRedwomenPersonCenterBtn01View.setOnClickListener(null);
    mRedwomenPersonCenterBtn01View = null;
    mRedwomenPersonCenterBtn02View.setOnClickListener(null);
    mRedwomenPersonCenterBtn02View = null;
    mRedwomenPersonCenterBtn03View.setOnClickListener(null);
    mRedwomenPersonCenterBtn03View = null;

    this.target = null;
  }
}
