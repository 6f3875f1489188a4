/*
 * Opens a member's profile when a cell in the member grid is tapped.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.GroupInfoMemberData
import com.ralbedex.shengmo.kt.bean.FastUserBean

class GroupMemberItemClickListener(private val members:List<GroupInfoMemberData.DataBean>,
                                   private val activity: GroupDetailActivity):AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val dataBean = members[position]
        // Entries with no uid do nothing, such as the blank DataBean added to fill the grid.
        if (TextUtils.isEmpty(dataBean.uid)) {
            return
        }
        // A FastUserBean is built from the tapped member's uid, head picture and online state and
        // passed with the uid to UserInfoActivity.start.
        val fastUserBean = FastUserBean()
        fastUserBean.uid = dataBean.uid
        fastUserBean.head_pic = dataBean.head_pic
        // String concatenation turns onlinestate into text, so a null value becomes "null".
        fastUserBean.onlinestate = "" + dataBean.onlinestate
        UserInfoActivity.start(activity, members[position].uid, fastUserBean)
    }

}
