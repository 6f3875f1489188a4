/*
 * Connects a layout's views to fields of a SendDynamicActivity (or subclass) and routes clicks on
 * six of them to its onClick, using ButterKnife's helpers. The constructor looks up each view by
 * resource id in the source view, casts it to the field's type, and stores it on the target. The
 * six clickable views are also kept in this binding's own fields, so that unbind can detach their
 * listeners. Construction must happen once the layout containing every listed id exists, and
 * unbind must be called at most once, after which the activity's view fields are null.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.WordWrapView;
import com.ralbedex.shengmo.kt.ui.view.ExpandTextLayout;
import com.donkingliang.labels.LabelsView;

/**
 * The type parameter lets a subclass of the activity reuse this binding, with the fields still
 * assigned on the target instance.
 */
public class SendDynamicActivity_ViewBinding<T extends SendDynamicActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;
    /**
     * These view fields duplicate six of the target's fields because unbind nulls the target's
     * copies before it detaches the listeners. Without these references the listeners could not be
     * reached.
     */
    private View cancelView;
    private View sendView;
    private View addPhotosView;
    private View atView;
    private View llTvTopicView;
    private View deleteImgView;

    /**
     * Every lookup here is required: if any id is missing from source, or a view is not of the
     * expected class, ButterKnife throws and the activity gets no bindings. Adding a view means
     * adding its id to the layout, a line here, and a matching null in unbind.
     */
    @UiThread
    public SendDynamicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the raw View can be both stored in cancelView and given a
        // listener. The quoted description only appears in the exception message when the id is
        // not found.
        view = Utils.findRequiredView(source, R.id.mSendDynamic_cancel, "field 'mSendDynamicCancel' and method 'onClick'");
        target.mSendDynamicCancel = Utils.castView(view, R.id.mSendDynamic_cancel, "field 'mSendDynamicCancel'", TextView.class);
        cancelView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before it
        // re-enables itself, which guards against double taps on buttons such as send. All six
        // listeners call the same target.onClick, so that method must tell the views apart by v,
        // for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSendDynamic_send, "field 'mSendDynamicSend' and method 'onClick'");
        target.mSendDynamicSend = Utils.castView(view, R.id.mSendDynamic_send, "field 'mSendDynamicSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This helper does lookup and cast in one call; it is used for views that need no click
        // listener and so need no separate View reference here.
        target.mSendDynamicContent = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_content, "field 'mSendDynamicContent'", EditText.class);
        target.mSendDynamicTextcount = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_textcount, "field 'mSendDynamicTextcount'", TextView.class);
        target.mSendDynamicWordwrapview = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_wordwrapview, "field 'mSendDynamicWordwrapview'", WordWrapView.class);
        // The click listener goes on the whole photo layout, not on its individual photo cells.
        view = Utils.findRequiredView(source, R.id.mSendDynamic_add_photos, "field 'mSendDynamicAddPhotos' and method 'onClick'");
        target.mSendDynamicAddPhotos = Utils.castView(view, R.id.mSendDynamic_add_photos, "field 'mSendDynamicAddPhotos'", BGASortableNinePhotoLayout.class);
        addPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSendDynamicCount = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_count, "field 'mSendDynamicCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mSendDynamic_at, "field 'mSendDynamicAt' and method 'onClick'");
        target.mSendDynamicAt = Utils.castView(view, R.id.mSendDynamic_at, "field 'mSendDynamicAt'", LinearLayout.class);
        atView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSendDynamicGuifan = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_guifan, "field 'mSendDynamicGuifan'", TextView.class);
        target.mSendDynamicLayout = Utils.findRequiredViewAsType(source, R.id.mSend_dynamic_layout, "field 'mSendDynamicLayout'", LinearLayout.class);
        target.mSendDynamicTopicSort01 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_01, "field 'mSendDynamicTopicSort01'", TextView.class);
        target.mSendDynamicTopicSort02 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_02, "field 'mSendDynamicTopicSort02'", TextView.class);
        target.mSendDynamicTopicSort03 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_03, "field 'mSendDynamicTopicSort03'", TextView.class);
        target.mSendDynamicTopicSort04 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_04, "field 'mSendDynamicTopicSort04'", TextView.class);
        target.mSendDynamicTopicSort05 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_05, "field 'mSendDynamicTopicSort05'", TextView.class);
        target.mSendDynamicTopicSort06 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_06, "field 'mSendDynamicTopicSort06'", TextView.class);
        target.mSendDynamicTopicSort07 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_07, "field 'mSendDynamicTopicSort07'", TextView.class);
        target.mSendDynamicTvTopic = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_tvTopic, "field 'mSendDynamicTvTopic'", TextView.class);
        // The listener is set on the topic container, while the text view inside it, bound just
        // above, has none of its own.
        view = Utils.findRequiredView(source, R.id.mSendDynamic_ll_tvTopic, "field 'mSendDynamicLlTvTopic' and method 'onClick'");
        target.mSendDynamicLlTvTopic = Utils.castView(view, R.id.mSendDynamic_ll_tvTopic, "field 'mSendDynamicLlTvTopic'", LinearLayout.class);
        llTvTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSendDynamicTopicSort00 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_00, "field 'mSendDynamicTopicSort00'", TextView.class);
        target.mSendDynamic_gz = Utils.findRequiredViewAsType(source, R.id.mSecret_gz, "field 'mSendDynamic_gz'", CheckBox.class);
        target.tvSendDynamicRule = Utils.findRequiredViewAsType(source, R.id.tv_send_dynamic_rule, "field 'tvSendDynamicRule'", TextView.class);
        target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoPlayerLayout'", RelativeLayout.class);
        target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
        // The last of the six clickable views; its listener, like the others, is removed in unbind
        // through deleteImgView.
        view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClick'");
        target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
        deleteImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to the end of the constructor the views are only stored, with no listeners, so
        // unbind only has to null them.
        target.rvDynamicTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_topic, "field 'rvDynamicTopic'", RecyclerView.class);
        target.tvBeans = Utils.findRequiredViewAsType(source, R.id.tv_beans, "field 'tvBeans'", TextView.class);
        target.tvPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic, "field 'tvPayDynamic'", TextView.class);
        target.tvOpenPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_open_pay_dynamic, "field 'tvOpenPayDynamic'", TextView.class);
        target.tvRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_reward_dynamic, "field 'tvRewardDynamic'", TextView.class);
        target.tvOpenRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_open_reward_dynamic, "field 'tvOpenRewardDynamic'", TextView.class);
        target.tvScheduledRelease = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_release, "field 'tvScheduledRelease'", TextView.class);
        target.tvOpenScheduledRelease = Utils.findRequiredViewAsType(source, R.id.tv_open_scheduled_release, "field 'tvOpenScheduledRelease'", TextView.class);
        target.llShowFresh = Utils.findRequiredViewAsType(source, R.id.ll_show_fresh, "field 'llShowFresh'", LinearLayout.class);
        target.cbShowRefresh = Utils.findRequiredViewAsType(source, R.id.cb_show_fresh, "field 'cbShowRefresh'", CheckBox.class);
        target.expandTextLayout = Utils.findRequiredViewAsType(source, R.id.expand_text_layout, "field 'expandTextLayout'", ExpandTextLayout.class);
        target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
        target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
        target.llTransport = Utils.findRequiredViewAsType(source, R.id.ll_transport, "field 'llTransport'", LinearLayout.class);
        target.cbOriginal = Utils.findRequiredViewAsType(source, R.id.cb_original, "field 'cbOriginal'", CheckBox.class);
        target.cbTransport = Utils.findRequiredViewAsType(source, R.id.cb_transport, "field 'cbTransport'", CheckBox.class);
        target.labelViewTopic = Utils.findRequiredViewAsType(source, R.id.label_view_topic, "field 'labelViewTopic'", LabelsView.class);
        target.cbOtherType = Utils.findRequiredViewAsType(source, R.id.cb_other_type, "field 'cbOtherType'", CheckBox.class);
        target.llOtherType = Utils.findRequiredViewAsType(source, R.id.ll_other_type, "field 'llOtherType'", LinearLayout.class);
        target.tvOtherType = Utils.findRequiredViewAsType(source, R.id.tv_other_type, "field 'tvOtherType'", TextView.class);
        target.llHalfOriginal = Utils.findRequiredViewAsType(source, R.id.ll_half_original, "field 'llHalfOriginal'", LinearLayout.class);
        target.cbHalfOriginal = Utils.findRequiredViewAsType(source, R.id.cb_half_original, "field 'cbHalfOriginal'", CheckBox.class);
        target.llAiOriginal = Utils.findRequiredViewAsType(source, R.id.ll_ai_original, "field 'llAiOriginal'", LinearLayout.class);
        target.cbAiOriginal = Utils.findRequiredViewAsType(source, R.id.cb_ai_original, "field 'cbAiOriginal'", CheckBox.class);
        target.vpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
        target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
        target.ivAddressLocation = Utils.findRequiredViewAsType(source, R.id.iv_address_location, "field 'ivAddressLocation'", ImageView.class);
        target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
        target.rvDynamicChooseTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_choose_topic, "field 'rvDynamicChooseTopic'", RecyclerView.class);
        target.expandTextLayout2 = Utils.findRequiredViewAsType(source, R.id.expand_text_layout2, "field 'expandTextLayout2'", ExpandTextLayout.class);
    }

    /**
     * Callers must invoke this at most once. Subclasses overriding it must call super, as the
     * annotation requires, or the fields and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each view field drops the activity's references to the views once this binding
        // is no longer needed.
        target.mSendDynamicCancel = null;
        target.mSendDynamicSend = null;
        target.mSendDynamicContent = null;
        target.mSendDynamicTextcount = null;
        target.mSendDynamicWordwrapview = null;
        target.mSendDynamicAddPhotos = null;
        target.mSendDynamicCount = null;
        target.mSendDynamicAt = null;
        target.mSendDynamicGuifan = null;
        target.mSendDynamicLayout = null;
        target.mSendDynamicTopicSort01 = null;
        target.mSendDynamicTopicSort02 = null;
        target.mSendDynamicTopicSort03 = null;
        target.mSendDynamicTopicSort04 = null;
        target.mSendDynamicTopicSort05 = null;
        target.mSendDynamicTopicSort06 = null;
        target.mSendDynamicTopicSort07 = null;
        target.mSendDynamicTvTopic = null;
        target.mSendDynamicLlTvTopic = null;
        target.mSendDynamicTopicSort00 = null;
        target.mSendDynamic_gz = null;
        target.tvSendDynamicRule = null;
        target.videoPlayerLayout = null;
        target.videoCoverImg = null;
        target.deleteImg = null;
        target.rvDynamicTopic = null;
        target.tvBeans = null;
        target.tvPayDynamic = null;
        target.tvOpenPayDynamic = null;
        target.tvRewardDynamic = null;
        target.tvOpenRewardDynamic = null;
        target.tvScheduledRelease = null;
        target.tvOpenScheduledRelease = null;
        target.llShowFresh = null;
        target.cbShowRefresh = null;
        target.expandTextLayout = null;
        target.tvTopicDesc = null;
        target.llOriginal = null;
        target.llTransport = null;
        target.cbOriginal = null;
        target.cbTransport = null;
        target.labelViewTopic = null;
        target.cbOtherType = null;
        target.llOtherType = null;
        target.tvOtherType = null;
        target.llHalfOriginal = null;
        target.cbHalfOriginal = null;
        target.llAiOriginal = null;
        target.cbAiOriginal = null;
        target.vpTopic = null;
        target.llChooseAddress = null;
        target.ivAddressLocation = null;
        target.tvChooseAddress = null;
        target.rvDynamicChooseTopic = null;
        target.expandTextLayout2 = null;

        // Each anonymous listener captured target, so removing it from the view breaks the view's
        // reference back to the activity. The binding's own copies are used because the target's
        // fields were nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        addPhotosView.setOnClickListener(null);
        addPhotosView = null;
        atView.setOnClickListener(null);
        atView = null;
        llTvTopicView.setOnClickListener(null);
        llTvTopicView = null;
        deleteImgView.setOnClickListener(null);
        deleteImgView = null;

        // Cleared last so that the null check above catches any later call.
        this.target = null;
    }
}
