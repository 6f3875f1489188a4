/*
 * Draws a row of maxStar icons and lets the user set a fractional rating by touch. The constructor
 * reads the XML attributes and scales both images to starWidth by starHeight once. onTouchEvent
 * turns the touch x position into a rating, snaps it to stepSize, clamps it to the minStar to
 * maxStar range and calls invalidate. onDraw paints the "show" image over the "hide" image,
 * clipped to the rating, and notifies the listener.
 */
package com.ralbedex.shengmo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.floatToInt

class RatingBarPlus : View {
    var hideImageResource = R.drawable.user_thumb_up//未显示的图片
    var showImageResource = R.drawable.user_thumb_up_done//显示的图片
    lateinit var hideBitmap: Bitmap //未显示的资源
    lateinit var showBitmap: Bitmap //显示的资源
    var starSpace = 2f//表示星星之间的间隔
    var minStar = 1//最少显示的星星
    var maxStar = 10//最多显示的星星
    var stepSize = 1f
    var starWidth: Float = 30f
    var starHeight: Float = 30f
    var isEdit = true
    var rating: Float = 0f
    var downX: Int = 0
    var currentRating = 0
    @JvmField var onRatingListener: OnRatingListener? = null
    fun setOnRatingListener(onRatingListener: OnRatingListener?) {
        this.onRatingListener = onRatingListener
    }


    constructor(context: Context) : this(context, null){

    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0) {

    }

    /**
     * Attributes are read by index within R.styleable.RatingBarPlus. Both images are scaled with
     * the hide image's width and height, so the show image must be at least that large.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        var typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RatingBarPlus)
        hideImageResource = typedArray.getResourceId(0, hideImageResource)//hideImageResource设置未显示的图片id
        showImageResource = typedArray.getResourceId(5, showImageResource)//showImageResource设置显示的图片id
        starSpace = typedArray.getDimension(7, -1f)//星星之间的间隔
        minStar = typedArray.getInt(3, 0)//最少显示多少星星
        maxStar = typedArray.getInt(2, 0)//最多显示星星的个数
        stepSize = typedArray.getFloat(9, 1f)//每次步伐大小，默认为1
        rating = typedArray.getFloat(4, 0f)//默认显示星星的个数
        starWidth = typedArray.getDimension(8, 20f)
        starHeight = typedArray.getDimension(6, 20f)
        isEdit = typedArray.getBoolean(1, true)
        //获取资源s
        val tempHideBitmap = BitmapFactory.decodeResource(resources, hideImageResource)
        val tempShowBitmap = BitmapFactory.decodeResource(resources, showImageResource)
        // 缩放图片
        val w = tempHideBitmap.width//图片的宽与高
        val h = tempHideBitmap.height
        // For example, a 60 px wide image with starWidth 30 gives scaleW 0.5.
        val scaleW = starWidth / w
        val scaleH = starHeight / h
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)// 产生缩放后的Bitmap对象
        hideBitmap = Bitmap.createBitmap(tempHideBitmap, 0, 0, w, h, matrix, true)
        showBitmap = Bitmap.createBitmap(tempShowBitmap, 0, 0, w, h, matrix, true)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rating > maxStar)
            rating = maxStar.toFloat()
        //整数部分
        var r = rating.floatToInt()
        if (rating % 1 != 0f)//有小数部分则进位
            r += 1
        // r is the rating rounded up, so the clip width covers every whole star plus the gaps
        // before the partly shown one. With width 30, space 2 and rating 2.5, r is 3 and the clip
        // width is 75 + 4 = 79. The third star starts at 64, so half of it shows.
        for (i in 0 until maxStar) {//从0开始
            //绘制未被触摸前的星星
            canvas.drawBitmap(hideBitmap, i.toFloat() * (hideBitmap.width + starSpace), 0f, null)
            //绘制被触摸后的星星
            canvas.save()
            //图片裁剪部分
            //如果图片被部分裁剪了，那么他裁剪的具体位置是根据当前星星个数对应的图片部分。
            canvas.clipRect(0, 0, (showBitmap.width * rating + (r - 1) * starSpace).toInt(), showBitmap.height)
            canvas.drawBitmap(showBitmap, i.toFloat() * (showBitmap.width + starSpace), 0f, null)
            canvas.restore()
        }//显示总的星星个数
        //添加星星显示监听
        if (currentRating != rating.floatToInt()) {
            currentRating = rating.floatToInt()
            if (onRatingListener != null) {
                onRatingListener?.doRatingChanged(currentRating)
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                //如果不可以修改
                if (!isEdit) {
                    return false
                }
                //获取触摸的位置
                downX = event.x.toInt()
                //看点击了几个星星
                //整数部分
                val r = (downX / (starSpace + showBitmap.width)).toInt()
                //小数部分
                var b = downX % (starSpace + showBitmap.width)
                // r counts the whole star cells left of the touch, and b is the offset inside the
                // current cell. With width 30, space 2 and x 50, r is 1, b is 18 and x is 0.6.
                // With a stepSize of 0.5 this snaps to 0.5, giving a rating of 1.5. A touch in the
                // gap, where b is over the width, leaves the rating unchanged.
                if (downX <= 0) {//考虑到左边的边界
                    rating = 0f
                } else if (b >= 0 && b <= showBitmap.width) {//判断是否在有效范围内
                    var x = b * 1.0f / showBitmap.width;
                    // A touch anywhere inside a star selects at least one step of it.
                    if (x < stepSize) {//如果小于步长就等于步长
                        x = stepSize
                    } else {
                        var temp = 0f
                        while (temp <= 1) {
                            if (Math.abs(temp - x) < stepSize / 2) {
                                x = temp
                                break
                            }
                            temp += stepSize
                        }
                    }
                    rating = r + x
                }
                if (rating > maxStar) {
                    rating = maxStar.toFloat()
                }
                if (rating < minStar) {
                    rating = minStar.toFloat()
                }
                invalidate()
            }
            else -> {
            }
        }
        // Returning true whenever editing is allowed consumes the gesture, so MOVE and UP events
        // keep arriving.
        return true
    }

    /**
     * Applies the same clamping as a touch. The listener is called on the next draw, not here.
     */
    fun setRating(rating: Int) {
        this.rating = rating.toFloat()
        if (this.rating > maxStar) {
            this.rating = maxStar.toFloat()
        }
        if (this.rating < minStar) {
            this.rating = minStar.toFloat()
        }
        invalidate()
    }

    fun interface OnRatingListener {
        fun doRatingChanged(rating: Int)
    }
}
