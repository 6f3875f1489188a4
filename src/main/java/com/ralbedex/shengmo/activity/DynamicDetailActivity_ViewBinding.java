/*
 * Binds a DynamicDetailActivity's view fields to views found by resource id under a source view,
 * and sends clicks on nine of those views to the activity's onClick. The constructor looks up each
 * required view, casts it to the field's declared type and stores it on the target. For each
 * clickable view it also keeps a private reference and attaches a debouncing listener. unbind
 * undoes this: it clears the target fields, detaches the nine listeners and drops the target, so a
 * second unbind throws; it is only valid after the constructor has completed.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.lzy.ninegrid.NineGridView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Generic in T so the same binding can serve DynamicDetailActivity or any subclass of it, writing
 * into the fields they inherit.
 */
public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
    /**
     * Set once in the constructor and nulled at the end of unbind; a null value is how unbind
     * detects that bindings were already cleared.
     */
    protected T target;

    /**
     * The nine View fields below hold exactly the views that received click listeners, so unbind
     * can detach those listeners without going through the target's fields, which it has already
     * nulled by then.
     */
    private View returnView;
    private View sandianView;
    private View vipView;
    private View bottomLlZanView;
    private View bottomLlPinglunView;
    private View bottomLlDashangView;
    private View tvSendView;
    private View allLayoutView;
    private View iconView;

    /**
     * Must run on the main thread because it calls setOnClickListener on views; source is the root
     * whose descendants carry the ids looked up here.
     */
    @UiThread
    public DynamicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every clickable view: it holds the raw View long
        // enough to cast it, remember it in a private field and attach a listener.
        View view;
        // findRequiredView throws if no view with this id exists under source, using the quoted
        // description in its message; the description mentions both the field and onClick because
        // the view serves both.
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_return, "field 'mDynamicDetailReturn' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so a change to the layout
        // element's type must be matched here and in the activity's field.
        target.mDynamicDetailReturn = Utils.castView(view, R.id.mDynamicDetail_return, "field 'mDynamicDetailReturn'", ImageView.class);
        returnView = view;
        // Every listener in this constructor forwards to the same target.onClick, so onClick has
        // to tell the views apart by v (for example, by its id). The anonymous class captures the
        // final target parameter, which keeps the activity reachable from the view until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_sandian, "field 'mDynamicDetailSandian' and method 'onClick'");
        target.mDynamicDetailSandian = Utils.castView(view, R.id.mDynamicDetail_sandian, "field 'mDynamicDetailSandian'", ImageView.class);
        sandianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that need no click handling use findRequiredViewAsType, which does the lookup and
        // the cast in one call and keeps no private reference.
        target.mDynamicDetailTitle = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_title, "field 'mDynamicDetailTitle'", PercentRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_vip, "field 'mDynamicDetailVip' and method 'onClick'");
        target.mDynamicDetailVip = Utils.castView(view, R.id.mDynamicDetail_vip, "field 'mDynamicDetailVip'", ImageView.class);
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDynamicDetailName = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_name, "field 'mDynamicDetailName'", TextView.class);
        target.mDynamicDetailOnline = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_online, "field 'mDynamicDetailOnline'", ImageView.class);
        target.mDynamicDetailShiming = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_shiming, "field 'mDynamicDetailShiming'", ImageView.class);
        target.mDynamicDetailSex = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_Sex, "field 'mDynamicDetailSex'", TextView.class);
        target.mDynamicDetailRole = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_role, "field 'mDynamicDetailRole'", TextView.class);
        target.mDynamicDetailDistance = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_distance, "field 'mDynamicDetailDistance'", TextView.class);
        target.ivNoDistance = Utils.findRequiredViewAsType(source, R.id.iv_no_distance, "field 'ivNoDistance'", ImageView.class);
        target.mDynamicDetailTime = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_time, "field 'mDynamicDetailTime'", TextView.class);
        target.mDynamicDetailIntro = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_intro, "field 'mDynamicDetailIntro'", TextView.class);
        target.mDynamicDetailTabs = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_tabs, "field 'mDynamicDetailTabs'", TabLayout.class);
        // The whole row layout, not an icon or text inside it, is made clickable, so onClick
        // receives the PercentLinearLayout as v.
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_bottom_ll_zan, "field 'mDynamicDetailBottomLlZan' and method 'onClick'");
        target.mDynamicDetailBottomLlZan = Utils.castView(view, R.id.mDynamicDetail_bottom_ll_zan, "field 'mDynamicDetailBottomLlZan'", PercentLinearLayout.class);
        bottomLlZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_bottom_ll_pinglun, "field 'mDynamicDetailBottomLlPinglun' and method 'onClick'");
        target.mDynamicDetailBottomLlPinglun = Utils.castView(view, R.id.mDynamicDetail_bottom_ll_pinglun, "field 'mDynamicDetailBottomLlPinglun'", PercentLinearLayout.class);
        bottomLlPinglunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_bottom_ll_dashang, "field 'mDynamicDetailBottomLlDashang' and method 'onClick'");
        target.mDynamicDetailBottomLlDashang = Utils.castView(view, R.id.mDynamicDetail_bottom_ll_dashang, "field 'mDynamicDetailBottomLlDashang'", PercentLinearLayout.class);
        bottomLlDashangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This row is only bound and given no listener here, so any click handling for it must be
        // set up in the activity itself.
        target.mDynamicDetailBottomLlTuiding = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_bottom_ll_tuiding, "field 'mDynamicDetailBottomLlTuiding'", PercentLinearLayout.class);
        target.mDynamicDetailBottomTabs = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_bottom_tabs, "field 'mDynamicDetailBottomTabs'", PercentLinearLayout.class);
        // The field name and the resource id differ here, so searching the layout for the field
        // name will not find this view; the id is the link.
        target.mDynamicDetailreadtimes = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_liulancount, "field 'mDynamicDetailreadtimes'", TextView.class);
        target.mDynamicDetailEt = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_et, "field 'mDynamicDetailEt'", EditText.class);
        // Bound to a TextView, so the layout element with this id must be a TextView or a
        // subclass; the same onClick receives its clicks as well.
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_tvSend, "field 'mDynamicDetailTvSend' and method 'onClick'");
        target.mDynamicDetailTvSend = Utils.castView(view, R.id.mDynamicDetail_tvSend, "field 'mDynamicDetailTvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDynamicDetailLlEt = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_ll_et, "field 'mDynamicDetailLlEt'", PercentLinearLayout.class);
        // The enclosing layout is also clickable and forwards to the same onClick, so taps that no
        // clickable child consumes land there with this layout as v.
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_all_layout, "field 'mDynamicDetailAllLayout' and method 'onClick'");
        target.mDynamicDetailAllLayout = Utils.castView(view, R.id.mDynamicDetail_all_layout, "field 'mDynamicDetailAllLayout'", PercentRelativeLayout.class);
        allLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDynamicDetailBottomDianzan = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_bottom_dianzan, "field 'mDynamicDetailBottomDianzan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mDynamicDetail_icon, "field 'mDynamicDetailIcon' and method 'onClick'");
        target.mDynamicDetailIcon = Utils.castView(view, R.id.mDynamicDetail_icon, "field 'mDynamicDetailIcon'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Two grid types are bound: this one as the library NineGridView and mDynamicPic below as
        // the project's NineGridViewWrapper; the casts fail if the layout uses a different class
        // for either id.
        target.mDynamicNineGrid = Utils.findRequiredViewAsType(source, R.id.mDynamic_nineGrid, "field 'mDynamicNineGrid'", NineGridView.class);
        target.mDynamicDetailHongniang = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_hongniang, "field 'mDynamicDetailHongniang'", ImageView.class);
        target.mDynamicDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_bottom_ll, "field 'mDynamicDetailBottomLl'", PercentLinearLayout.class);
        target.mDynamicDetailHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_header_layout, "field 'mDynamicDetailHeaderLayout'", PercentLinearLayout.class);
        target.mDynamicDetailRichCount = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_richCount, "field 'mDynamicDetailRichCount'", TextView.class);
        target.mDynamicDetailLlRichCount = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_ll_richCount, "field 'mDynamicDetailLlRichCount'", PercentLinearLayout.class);
        target.mDynamicDetailBeautyCount = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_beautyCount, "field 'mDynamicDetailBeautyCount'", TextView.class);
        target.mDynamicDetailLlBeautyCount = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_ll_beautyCount, "field 'mDynamicDetailLlBeautyCount'", PercentLinearLayout.class);
        target.mDynamicDetailRecommendCount = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_recommendCount, "field 'mDynamicDetailRecommendCount'", TextView.class);
        target.mDynamicPic = Utils.findRequiredViewAsType(source, R.id.mDynamic_pic, "field 'mDynamicPic'", NineGridViewWrapper.class);
        target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_image, "field 'videoCoverImg'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoLayout'", PercentRelativeLayout.class);
        target.rvDynamicDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_detail_comment, "field 'rvDynamicDetailComment'", RecyclerView.class);
        // Despite its name, the field is cast to NestedScrollView, so the layout element for this
        // id must be a NestedScrollView or a subclass.
        target.mDynamicDetailPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_pullToRefreshScrollView, "field 'mDynamicDetailPullToRefreshScrollView'", NestedScrollView.class);
        target.paiTv = Utils.findRequiredViewAsType(source, R.id.pai_tv, "field 'paiTv'", TextView.class);
        target.paiLl = Utils.findRequiredViewAsType(source, R.id.pai_ll, "field 'paiLl'", LinearLayout.class);
        target.paiIv = Utils.findRequiredViewAsType(source, R.id.pai_iv, "field 'paiIv'", ImageView.class);
        target.videoCoverRound = Utils.findRequiredViewAsType(source, R.id.video_cover_round, "field 'videoCoverRound'", ImageView.class);
        // All lookups are required, so a missing id anywhere in this list stops binding with an
        // exception at the first absent view; target fields bound before it stay set.
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the null check and all the clears below use one value
        // even though this.target is reset at the end.
        T target = this.target;
        // A second call finds target already null and fails here instead of dereferencing null
        // views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is nulled in the same order, so the activity stops
        // referencing its views after unbinding; a field added to the constructor needs a matching
        // line here.
        target.mDynamicDetailReturn = null;
        target.mDynamicDetailSandian = null;
        target.mDynamicDetailTitle = null;
        target.mDynamicDetailVip = null;
        target.mDynamicDetailName = null;
        target.mDynamicDetailOnline = null;
        target.mDynamicDetailShiming = null;
        target.mDynamicDetailSex = null;
        target.mDynamicDetailRole = null;
        target.mDynamicDetailDistance = null;
        target.ivNoDistance = null;
        target.mDynamicDetailTime = null;
        target.mDynamicDetailIntro = null;
        target.mDynamicDetailTabs = null;
        target.mDynamicDetailBottomLlZan = null;
        target.mDynamicDetailBottomLlPinglun = null;
        target.mDynamicDetailBottomLlDashang = null;
        target.mDynamicDetailBottomLlTuiding = null;
        target.mDynamicDetailBottomTabs = null;
        target.mDynamicDetailreadtimes = null;
        target.mDynamicDetailEt = null;
        target.mDynamicDetailTvSend = null;
        target.mDynamicDetailLlEt = null;
        target.mDynamicDetailAllLayout = null;
        target.mDynamicDetailBottomDianzan = null;
        target.mDynamicDetailIcon = null;
        target.mDynamicNineGrid = null;
        target.mDynamicDetailHongniang = null;
        target.mDynamicDetailBottomLl = null;
        target.mDynamicDetailHeaderLayout = null;
        target.mDynamicDetailRichCount = null;
        target.mDynamicDetailLlRichCount = null;
        target.mDynamicDetailBeautyCount = null;
        target.mDynamicDetailLlBeautyCount = null;
        target.mDynamicDetailRecommendCount = null;
        target.mDynamicPic = null;
        target.videoCoverImg = null;
        target.videoLayout = null;
        target.rvDynamicDetailComment = null;
        target.mDynamicDetailPullToRefreshScrollView = null;
        target.paiTv = null;
        target.paiLl = null;
        target.paiIv = null;
        target.videoCoverRound = null;
        target.playBtn = null;

        // Removing each listener drops the anonymous listener and, with it, the captured target
        // from the view; nulling the private field alone would leave the view still pointing at
        // the activity.
        returnView.setOnClickListener(null);
        returnView = null;
        sandianView.setOnClickListener(null);
        sandianView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        bottomLlZanView.setOnClickListener(null);
        bottomLlZanView = null;
        bottomLlPinglunView.setOnClickListener(null);
        bottomLlPinglunView = null;
        bottomLlDashangView.setOnClickListener(null);
        bottomLlDashangView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        allLayoutView.setOnClickListener(null);
        allLayoutView = null;
        iconView.setOnClickListener(null);
        iconView = null;

        // Done last so the guard above only trips once the full teardown has completed.
        this.target = null;
    }
}
