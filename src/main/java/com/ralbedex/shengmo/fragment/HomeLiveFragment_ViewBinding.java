/*
 * Binds the views of a HomeLiveFragment's layout to the fragment's fields and wires six of them to
 * its onClick method, then undoes all of it on request. The constructor looks up each view by id
 * under the given root, checks its type and stores it on the target, keeping the clickable views
 * in private fields. unbind relies on those fields to detach the listeners, and it may run only
 * once per binding object.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.youth.banner.Banner;

/**
 * Type parameter T lets this binder serve HomeLiveFragment or any subclass of it, while writing
 * straight into the fragment's non-private view fields.
 */
public class HomeLiveFragment_ViewBinding<T extends HomeLiveFragment> implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * Six clickable views are kept here only so unbind can remove their listeners after the
     * target's own fields have been cleared.
     */
    private View viewTitleHot;
    private View viewTitleNew;
    private View viewTitleFollow;
    private View viewFragmentLive;
    private View viewFragmentLiveSearch;
    private View viewTitleRank;

    @UiThread
    public HomeLiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: one lookup feeds the field cast, the listener field and
        // setOnClickListener.
        View view;
        // findRequiredView fails with an exception naming this description if the id is absent
        // under source, so a layout missing any of these ids fails at bind time and not later with
        // a null.
        view = Utils.findRequiredView(source, R.id.mFragmentLive_title_hot, "field 'mFragmentLiveTitleHot' and method 'onClick'");
        // castView throws if the found view is not a TextView, so a layout change of widget type
        // surfaces here.
        target.mFragmentLiveTitleHot = Utils.castView(view, R.id.mFragmentLive_title_hot, "field 'mFragmentLiveTitleHot'", TextView.class);
        viewTitleHot = view;
        // ButterKnife's debouncing listener ignores further clicks until the pending one is
        // released on the next frame, so double taps do not call onClick twice; every clickable
        // view goes to the same target.onClick, which must tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are only displayed or updated are found and type-checked in one call, and no
        // reference to them is kept in this binder.
        target.mFragmentLiveHotDian = Utils.findRequiredViewAsType(source, R.id.mFragmentLive_hot_dian, "field 'mFragmentLiveHotDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mFragmentLive_title_new, "field 'mFragmentLiveTitleNew' and method 'onClick'");
        target.mFragmentLiveTitleNew = Utils.castView(view, R.id.mFragmentLive_title_new, "field 'mFragmentLiveTitleNew'", TextView.class);
        viewTitleNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFragmentLiveNewDian = Utils.findRequiredViewAsType(source, R.id.mFragmentlive_new_dian, "field 'mFragmentLiveNewDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mFragmentLive_title_follow, "field 'mFragmentLiveTitleFollow' and method 'onClick'");
        target.mFragmentLiveTitleFollow = Utils.castView(view, R.id.mFragmentLive_title_follow, "field 'mFragmentLiveTitleFollow'", TextView.class);
        viewTitleFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFragmentLiveFollowDian = Utils.findRequiredViewAsType(source, R.id.mFragmentLive_follow_dian, "field 'mFragmentLiveFollowDian'", ImageView.class);
        target.mMyBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mMy_banner_framlayout, "field 'mMyBannerFramlayout'", FrameLayout.class);
        target.mMyBanner = Utils.findRequiredViewAsType(source, R.id.mMy_banner, "field 'mMyBanner'", Banner.class);
        target.mMyBannerClose = Utils.findRequiredViewAsType(source, R.id.mMy_banner_close, "field 'mMyBannerClose'", ImageView.class);
        target.viewPagerLive = Utils.findRequiredViewAsType(source, R.id.view_pager_live, "field 'viewPagerLive'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_fragment_live, "field 'ivFragmentLive' and method 'onClick'");
        target.ivFragmentLive = Utils.castView(view, R.id.iv_fragment_live, "field 'ivFragmentLive'", ImageView.class);
        viewFragmentLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id and ImageView type here come from the layout, even though the target field name
        // starts with tv.
        view = Utils.findRequiredView(source, R.id.iv_fragment_live_search, "field 'tvFragmentLiveSearch' and method 'onClick'");
        target.tvFragmentLiveSearch = Utils.castView(view, R.id.iv_fragment_live_search, "field 'tvFragmentLiveSearch'", ImageView.class);
        viewFragmentLiveSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvLivePartition = Utils.findRequiredViewAsType(source, R.id.rv_live_partition, "field 'rvLivePartition'", RecyclerView.class);
        target.clLiveHeader = Utils.findRequiredViewAsType(source, R.id.cl_live_header, "field 'clLiveHeader'", ConstraintLayout.class);
        target.mFragmentLiveRecommendCount = Utils.findRequiredViewAsType(source, R.id.mFragment_live_recommendCount, "field 'mFragmentLiveRecommendCount'", TextView.class);
        target.mFragmentLiveNewCount = Utils.findRequiredViewAsType(source, R.id.mFragment_live_newCount, "field 'mFragmentLiveNewCount'", TextView.class);
        target.mFragmentLiveFollowCount = Utils.findRequiredViewAsType(source, R.id.mFragment_live_followCount, "field 'mFragmentLiveFollowCount'", TextView.class);
        target.mFragmentLiveRankDian = Utils.findRequiredViewAsType(source, R.id.mFragmentLive_rank_dian, "field 'mFragmentLiveRankDian'", ImageView.class);
        // Like the other title tabs, the rank tab gets its own debounced listener forwarding to
        // the shared onClick.
        view = Utils.findRequiredView(source, R.id.mFragmentLive_title_rank, "field 'mFragmentLiveTitleRank' and method 'onClick'");
        target.mFragmentLiveTitleRank = Utils.castView(view, R.id.mFragmentLive_title_rank, "field 'mFragmentLiveTitleRank'", TextView.class);
        viewTitleRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFragmentLiveRankCount = Utils.findRequiredViewAsType(source, R.id.mFragment_live_rankCount, "field 'mFragmentLiveRankCount'", TextView.class);
        // Every lookup in this constructor is required, so all these ids must exist under the same
        // source root for the fragment to bind.
        target.clFragmentMessageTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_fragment_message_title_bar, "field 'clFragmentMessageTitleBar'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable so the null check and the clearing below act on one
        // reference.
        T target = this.target;
        // A second unbind call fails fast here, since the view fields below would already be null
        // and the listener removal would throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fragment's fields drops its references to the destroyed view hierarchy, so
        // any later access in the fragment sees null.
        target.mFragmentLiveTitleHot = null;
        target.mFragmentLiveHotDian = null;
        target.mFragmentLiveTitleNew = null;
        target.mFragmentLiveNewDian = null;
        target.mFragmentLiveTitleFollow = null;
        target.mFragmentLiveFollowDian = null;
        target.mMyBannerFramlayout = null;
        target.mMyBanner = null;
        target.mMyBannerClose = null;
        target.viewPagerLive = null;
        target.ivFragmentLive = null;
        target.tvFragmentLiveSearch = null;
        target.rvLivePartition = null;
        target.clLiveHeader = null;
        target.mFragmentLiveRecommendCount = null;
        target.mFragmentLiveNewCount = null;
        target.mFragmentLiveFollowCount = null;
        target.mFragmentLiveRankDian = null;
        target.mFragmentLiveTitleRank = null;
        target.mFragmentLiveRankCount = null;
        target.clFragmentMessageTitleBar = null;

        // Listeners are removed before the fields are cleared, because each anonymous listener
        // holds the target and would keep the fragment reachable from the old views.
        viewTitleHot.setOnClickListener(null);
        viewTitleHot = null;
        viewTitleNew.setOnClickListener(null);
        viewTitleNew = null;
        viewTitleFollow.setOnClickListener(null);
        viewTitleFollow = null;
        viewFragmentLive.setOnClickListener(null);
        viewFragmentLive = null;
        viewFragmentLiveSearch.setOnClickListener(null);
        viewFragmentLiveSearch = null;
        viewTitleRank.setOnClickListener(null);
        viewTitleRank = null;

        // Marks this binding as spent, so the check above rejects any further unbind.
        this.target = null;
    }
}
