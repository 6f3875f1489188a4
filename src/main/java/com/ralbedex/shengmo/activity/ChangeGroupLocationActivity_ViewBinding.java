/*
 * Finds six required views under the source view, casts each to its expected type and stores it in
 * a field of the target activity: a 2D map view, a RecyclerView and four TextViews. unbind nulls
 * those fields and then its own target reference, so it can run once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.amap.api.maps2d.MapView;

public class ChangeGroupLocationActivity_ViewBinding<T extends ChangeGroupLocationActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public ChangeGroupLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field so a missing id or a view of another class fails with a
    // message pointing at mMapView, instead of leaving a null or a wrong cast.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_location, "field 'mMapView'", MapView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.tvSelectLocationCancel = Utils.findRequiredViewAsType(source, R.id.tv_select_location_cancel, "field 'tvSelectLocationCancel'", TextView.class);
    target.tvSelectLocationConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_location_confirm, "field 'tvSelectLocationConfirm'", TextView.class);
    target.tvSelectLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_location_title, "field 'tvSelectLocationTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here at once rather than nulling fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.rvLocation = null;
    target.tvLocationAddress = null;
    target.tvSelectLocationCancel = null;
    target.tvSelectLocationConfirm = null;
    target.tvSelectLocationTitle = null;

    // Dropping the activity reference last keeps the guard above working for any later call.
    this.target = null;
  }
}
