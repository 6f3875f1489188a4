/*
 * Lets the user pick a place on a map and returns it to the caller. onCreate centres the map on
 * the app-wide position in MyApp. search sends the typed keyword to the server and fills the list
 * from the places in the answer. Tapping a row goes through choose, which records the place and
 * marks it via moveTo. confirm reads that recorded place, so a row must be tapped first. The
 * places and placeNames lists are kept index for index, so a row position picks the matching
 * place, and the MapView gets each lifecycle callback forwarded from the activity.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.bean.SearchAddressBean;
import com.ralbedex.shengmo.kt.bean.SearchAddressItem;
import com.ralbedex.shengmo.net.HttpCallback;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A place on the map: the map opens at the user's place; the search finds places by name (the
 * server's place search), a found place is marked on the map, and confirm hands it back (extras
 * "lat", "lng", "address"). Opened for the people nearby (extra mapflag "1"), the confirmed place
 * becomes the user's place, so the nearby lists show the people around it.
 */
public class MapActivity extends BaseActivity {

    ImageView mMapIvSearch;
    EditText mMapEtSearch;
    TextView mMapIvCancel;
    PercentLinearLayout mMapEtLlSearch;
    PercentRelativeLayout mapRl;
    ListView mapListview;
    MapView mMapView;
    Button mMapBtnCk;
    ImageView ivMapReturn;

    /**
     * Kept in step with placeNames: both are cleared and filled together in search, so list row i
     * is places.get(i).
     */
    private final List<SearchAddressItem> places = new ArrayList<>();
    private final List<String> placeNames = new ArrayList<>();
    /**
     * Wraps placeNames directly, so changing that list and calling notifyDataSetChanged is how the
     * rows are refreshed.
     */
    private ArrayAdapter<String> placeAdapter;
    /**
     * The place last tapped in the list; null until then, and confirm refuses to go on while it is
     * null.
     */
    private SearchAddressItem chosen;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        unbinder = ButterKnife.bind(this);
        // The map view needs its own onCreate with the saved state before the map is used, as
        // moveTo does at the end of this method.
        mMapView.onCreate(savedInstanceState);
        ivMapReturn.setOnClickListener(v -> finish());
        placeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, placeNames);
        mapListview.setAdapter(placeAdapter);
        // The position maps straight to places because this list has no header rows.
        mapListview.setOnItemClickListener((parent, view, position, id) -> choose(places.get(position)));
        // The keyboard's search action runs the same search as the search icon; other actions
        // return false so the field handles them as usual.
        mMapEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        moveTo(toDouble(MyApp.lat), toDouble(MyApp.lng), null);
    }

    /**
     * The first tap on the search icon only shows the search bar; a second tap, with the bar
     * visible, searches.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mMap_iv_search) {
            if (mMapEtLlSearch.getVisibility() == View.VISIBLE) {
                search();
            } else {
                mMapEtLlSearch.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.mMap_iv_cancel) {
            // Cancel clears the keyword and hides the bar but keeps the last result list and the
            // chosen place.
            mMapEtSearch.setText("");
            mMapEtLlSearch.setVisibility(View.GONE);
        } else if (id == R.id.mMap_btn_ck) {
            confirm();
        }
    }

    private void search() {
        String keyword = mMapEtSearch.getText().toString().trim();
        // A blank keyword sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        HttpHelper.getInstance().searchNearAddress(keyword, new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                SearchAddressBean bean = GsonUtil.GsonToBean(response, SearchAddressBean.class);
                // Old results are dropped even when the answer holds no places, so an empty answer
                // leaves an empty list and the toast below.
                places.clear();
                placeNames.clear();
                if (bean != null && bean.getData() != null) {
                    for (SearchAddressItem place : bean.getData().getPois()) {
                        places.add(place);
                        placeNames.add(place.getName());
                    }
                }
                placeAdapter.notifyDataSetChanged();
                if (places.isEmpty()) {
                    ToastUtil.show(MapActivity.this, getString(R.string.map_no_place));
                }
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                ToastUtil.show(MapActivity.this, msg);
            }
        });
    }

    /** The place's location is "lng,lat". */
    private void choose(SearchAddressItem place) {
        // For "120.1,30.2" the parts are lng 120.1 and lat 30.2, so index 1 goes in as the
        // latitude; with fewer than two parts the tap is ignored and the earlier choice stays.
        String[] lngLat = place.getLocation().split(",");
        if (lngLat.length < 2) {
            return;
        }
        chosen = place;
        moveTo(toDouble(lngLat[1]), toDouble(lngLat[0]), place.getName());
    }

    private void moveTo(double lat, double lng, String title) {
        LatLng position = new LatLng(lat, lng);
        // Clearing the map first leaves at most one marker on it, the latest choice.
        mMapView.getMap().clear();
        if (title != null) {
            mMapView.getMap().addMarker(new MarkerOptions().position(position).title(title));
        }
        // Zoom level 15 is used both for the start position and for each chosen place.
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
    }

    private void confirm() {
        if (chosen == null) {
            ToastUtil.show(this, getString(R.string.map_choose_place));
            return;
        }
        // Splits the same "lng,lat" text as choose did, and choose only stores a place whose text
        // had both parts.
        String[] lngLat = chosen.getLocation().split(",");
        // Only callers that pass mapflag "1" make the chosen place the user's uploaded location;
        // the result is returned either way.
        if ("1".equals(getIntent().getStringExtra("mapflag"))) {
            HttpHelper.getInstance().uploadLocation(lngLat[1], lngLat[0]);
        }
        // Lat and lng go back as the strings taken from the location text, not as parsed numbers.
        setResult(RESULT_OK, new Intent().putExtra("lat", lngLat[1]).putExtra("lng", lngLat[0])
                .putExtra("address", chosen.getName()));
        finish();
    }

    /**
     * Gives 0 for null, empty or non-numeric text, so a bad coordinate centres the map on 0 rather
     * than failing.
     */
    private static double toDouble(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and in onDestroy it is destroyed before the views
        // are unbound.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
