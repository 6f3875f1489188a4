/*
 * Rotates automatically through a list of live rooms using a single one-second countdown shared by
 * the whole app. startCount builds the timer. Each tick lowers the remaining seconds, sends the
 * position within the current slot to the listener, and calls goToNext at each multiple of
 * liveDuration. goToNext steps through mLiveList by mCurrentIndex. Past the end of the list, it
 * reloads the list from the server, and rotation restarts at the first room. goToLiveRoom skips
 * the room held in mCurrentRoomId, and refreshIndex re-aligns the index and room id with a room
 * entered by other means.
 */
package com.ralbedex.shengmo.kt.util.livedata

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.bean.AllLiveData
import com.ralbedex.shengmo.kt.bean.AllLiveDataBean
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.CountDownTimerExt
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.liteav.custom.Constents
import com.tencent.qcloud.tim.tuikit.live.bean.NormalEventBean
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMethodEvent
import org.greenrobot.eventbus.EventBus

//直播间轮换倒计时 对时间计时进行统一处理

object LiveExamineCountDownManager {
    //是否暂停
    var isPause =false
    /**
     * Only one timer exists at a time. It stays set from startCount until cancelCount or
     * justCancelCount, and pauseTime and resumeTime act on it.
     */
    private var mTimer: CountDownTimerExt? = null

    //剩余秒数
    private var mRemainSecond: Long = 10

    //递进
    private var mCurrentIndex = 0

    /**
     * Holds at most one listener in practice, because setListener clears the list before adding.
     */
    private val mListener = mutableListOf<LiveExamineCountDataChangeListener>()

    val mLiveList by lazy { ArrayList<AllLiveData>() }

    /**
     * Length of each room's slot in seconds. startCount replaces it with the stored
     * live_duration_time preference when that differs from "10".
     */
    var liveDuration= 10

    var mCurrentRoomId=""

    /**
     * 开始计时
     */
    fun startCount(remainSecond: Long? = 10) {
        // The parameter defaults to 10, but an explicit null is rejected.
        if (remainSecond==null){
            throw  NullPointerException()
        }

        // This is assigned before the guard. A call while a timer is running therefore changes the
        // seconds its ticks count from, without restarting it.
        mRemainSecond = remainSecond
        if (mTimer != null) {
            return
        }
        if (getSpValue("live_duration_time","10")!="10"){
            liveDuration=getSpValue("live_duration_time","10").toInt()
        }

        // With liveDuration 10, a tick that lowers the count from 21 to 20 dispatches "0" and
        // calls goToNext.
        mTimer = object : CountDownTimerExt(1000 * remainSecond, 1000L) {
            override fun onTimerTick(value: Long) {
                mRemainSecond -= 1
                dispatchMessage(( mRemainSecond % liveDuration).toString() )
                if (mRemainSecond % liveDuration == 0L) {
                    goToNext()
                }
            }

            override fun onTimerFinish() {
                dispatchMessage("0")
            }
        }
        LogUtil.d("startCount down $remainSecond")
        mTimer?.start()
    }

    /**
     * 取消继续计时
     */
    fun cancelCount() {
        if (mTimer != null) {
            mTimer?.stop()
            // Unlike justCancelCount, this also drops the listener, so one must be set again
            // before counts are shown.
            mListener.clear()
            mTimer = null
            isPause = false
        }
    }

    fun justCancelCount() {
        if (mTimer != null) {
            mTimer?.stop()
            mTimer = null
            isPause = false
        }
    }

    /**
     * 暂停计时
     */
    fun pauseTime() {
        // The flag stops repeated pause calls from reaching the timer more than once; resumeTime
        // guards the same way.
        if (!isPause){
            mTimer?.pause()
            isPause =true
        }
    }

    /**
     * 恢复计时
     */
    fun resumeTime() {
        if (isPause){
            mTimer?.resume()
            isPause =false
        }
    }

    /**
     * 通知数据改变
     */
    fun dispatchMessage(msg: String) {
        for (item in mListener) {
            item.onChange(msg)
        }
    }

    fun setListener(listener: LiveExamineCountDataChangeListener) {
        mListener.clear()
        mListener.add(listener)
    }

    fun removeListener(listener: LiveExamineCountDataChangeListener) {
        mListener.remove(listener)
    }

    fun refreshLiveList(isInit:Boolean){
        HttpHelper.getInstance().getAllLive(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean=GsonUtil.GsonToBean(data,AllLiveDataBean::class.java)
                mLiveList.clear()
               mLiveList.addAll(bean.data)

                // A load with isInit true only fills the list. Later loads restart rotation at
                // index 0.
                if (mLiveList.isNotEmpty()){
                    if (!isInit){
                        mCurrentIndex=0
                        goToLiveRoom(mLiveList[0])
                    }
                }else{
                    "当前没有直播间".showToast()
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    fun getMCurrentIndex(): Int {
        return mCurrentIndex
    }

    fun setMCurrentIndex(mCurrentIndex: Int) {

        this.mCurrentIndex = mCurrentIndex
    }

    /**
     * If refreshIndex stored -1 for a room not in the list, this increment moves to index 0.
     */
    fun goToNext(){
        mCurrentIndex++
        if (mCurrentIndex>=mLiveList.size){
            refreshLiveList(false)
        }else{
            goToLiveRoom(mLiveList[mCurrentIndex])
        }

    }

    fun goToLiveRoom(allLiveData: AllLiveData){

        val bean = NormalEventBean()
        bean.setEventData1(allLiveData.uid)
        bean.setEventData2(allLiveData.room_id)

        LogUtil.d("切换直播间 "+allLiveData.uid +" index = "+mCurrentIndex)
        // A request for the room already current does nothing, including when a reloaded list
        // starts with that room.
        if (mCurrentRoomId==allLiveData.room_id){
            return
        }
        mCurrentRoomId=allLiveData.room_id

        // The floating-window path enters the room directly, so room_id must be numeric for toInt.
        // Otherwise, the switch is posted on the event bus as goToOtherAnchor.
        if (Constents.isShowAudienceFloatWindow){
            MyApp.adminFloatView = 1
            RoomManager.enterLiveRoom(MyApp.instance, allLiveData.uid, allLiveData.room_id.toInt())
        }else {
            val event = LiveMethodEvent("goToOtherAnchor", "1", GsonUtil.getInstance().toJson(bean))
            EventBus.getDefault().post(event)
        }
    }

    //找出当前是第几个数据
    fun refreshIndex(roomId:String){
        // indexOf gives -1 when the room id is not in the list.
        mCurrentIndex=mLiveList.map {
            it.room_id
        }.indexOf(roomId)
        LogUtil.d("切换直播间1 "+roomId +" index = "+mCurrentIndex)
        mCurrentRoomId=roomId
    }
}
