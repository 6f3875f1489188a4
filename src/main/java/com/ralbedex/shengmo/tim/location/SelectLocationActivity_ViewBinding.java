/*
 * Binds five views from a SelectLocationActivity layout to that activity's fields, then releases
 * them. The constructor looks up each view by id under the source view and assigns it to the
 * target. unbind nulls the same fields and the stored target, so each binding can be cleared only
 * once.
 */
package com.ralbedex.shengmo.tim.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.amap.api.maps2d.MapView;

public class SelectLocationActivity_ViewBinding<T extends SelectLocationActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public SelectLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this throws, and the quoted field name
    // appears in the error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_location, "field 'mMapView'", MapView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.tvSelectLocationCancel = Utils.findRequiredViewAsType(source, R.id.tv_select_location_cancel, "field 'tvSelectLocationCancel'", TextView.class);
    target.tvSelectLocationConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_location_confirm, "field 'tvSelectLocationConfirm'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.rvLocation = null;
    target.tvLocationAddress = null;
    target.tvSelectLocationCancel = null;
    target.tvSelectLocationConfirm = null;

    // Clearing this reference is what makes the check above reject a later unbind.
    this.target = null;
  }
}
