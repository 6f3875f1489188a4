@file:JvmName("NormalUtilKt")
@file:JvmMultifileClass

package com.ralbedex.shengmo.kt.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.dsl.OnPageChangeListenerDslImpl
import com.ralbedex.shengmo.kt.util.dsl.OnTabSelectedListenerImpl
import com.ralbedex.shengmo.kt.util.dsl.TextWatcherDslImpl
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalEditPop
import com.ralbedex.shengmo.view.NormalTipsPop
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.json.JSONArray

// The app's helper file: settings, toasts, the title bar, views that show a user, small list
// and text helpers. Most helpers come both as an extension and as a plain function, because the
// callers use both forms; the extension forms carry another JVM name.

private val app: Context get() = MyApp.getInstance()

// ------------------------------------------------------------------ settings

private fun prefs() = SharedPreferencesUtils.getPreferences(app)

/** A stored setting read by the type of the default; a value stored as another type is converted. */
@Suppress("UNCHECKED_CAST")
fun <T> getSpValue(key: String, default: T): T {
    val value = prefs().all[key] ?: return default
    return when (default) {
        is String -> value.toString() as T
        is Int -> (value as? Int ?: value.toString().toIntOrNull() ?: default) as T
        is Long -> (value as? Long ?: value.toString().toLongOrNull() ?: default) as T
        is Float -> (value as? Float ?: value.toString().toFloatOrNull() ?: default) as T
        is Boolean -> (value as? Boolean ?: value.toString().toBooleanStrictOrNull() ?: default) as T
        else -> value as T
    }
}

fun getSpValue(key: String): String = getSpValue(key, "")

@JvmName("getSpValueExt")
fun <T> String.getSpValue(default: T): T = getSpValue(this, default)

@JvmName("getSpValueExt")
fun String.getSpValue(): String = getSpValue(this, "")

/** Stores a setting under the type it has (Int, Long, Float, Boolean, else its text). */
fun saveSpValue(key: String, value: Any?) {
    SharedPreferencesUtils.setParam(app, key, value ?: "")
}

@JvmName("saveSpValueExt")
fun String.saveSpValue(value: Any?) = saveSpValue(this, value)

/** A stored list of strings (kept as a JSON array). */
fun getSpList(key: String): List<String> {
    val array = try {
        JSONArray(getSpValue(key))
    } catch (e: Exception) {
        return emptyList()
    }
    return (0 until array.length()).map { array.optString(it) }
}

fun addSpList(key: String, list: List<String>) {
    saveSpValue(key, JSONArray(list).toString())
}

// ------------------------------------------------------------------ toasts and log

fun showToast(message: String?) {
    ToastUtil.show(app, message)
}

@JvmName("showToastExt")
fun String?.showToast() = showToast(this)

fun showShortToast(message: String?) = showToast(message)

fun toastResource(resId: Int) = showToast(getResourceString(resId))

fun showLog(msg: String?) {
    Log.e("shengmo", msg ?: "null")
}

@JvmName("showLogExt")
fun String?.showLog() = showLog(this)

// ------------------------------------------------------------------ resources and sizes

fun getResourceString(resId: Int): String = app.getString(resId)

/** The string with its format arguments filled in. */
fun getResourceString(resId: Int, vararg formatArgs: Any?): String = app.getString(resId, *formatArgs)

@JvmName("getResourceStringExt")
fun Int.getResourceString(): String = getResourceString(this)

/** dp to pixels. */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("getDpExt")
fun Int.getDp(): Int = getDp(this)

val Int.dp: Int
    @JvmName("dpOf") get() = getDp(this)

/** The whole part of a float (2.7 -> 2). */
fun Float.floatToInt(): Int = toInt()

fun isNotEmptyNum(value: String?): Boolean = !value.isNullOrEmpty() && value != "0"

/** True for a count or number that is set and not "0". */
@JvmName("isNotEmptyNumExt")
fun String?.isNotEmptyNum(): Boolean = isNotEmptyNum(this)

// ------------------------------------------------------------------ views

/** Shows the view, or hides it with hideType (View.GONE unless told). */
fun showWith(view: View?, show: Boolean) {
    view?.showWith(show, View.GONE)
}

@JvmName("showWithExt")
infix fun View.showWith(show: Boolean) = showWith(show, View.GONE)

@JvmName("showWithExt")
fun View.showWith(show: Boolean, hideType: Int) {
    visibility = if (show) View.VISIBLE else hideType
}

/**
 * Runs the action on a click, but not on a second click of the same view within
 * ViewClickDelay.SPACE_TIME ms.
 */
fun View.clickDelay(action: () -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (hashCode() != ViewClickDelay.hash || now - ViewClickDelay.lastClickTime >= ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = now
            action()
        }
    }
}

@JvmName("clickDelayTo")
fun clickDelay(view: View, action: () -> Unit) = view.clickDelay(action)

fun ImageView.loadUrlPic(url: String?) = ImageLoader.loadImage(context, url, this)

@JvmName("loadUrlPicTo")
fun loadUrlPic(view: ImageView, url: String?) = view.loadUrlPic(url)

/**
 * Puts a parsed SVGA movie on the view. entity names the movie's parts that the user's own
 * pictures replace; the player here draws none of them, so the movie shows as it is.
 */
fun loadEntity(view: SVGAImageView, videoItem: SVGAVideoEntity, entity: String?) {
    view.videoItem = videoItem
}

/** An identity picture (level badge, avatar frame): shown when it has a url, else hidden. */
fun ImageView.showUserIdentity(url: String?) {
    if (url.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        Glide.with(context).load(url).into(this)
    }
}

@JvmName("showUserIdentityOf")
fun showUserIdentity(view: ImageView, url: String?) = view.showUserIdentity(url)

fun ImageView.showSelect(selected: Boolean, selectedRes: Int, normalRes: Int) {
    setImageResource(if (selected) selectedRes else normalRes)
}

/** Fits a picture of this size into the view: at most 200 x 200 dp, keeping its proportions. */
fun ImageView.suitDynamicSize(width: Int, height: Int) {
    val max = getDp(200).toFloat()
    val scale = if (width <= 0 || height <= 0) 1f else minOf(max / width, max / height)
    layoutParams = layoutParams.apply {
        this.width = (width * scale).toInt()
        this.height = (height * scale).toInt()
    }
}

fun TextView.setTextSizeWithDp(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

@JvmName("setTextSizeWithDpOf")
fun setTextSizeWithDp(view: TextView, size: Float) = view.setTextSizeWithDp(size)

fun TextView.setContentColor(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

@JvmName("setContentColorTo")
fun setContentColor(view: TextView, colorRes: Int) = view.setContentColor(colorRes)

/** An introduction text from the server, which may carry simple HTML and links. */
fun TextView.setIntroduceText(text: String?) {
    this.text = Html.fromHtml(text ?: "")
    movementMethod = LinkMovementMethod.getInstance()
}

/** A buy / send button that can be tapped only once a choice is made. */
fun TextView.refreshClickState(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

fun EditText.showText(text: String?) {
    setText(text ?: "")
    setSelection(this.text.length)
}

/** A long press copies the text to the clipboard. */
fun View.enableClipBoardCopy(text: String?) {
    setOnLongClickListener {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.primaryClip = ClipData.newPlainText("text", text ?: "")
        toastResource(R.string.core_copied)
        true
    }
}

/** Slides a floating button in from below its place, or out below it. */
fun View.showOrHideBottomAnim(show: Boolean) {
    if (show == (visibility == View.VISIBLE)) return
    visibility = if (show) View.VISIBLE else View.GONE
    animation = if (show) com.ralbedex.shengmo.utils.AnimationUtil.moveToViewLocation()
    else com.ralbedex.shengmo.utils.AnimationUtil.moveToViewBottom()
}

fun RecyclerView.clearAllItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

@JvmName("clearAllItemDecorationsOf")
fun clearAllItemDecorations(view: RecyclerView) = view.clearAllItemDecorations()

/** Calls doLoadMore when the list is scrolled down to its end. */
abstract class recyclerViewLoadMoreListener : RecyclerView.OnScrollListener() {
    abstract fun doLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            doLoadMore()
        }
    }
}

fun RefreshLayout.finishLoadMoreWithMoreData() {
    finishLoadMore()
    setNoMoreData(false)
}

// ------------------------------------------------------------------ listener DSLs

fun TextView.addTextChangedListenerDsl(init: TextWatcherDslImpl.() -> Unit) {
    val dsl = TextWatcherDslImpl().apply(init)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = dsl.afterTextChangedAction?.invoke(s) ?: Unit
    })
}

fun TabLayout.addOnTabSelectedListenerDsl(init: OnTabSelectedListenerImpl.() -> Unit) {
    val dsl = OnTabSelectedListenerImpl().apply(init)
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) = dsl.onTabSelectedAction?.invoke(tab) ?: Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = dsl.onTabUnselectedAction?.invoke(tab) ?: Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = dsl.onTabReselectedAction?.invoke(tab) ?: Unit
    })
}

@JvmName("addOnTabSelectedListenerDslTo")
fun addOnTabSelectedListenerDsl(tab: TabLayout, init: OnTabSelectedListenerImpl.() -> Unit) =
    tab.addOnTabSelectedListenerDsl(init)

fun ViewPager.addOnPageChangeListenerDsl(init: OnPageChangeListenerDslImpl.() -> Unit) {
    val dsl = OnPageChangeListenerDslImpl().apply(init)
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) = dsl.onPageSelectedAction?.invoke(position) ?: Unit
        override fun onPageScrollStateChanged(state: Int) {}
    })
}

// ------------------------------------------------------------------ screens and pops

fun setPageTitle(activity: Activity, title: String?) {
    activity.findViewById<TextView>(R.id.tv_normal_title_title)?.text = title
}

@JvmName("setPageTitleExt")
fun Activity.setPageTitle(title: String?) = setPageTitle(this, title)

/** The title bar's back arrow closes the screen. */
fun setBackEvent(activity: Activity) {
    activity.findViewById<View>(R.id.iv_normal_title_back)?.setOnClickListener { activity.finish() }
}

@JvmName("setBackEventExt")
fun Activity.setBackEvent() = setBackEvent(this)

/** The title bar's right text button (in place of its more icon) runs the action. */
fun initRightMenu(activity: Activity, text: String, action: () -> Unit) {
    activity.findViewById<View>(R.id.iv_normal_title_more)?.visibility = View.GONE
    activity.findViewById<TextView>(R.id.tv_normal_title_more)?.apply {
        visibility = View.VISIBLE
        this.text = text
        clickDelay(action)
    }
}

fun showLightBarFit(activity: Activity) = StatusBarUtil.showLightStatusBarFit(activity)

@JvmName("showLightBarFitExt")
fun Activity.showLightBarFit() = showLightBarFit(this)

fun showTransparentBar(activity: Activity) = StatusBarUtil.showTransparentStatusBar(activity)

@JvmName("showTransparentBarExt")
fun Activity.showTransparentBar() = showTransparentBar(this)

/** Dims (alpha < 1) or restores the screen behind a popup. */
fun alphaBackground(activity: Activity, alpha: Float) {
    val lp = activity.window.attributes
    lp.alpha = alpha
    activity.window.attributes = lp
}

@JvmName("alphaBackgroundExt")
fun Activity.alphaBackground(alpha: Float) = alphaBackground(this, alpha)

/** A question with cancel and confirm; confirm (labelled confirmStr when given) runs the action. */
fun showSimpleTipPopup(context: Context, tip: String?, confirmStr: String?, action: () -> Unit) {
    val builder = NormalTipsPop.Builder(context).setInfo(tip ?: "")
    if (!confirmStr.isNullOrEmpty()) builder.setConfirmStr(confirmStr)
    val pop = builder.build()
    pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
        override fun cancelClick() = pop.dismiss()
        override fun confirmClick() {
            pop.dismiss()
            action()
        }
    })
    pop.showPopupWindow()
}

@JvmName("showSimpleTipPopupOf")
fun showSimpleTipPopup(context: Context, tip: String?, action: () -> Unit) =
    showSimpleTipPopup(context, tip, null, action)

@JvmName("showSimpleTipPopupExt")
fun Context.showSimpleTipPopup(tip: String?, confirmStr: String? = null, action: () -> Unit) =
    showSimpleTipPopup(this, tip, confirmStr, action)

/** A notice with one button (labelled confirmStr when given) that closes it and runs the action. */
fun showSimpleNoticePopup(context: Context, notice: String?, confirmStr: String? = null, action: () -> Unit) {
    val builder = NormalTipsPop.Builder(context).setInfo(notice ?: "").setCancelStr("")
    if (!confirmStr.isNullOrEmpty()) builder.setConfirmStr(confirmStr)
    val pop = builder.build()
    pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
        override fun cancelClick() = pop.dismiss()
        override fun confirmClick() {
            pop.dismiss()
            action()
        }
    })
    pop.showPopupWindow()
}

@JvmName("showSimpleNoticePopupExt")
fun Context.showSimpleNoticePopup(notice: String?, confirmStr: String? = null, action: () -> Unit) =
    showSimpleNoticePopup(this, notice, confirmStr, action)

/** A titled notice (an explanation of an item) with one button. */
fun showPop(tips: String?, context: Context, title: String? = null) {
    val pop = NormalTipsPop.Builder(context).setTitle(title ?: "").setInfo(tips ?: "").setCancelStr("").build()
    pop.showPopupWindow()
}

@JvmName("showPopExt")
fun String?.showPop(context: Context) = showPop(this, context)

/** An input pop; confirm closes it and hands the typed text to the action. */
fun showSimpleEditPopup(
    context: Context, title: String, hint: String, cancelStr: String, confirmStr: String,
    action: (String) -> Unit
) {
    val pop = NormalEditPop.Builder(context).setTitle(title).setHint(hint)
        .setCancelStr(cancelStr).setConfirmStr(confirmStr).build()
    pop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
        override fun cancelClick() = pop.dismiss()
        override fun confirmClick(edit: String?) {
            pop.dismiss()
            action(edit ?: "")
        }
    })
    pop.showPopupWindow()
}

// ------------------------------------------------------------------ a user's views

/** Sex colours of a nickname: 1 man, 2 woman, 3 CDTS. */
fun TextView.showSexColor(sex: String?) {
    val color = when (sex) {
        "1" -> R.color.boyColor
        "2" -> R.color.girlColor
        "3" -> R.color.cdtColor
        else -> R.color.titleBlack
    }
    setTextColor(ContextCompat.getColor(context, color))
}

@JvmName("showSexColorOf")
fun showSexColor(view: TextView, sex: String?) = view.showSexColor(sex)

fun View.showSexBg(sex: String?) {
    when (sex) {
        "1" -> setBackgroundResource(R.drawable.bg_user_info_sex_boy)
        "2" -> setBackgroundResource(R.drawable.bg_user_info_sex_girl)
        "3" -> setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
    }
}

@JvmName("showSexBgOf")
fun showSexBg(view: View, sex: String?) = view.showSexBg(sex)

fun ImageView.showSexImg(sex: String?) {
    when (sex) {
        "1" -> setImageResource(R.mipmap.nan)
        "2" -> setImageResource(R.mipmap.nv)
        "3" -> setImageResource(R.mipmap.san)
    }
}

@JvmName("showSexImgOf")
fun showSexImg(view: ImageView, sex: String?) = view.showSexImg(sex)

/** Role badge colours: S 斯, M 慕, SM 双, ~ and others grey. */
fun TextView.showRoleBg(role: String?) {
    setBackgroundResource(
        when (role) {
            "S" -> R.drawable.bg_user_info_sex_boy
            "M" -> R.drawable.bg_user_info_sex_girl
            "SM" -> R.drawable.bg_user_info_sex_cdts
            else -> R.drawable.bg_user_info_sex_other
        }
    )
}

@JvmName("showRoleBgOf")
fun showRoleBg(view: TextView, role: String?) = view.showRoleBg(role)

fun TextView.showRoleContent(role: String?) {
    text = when (role) {
        "S" -> "斯"
        "M" -> "慕"
        "SM" -> "双"
        "~" -> "~"
        else -> "-"
    }
}

@JvmName("showRoleContentOf")
fun showRoleContent(view: TextView, role: String?) = view.showRoleContent(role)

/** A nickname that limited viewers may not read: its first character, the rest as stars. */
fun setMaskedText(view: TextView, text: String?) {
    val s = text ?: ""
    view.text = if (s.isEmpty()) "" else s.take(1) + "*".repeat(maxOf(1, s.length - 1))
}

/** The sex and age badge of a user row (layout_user_val). */
fun View.initSexAndAge(sex: String?, age: String?) {
    findViewById<View>(R.id.ll_layout_user_normal_info_sex_age)?.showSexBg(sex)
    findViewById<ImageView>(R.id.iv_layout_user_normal_info_sex)?.showSexImg(sex)
    findViewById<TextView>(R.id.tv_layout_user_normal_info_age)?.text = age
}

@JvmName("initSexAndAgeOf")
fun initSexAndAge(view: View, sex: String?, age: String?) = view.initSexAndAge(sex, age)

fun View.initRole(role: String?) {
    findViewById<TextView>(R.id.tv_layout_user_normal_info_role)?.apply {
        showRoleBg(role)
        showRoleContent(role)
    }
}

@JvmName("initRoleOf")
fun initRole(view: View, role: String?) = view.initRole(role)

/** Wealth and charm badges, each shown only when its value is set and not 0. */
fun View.initWealthAndCharm(wealth: String?, charm: String?) {
    findViewById<View>(R.id.ll_layout_user_normal_info_wealth)?.showWith(wealth.isNotEmptyNum())
    findViewById<TextView>(R.id.tv_layout_user_normal_info_wealth)?.text = wealth
    findViewById<View>(R.id.ll_layout_user_normal_info_charm)?.showWith(charm.isNotEmptyNum())
    findViewById<TextView>(R.id.tv_layout_user_normal_info_charm)?.text = charm
}

@JvmName("initWealthAndCharmOf")
fun initWealthAndCharm(view: View, wealth: String?, charm: String?) = view.initWealthAndCharm(wealth, charm)

/** The auth marks of a user row: id card, real-person photo and video, each shown when its flag is "1". */
fun View.initAuthPicInfo(user: com.ralbedex.shengmo.bean.HomeNewListData.DataBean) {
    findViewById<View>(R.id.iv_layout_user_normal_info_auth_card)?.showWith(user.realids == "1")
    findViewById<View>(R.id.iv_layout_user_normal_info_auth_pic)?.showWith(user.realname == "1")
    findViewById<View>(R.id.iv_layout_user_normal_info_auth_video)?.showWith(user.video_auth_status == "1")
}

/**
 * An avatar (layout_user_avatar): the round picture, the level badge and frame, and the online
 * dot unless the state is empty or "0".
 */
fun View.initUserAvatar(context: Context, headPic: String?, roleUrl: String?, roleFrame: String?, onlineState: String?) {
    findViewById<ImageView>(R.id.iv_user_avatar_icon)?.let {
        ImageLoader.loadCircleImage(context, headPic, it, R.mipmap.morentouxiang)
    }
    findViewById<ImageView>(R.id.iv_user_avatar_level)?.showUserIdentity(roleUrl)
    findViewById<ImageView>(R.id.iv_user_avatar_border)?.showUserIdentity(roleFrame)
    findViewById<View>(R.id.iv_user_avatar_online)?.showWith(isNotEmptyNum(onlineState))
}

@JvmName("initUserAvatarOf")
fun initUserAvatar(view: View, context: Context, headPic: String?, roleUrl: String?, roleFrame: String?, onlineState: String?) =
    view.initUserAvatar(context, headPic, roleUrl, roleFrame, onlineState)

/**
 * The live badge of an avatar: none without a room, a still icon when the anchor is not live
 * ("0"), the looping animation while live.
 */
fun View.initLiveState(context: Context, roomId: String?, isLive: String?) {
    val ivState = findViewById<ImageView>(R.id.iv_user_avatar_state) ?: return
    val lottie = findViewById<LottieAnimationView>(R.id.lottie_user_avatar_state)
    if (roomId.isNullOrEmpty() || roomId == "0") {
        ivState.visibility = View.INVISIBLE
        lottie?.visibility = View.INVISIBLE
        return
    }
    ivState.visibility = View.VISIBLE
    if (isLive == "0") {
        lottie?.visibility = View.INVISIBLE
        Glide.with(context).load(R.drawable.ic_user_liver).into(ivState)
    } else {
        lottie?.apply {
            visibility = View.VISIBLE
            setImageAssetsFolder("images")
            setAnimation("user_living.json")
            loop(true)
            playAnimation()
        }
    }
}

@JvmName("initLiveStateOf")
fun initLiveState(view: View, context: Context, roomId: String?, isLive: String?) =
    view.initLiveState(context, roomId, isLive)

// ------------------------------------------------------------------ lists and texts

/** Ids or pictures joined with commas, as the server takes them. */
fun List<*>?.toPicStr(): String = this?.joinToString(",") ?: ""

@JvmName("toPicStrOf")
fun toPicStr(list: List<*>?): String = list.toPicStr()

fun List<*>?.toStr(): String = this?.joinToString(",") ?: ""

@JvmName("toStrOf")
fun toStr(list: List<*>?): String = list.toStr()

fun List<*>?.toKeyStr(): String = this?.joinToString(",") ?: ""

fun <T> MutableList<T>.doReplace(index: Int, value: T) {
    this[index] = value
}

@JvmName("doReplaceIn")
fun <T> doReplace(list: MutableList<T>, index: Int, value: T) = list.doReplace(index, value)

/** A one-entry parameter map for a request. */
fun String.keyToSimpleMap(value: String): HashMap<String, String> = hashMapOf(this to value)

/** The IM's own accounts (system notices): every account that is not a numeric user id. */
fun isSystemAccount(id: String?): Boolean = id.isNullOrEmpty() || !id.all { it.isDigit() }

/**
 * A dynamic's (or notice's) text with its mentions made tappable: atuname ("@a,@b") and atuid
 * ("1,2") name the mentioned users in step (ATSpan, to the user's page), attitle ("#t#" or "t",
 * comma-joined) and attid the topics in step (ATTopicSpan, to the topic). Each name marks its
 * first occurrence in the text; a name not found is left out. wordAnalysis is not shown.
 */
@JvmOverloads
fun toDynamicSpannable(
    content: String?, atuname: String?, atuid: String?, attitle: String? = null, attid: String? = null,
    wordAnalysis: String? = null
): android.text.SpannableString {
    val text = content ?: ""
    val spannable = android.text.SpannableString(text)
    fun mark(names: String?, ids: String?, prefix: String, suffix: String, span: (String) -> Any) {
        if (names.isNullOrEmpty() || ids.isNullOrEmpty()) return
        val nameList = names.split(",")
        val idList = ids.split(",")
        var from = 0
        for (i in nameList.indices) {
            if (i >= idList.size || nameList[i].isEmpty()) continue
            var name = nameList[i]
            if (!name.startsWith(prefix)) name = prefix + name
            if (suffix.isNotEmpty() && !name.endsWith(suffix) && text.indexOf(name + suffix) >= 0) name += suffix
            val start = text.indexOf(name, from).let { if (it < 0) text.indexOf(name) else it }
            if (start < 0) continue
            spannable.setSpan(span(idList[i]), start, start + name.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = start + name.length
        }
    }
    mark(atuname, atuid, "@", "") { com.ralbedex.shengmo.zdyview.ATSpan(it) }
    mark(attitle, attid, "#", "#") { com.ralbedex.shengmo.zdyview.ATTopicSpan(it) }
    return spannable
}

/** The same for a text as receiver. */
@JvmName("toDynamicSpannableOf")
fun String?.toDynamicSpannable(atuname: String?, atuid: String?): android.text.SpannableString =
    toDynamicSpannable(this, atuname, atuid)

/** Seconds as a clock, "5400" -> "01:30:00". */
fun String.toTimeStr(): String {
    val sec = toLongOrNull() ?: 0L
    return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60)
}

/** A feature that needs VIP (the server's 4002): its confirm opens the VIP center at the page. */
fun Context.showVipTipDialog(message: String?, page: Int = 0) {
    android.app.AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(message)
        .setPositiveButton(R.string.confirm) { dialog, _ ->
            dialog.dismiss()
            com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity.start(this, page)
        }
        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        .show()
}

fun android.support.v4.app.Fragment.showVipTipDialog(message: String?, page: Int = 0) {
    activity?.showVipTipDialog(message, page)
}
