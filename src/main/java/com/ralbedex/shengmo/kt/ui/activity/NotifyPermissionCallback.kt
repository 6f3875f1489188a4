/*
 * A permission callback that does nothing when permissions are granted. When they are denied, it
 * shows the notification-permission failure toast, whatever the never flag is.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.hjq.permissions.OnPermissionCallback

class NotifyPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        showToast(getResourceString(R.string.notify_permission_fail))
    }
}
