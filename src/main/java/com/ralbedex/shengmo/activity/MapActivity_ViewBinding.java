/*
 * Binds nine views of MapActivity into its fields and routes clicks on the search icon, the cancel
 * text and the ck button to the activity's onClick(View). The three clickable views are also kept
 * in private fields, so unbind can detach their listeners after the activity's own fields are
 * nulled. Construct once on the UI thread; unbind tears everything down and throws if called
 * again.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.amap.api.maps2d.MapView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mMapIvSearch because unbind nulls that field before it removes this
   * view's listener.
   */
  private View searchIconClickView;

  private View cancelClickView;

  private View btnCkClickView;

  @UiThread
  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the view is present, and castView then checks its type.
    // One looked-up view thus serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.mMap_iv_search, "field 'mMapIvSearch' and method 'onClick'");
    target.mMapIvSearch = Utils.castView(view, R.id.mMap_iv_search, "field 'mMapIvSearch'", ImageView.class);
    searchIconClickView = view;
    // The clicked view is passed on, so onClick can tell the three buttons apart by id. A click
    // arriving before the previous one has been handled is ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMapEtSearch = Utils.findRequiredViewAsType(source, R.id.mMap_et_search, "field 'mMapEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mMap_iv_cancel, "field 'mMapIvCancel' and method 'onClick'");
    target.mMapIvCancel = Utils.castView(view, R.id.mMap_iv_cancel, "field 'mMapIvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMapEtLlSearch = Utils.findRequiredViewAsType(source, R.id.mMap_et_llSearch, "field 'mMapEtLlSearch'", PercentLinearLayout.class);
    target.mapRl = Utils.findRequiredViewAsType(source, R.id.map_rl, "field 'mapRl'", PercentRelativeLayout.class);
    target.mapListview = Utils.findRequiredViewAsType(source, R.id.map_listview, "field 'mapListview'", ListView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.mMap_btn_ck, "field 'mMapBtnCk' and method 'onClick'");
    target.mMapBtnCk = Utils.castView(view, R.id.mMap_btn_ck, "field 'mMapBtnCk'", Button.class);
    btnCkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMapReturn = Utils.findRequiredViewAsType(source, R.id.iv_map_return, "field 'ivMapReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapIvSearch = null;
    target.mMapEtSearch = null;
    target.mMapIvCancel = null;
    target.mMapEtLlSearch = null;
    target.mapRl = null;
    target.mapListview = null;
    target.mMapView = null;
    target.mMapBtnCk = null;
    target.ivMapReturn = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the views no longer
    // reference the activity.
    searchIconClickView.setOnClickListener(null);
    searchIconClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    btnCkClickView.setOnClickListener(null);
    btnCkClickView = null;

    // Nulled last, so the check at the top rejects any later unbind.
    this.target = null;
  }
}
