/*
 * Looks up fourteen views in a MainActivity layout, stores them in the activity's fields, and
 * clears them again on unbind. The constructor must run on the UI thread against an already
 * inflated view tree, and unbind may be called only once. No click listeners are attached here, so
 * unbinding touches nothing but the activity's fields.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyViewpager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error. A layout lacking any of these views
    // therefore fails here instead of leaving a null field to fail later.
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.mMain_viewpager, "field 'mMainViewpager'", MyViewpager.class);
    target.mMmainRb01 = Utils.findRequiredViewAsType(source, R.id.mMmain_rb01, "field 'mMmainRb01'", RadioButton.class);
    target.mMmainRb02 = Utils.findRequiredViewAsType(source, R.id.mMmain_rb02, "field 'mMmainRb02'", RadioButton.class);
    target.mMmainRb03 = Utils.findRequiredViewAsType(source, R.id.mMmain_rb03, "field 'mMmainRb03'", RadioButton.class);
    target.mMmainRb04 = Utils.findRequiredViewAsType(source, R.id.mMmain_rb04, "field 'mMmainRb04'", RadioButton.class);
    target.mMmainRb05 = Utils.findRequiredViewAsType(source, R.id.mMmain_rb05, "field 'mMmainRb05'", RadioButton.class);
    target.mMainRg = Utils.findRequiredViewAsType(source, R.id.mMain_rg, "field 'mMainRg'", RadioGroup.class);
    target.mMainNearRedPoint = Utils.findRequiredViewAsType(source, R.id.mMain_NearRedPoint, "field 'mMainNearRedPoint'", TextView.class);
    target.mMainDiscoveryRedPoint = Utils.findRequiredViewAsType(source, R.id.mMain_DiscoveryRedPoint, "field 'mMainDiscoveryRedPoint'", TextView.class);
    target.mMainMyRedPoint = Utils.findRequiredViewAsType(source, R.id.mMain_MyRedPoint, "field 'mMainMyRedPoint'", TextView.class);
    target.mMainDynamicRedPoint = Utils.findRequiredViewAsType(source, R.id.mMain_DynamicRedPoint, "field 'mMainDynamicRedPoint'", TextView.class);
    target.mMainLl = Utils.findRequiredViewAsType(source, R.id.mMain_ll, "field 'mMainLl'", LinearLayout.class);
    target.mMainMessageCount = Utils.findRequiredViewAsType(source, R.id.mMain_messageCount, "field 'mMainMessageCount'", TextView.class);
    target.mMainLltabs = Utils.findRequiredViewAsType(source, R.id.mMain_lltabs, "field 'mMainLltabs'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainViewpager = null;
    target.mMmainRb01 = null;
    target.mMmainRb02 = null;
    target.mMmainRb03 = null;
    target.mMmainRb04 = null;
    target.mMmainRb05 = null;
    target.mMainRg = null;
    target.mMainNearRedPoint = null;
    target.mMainDiscoveryRedPoint = null;
    target.mMainMyRedPoint = null;
    target.mMainDynamicRedPoint = null;
    target.mMainLl = null;
    target.mMainMessageCount = null;
    target.mMainLltabs = null;

    // Cleared last, so the null check at the top rejects every later call.
    this.target = null;
  }
}
