/*
 * Shows one marked point on an AMap 2D map, with the address both as text and as the marker title.
 * onCreate reads the intent, converts the coordinate strings with number, adds the marker with its
 * info window open and moves the camera there. The other lifecycle overrides forward to the
 * MapView, which needs these calls to manage its map.
 */
package com.ralbedex.shengmo.tim.location;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A location sent in a chat, on the map: the extras "lat", "lng" (as sent, strings) and "address".
 */
public class LocationInfoActivity extends BaseActivity {
    @BindView(R.id.iv_location_info_return)
    ImageView ivLocationInfoReturn;
    @BindView(R.id.map_view_location_info)
    MapView mapViewLocationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_info);
        ButterKnife.bind(this);
        ivLocationInfoReturn.setOnClickListener(v -> finish());
        String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.tv_location_info_address)).setText(address);
        // The MapView must receive onCreate with the saved state before getMap is used below.
        mapViewLocationInfo.onCreate(savedInstanceState);
        // A missing or unparsable lat or lng becomes 0, so a bad extra places the point at 0,0
        // instead of throwing; lat "31.2" gives 31.2, and a null lat gives 0.
        LatLng position = new LatLng(number(getIntent().getStringExtra("lat")), number(getIntent().getStringExtra("lng")));
        AMap map = mapViewLocationInfo.getMap();
        map.addMarker(new MarkerOptions().position(position).title(address)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.biaoji))))
                .showInfoWindow();
        // Zoom level 16 centres closely on the point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f));
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewLocationInfo.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super, mirroring onResume, where the map resumes after super.
        mapViewLocationInfo.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapViewLocationInfo.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapViewLocationInfo.onDestroy();
        super.onDestroy();
    }
}
