/*
 * Finds every view the popularity ranking fragment needs in a given root view and stores each one
 * in the fragment's matching field, then clears those fields again. The constructor does all
 * lookups at once through Butter Knife's Utils, so the source view must hold every listed id with
 * a view of the right class. If an id is missing or a view has the wrong class, construction
 * throws with the field's description. For each of the three podium places the views are a
 * background, avatar, crown, name, sex, age, rich and charm counts, an info row and a rank number.
 * There is also a ConstraintLayout Group per place, the root layout, the list and the scroll
 * container. The target field is shared between the constructor and unbind: unbind nulls every
 * bound field and then target, so a second unbind call throws.
 */
package com.ralbedex.shengmo.fragment.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.view.ZoomInScrollView;

/**
 * T accepts PopularityRankingFragment or any subclass, but the fields assigned are the ones
 * PopularityRankingFragment declares, so every one of them must be visible from this package.
 */
public class PopularityRankingFragment_ViewBinding<T extends PopularityRankingFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and a null here is the only marker that the
   * bindings were already cleared; it is protected so a subclass of this binding can reach the
   * same fragment.
   */
  protected T target;

  /**
   * Call with the fragment's inflated root view; each lookup searches the source view's hierarchy
   * by id, and the first lookup that fails aborts the constructor, leaving the fields assigned so
   * far set on the fragment.
   */
  @UiThread
  public PopularityRankingFragment_ViewBinding(T target, View source) {
    // Stored first so that unbind can later clear the same fragment it filled.
    this.target = target;

    // findRequiredView returns a plain View with no cast, so these four views only need to exist
    // under their ids; the quoted string is not looked up, it only names the field in the error
    // raised when the id is absent.
    target.viewFragmentRewardRankingWealthLight = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_light, "field 'viewFragmentRewardRankingWealthLight'");
    target.viewFragmentRewardRankingWealthTopOneBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_one_bg, "field 'viewFragmentRewardRankingWealthTopOneBg'");
    target.viewFragmentRewardRankingWealthTopTwoBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_two_bg, "field 'viewFragmentRewardRankingWealthTopTwoBg'");
    target.viewFragmentRewardRankingWealthTopThreeBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_three_bg, "field 'viewFragmentRewardRankingWealthTopThreeBg'");
    // findRequiredViewAsType also casts the found view to the given class. A view of another class
    // under this id fails here with an error naming the field, instead of failing later where the
    // fragment uses the field.
    target.ivFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one, "field 'ivFragmentRewardRankingWealthTopOne'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two, "field 'ivFragmentRewardRankingWealthTopTwo'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three, "field 'ivFragmentRewardRankingWealthTopThree'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopOneCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_crown, "field 'ivFragmentRewardRankingWealthTopOneCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwoCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_crown, "field 'ivFragmentRewardRankingWealthTopTwoCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThreeCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_crown, "field 'ivFragmentRewardRankingWealthTopThreeCrown'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one, "field 'tvFragmentRewardRankingWealthTopOne'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two, "field 'tvFragmentRewardRankingWealthTopTwo'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three, "field 'tvFragmentRewardRankingWealthTopThree'", TextView.class);
    target.ivFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_sex, "field 'ivFragmentRewardRankingWealthTopOneSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOneAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_age, "field 'tvFragmentRewardRankingWealthTopOneAge'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_sex, "field 'llFragmentRewardRankingWealthTopOneSex'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sex, "field 'tvFragmentRewardRankingWealthTopOneSex'", TextView.class);
    // RichCount and CharmCount each have a TextView for the number and a LinearLayout around it,
    // so the fragment can set the text and change the whole row separately; the same pairing
    // repeats for places two and three.
    target.tvFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_richCount, "field 'tvFragmentRewardRankingWealthTopOneRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_richCount, "field 'llFragmentRewardRankingWealthTopOneRichCount'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopOneCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_charmCount, "field 'tvFragmentRewardRankingWealthTopOneCharmCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneCharmCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_charmCount, "field 'llFragmentRewardRankingWealthTopOneCharmCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopOneInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_info, "field 'llFragmentRewardRankingWealthTopOneInfo'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_sex, "field 'ivFragmentRewardRankingWealthTopTwoSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopTwoAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_age, "field 'tvFragmentRewardRankingWealthTopTwoAge'", TextView.class);
    target.llFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_sex, "field 'llFragmentRewardRankingWealthTopTwoSex'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_sex, "field 'tvFragmentRewardRankingWealthTopTwoSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_richCount, "field 'tvFragmentRewardRankingWealthTopTwoRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_richCount, "field 'llFragmentRewardRankingWealthTopTwoRichCount'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopTwoCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_charmCount, "field 'tvFragmentRewardRankingWealthTopTwoCharmCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopTwoCharmCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_charmCount, "field 'llFragmentRewardRankingWealthTopTwoCharmCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_info, "field 'llFragmentRewardRankingWealthTopTwoInfo'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_richCount, "field 'tvFragmentRewardRankingWealthTopThreeRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_richCount, "field 'llFragmentRewardRankingWealthTopThreeRichCount'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopThreeCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_charmCount, "field 'tvFragmentRewardRankingWealthTopThreeCharmCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeCharmCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_charmCount, "field 'llFragmentRewardRankingWealthTopThreeCharmCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_info, "field 'llFragmentRewardRankingWealthTopThreeInfo'", LinearLayout.class);
    // A ConstraintLayout Group applies its visibility to every view it references, so each of
    // these three handles can show or hide one podium place's views together.
    target.groupRewardRankingTopOne = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one, "field 'groupRewardRankingTopOne'", Group.class);
    target.groupRewardRankingTopTwo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two, "field 'groupRewardRankingTopTwo'", Group.class);
    target.groupRewardRankingTopThree = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three, "field 'groupRewardRankingTopThree'", Group.class);
    // The root container, the RecyclerView and the scroll view are bound like the podium views;
    // each id must resolve to exactly the class given.
    target.clFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.cl_fragment_reward_ranking, "field 'clFragmentRewardRanking'", ConstraintLayout.class);
    target.rvFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.rv_fragment_reward_ranking, "field 'rvFragmentRewardRanking'", RecyclerView.class);
    // The cast is to ZoomInScrollView, so a plain ScrollView under this id fails the lookup.
    target.zoomScrollRewardRanking = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_reward_ranking, "field 'zoomScrollRewardRanking'", ZoomInScrollView.class);
    // The third place's sex and age views come after the list views; each lookup is independent,
    // so the order only matters in that unbind mirrors it.
    target.ivFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_sex, "field 'ivFragmentRewardRankingWealthTopThreeSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopThreeAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_age, "field 'tvFragmentRewardRankingWealthTopThreeAge'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_sex, "field 'llFragmentRewardRankingWealthTopThreeSex'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sex, "field 'tvFragmentRewardRankingWealthTopThreeSex'", TextView.class);
    // Rank number text for each of the three places, the last views bound; unbind clears them last
    // as well.
    target.tvFragmentRewardRankingWealthTopOneNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_num, "field 'tvFragmentRewardRankingWealthTopOneNum'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_num, "field 'tvFragmentRewardRankingWealthTopTwoNum'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_num, "field 'tvFragmentRewardRankingWealthTopThreeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and all the writes below use one value.
    T target = this.target;
    // Because target is nulled at the end, calling unbind twice always lands here with an
    // IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references into the view hierarchy, so the views can
    // be collected while the fragment instance lives on; fragment code that reads these fields
    // after unbind gets null.
    target.viewFragmentRewardRankingWealthLight = null;
    target.viewFragmentRewardRankingWealthTopOneBg = null;
    target.viewFragmentRewardRankingWealthTopTwoBg = null;
    target.viewFragmentRewardRankingWealthTopThreeBg = null;
    target.ivFragmentRewardRankingWealthTopOne = null;
    target.ivFragmentRewardRankingWealthTopTwo = null;
    target.ivFragmentRewardRankingWealthTopThree = null;
    target.ivFragmentRewardRankingWealthTopOneCrown = null;
    target.ivFragmentRewardRankingWealthTopTwoCrown = null;
    target.ivFragmentRewardRankingWealthTopThreeCrown = null;
    target.tvFragmentRewardRankingWealthTopOne = null;
    target.tvFragmentRewardRankingWealthTopTwo = null;
    target.tvFragmentRewardRankingWealthTopThree = null;
    target.ivFragmentRewardRankingWealthTopOneSex = null;
    target.tvFragmentRewardRankingWealthTopOneAge = null;
    target.llFragmentRewardRankingWealthTopOneSex = null;
    target.tvFragmentRewardRankingWealthTopOneSex = null;
    target.tvFragmentRewardRankingWealthTopOneRichCount = null;
    target.llFragmentRewardRankingWealthTopOneRichCount = null;
    target.tvFragmentRewardRankingWealthTopOneCharmCount = null;
    target.llFragmentRewardRankingWealthTopOneCharmCount = null;
    target.llFragmentRewardRankingWealthTopOneInfo = null;
    target.ivFragmentRewardRankingWealthTopTwoSex = null;
    target.tvFragmentRewardRankingWealthTopTwoAge = null;
    target.llFragmentRewardRankingWealthTopTwoSex = null;
    target.tvFragmentRewardRankingWealthTopTwoSex = null;
    target.tvFragmentRewardRankingWealthTopTwoRichCount = null;
    target.llFragmentRewardRankingWealthTopTwoRichCount = null;
    target.tvFragmentRewardRankingWealthTopTwoCharmCount = null;
    target.llFragmentRewardRankingWealthTopTwoCharmCount = null;
    target.llFragmentRewardRankingWealthTopTwoInfo = null;
    target.tvFragmentRewardRankingWealthTopThreeRichCount = null;
    target.llFragmentRewardRankingWealthTopThreeRichCount = null;
    target.tvFragmentRewardRankingWealthTopThreeCharmCount = null;
    target.llFragmentRewardRankingWealthTopThreeCharmCount = null;
    target.llFragmentRewardRankingWealthTopThreeInfo = null;
    // The three Groups and the container views are cleared in the same order they were bound, so
    // every field set by the constructor has a matching null here.
    target.groupRewardRankingTopOne = null;
    target.groupRewardRankingTopTwo = null;
    target.groupRewardRankingTopThree = null;
    target.clFragmentRewardRanking = null;
    target.rvFragmentRewardRanking = null;
    target.zoomScrollRewardRanking = null;
    target.ivFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeAge = null;
    target.llFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopOneNum = null;
    target.tvFragmentRewardRankingWealthTopTwoNum = null;
    target.tvFragmentRewardRankingWealthTopThreeNum = null;

    // Cleared last, after all fields, so the guard above fires on a repeat call and this binding
    // no longer keeps the fragment reachable.
    this.target = null;
  }
}
