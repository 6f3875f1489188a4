/*
 * Binds the reward ranking screen's views onto a RewardRankingActivity and releases them again.
 * The constructor resolves each resource id from the source view into a target field, and unbind
 * sets those same fields to null. Compared with the popularity ranking binder it has two type tabs
 * (wealth and charm) and three time filters with no month option. The stored target marks whether
 * the bindings are live, so unbind works only once after construction.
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

public class RewardRankingActivity_ViewBinding<T extends RewardRankingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public RewardRankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of the wrong class, throws during
    // construction.
    target.ivRewardRankingReturn = Utils.findRequiredViewAsType(source, R.id.iv_reward_ranking_return, "field 'ivRewardRankingReturn'", ImageView.class);
    target.llRewardRankingTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_reward_ranking_title_bar, "field 'llRewardRankingTitleBar'", LinearLayout.class);
    target.tvRewardRankingWealth = Utils.findRequiredViewAsType(source, R.id.tv_reward_ranking_wealth, "field 'tvRewardRankingWealth'", TextView.class);
    // The bare View fields use findRequiredView, which does no type check.
    target.viewRewardRankingWealth = Utils.findRequiredView(source, R.id.view_reward_ranking_wealth, "field 'viewRewardRankingWealth'");
    target.llRewardRankingWealth = Utils.findRequiredViewAsType(source, R.id.ll_reward_ranking_wealth, "field 'llRewardRankingWealth'", LinearLayout.class);
    target.tvRewardRankingCharm = Utils.findRequiredViewAsType(source, R.id.tv_reward_ranking_charm, "field 'tvRewardRankingCharm'", TextView.class);
    target.viewRewardRankingCharm = Utils.findRequiredView(source, R.id.view_reward_ranking_charm, "field 'viewRewardRankingCharm'");
    target.llRewardRankingCharm = Utils.findRequiredViewAsType(source, R.id.ll_reward_ranking_charm, "field 'llRewardRankingCharm'", LinearLayout.class);
    target.llRewardRankingTabType = Utils.findRequiredViewAsType(source, R.id.ll_reward_ranking_tab_type, "field 'llRewardRankingTabType'", LinearLayout.class);
    // Only day, week and all are bound as time filters; there is no month field in this activity.
    target.tvRewardRankingTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_reward_ranking_time_day, "field 'tvRewardRankingTimeDay'", TextView.class);
    target.tvRewardRankingTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_reward_ranking_time_week, "field 'tvRewardRankingTimeWeek'", TextView.class);
    target.tvRewardRankingTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_reward_ranking_time_all, "field 'tvRewardRankingTimeAll'", TextView.class);
    target.llRewardRankingTabTime = Utils.findRequiredViewAsType(source, R.id.ll_reward_ranking_tab_time, "field 'llRewardRankingTabTime'", LinearLayout.class);
    // The ViewPager is bound last here, but lookup order does not matter because each lookup is
    // independent.
    target.viewPagerRewardRanking = Utils.findRequiredViewAsType(source, R.id.view_pager_reward_ranking, "field 'viewPagerRewardRanking'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled, so the activity stops referencing the views.
    target.ivRewardRankingReturn = null;
    target.llRewardRankingTitleBar = null;
    target.tvRewardRankingWealth = null;
    target.viewRewardRankingWealth = null;
    target.llRewardRankingWealth = null;
    target.tvRewardRankingCharm = null;
    target.viewRewardRankingCharm = null;
    target.llRewardRankingCharm = null;
    target.llRewardRankingTabType = null;
    target.tvRewardRankingTimeDay = null;
    target.tvRewardRankingTimeWeek = null;
    target.tvRewardRankingTimeAll = null;
    target.llRewardRankingTabTime = null;
    target.viewPagerRewardRanking = null;

    this.target = null;
  }
}
