/*
 * Reuses RelationShipDetailActivity's screen with a single page. start puts the uid into the
 * intent. getFragmentList builds one HistoryTimMessageFragment for that uid, passing 0 as its
 * second argument. getTitleList supplies the one matching tab title.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.kt.ui.activity.statistical.RelationShipDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.HistoryTimMessageFragment

class UserHistoryTimMessageActivity:RelationShipDetailActivity() {

    companion object{
        fun start(context: Context,uid:String){
            context.startActivity(Intent(context,UserHistoryTimMessageActivity::class.java).apply {
                putExtra("uid",uid)
            })
        }
    }
    
    override fun getFragmentList(): MutableList<Fragment> {
        // A missing uid extra yields an empty string.
        val uid = intent.getStringExtra("uid")?:""
        return arrayListOf(HistoryTimMessageFragment.newInstance(uid, 0))
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf("用户")
    }
}
