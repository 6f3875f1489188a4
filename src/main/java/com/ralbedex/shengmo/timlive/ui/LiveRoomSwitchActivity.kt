package com.ralbedex.shengmo.timlive.ui

import android.os.Bundle
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.timlive.net.RoomManager

/**
 * Opens the live room chosen from a list of rooms: "info" the rooms, "item" the one chosen. The
 * room is entered as a viewer enters it (RoomManager, with the watch-power check); this screen
 * then closes.
 */
class LiveRoomSwitchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val rooms = intent.getSerializableExtra("info") as? List<ScenesRoomInfoBean>
        rooms?.getOrNull(intent.getIntExtra("item", 0))?.let {
            RoomManager.enterLiveRoom(this, it.uid, it.room_id)
        }
        finish()
    }
}
