/*
 * Binds sixteen views of a ranking fragment's layout to the fragment's fields, and clears them
 * again. The constructor resolves every field by id under source in a single pass. unbind nulls
 * exactly the same fields before dropping the target, so any field added here must be set in both
 * places.
 */
package com.ralbedex.shengmo.timlive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class LiveRankFragment2_ViewBinding<T extends LiveRankFragment2> implements Unbinder {
    protected T target;

    @UiThread
    public LiveRankFragment2_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order, and the first id that is not found, or is found with the
        // wrong class, aborts the constructor with an error naming that field. Fields assigned
        // before it stay set on the target.
        target.viewPagerLiveRanking = Utils.findRequiredViewAsType(source, R.id.view_pager_live_ranking, "field 'viewPagerLiveRanking'", ViewPager.class);
        target.tvLiveRankingAnchor = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_anchor, "field 'tvLiveRankingAnchor'", TextView.class);
        // The three view* fields are filled by findRequiredView, which returns a plain View
        // without a class check, so any widget with that id is accepted.
        target.viewLiveRankingAnchor = Utils.findRequiredView(source, R.id.view_live_ranking_anchor, "field 'viewLiveRankingAnchor'");
        target.llLiveRankingAnchor = Utils.findRequiredViewAsType(source, R.id.ll_live_ranking_anchor, "field 'llLiveRankingAnchor'", LinearLayout.class);
        target.tvLiveRankingAudience = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_audience, "field 'tvLiveRankingAudience'", TextView.class);
        target.viewLiveRankingAudience = Utils.findRequiredView(source, R.id.view_live_ranking_audience, "field 'viewLiveRankingAudience'");
        target.llLiveRankingAudience = Utils.findRequiredViewAsType(source, R.id.ll_live_ranking_audience, "field 'llLiveRankingAudience'", LinearLayout.class);
        target.llLiveRankingTabType = Utils.findRequiredViewAsType(source, R.id.ll_live_ranking_tab_type, "field 'llLiveRankingTabType'", LinearLayout.class);
        target.tvLiveRankingTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_time_day, "field 'tvLiveRankingTimeDay'", TextView.class);
        target.tvLiveRankingTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_time_week, "field 'tvLiveRankingTimeWeek'", TextView.class);
        target.tvLiveRankingTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_time_month, "field 'tvLiveRankingTimeMonth'", TextView.class);
        target.tvLiveRankingTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_time_all, "field 'tvLiveRankingTimeAll'", TextView.class);
        target.llLiveRankingTabTime = Utils.findRequiredViewAsType(source, R.id.ll_live_ranking_tab_time, "field 'llLiveRankingTabTime'", LinearLayout.class);
        target.tvLiveRankingRedBag = Utils.findRequiredViewAsType(source, R.id.tv_live_ranking_red_bag, "field 'tvLiveRankingRedBag'", TextView.class);
        target.viewLiveRankingRedBag = Utils.findRequiredView(source, R.id.view_live_ranking_red_bag, "field 'viewLiveRankingRedBag'");
        target.llLiveRankingRedBag = Utils.findRequiredViewAsType(source, R.id.ll_live_ranking_red_bag, "field 'llLiveRankingRedBag'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the null check and all the clearing work on one
        // reference before this.target is reset at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPagerLiveRanking = null;
        target.tvLiveRankingAnchor = null;
        target.viewLiveRankingAnchor = null;
        target.llLiveRankingAnchor = null;
        target.tvLiveRankingAudience = null;
        target.viewLiveRankingAudience = null;
        target.llLiveRankingAudience = null;
        target.llLiveRankingTabType = null;
        target.tvLiveRankingTimeDay = null;
        target.tvLiveRankingTimeWeek = null;
        target.tvLiveRankingTimeMonth = null;
        target.tvLiveRankingTimeAll = null;
        target.llLiveRankingTabTime = null;
        target.tvLiveRankingRedBag = null;
        target.viewLiveRankingRedBag = null;
        target.llLiveRankingRedBag = null;

        // Resetting the target last means a later call hits the null check above and throws
        // IllegalStateException instead of touching the fragment again.
        this.target = null;
    }
}
