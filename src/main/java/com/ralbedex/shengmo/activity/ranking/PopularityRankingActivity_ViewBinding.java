/*
 * Binds views from an inflated layout onto the fields of a PopularityRankingActivity, and later
 * releases them. The constructor looks up each view by resource id and assigns it to the target,
 * so the layout must contain every listed id or construction fails. The target reference is shared
 * state between the two methods. It is set while the bindings are live and cleared by unbind, so
 * calls must run constructor first and unbind at most once.
 */
package com.ralbedex.shengmo.activity.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

/**
 * T is bounded by PopularityRankingActivity, so the same binder can fill the fields of that class
 * or of a subclass instance.
 */
public class PopularityRankingActivity_ViewBinding<T extends PopularityRankingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public PopularityRankingActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so if a lookup throws, this binder still refers to a
    // partly bound target.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used only in that error message.
    target.viewPagerPopularityRanking = Utils.findRequiredViewAsType(source, R.id.view_pager_popularity_ranking, "field 'viewPagerPopularityRanking'", ViewPager.class);
    target.ivPopularityRankingReturn = Utils.findRequiredViewAsType(source, R.id.iv_popularity_ranking_return, "field 'ivPopularityRankingReturn'", ImageView.class);
    target.llPopularityRankingTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_title_bar, "field 'llPopularityRankingTitleBar'", LinearLayout.class);
    target.tvPopularityRankingComment = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_comment, "field 'tvPopularityRankingComment'", TextView.class);
    // Plain findRequiredView with no class check, because this field is typed as a bare View.
    target.viewPopularityRankingComment = Utils.findRequiredView(source, R.id.view_popularity_ranking_comment, "field 'viewPopularityRankingComment'");
    target.llPopularityRankingComment = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_comment, "field 'llPopularityRankingComment'", LinearLayout.class);
    // Each of the three type tabs (comment, thumb, push) binds the same trio: a TextView label, a
    // bare View and the LinearLayout that wraps them.
    target.tvPopularityRankingThumb = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_thumb, "field 'tvPopularityRankingThumb'", TextView.class);
    target.viewPopularityRankingThumb = Utils.findRequiredView(source, R.id.view_popularity_ranking_thumb, "field 'viewPopularityRankingThumb'");
    target.llPopularityRankingThumb = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_thumb, "field 'llPopularityRankingThumb'", LinearLayout.class);
    target.tvPopularityRankingPush = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_push, "field 'tvPopularityRankingPush'", TextView.class);
    target.viewPopularityRankingPush = Utils.findRequiredView(source, R.id.view_popularity_ranking_push, "field 'viewPopularityRankingPush'");
    target.llPopularityRankingPush = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_push, "field 'llPopularityRankingPush'", LinearLayout.class);
    target.llPopularityRankingTabType = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_tab_type, "field 'llPopularityRankingTabType'", LinearLayout.class);
    // Four time filters (day, week, month, all) sit under llPopularityRankingTabTime.
    target.tvPopularityRankingTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_time_day, "field 'tvPopularityRankingTimeDay'", TextView.class);
    target.tvPopularityRankingTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_time_week, "field 'tvPopularityRankingTimeWeek'", TextView.class);
    target.tvPopularityRankingTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_time_month, "field 'tvPopularityRankingTimeMonth'", TextView.class);
    target.tvPopularityRankingTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_popularity_ranking_time_all, "field 'tvPopularityRankingTimeAll'", TextView.class);
    target.llPopularityRankingTabTime = Utils.findRequiredViewAsType(source, R.id.ll_popularity_ranking_tab_time, "field 'llPopularityRankingTabTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the target's references to the views, so it no longer holds the
    // view hierarchy after unbinding.
    target.viewPagerPopularityRanking = null;
    target.ivPopularityRankingReturn = null;
    target.llPopularityRankingTitleBar = null;
    target.tvPopularityRankingComment = null;
    target.viewPopularityRankingComment = null;
    target.llPopularityRankingComment = null;
    target.tvPopularityRankingThumb = null;
    target.viewPopularityRankingThumb = null;
    target.llPopularityRankingThumb = null;
    target.tvPopularityRankingPush = null;
    target.viewPopularityRankingPush = null;
    target.llPopularityRankingPush = null;
    target.llPopularityRankingTabType = null;
    target.tvPopularityRankingTimeDay = null;
    target.tvPopularityRankingTimeWeek = null;
    target.tvPopularityRankingTimeMonth = null;
    target.tvPopularityRankingTimeAll = null;
    target.llPopularityRankingTabTime = null;

    // Clearing the target last is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
