/*
 * Shows the details of one entrance effect, identified by the "id" extra, and lets the user pick a
 * product tier and buy it. onCreate sets up the title bar and buy button, then getData fetches the
 * effect and showInfo fills the views, stores the animation and rule URLs and selects the first
 * product. The selected product_id and its wallet cost are kept in buyCarId and costBeans. The
 * grid's item listener changes them, and the pay dialog and the four payment methods read them.
 * The effect's SVGA animation plays in svgaImageView, and a one-shot overlay in ScreenSvgaView
 * pauses it and then restarts it.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.VipWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CarInfoModel
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.adapter.CarRuleAdapter
import com.ralbedex.shengmo.kt.bean.PayPalPayBean
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.loadEntity
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.WishShopPop
import com.ralbedex.shengmo.utils.AliPayMentTaskManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.WxPayMentTaskManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

class EntranceEffectActivity : BaseActivity() {
    /**
     * Filled from the "id" extra. It is sent to getCarInfo, and as the animation id in every
     * purchase request.
     */
    private var carId: String? = null
    /**
     * Wallet value of the selected product converted to Int and passed to ChoosePayTypePop. It
     * stays 0 when the effect has no products.
     */
    var costBeans = 0
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvMore by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val llQuestion by lazy { findViewById<LinearLayout>(R.id.ll_call_question) }
    internal val svgaImageView by lazy { findViewById<SVGAImageView>(R.id.svgaImageView) }
    /**
     * Second player, used only by showScreenAnim for the one-shot overlay on top of the looping
     * preview.
     */
    internal val ScreenSvgaView by lazy { findViewById<SVGAImageView>(R.id.svgaImageViewScreen) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val recycleView by lazy { findViewById<RecyclerView>(R.id.recycleView) }
    private val tvBuy by lazy { findViewById<TextView>(R.id.tv_buy) }
    /**
     * Empty until showInfo selects a product, so a purchase started before the data arrives sends
     * an empty product_id.
     */
    private var buyCarId = ""
    private var animationUrl = ""
    /**
     * Empty until showInfo runs, and both rule listeners ignore taps while it is empty.
     */
    private var questionUrl = ""
    val ivHead by lazy { findViewById<ImageView>(R.id.iv_head) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTransparentBar(this)
        setContentView(R.layout.app_activity_entrance_effect)
        // Null if the activity is started without the extra; start() below always sets it.
        carId = intent.getStringExtra("id")
        tvTitle.text = getResourceString(R.string.effect_detail)
        ivMore.visibility = View.GONE
        tvMore.text = getResourceString(R.string.rule)
        tvMore.visibility = View.VISIBLE
        // With llQuestion hidden, the "rule" text in the title bar is the visible way to open the
        // same rules page.
        llQuestion.visibility = View.GONE
        ivBack.setOnClickListener { finish() }
        tvMore.setOnClickListener {
            if (TextUtils.isEmpty(questionUrl)) {
                return@setOnClickListener
            }
            startActivity(Intent(this, VipWebActivity::class.java).putExtra("path", questionUrl)
                    .putExtra("title", getResourceString(R.string.rule)))
        }
        // Default buy action. showInfo replaces it when the effect has no products.
        tvBuy.setOnClickListener { showPayDialog() }
        llQuestion.setOnClickListener {
            if (TextUtils.isEmpty(questionUrl)) {
                return@setOnClickListener
            }
            startActivity(Intent(this, VipWebActivity::class.java).putExtra("path", questionUrl)
                    .putExtra("title", getResourceString(R.string.rule)))
        }
        // Runs last, so the views are already set up when the response fills them.
        getData()
    }

    /**
     * 播放顶层动画
     */
    private fun screenPlaySvga() {
        // animationUrl is only set by showInfo, so nothing plays before the data has loaded.
        if (TextUtils.isEmpty(animationUrl)) {
            return
        }
        showScreenAnim(animationUrl!!)
    }

    private fun getData() {
        HttpHelper.getInstance().getCarInfo(carId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val model = GsonUtil.GsonToBean(data, CarInfoModel::class.java)
                // A response that fails to parse, or has no data, leaves the screen unfilled
                // without any message.
                if (model != null && model.data != null) {
                    showInfo(model.data)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    /**
     * Binds the response to the views and decides what the buy button does. With products, it
     * opens the pay dialog for the selected tier; without them, it runs the action given by
     * model.type.
     */
    private fun showInfo(model: CarInfoModel.DataBean) {
        tvName.text = model.name
        tvContent.text = model.content
        animationUrl = model.animation
        questionUrl = model.commonProblemUrl
        ivHead.loadUrlPic(model.cover)
        val carRuleAdapter = CarRuleAdapter(this, model.product)
        // Product tiers are laid out three per row.
        recycleView.layoutManager = GridLayoutManager(this, 3)
        recycleView.adapter = carRuleAdapter
        // Preselects the first tier. For products [A, B, C], buyCarId becomes A.product_id and
        // costBeans becomes A.wallet as an Int, until another cell is tapped.
        if (model.product != null && model.product.size > 0) {
            buyCarId = model.product.get(0).product_id
            costBeans = model.product.get(0).wallet.toInt()
        } else {
            // No products: the button is shown only if type is non-empty and takes its label from
            // type_content. Type "2" opens the wish shop popup, "3" opens NobleActivity, and any
            // other value does nothing.
            showWith(tvBuy, model.type.length > 0)
            tvBuy.text = model.type_content
            tvBuy.setOnClickListener {
                when (model.type) {
                    "2" -> showWishPop()
                    "3" -> NobleActivity.start(this)
                    else -> {
                    }
                }
            }
        }
        // Tapping cell N switches the purchase to product N. For example, position 2 selects C's
        // id and cost.
        carRuleAdapter.setOnSimpleItemListener { position ->
            buyCarId = model.product.get(position).product_id
            costBeans = model.product.get(position).wallet.toInt()
        }
        showAnim(model)
    }

    /**
     * Maps the chosen pay type to a payment path: 1 exchanges with wallet balance, 2 uses WeChat,
     * 3 uses Alipay and 4 uses PayPal. Other values are ignored.
     */
    private fun showPayDialog() {
        val pop = ChoosePayTypePop(this, costBeans)
        pop.setPayTypeChooseListener(object : ChoosePayTypePop.OnPayTypeChooseListener {
            override fun doChoosePayType(type: Int) {
                when (type) {
                    1 -> exchangeCar()
                    2 -> payByWeChat()
                    3 -> payByAli()
                    4 -> payByPayPal()
                }
            }
        })
        pop.showPopupWindow()
    }

    private fun exchangeCar() {
        HttpHelper.getInstance().exchangeCar(carId, buyCarId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // Only a toast is shown. The screen is not refreshed after the purchase.
                showToast("购买成功")
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    private fun payByWeChat() {
        try {
            // The same animation_id/product_id body is built for WeChat and Alipay. Any
            // JSONException is printed and the payment is not started.
            val json = JSONObject()
            json.put("animation_id", carId)
            json.put("product_id", buyCarId)
            WxPayMentTaskManager(this, HttpUrl.wechatBuyCar, json.toString(), "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun payByAli() {
        try {
            val json = JSONObject()
            json.put("animation_id", carId)
            json.put("product_id", buyCarId)
            AliPayMentTaskManager(this, HttpUrl.aliBuyCar, json.toString(), "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun payByPayPal() {
        // Shown at once, before the request, because the PayPal link arrives asynchronously.
        showToast(getResourceString(R.string.paypal_pay_wait_tip))
        HttpHelper.getInstance().toPayPal("7", carId, buyCarId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, PayPalPayBean::class.java)
                // The PayPal checkout page opens in BannerWebActivity only when the response has a
                // data object. Otherwise the tap has no visible result.
                if (bean?.data != null) {
                    val href = bean.data?.href
                    BannerWebActivity.start(this@EntranceEffectActivity, href, "PayPal购买")
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    /**
     * Decodes the effect's SVGA from model.animation and plays it with loops set to -1, applying
     * model.svga_entity through loadEntity. An invalid URL (the URL constructor throws) or a
     * decode error (empty onError) leaves the preview blank.
     */
    private fun showAnim(model: CarInfoModel.DataBean) {
        val parser = SVGAParser.shareParser()
        try {
            parser.decodeFromURL(URL(model.animation), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadEntity(svgaImageView,videoItem,model.svga_entity)
                    svgaImageView.loops = -1
                    svgaImageView.startAnimation()
                    svgaImageView.callback = object : SVGACallback {
                        override fun onPause() {}
                        override fun onFinished() {
                            // stopAnimation(true) stops playback and clears the frame.
                            svgaImageView.stopAnimation(true)
                        }

                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                }

                override fun onError() {}
            })
        } catch (e: Exception) {
        }
    }


    /**
     * Plays the animation at url once in the overlay view. The looping preview is paused first, so
     * only the overlay is animating.
     */
    private fun showScreenAnim(url: String) {
        val parser = SVGAParser.shareParser()
        try {
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (svgaImageView.isAnimating) {
                        svgaImageView.pauseAnimation()
                    }
                    ScreenSvgaView.videoItem = videoItem
                    ScreenSvgaView.loops = 1
                    ScreenSvgaView.startAnimation()
                    ScreenSvgaView.callback = object : SVGACallback {
                        override fun onPause() {}
                        // Restarts the preview, then stops and clears the overlay.
                        override fun onFinished() {
                            if (svgaImageView != null) {
                                svgaImageView.startAnimation()
                            }
                            ScreenSvgaView.stopAnimation(true)
                        }

                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                }

                override fun onError() {}
            })
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview player's content when the activity is destroyed.
        svgaImageView.clear()
    }

    private fun showWishPop() {
        WishShopPop(this@EntranceEffectActivity).showPopupWindow()
    }

    companion object {
        /**
         * Entry point for other screens. It puts the effect id under the "id" key that onCreate
         * reads.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, EntranceEffectActivity::class.java).putExtra("id", id))
        }
    }
}
