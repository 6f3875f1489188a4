/*
 * Looks up the ranking screen's views by resource id in a given root view and stores each one in a
 * field of a RewardRankingWealthFragment, then later sets those same fields back to null. The
 * constructor does all the lookups at once, and unbind() releases them, so the fragment's fields
 * hold live views only between these two calls. The views form a list, a scroll container, and
 * three matching sets for the top-one, top-two and top-three slots: avatar, name, sex, age,
 * counts, favour, background, crown and two constraint groups. unbind() may run only once per
 * binding object; a second call throws.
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
 * Binds views for one fragment instance; the type parameter lets a subclass of the fragment reuse
 * this binding, because the fields are reached through T rather than the concrete class.
 */
public class RewardRankingWealthFragment_ViewBinding<T extends RewardRankingWealthFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind(); null after unbind() and used as the
   * "already cleared" marker that guards a second unbind() call.
   */
  protected T target;

  /**
   * Must run on the main thread, because it reads views from the live hierarchy under source,
   * which is usually the fragment's inflated root view.
   */
  @UiThread
  public RewardRankingWealthFragment_ViewBinding(T target, View source) {
    // Stored before any lookup, so if a later lookup throws, the exception leaves the constructor
    // and no binding object reaches the caller; fields assigned before the failure stay set on the
    // fragment.
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source and casts the view to the given
    // class; it throws IllegalStateException if the id is absent or the view has another type. The
    // quoted "field '...'" text only names the field in that error message, so a layout without
    // cl_fragment_reward_ranking fails here with clFragmentRewardRanking in the text.
    target.clFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.cl_fragment_reward_ranking, "field 'clFragmentRewardRanking'", ConstraintLayout.class);
    target.rvFragmentRewardRanking = Utils.findRequiredViewAsType(source, R.id.rv_fragment_reward_ranking, "field 'rvFragmentRewardRanking'", RecyclerView.class);
    // The view found here must be a ZoomInScrollView, or an instance of a subclass, for the cast
    // to pass; a plain ScrollView with this id would throw.
    target.zoomScrollRewardRanking = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_reward_ranking, "field 'zoomScrollRewardRanking'", ZoomInScrollView.class);
    // findRequiredView does no cast, so this field keeps the plain View type and any view class
    // with this id is accepted; it still throws if the id is missing.
    target.viewFragmentRewardRankingWealthLight = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_light, "field 'viewFragmentRewardRankingWealthLight'");
    // Avatar images for the three podium slots; each slot's views repeat one id pattern, so the
    // _one, _two and _three ids must all exist in the layout even if a slot is later hidden.
    target.ivFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one, "field 'ivFragmentRewardRankingWealthTopOne'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two, "field 'ivFragmentRewardRankingWealthTopTwo'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three, "field 'ivFragmentRewardRankingWealthTopThree'", ImageView.class);
    // Name text views for the three slots, bound in the same one-two-three order as the avatars
    // above.
    target.tvFragmentRewardRankingWealthTopOne = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one, "field 'tvFragmentRewardRankingWealthTopOne'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two, "field 'tvFragmentRewardRankingWealthTopTwo'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThree = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three, "field 'tvFragmentRewardRankingWealthTopThree'", TextView.class);
    target.ivFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_sex, "field 'ivFragmentRewardRankingWealthTopOneSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopOneAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_age, "field 'tvFragmentRewardRankingWealthTopOneAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sex, "field 'tvFragmentRewardRankingWealthTopOneSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_richCount, "field 'tvFragmentRewardRankingWealthTopOneRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopOneRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_richCount, "field 'llFragmentRewardRankingWealthTopOneRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopOneInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_info, "field 'llFragmentRewardRankingWealthTopOneInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopOneSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_send, "field 'llFragmentRewardRankingWealthTopOneSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopOneFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_favour, "field 'ivFragmentRewardRankingWealthTopOneFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopOneFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_favour, "field 'llFragmentRewardRankingWealthTopOneFavour'", LinearLayout.class);
    // The second slot's details, bound in the same order and with the same types as the first
    // slot's; a view added to one slot's block must be added to all three.
    target.ivFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_sex, "field 'ivFragmentRewardRankingWealthTopTwoSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopTwoAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_age, "field 'tvFragmentRewardRankingWealthTopTwoAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_sex, "field 'tvFragmentRewardRankingWealthTopTwoSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_richCount, "field 'tvFragmentRewardRankingWealthTopTwoRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopTwoRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_richCount, "field 'llFragmentRewardRankingWealthTopTwoRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_info, "field 'llFragmentRewardRankingWealthTopTwoInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_send, "field 'llFragmentRewardRankingWealthTopTwoSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopTwoFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_favour, "field 'ivFragmentRewardRankingWealthTopTwoFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopTwoFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_favour, "field 'llFragmentRewardRankingWealthTopTwoFavour'", LinearLayout.class);
    // The third slot's details, matching the first and second slots field for field.
    target.ivFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_sex, "field 'ivFragmentRewardRankingWealthTopThreeSex'", ImageView.class);
    target.tvFragmentRewardRankingWealthTopThreeAge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_age, "field 'tvFragmentRewardRankingWealthTopThreeAge'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sex, "field 'tvFragmentRewardRankingWealthTopThreeSex'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_richCount, "field 'tvFragmentRewardRankingWealthTopThreeRichCount'", TextView.class);
    target.llFragmentRewardRankingWealthTopThreeRichCount = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_richCount, "field 'llFragmentRewardRankingWealthTopThreeRichCount'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_info, "field 'llFragmentRewardRankingWealthTopThreeInfo'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeSend = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_send, "field 'llFragmentRewardRankingWealthTopThreeSend'", LinearLayout.class);
    target.ivFragmentRewardRankingWealthTopThreeFavour = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_favour, "field 'ivFragmentRewardRankingWealthTopThreeFavour'", ImageView.class);
    target.llFragmentRewardRankingWealthTopThreeFavour = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_favour, "field 'llFragmentRewardRankingWealthTopThreeFavour'", LinearLayout.class);
    // Send-count text views for the three slots, bound apart from their containers above; their
    // ids mix lowercase with a camel-case suffix, so the names must match the layout exactly.
    target.tvFragmentRewardRankingWealthTopOneSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_one_sendCount, "field 'tvFragmentRewardRankingWealthTopOneSendCount'", TextView.class);
    target.tvFragmentRewardRankingWealthTopTwoSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_two_sendCount, "field 'tvFragmentRewardRankingWealthTopTwoSendCount'", TextView.class);
    target.tvFragmentRewardRankingWealthTopThreeSendCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_reward_ranking_wealth_top_three_sendCount, "field 'tvFragmentRewardRankingWealthTopThreeSendCount'", TextView.class);
    // The LinearLayout that wraps each slot's sex icon and text; it is bound separately from the
    // icon and text views inside it.
    target.llFragmentRewardRankingWealthTopOneSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_one_sex, "field 'llFragmentRewardRankingWealthTopOneSex'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopTwoSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_two_sex, "field 'llFragmentRewardRankingWealthTopTwoSex'", LinearLayout.class);
    target.llFragmentRewardRankingWealthTopThreeSex = Utils.findRequiredViewAsType(source, R.id.ll_fragment_reward_ranking_wealth_top_three_sex, "field 'llFragmentRewardRankingWealthTopThreeSex'", LinearLayout.class);
    target.viewFragmentRewardRankingWealthTopOneBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_one_bg, "field 'viewFragmentRewardRankingWealthTopOneBg'");
    target.viewFragmentRewardRankingWealthTopTwoBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_two_bg, "field 'viewFragmentRewardRankingWealthTopTwoBg'");
    target.viewFragmentRewardRankingWealthTopThreeBg = Utils.findRequiredView(source, R.id.view_fragment_reward_ranking_wealth_top_three_bg, "field 'viewFragmentRewardRankingWealthTopThreeBg'");
    // Crown images for the three slots, each cast to ImageView.
    target.ivFragmentRewardRankingWealthTopOneCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_one_crown, "field 'ivFragmentRewardRankingWealthTopOneCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopTwoCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_two_crown, "field 'ivFragmentRewardRankingWealthTopTwoCrown'", ImageView.class);
    target.ivFragmentRewardRankingWealthTopThreeCrown = Utils.findRequiredViewAsType(source, R.id.iv_fragment_reward_ranking_wealth_top_three_crown, "field 'ivFragmentRewardRankingWealthTopThreeCrown'", ImageView.class);
    // ConstraintLayout Group views for the three slots; a Group passes its own visibility to every
    // view it references, so one change can show or hide a whole slot.
    target.groupRewardRankingTopOne = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one, "field 'groupRewardRankingTopOne'", Group.class);
    target.groupRewardRankingTopTwo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two, "field 'groupRewardRankingTopTwo'", Group.class);
    target.groupRewardRankingTopThree = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three, "field 'groupRewardRankingTopThree'", Group.class);
    // A second Group per slot, separate from the slot groups above, so the info views of a slot
    // can be shown or hidden apart from the slot itself.
    target.groupRewardRankingTopOneInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_one_info, "field 'groupRewardRankingTopOneInfo'", Group.class);
    target.groupRewardRankingTopTwoInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_two_info, "field 'groupRewardRankingTopTwoInfo'", Group.class);
    target.groupRewardRankingTopThreeInfo = Utils.findRequiredViewAsType(source, R.id.group_reward_ranking_top_three_info, "field 'groupRewardRankingTopThreeInfo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and the writes below all act on the
    // same fragment.
    T target = this.target;
    // A second unbind() on this object finds target already null and throws instead of silently
    // doing nothing; callers should unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added to the constructor but
    // left out of this list would keep its view after unbind.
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
    target.groupRewardRankingTopOne = null;
    target.groupRewardRankingTopTwo = null;
    target.groupRewardRankingTopThree = null;
    target.groupRewardRankingTopOneInfo = null;
    target.groupRewardRankingTopTwoInfo = null;
    target.groupRewardRankingTopThreeInfo = null;

    this.target = null;
  }
}
