/*
 * Shows a shared location inside a chat message row. layoutVariableViews runs for each bound
 * message. It sets the address text and colours it by sender, then clears and redraws a
 * non-interactive map centred on one marker at zoom 15. It also starts the map with the saved
 * bundle of the current chat screen, and makes the overlay view open LocationInfoActivity.
 * getVariableLayout supplies the row's layout id.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.tim.location.LocationInfoActivity
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class LocationUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    /**
     * Only the address view may be absent. The map and overlay are non-null properties, so a
     * layout without those ids fails with an exception when the holder is created.
     */
    private val tvAddress: TextView? = itemView.findViewById(R.id.tv_message_tim_location)
    private var mapView: MapView = itemView.findViewById(R.id.map_view_message_tim_location)
    private var fontView : View = itemView.findViewById(R.id.view_message_tim_location_font)
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if(msg is LocationUIMessageBean){
            if(msg.isSelf){
                tvAddress?.setTextColor(MyApp.instance.resources.getColor(R.color.white))
            }else{
                tvAddress?.setTextColor(MyApp.instance.resources.getColor(R.color.black))
            }
            val aMap = mapView.map
            // Clearing first means a reused holder never keeps the marker of the message it showed
            // before.
            aMap.clear()
            tvAddress?.text = msg.addressName
            // Coordinates arrive as strings, and any value that does not parse becomes 0.0, so
            // "abc" and "12" give a marker at (0.0, 12.0).
            val lat = msg.latitude.toDoubleOrNull() ?: 0.0
            val lng = msg.longitude.toDoubleOrNull() ?: 0.0
            val ll = LatLng(lat, lng)
            val marker = aMap.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MyApp.instance.resources, R.mipmap.biaoji)))
                    .position(ll).draggable(true)
            )
            marker.showInfoWindow()
            // The pixel placement is immediately overridden, because setPosition on the next line
            // moves the marker back to ll.
            marker.setPositionByPixels(mapView.width / 2, mapView.height / 2)
            marker.setPosition(ll)
            aMap.animateCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(ll, 15f))


            aMap.uiSettings.setZoomControlsEnabled(false)
            aMap.uiSettings.isCompassEnabled = false
            aMap.uiSettings.setZoomControlsEnabled(false)  //是否显示放大缩小按钮
            aMap.uiSettings.setZoomGesturesEnabled(false) //缩放手势
            aMap.uiSettings.setAllGesturesEnabled(false) //所有手势
            // onCreate is only called when the activity tracked by FinishActivityManager matches
            // the message kind, group or one-to-one. It runs again on every bind.
            if(msg.isGroup){
                val currentActivity = FinishActivityManager.getManager().currentActivity()
                if(currentActivity is TIMGroupChatActivity){
                    mapView.onCreate(currentActivity.saveBundle)
                }
            }else{
                val currentActivity = FinishActivityManager.getManager().currentActivity()
                if(currentActivity is TIMC2CChatActivity){
                    mapView.onCreate(currentActivity.saveBundle)
                }
            }
            // A new listener replaces the old one on each bind, so a click always uses the message
            // most recently bound here.
            fontView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(MyApp.instance, LocationInfoActivity::class.java)
                    // The raw strings are passed on, not the parsed doubles, so unparsable
                    // coordinates reach LocationInfoActivity unchanged.
                    intent.putExtra("lat",msg.latitude)
                    intent.putExtra("lng",msg.longitude)
                    intent.putExtra("address",msg.addressName)
                    // The activity is started from the application context, which has no task, so
                    // this flag is needed.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MyApp.instance.startActivity(intent)
                }
            })
        }

    }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_location
    }
}
