/*
 * Binds two views of a LocationInfoActivity: the return image and the map view. The constructor
 * assigns them to the target's fields. unbind clears both fields and drops the target reference.
 */
package com.ralbedex.shengmo.tim.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.amap.api.maps2d.MapView;

public class LocationInfoActivity_ViewBinding<T extends LocationInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocationInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is missing or has the wrong type. The quoted
    // field name appears in that error message.
    target.ivLocationInfoReturn = Utils.findRequiredViewAsType(source, R.id.iv_location_info_return, "field 'ivLocationInfoReturn'", ImageView.class);
    target.mapViewLocationInfo = Utils.findRequiredViewAsType(source, R.id.map_view_location_info, "field 'mapViewLocationInfo'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLocationInfoReturn = null;
    target.mapViewLocationInfo = null;

    this.target = null;
  }
}
