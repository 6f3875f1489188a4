/*
 * Wires the views of an inflated ranking layout into fields of an ActiveRankingFragment, and later
 * detaches them again. The constructor takes the fragment and the root view of its layout, looks
 * up every view by its resource id, and assigns the result straight into the fragment's fields.
 * The fragment then reaches its views through those fields. unbind reverses the work by setting
 * the same fields back to null. Between the two calls, the binding object and the fragment share
 * one piece of state, the stored target, which records whether the bindings are still live.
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
 * Implements Butter Knife's Unbinder so the owner can hold this object and call unbind once the
 * views go away. The type parameter lets a subclass of ActiveRankingFragment reuse this binding,
 * and the fields stay reachable because the target is typed as T.
 */
public class ActiveRankingFragment_ViewBinding<T extends ActiveRankingFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. It is non-null from construction until the
   * first unbind, and unbind relies on it to tell whether the bindings were already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads the view hierarchy. The source should be the root
   * view inflated from the layout that declares every id used below. If any id is absent, Butter
   * Knife's required lookups throw an IllegalStateException, and the field description passed with
   * each call is put in that message. The fragment may then be left with some fields set and the
   * rest untouched.
   */
  @UiThread
  public ActiveRankingFragment_ViewBinding(T target, View source) {
    // The target is stored first so a later unbind can find it. Storing it does not depend on any
    // lookup succeeding.
    this.target = target;

    // findRequiredView returns a plain View with no cast. This suits the light and background
    // views, which the fragment only needs as View.
    target.viewFragmentRewardRankingWealthLight = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_light, "field 'viewFragmentRewardRankingWealthLight'");
    target.viewFragmentRewardRankingWealthTopOneBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_one_bg, "field 'viewFragmentRewardRankingWealthTopOneBg'");
    target.viewFragmentRewardRankingWealthTopTwoBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_two_bg, "field 'viewFragmentRewardRankingWealthTopTwoBg'");
    target.viewFragmentRewardRankingWealthTopThreeBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_three_bg, "field 'viewFragmentRewardRankingWealthTopThreeBg'");
    // findRequiredViewAsType also casts the found view to the given class. If the layout holds a
    // different widget type under this id, the cast fails, and Butter Knife reports it as an
    // IllegalStateException naming the field rather than as a bare ClassCastException.
    target.ivFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one, "field 'ivFragmentRewardRankingWealthTopOne'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two, "field 'ivFragmentRewardRankingWealthTopTwo'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three, "field 'ivFragmentRewardRankingWealthTopThree'", ImageView.class);
    // The first-, second- and third-place slots each get a parallel set of views: background,
    // avatar image, crown, name text, and then sex, age and count widgets. Code that fills these
    // slots has to keep the three sets in step.
    target.ivFragmentRewardRankingWealthTopOneCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_crown, "field 'ivFragmentRewardRankingWealthTopOneCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwoCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_crown, "field 'ivFragmentRewardRankingWealthTopTwoCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThreeCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_crown, "field 'ivFragmentRewardRankingWealthTopThreeCrown'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one, "field 'tvFragmentRewardRankingWealthTopOne'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two, "field 'tvFragmentRewardRankingWealthTopTwo'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three, "field 'tvFragmentRewardRankingWealthTopThree'", TextView.class);
    target.ivFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_sex, "field 'ivFragmentRewardRankingWealthTopOneSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOneAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_age, "field 'tvFragmentRewardRankingWealthTopOneAge'", TextView.class);
    // The LinearLayout fields wrap the text and icon views next to them. This lets a sex badge or
    // a count row be shown or hidden as a unit instead of one child at a time.
    target.llFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_sex, "field 'llFragmentRewardRankingWealthTopOneSex'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sex, "field 'tvFragmentRewardRankingWealthTopOneSex'", TextView.class);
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
    // The third-place count and info views are bound here, but its sex and age views are bound
    // further down. Every lookup is independent, so the order of these assignments has no effect
    // on the result.
    target.tvFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_richCount, "field 'tvFragmentRewardRankingWealthTopThreeRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_richCount, "field 'llFragmentRewardRankingWealthTopThreeRichCount'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopThreeCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_charmCount, "field 'tvFragmentRewardRankingWealthTopThreeCharmCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeCharmCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_charmCount, "field 'llFragmentRewardRankingWealthTopThreeCharmCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_info, "field 'llFragmentRewardRankingWealthTopThreeInfo'", LinearLayout.class);
    // Each ConstraintLayout Group references a set of views in the layout and applies its
    // visibility to all of them together. Toggling one group field therefore shows or hides a
    // whole podium slot at once.
    target.groupRewardRankingTopOne = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one, "field 'groupRewardRankingTopOne'", Group.class);
    target.groupRewardRankingTopTwo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two, "field 'groupRewardRankingTopTwo'", Group.class);
    target.groupRewardRankingTopThree = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three, "field 'groupRewardRankingTopThree'", Group.class);
    // The container, the list and the zooming scroll view are the structural views of the screen,
    // while the fields around them describe the top three entries.
    target.clFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.cl_fragment_reward_ranking, "field 'clFragmentRewardRanking'", ConstraintLayout.class);
    // Binding this RecyclerView only assigns the field. Its adapter and layout manager must still
    // be set by the fragment, or the list shows nothing.
    target.rvFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.rv_fragment_reward_ranking, "field 'rvFragmentRewardRanking'", RecyclerView.class);
    target.zoomScrollRewardRanking = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_reward_ranking, "field 'zoomScrollRewardRanking'", ZoomInScrollView.class);
    target.ivFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_sex, "field 'ivFragmentRewardRankingWealthTopThreeSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopThreeAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_age, "field 'tvFragmentRewardRankingWealthTopThreeAge'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_sex, "field 'llFragmentRewardRankingWealthTopThreeSex'", LinearLayout.class);
    target.tvFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sex, "field 'tvFragmentRewardRankingWealthTopThreeSex'", TextView.class);
    // The Num text views are the last fields assigned. By the time the constructor returns, every
    // field named in this constructor refers to a view inside source.
    target.tvFragmentRewardRankingWealthTopOneNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_num, "field 'tvFragmentRewardRankingWealthTopOneNum'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_num, "field 'tvFragmentRewardRankingWealthTopTwoNum'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_num, "field 'tvFragmentRewardRankingWealthTopThreeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and all the clearing work on one
    // reference, even though this.target is reset at the end.
    T target = this.target;
    // A second call finds target already null and fails fast. For example, constructing the
    // binding, calling unbind, and then calling unbind again throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set back to null, in the same order. Code in the
    // fragment that runs after unbind must therefore check these fields for null before touching a
    // view.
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
    // Clearing the group fields drops only the fragment's references. The groups themselves, and
    // the visibility they last applied, stay part of the detached hierarchy.
    target.groupRewardRankingTopOne = null;
    target.groupRewardRankingTopTwo = null;
    target.groupRewardRankingTopThree = null;
    target.clFragmentRewardRanking = null;
    // Nulling the RecyclerView field does not detach its adapter. Anything the adapter holds stays
    // reachable for as long as the adapter itself is referenced elsewhere.
    target.rvFragmentRewardRanking = null;
    target.zoomScrollRewardRanking = null;
    target.ivFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeAge = null;
    target.llFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopOneNum = null;
    target.tvFragmentRewardRankingWealthTopTwoNum = null;
    target.tvFragmentRewardRankingWealthTopThreeNum = null;

    // Dropping the target last marks the binding as spent, which makes the check above reject any
    // later call. It also means this binding object no longer keeps the fragment reachable.
    this.target = null;
  }
}
