/*
 * Binds the contact screen's views onto the target activity's fields and clears them again when it
 * is unbound. The constructor looks up each view by resource id inside the source hierarchy and
 * checks its type. A layout that lacks an id, or that holds a different widget class there,
 * therefore fails during binding instead of at first use. unbind must run once, after
 * construction: it nulls every field the constructor set and then drops the target. No click
 * listeners are attached here.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ContactUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only goes into the exception message that names the field when the
    // lookup or the type check fails.
    target.mContactReturn = Utils.findRequiredViewAsType(source, R.id.mContact_return, "field 'mContactReturn'", ImageView.class);
    target.mContactSmQQ = Utils.findRequiredViewAsType(source, R.id.mContact_SmQQ, "field 'mContactSmQQ'", TextView.class);
    target.mContactLlSmQQ = Utils.findRequiredViewAsType(source, R.id.mContact_ll_SmQQ, "field 'mContactLlSmQQ'", LinearLayout.class);
    target.mContactSmWeChat = Utils.findRequiredViewAsType(source, R.id.mContact_SmWeChat, "field 'mContactSmWeChat'", TextView.class);
    target.mContactLlSmWeChat = Utils.findRequiredViewAsType(source, R.id.mContact_ll_SmWeChat, "field 'mContactLlSmWeChat'", LinearLayout.class);
    target.mContactMobile = Utils.findRequiredViewAsType(source, R.id.mContact_mobile, "field 'mContactMobile'", TextView.class);
    target.mContactLlMobile = Utils.findRequiredViewAsType(source, R.id.mContact_ll_mobile, "field 'mContactLlMobile'", LinearLayout.class);
    target.mContactEmail = Utils.findRequiredViewAsType(source, R.id.mContact_email, "field 'mContactEmail'", TextView.class);
    target.mContactLlEmail = Utils.findRequiredViewAsType(source, R.id.mContact_ll_email, "field 'mContactLlEmail'", LinearLayout.class);
    target.mContactPublicNum = Utils.findRequiredViewAsType(source, R.id.mContact_public_num, "field 'mContactPublicNum'", TextView.class);
    target.mContactLlPublicNum = Utils.findRequiredViewAsType(source, R.id.mContact_ll_public_num, "field 'mContactLlPublicNum'", LinearLayout.class);
    target.mContactWeiBo = Utils.findRequiredViewAsType(source, R.id.mContact_weiBo, "field 'mContactWeiBo'", TextView.class);
    target.mContactLlWeiBo = Utils.findRequiredViewAsType(source, R.id.mContact_ll_weiBo, "field 'mContactLlWeiBo'", LinearLayout.class);
    target.mContactNet = Utils.findRequiredViewAsType(source, R.id.mContact_net, "field 'mContactNet'", TextView.class);
    target.mContactLlNet = Utils.findRequiredViewAsType(source, R.id.mContact_ll_net, "field 'mContactLlNet'", LinearLayout.class);
    target.flService = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'flService'", FrameLayout.class);
    target.rlvServiceInfo = Utils.findRequiredViewAsType(source, R.id.rlv_service_info, "field 'rlvServiceInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run with a null target and fail on the
    // first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each view field stops the activity from keeping the released view hierarchy
    // reachable through its own fields.
    target.mContactReturn = null;
    target.mContactSmQQ = null;
    target.mContactLlSmQQ = null;
    target.mContactSmWeChat = null;
    target.mContactLlSmWeChat = null;
    target.mContactMobile = null;
    target.mContactLlMobile = null;
    target.mContactEmail = null;
    target.mContactLlEmail = null;
    target.mContactPublicNum = null;
    target.mContactLlPublicNum = null;
    target.mContactWeiBo = null;
    target.mContactLlWeiBo = null;
    target.mContactNet = null;
    target.mContactLlNet = null;
    target.flService = null;
    target.rlvServiceInfo = null;

    // Dropping the target last arms the guard above for any later call.
    this.target = null;
  }
}
