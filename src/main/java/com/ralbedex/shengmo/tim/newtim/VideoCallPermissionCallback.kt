/*
 * Handles the result of the audio and camera request from CustomerClickListener.doVideoCallClick:
 * only a full grant calls getCallState(1) on the activity, while a denial shows a toast and opens
 * the permission settings screen.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.toastResource
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class VideoCallPermissionCallback(private val parent: CustomerClickListener) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
        if (allGranted){
            parent.activity.getCallState(1)
        }
    }

    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
        toastResource(R.string.video_call_permission_fail)
        XXPermissions.startPermissionActivity(parent.activity)
    }
}
