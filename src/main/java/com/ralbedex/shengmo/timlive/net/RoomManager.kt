package com.ralbedex.shengmo.timlive.net

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralbedex.shengmo.trtc.TRTCAnchorRoomActivity

/**
 * Where the app opens live rooms: an audience member enters an anchor's room through
 * EnterRoomManager (watch permission, ticket, password), an anchor opens the anchor room.
 */
object RoomManager {

    @JvmStatic
    fun enterLiveRoom(context: Context?, anchorId: String, roomId: Int) {
        enterLiveRoom(context, anchorId, roomId.toString())
    }

    @JvmStatic
    fun enterLiveRoom(context: Context?, anchorId: String, roomId: String) {
        context ?: return
        EnterRoomManager.instance.joinTRTCRoom(context, roomId, anchorId)
    }

    /**
     * The anchor room asks the server for its room when the live starts, so roomId only tells
     * that the anchor has one.
     */
    @JvmStatic
    fun createRoom(context: Context?, roomId: String?) {
        context ?: return
        val intent = Intent(context, TRTCAnchorRoomActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
