/*
 * Two-tab review screen for one kind of user content, chosen by the "type" intent extra. The type
 * selects the page title and is passed to both fragments, created with "0" for the unreviewed tab
 * and "1" for the reviewed tab. When a stored "examineDateSimple" value exists, tapping the
 * title-bar text switches the unreviewed fragment's filter between mode 1 and mode 2. In mode 1
 * the label reads "全部"; in mode 2 it shows that stored value.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showWith

/**
 * 审核用户信息
 */
class ExamineUserInformationActivity : StatisticalDetailActivity() {

    /**
     * Filter mode for the unreviewed tab: 1 shows the "全部" label, 2 shows the stored date label;
     * initViewComplete sets it to 2 when a stored date exists.
     */
    var mType = 1
    /**
     * Assigned in getFragmentList, which must run before the title click handler uses it.
     */
    lateinit var unExamineFragment: ExamineUserInformationFragment

    companion object {
        //相册
        const val TYPE_PHOTO = "photo"

        //头像
        const val TYPE_HEADER = "head_pic"

        //个性签名
        const val TYPE_INTRODUCE = "introduce"

        //昵称
        const val TYPE_NICKNAME = "nickname"

        // 语音
        const val TYPE_MEDIA = "media"

        //身份证认证
        const val TYPE_AUTH_ID_CARD = "identity_real"

        //视频认证
        const val TYPE_AUTH_VIDEO = "video"

        //自拍认证
        const val TYPE_AUTH_PHOTO = "identity"

        // 直播标题
        const val TYPE_LIVE_TITLE = "live_title"

        // 直播封面
        const val TYPE_LIVE_POSTER = "live_poster"

        /**
         * Expects one of the TYPE_ constants; the "type" extra is read again by getPageTitle and
         * getFragmentList.
         */
        fun start(context: Context,type:String) {
            val intent =  Intent(context, ExamineUserInformationActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }

    }


    override fun getPageTitle(): String {
        // A missing extra becomes an empty string and, like any unknown type, falls through to the
        // signature title.
        return when(intent.getStringExtra("type") ?: ""){
            TYPE_NICKNAME ->{
                "审核昵称"
            }
            TYPE_HEADER ->{
                "审核头像"
            }
            TYPE_PHOTO ->{
                "审核相册"
            }
            TYPE_AUTH_ID_CARD ->{
                "身份证认证"
            }
            TYPE_AUTH_VIDEO ->{
                "视频认证"
            }
            TYPE_AUTH_PHOTO ->{
                "自拍认证"
            }
            TYPE_MEDIA ->{
                "审核语音"
            }
            TYPE_LIVE_TITLE ->{
                "审核直播标题"
            }
            TYPE_LIVE_POSTER ->{
                "审核直播封面"
            }
            else ->{
                "审核签名"
            }

        }
    }

    /**
     * Order must match getTitleList, so index 0 is the unreviewed tab; creating it also assigns
     * unExamineFragment as a side effect.
     */
    override fun getFragmentList(): List<Fragment> = arrayListOf(
        ExamineUserInformationFragment.newInstance(intent.getStringExtra("type") ?: "", "0").also { unExamineFragment = it },
        ExamineUserInformationFragment.newInstance(intent.getStringExtra("type") ?: "", "1")
    )

    override fun getTitleList(): List<String> = arrayListOf("未审核","已审核")

    override fun initViewComplete() {
        super.initViewComplete()
        // Hides the icon slot and shows the text slot, which serves as the filter toggle.
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.showWith(true)

        // An empty stored value means no date filter: the label stays "全部" and no click listener
        // is attached.
        val simpleDate = getSpValue("examineDateSimple")
        if(simpleDate.isNotEmpty()){
            tvNormalTitleMore.text = simpleDate
            mType = 2

            tvNormalTitleMore.setOnClickListener {
                // Toggle trace: starting from 2, a click gives 1 and the label "全部"; a second
                // click gives 2 and the stored date again.
                mType = if(mType == 1){
                    2
                }else{
                    1
                }
                // Only the unreviewed fragment is filtered; the reviewed tab keeps its own data.
                unExamineFragment.refreshFilter(mType)
                tvNormalTitleMore.text = if(mType == 1){
                    "全部"
                }else{
                    simpleDate
                }
            }
        }else{
            tvNormalTitleMore.text = "全部"
        }
    }

}
