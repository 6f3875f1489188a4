/*
 * Binds the views of a ranking fragment's layout to that fragment's fields, and releases them
 * later. The constructor takes the fragment and the root view it inflated, looks up each view by
 * its resource id, and stores it in the matching field. From then on the fragment reads those
 * fields directly. unbind() later sets the same fields back to null and drops the fragment
 * reference, so the object can be unbound only once and must not be reused afterwards.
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
 * Butter Knife's Unbinder contract: the caller keeps the returned object and calls unbind() once
 * the views are gone. The bound type T allows a subclass of RewardRankingCharmFragment to reuse
 * this binding, since it only writes fields declared on that class.
 */
public class RewardRankingCharmFragment_ViewBinding<T extends RewardRankingCharmFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind() clears it, and null here doubles as the
   * already-unbound marker that unbind() checks.
   */
  protected T target;

  @UiThread
  public RewardRankingCharmFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, but a failing lookup below throws from the
    // constructor, so no half-bound Unbinder ever reaches the caller.
    this.target = target;

    // Each findRequiredViewAsType call searches the source hierarchy for the id and casts the
    // match to the given class. A missing id or a view of another class throws
    // IllegalStateException with the quoted field description in the message; for example, a
    // layout without rv_fragment_reward_ranking fails here naming 'rvFragmentRewardRanking'.
    target.clFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.cl_fragment_reward_ranking, "field 'clFragmentRewardRanking'", ConstraintLayout.class);
    target.rvFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.rv_fragment_reward_ranking, "field 'rvFragmentRewardRanking'", RecyclerView.class);
    // ZoomInScrollView is a project class, so the layout must declare that exact type (or a
    // subclass) at this id or the cast check fails.
    target.zoomScrollRewardRanking = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_reward_ranking, "field 'zoomScrollRewardRanking'", ZoomInScrollView.class);
    // findRequiredView returns a plain View with no cast, so this field accepts any widget type
    // the layout puts at this id, but the id must still exist.
    target.viewFragmentRewardRankingWealthLight = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_light, "field 'viewFragmentRewardRankingWealthLight'");
    // Lines from here through the third-place block follow one pattern per rank (one, two, three):
    // an image, a name text, then sex, age, rich count, info, send and favour views. Keep the
    // three blocks parallel when adding a per-rank view.
    target.ivFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one, "field 'ivFragmentRewardRankingWealthTopOne'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two, "field 'ivFragmentRewardRankingWealthTopTwo'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three, "field 'ivFragmentRewardRankingWealthTopThree'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one, "field 'tvFragmentRewardRankingWealthTopOne'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two, "field 'tvFragmentRewardRankingWealthTopTwo'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three, "field 'tvFragmentRewardRankingWealthTopThree'", TextView.class);
    // The per-rank detail views start here, in the order sex, age, rich count, info, send, favour;
    // the same sequence repeats for rank two and rank three below.
    target.ivFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_sex, "field 'ivFragmentRewardRankingWealthTopOneSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOneAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_age, "field 'tvFragmentRewardRankingWealthTopOneAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sex, "field 'tvFragmentRewardRankingWealthTopOneSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_richCount, "field 'tvFragmentRewardRankingWealthTopOneRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_richCount, "field 'llFragmentRewardRankingWealthTopOneRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopOneInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_info, "field 'llFragmentRewardRankingWealthTopOneInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopOneSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_send, "field 'llFragmentRewardRankingWealthTopOneSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopOneFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_favour, "field 'ivFragmentRewardRankingWealthTopOneFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopOneFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_favour, "field 'llFragmentRewardRankingWealthTopOneFavour'", LinearLayout.class);
    // The rank-two block mirrors rank one; an id typo here only surfaces at bind time as an
    // exception, not at compile time, because every id is just an int from R.
    target.ivFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_sex, "field 'ivFragmentRewardRankingWealthTopTwoSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopTwoAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_age, "field 'tvFragmentRewardRankingWealthTopTwoAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_sex, "field 'tvFragmentRewardRankingWealthTopTwoSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_richCount, "field 'tvFragmentRewardRankingWealthTopTwoRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_richCount, "field 'llFragmentRewardRankingWealthTopTwoRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_info, "field 'llFragmentRewardRankingWealthTopTwoInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_send, "field 'llFragmentRewardRankingWealthTopTwoSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopTwoFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_favour, "field 'ivFragmentRewardRankingWealthTopTwoFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopTwoFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_favour, "field 'llFragmentRewardRankingWealthTopTwoFavour'", LinearLayout.class);
    // The rank-three block mirrors the previous two in the same order of ids and types.
    target.ivFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_sex, "field 'ivFragmentRewardRankingWealthTopThreeSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopThreeAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_age, "field 'tvFragmentRewardRankingWealthTopThreeAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sex, "field 'tvFragmentRewardRankingWealthTopThreeSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_richCount, "field 'tvFragmentRewardRankingWealthTopThreeRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_richCount, "field 'llFragmentRewardRankingWealthTopThreeRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_info, "field 'llFragmentRewardRankingWealthTopThreeInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_send, "field 'llFragmentRewardRankingWealthTopThreeSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopThreeFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_favour, "field 'ivFragmentRewardRankingWealthTopThreeFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopThreeFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_favour, "field 'llFragmentRewardRankingWealthTopThreeFavour'", LinearLayout.class);
    // These bindings come after all three rank blocks rather than inside them; the order of
    // lookups has no effect on the result, only on which missing view is reported first.
    target.tvFragmentRewardRankingWealthTopOneSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sendCount, "field 'tvFragmentRewardRankingWealthTopOneSendCount'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_sendCount, "field 'tvFragmentRewardRankingWealthTopTwoSendCount'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sendCount, "field 'tvFragmentRewardRankingWealthTopThreeSendCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_sex, "field 'llFragmentRewardRankingWealthTopOneSex'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_sex, "field 'llFragmentRewardRankingWealthTopTwoSex'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_sex, "field 'llFragmentRewardRankingWealthTopThreeSex'", LinearLayout.class);
    // The background views are bound untyped like the light view above, so any View subclass may
    // sit at these ids.
    target.viewFragmentRewardRankingWealthTopOneBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_one_bg, "field 'viewFragmentRewardRankingWealthTopOneBg'");
    target.viewFragmentRewardRankingWealthTopTwoBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_two_bg, "field 'viewFragmentRewardRankingWealthTopTwoBg'");
    target.viewFragmentRewardRankingWealthTopThreeBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_three_bg, "field 'viewFragmentRewardRankingWealthTopThreeBg'");
    target.ivFragmentRewardRankingWealthTopOneCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_crown, "field 'ivFragmentRewardRankingWealthTopOneCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwoCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_crown, "field 'ivFragmentRewardRankingWealthTopTwoCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThreeCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_crown, "field 'ivFragmentRewardRankingWealthTopThreeCrown'", ImageView.class);
    // A ConstraintLayout Group toggles the visibility of the views it references as one unit, so
    // the fragment can show or hide a whole rank with a single call instead of touching each view.
    target.groupRewardRankingTopOne = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one, "field 'groupRewardRankingTopOne'", Group.class);
    target.groupRewardRankingTopTwo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two, "field 'groupRewardRankingTopTwo'", Group.class);
    target.groupRewardRankingTopThree = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three, "field 'groupRewardRankingTopThree'", Group.class);
    // The info groups are bound separately from the rank groups above, which lets the code show a
    // rank while hiding its detail views, or the reverse.
    target.groupRewardRankingTopOneInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one_info, "field 'groupRewardRankingTopOneInfo'", Group.class);
    target.groupRewardRankingTopTwoInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two_info, "field 'groupRewardRankingTopTwoInfo'", Group.class);
    target.groupRewardRankingTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three_info, "field 'groupRewardRankingTopThreeInfo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local once lets the null check and all writes below use the same
    // reference, even though this.target is cleared at the end.
    T target = this.target;
    // A second call fails fast: the first call ends by setting this.target to null, so on the next
    // call the local is null and this throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old view tree be garbage-collected while the fragment instance
    // itself lives on; after this, any fragment code that touches these fields must handle null or
    // will throw NullPointerException.
    target.clFragmentRewardRanking = null;
    target.rvFragmentRewardRanking = null;
    target.zoomScrollRewardRanking = null;
    target.viewFragmentRewardRankingWealthLight = null;
    target.ivFragmentRewardRankingWealthTopOne = null;
    target.ivFragmentRewardRankingWealthTopTwo = null;
    target.ivFragmentRewardRankingWealthTopThree = null;
    target.tvFragmentRewardRankingWealthTopOne = null;
    target.tvFragmentRewardRankingWealthTopTwo = null;
    target.tvFragmentRewardRankingWealthTopThree = null;
    target.ivFragmentRewardRankingWealthTopOneSex = null;
    target.tvFragmentRewardRankingWealthTopOneAge = null;
    target.tvFragmentRewardRankingWealthTopOneSex = null;
    target.tvFragmentRewardRankingWealthTopOneRichCount = null;
    target.llFragmentRewardRankingWealthTopOneRichCount = null;
    target.llFragmentRewardRankingWealthTopOneInfo = null;
    target.llFragmentRewardRankingWealthTopOneSend = null;
    target.ivFragmentRewardRankingWealthTopOneFavour = null;
    target.llFragmentRewardRankingWealthTopOneFavour = null;
    target.ivFragmentRewardRankingWealthTopTwoSex = null;
    target.tvFragmentRewardRankingWealthTopTwoAge = null;
    target.tvFragmentRewardRankingWealthTopTwoSex = null;
    target.tvFragmentRewardRankingWealthTopTwoRichCount = null;
    target.llFragmentRewardRankingWealthTopTwoRichCount = null;
    target.llFragmentRewardRankingWealthTopTwoInfo = null;
    target.llFragmentRewardRankingWealthTopTwoSend = null;
    target.ivFragmentRewardRankingWealthTopTwoFavour = null;
    target.llFragmentRewardRankingWealthTopTwoFavour = null;
    target.ivFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeAge = null;
    target.tvFragmentRewardRankingWealthTopThreeSex = null;
    target.tvFragmentRewardRankingWealthTopThreeRichCount = null;
    target.llFragmentRewardRankingWealthTopThreeRichCount = null;
    target.llFragmentRewardRankingWealthTopThreeInfo = null;
    target.llFragmentRewardRankingWealthTopThreeSend = null;
    target.ivFragmentRewardRankingWealthTopThreeFavour = null;
    target.llFragmentRewardRankingWealthTopThreeFavour = null;
    target.tvFragmentRewardRankingWealthTopOneSendCount = null;
    target.tvFragmentRewardRankingWealthTopTwoSendCount = null;
    target.tvFragmentRewardRankingWealthTopThreeSendCount = null;
    target.llFragmentRewardRankingWealthTopOneSex = null;
    target.llFragmentRewardRankingWealthTopTwoSex = null;
    target.llFragmentRewardRankingWealthTopThreeSex = null;
    target.viewFragmentRewardRankingWealthTopOneBg = null;
    target.viewFragmentRewardRankingWealthTopTwoBg = null;
    target.viewFragmentRewardRankingWealthTopThreeBg = null;
    target.ivFragmentRewardRankingWealthTopOneCrown = null;
    target.ivFragmentRewardRankingWealthTopTwoCrown = null;
    target.ivFragmentRewardRankingWealthTopThreeCrown = null;
    // The Group fields are cleared like the others; a Group only references views by id, but the
    // object itself belongs to the old layout and would otherwise keep it reachable.
    target.groupRewardRankingTopOne = null;
    target.groupRewardRankingTopTwo = null;
    target.groupRewardRankingTopThree = null;
    target.groupRewardRankingTopOneInfo = null;
    target.groupRewardRankingTopTwoInfo = null;
    target.groupRewardRankingTopThreeInfo = null;

    // Clearing the reference last turns the null check above into a one-shot guard and drops this
    // binder's hold on the fragment.
    this.target = null;
  }
}
