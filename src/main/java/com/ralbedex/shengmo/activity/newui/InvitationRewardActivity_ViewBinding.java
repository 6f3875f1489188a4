/*
 * Wires the views of an invitation reward screen into fields of an InvitationRewardActivity and
 * later releases them. The constructor searches the given source view for each layout id, checks
 * the found view's type and stores it in the matching field of the target. Unbind then clears
 * every one of those fields and forgets the target. The calls must come in that order, and unbind
 * works only once, because the stored target is both what it clears and the sign that binding is
 * still live.
 */
package com.ralbedex.shengmo.activity.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same code, since every
 * field written here is declared on InvitationRewardActivity.
 */
public class InvitationRewardActivity_ViewBinding<T extends InvitationRewardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind reads null here as proof that it has
   * already run.
   */
  protected T target;

  @UiThread
  public InvitationRewardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class. A layout change that removes or retypes one of these views therefore
    // fails when the screen is built rather than later as a null field.
    target.ivNormalTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    target.tvNormalTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvNormalTitleTitle'", TextView.class);
    target.ivNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivNormalTitleMore'", ImageView.class);
    target.tvNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_more, "field 'tvNormalTitleMore'", TextView.class);
    target.ivInvitationRewardBg = Utils.findRequiredViewAsType(source, R.id.iv_invitation_reward_bg, "field 'ivInvitationRewardBg'", ImageView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvInvitationCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code_tips, "field 'tvInvitationCodeTips'", TextView.class);
    target.tvInvitationCodeOperate = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code_operate, "field 'tvInvitationCodeOperate'", TextView.class);
    target.tvInvitationPicShare = Utils.findRequiredViewAsType(source, R.id.tv_invitation_pic_share, "field 'tvInvitationPicShare'", TextView.class);
    target.tvInvitationRewardTips = Utils.findRequiredViewAsType(source, R.id.tv_invitation_reward_tips, "field 'tvInvitationRewardTips'", TextView.class);
    target.tvInvitationRewardOperate = Utils.findRequiredViewAsType(source, R.id.tv_invitation_reward_operate, "field 'tvInvitationRewardOperate'", TextView.class);
    target.tvInvitationCodeContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code_content, "field 'tvInvitationCodeContent'", TextView.class);
    target.llInvitationRewardGet = Utils.findRequiredViewAsType(source, R.id.ll_invitation_reward_get, "field 'llInvitationRewardGet'", LinearLayout.class);
    target.rbRewardSvip = Utils.findRequiredViewAsType(source, R.id.rb_reward_svip, "field 'rbRewardSvip'", RadioButton.class);
    target.rbRewardBean = Utils.findRequiredViewAsType(source, R.id.rb_reward_bean, "field 'rbRewardBean'", RadioButton.class);
    target.llRewardType = Utils.findRequiredViewAsType(source, R.id.ll_reward_type, "field 'llRewardType'", LinearLayout.class);
    target.rgRewardType = Utils.findRequiredViewAsType(source, R.id.rg_reward_type, "field 'rgRewardType'", RadioGroup.class);
    target.tvInvitationRule = Utils.findRequiredViewAsType(source, R.id.tv_invitation_rule, "field 'tvInvitationRule'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
    target.llRewardInfo = Utils.findRequiredViewAsType(source, R.id.ll_reward_info, "field 'llRewardInfo'", LinearLayout.class);
    target.tvRewardInfo = Utils.findRequiredViewAsType(source, R.id.tv_reward_info, "field 'tvRewardInfo'", TextView.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree so the views can be
    // collected once the screen is gone. Activity code that touches these fields afterwards will
    // find null.
    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.tvNormalTitleMore = null;
    target.ivInvitationRewardBg = null;
    target.tvInvitationCode = null;
    target.tvInvitationCodeTips = null;
    target.tvInvitationCodeOperate = null;
    target.tvInvitationPicShare = null;
    target.tvInvitationRewardTips = null;
    target.tvInvitationRewardOperate = null;
    target.tvInvitationCodeContent = null;
    target.llInvitationRewardGet = null;
    target.rbRewardSvip = null;
    target.rbRewardBean = null;
    target.llRewardType = null;
    target.rgRewardType = null;
    target.tvInvitationRule = null;
    target.tvChange = null;
    target.ivMenu = null;
    target.tvRank = null;
    target.tvRewardTip = null;
    target.llRewardInfo = null;
    target.tvRewardInfo = null;

    // Cleared last, after the fields, so the null check above trips only once every field has been
    // reset.
    this.target = null;
  }
}
