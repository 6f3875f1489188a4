/*
 * A single app-wide overlay shows a countdown in a small draggable window drawn over other apps.
 * The layout is built once from the application context: it inflates its views, prepares the
 * WindowManager parameters and attaches its own touch handler. showFloatView checks the overlay
 * permission, adds the view to the window manager, starts the countdown and sends each tick text
 * into tvTime. Dragging moves the window within precomputed bounds. A tap toggles pause and resume
 * on LiveExamineCountDownManager, and a second tap within 100 ms closes the window, as does the
 * close icon.
 */
package com.ralbedex.shengmo.view

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.livedata.LiveExamineCountDataChangeListener
import com.ralbedex.shengmo.kt.util.livedata.LiveExamineCountDownManager
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.qcloud.tim.tuikit.live.base.Config
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout2
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil
import kotlin.math.abs

class LiveExamineFloatLayout : ConstraintLayout {
    
    companion object {
        @SuppressLint("StaticFieldLeak")
        val instance: LiveExamineFloatLayout = SingletonHolder.holder
        
    }
    
    var tvTime: TextView? = null
    var ivState: ImageView? = null
    var ivClose: ImageView? = null
    var clRoot: View? = null
    
    /**
     * Operation code passed to the reflective AppOpsManager.checkOp call in requestPermission.
     */
    val OP_SYSTEM_ALERT_WINDOW = 24
    
    
    lateinit var mWindowManager: WindowManager
    lateinit var mWindowParams: WindowManager.LayoutParams
    lateinit var mContext: Context
    lateinit var mViewRoot: View
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    private object SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        val holder = LiveExamineFloatLayout(MyApp.getInstance())
    }
    
    
    constructor(context: Context) : this(context, null)
    
    
    /**
     * 用于判断悬浮窗口是显示还是销毁
     */
    var isShowFloating = false
    
    /**
     * Drag bounds for mWindowParams.x/y, measured as offsets from the screen center because the
     * window uses Gravity.CENTER.
     */
    var maxX = 0
    var maxY = 0
    var minX = 0
    var minY = 0
    
    
    /**
     * Called from the main constructor. The views must be looked up before initFloatWindowParams
     * and the listeners, because the touch and close handlers use them.
     */
    fun initView(context: Context) {
        mContext = context
        mViewRoot = inflate(context, R.layout.app_layout_live_examine, this)
        
        tvTime = mViewRoot.findViewById(R.id.tv_time)
        ivState = mViewRoot.findViewById(R.id.iv_play_state)
        ivClose = mViewRoot.findViewById(R.id.iv_close)
        clRoot = mViewRoot.findViewById(R.id.cl_root)
        
        initFloatWindowParams()
        setOnTouchListener(floatingListener)
        
        //更新数据
        LiveExamineCountDownManager.refreshLiveList(true)
        ivClose?.setOnClickListener {
            closeFloatWindow()
        }
        
    }
    
    /**
     * 初始化通用悬浮窗口属性
     */
    private fun initFloatWindowParams() {
        // With a screen width of 1080 the rect starts at x = 840 and is 240 × 120. That gives minX
        // = -420 and maxX = 420. A screen height of 1920 gives minY = -900 and maxY = 900.
        val screenWidth: Int = UIUtil.getScreenWidth(mContext)
        val screenHeight: Int = UIUtil.getScreenHeight(mContext)
        val windowRect = FloatWindowLayout2.FloatWindowRect(screenWidth - 240, 0, 240, 120)
        
        minX = -windowRect.x / 2
        maxX = windowRect.x / 2
        minY = -(screenHeight - windowRect.height) / 2
        maxY = (screenHeight - windowRect.height) / 2
        
        mWindowManager = mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowParams = WindowManager.LayoutParams()
        // Android O and newer accept only TYPE_APPLICATION_OVERLAY for app overlays. Older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        
        // Without focus or touch-modal, key input and touches outside the small window go to
        // whatever is behind it.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        mWindowParams.gravity = Gravity.CENTER
        mWindowParams.format = PixelFormat.TRANSLUCENT
        mWindowParams.x = windowRect.x
        mWindowParams.y = windowRect.y
        mWindowParams.width = windowRect.width
        mWindowParams.height = windowRect.height
    }
    
    /**
     * 关闭悬浮窗
     *
     * @return 关闭成功为true，否则false
     */
    fun closeFloatWindow(): Boolean {
        // When float windows are disabled in Config, nothing is removed, the countdown keeps
        // running and the call reports false.
        if (!Config.enableFloatWindow()) {
            return false
        }
        // Removing only when attached lets this be called when the window was never shown, without
        // WindowManager throwing.
        if (mViewRoot.isAttachedToWindow) {
            mWindowManager.removeView(mViewRoot)
        }
        isShowFloating = false
        LiveExamineCountDownManager.cancelCount()
        return true
    }
    
    private fun requestPermission(context: Context, op: Int): Boolean {
        // On Marshmallow and newer, a missing overlay grant opens the system settings page for
        // this package and reports false. The caller then has to be invoked again after the user
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + mContext.packageName)
                // NEW_TASK is required because mContext is the application context, not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Between KitKat and Marshmallow, checkOp is reached through reflection. Any
            // reflection failure counts as not allowed. Below KitKat the check is skipped and true
            // is returned.
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            //通过反射调用 checkOp 检查权限
            return try {
                val clazz: Class<*> = AppOpsManager::class.java
                val method = clazz.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                val rlt = method.invoke(manager, op, Binder.getCallingUid(), context.packageName) as Int
                rlt == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                false
            }
        }
        return true
    }
    
    fun showFloatView(): Boolean {
        // A second call while the window is shown returns false, so the view is never added twice.
        if (isShowFloating) {
            return false
        }
        
        if (!requestPermission(mContext, OP_SYSTEM_ALERT_WINDOW)) {
            showToast("请手动打开悬浮窗权限")
            return false
        }
        mWindowManager.addView(mViewRoot, mWindowParams)
        isShowFloating = true
        //开启计时
        LiveExamineCountDownManager.startCount(360000)
        LiveExamineCountDownManager.setListener(object : LiveExamineCountDataChangeListener {
            override fun onChange(msg: String) {
                tvTime?.text = msg
            }
            
        })
        
        return true
    }
    
    fun initRoomId(roomId: String) {
        // The refresh runs 3000 ms later on tvTime's handler. If tvTime is null, nothing is
        // scheduled.
        tvTime?.postDelayed({
            LiveExamineCountDownManager.refreshIndex(roomId)
        }, 3000)
    }
    
    val floatingListener: FloatingOnTouchListener by lazy {
        FloatingOnTouchListener()
    }
    
    /**
     * Keeps the last pointer position (x, y) for per-move deltas and the press position (startX,
     * startY) for tap detection.
     */
    inner class FloatingOnTouchListener : OnTouchListener {
        private var x = 0
        private var y = 0
        private var startX = 0
        private var startY = 0
        
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = event.rawX.toInt()
                    y = event.rawY.toInt()
                    startX = x
                    startY = y
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.rawX.toInt()
                    val nowY = event.rawY.toInt()
                    val movedX = nowX - x
                    val movedY = nowY - y
                    x = nowX
                    y = nowY
                    // An axis is frozen only when the window is already past a bound and the move
                    // points further out. It can therefore overshoot by one move's delta. For
                    // example, x = 415 with movedX = 30 becomes 445, and then further rightward
                    // moves stop.
                    if (mWindowParams.x < minX && movedX < 0 || mWindowParams.x > maxX && movedX > 0) {
                        // 已到边界，不再移动
                    } else {
                        mWindowParams.x = mWindowParams.x + movedX
                    }
                    if (mWindowParams.y < minY && movedY < 0 || mWindowParams.y > maxY && movedY > 0) {
                        // 已到边界，不再移动
                    } else {
                        mWindowParams.y = mWindowParams.y + movedY
                    }
                    mWindowManager.updateViewLayout(view, mWindowParams)
                }
                MotionEvent.ACTION_UP -> {
                    // x and y hold the last move position, or the DOWN position if there was no
                    // move. A release within 5 px of the press on both axes counts as a tap.
                    if (abs(x - startX) < 5 && abs(y - startY) < 5) {
                    
                        currentClickTime = SystemClock.uptimeMillis()
                        // The very first tap only records its time and then falls through to
                        // toggle pause.
                        if (lastClickTime == 0L) {
                            lastClickTime = currentClickTime
                        } else {
                        
                            LogUtil.d(currentClickTime - lastClickTime)
                            if (currentClickTime - lastClickTime < 100) {
                                //双击关闭
                                closeFloatWindow()
                                return true
                            }
                            lastClickTime = currentClickTime
                        }
                        
                        // The icon shows the action the next tap will perform: the pause icon
                        // while running, the play icon while paused.
                        if (LiveExamineCountDownManager.isPause) {
                            LiveExamineCountDownManager.resumeTime()
                            ivState?.setImageResource(R.drawable.ic_pause_icon)
                        } else {
                            LiveExamineCountDownManager.pauseTime()
                            ivState?.setImageResource(R.drawable.ic_play_icon)
                        }
                    
                    }
                }
            }
            // Every event is consumed, so the inflated children never see these touches through
            // this listener.
            return true
        }
        
        
    }
    
    /**
     * An uptime of 0 marks that no tap has been recorded yet. Both values are written only by
     * FloatingOnTouchListener.
     */
    var lastClickTime = 0L
    var currentClickTime = 0L
}
