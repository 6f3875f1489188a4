/*
 * Looks up each view that PunishmentDetailActivity shows, by resource ID, in a given root view and
 * stores it in the matching activity field. unbind clears those fields again. The constructor and
 * unbind share one target reference: the constructor sets target and fills 34 fields, and unbind
 * nulls the same 34 fields and then target, so a binding can be unbound only once. Lookups run in
 * a fixed order and stop at the first view that is missing or has the wrong type.
 */
package com.ralbedex.shengmo.activity.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets this binder serve PunishmentDetailActivity or any subclass of it. Every
 * field it writes must be visible from this package, so none of them can be private.
 */
public class PunishmentDetailActivity_ViewBinding<T extends PunishmentDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are being filled. It is non-null from construction until unbind, and
   * unbind treats null here as a sign that it has already run.
   */
  protected T target;

  /**
   * Must run on the main thread once source contains the layout, since every ID below must already
   * exist. Target is assigned before any lookup, so if a lookup throws, target stays set, the
   * fields assigned so far stay filled and the later ones stay untouched.
   */
  @UiThread
  public PunishmentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view with the given ID under source and casts it to the given class. The
    // quoted text names the field in the IllegalStateException raised when the view is absent or
    // of another type, so keep it in step with the field name.
    target.ivPunishmentDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_punishment_detail_back, "field 'ivPunishmentDetailBack'", ImageView.class);
    target.itemListviewWarningIcon = Utils.findRequiredViewAsType(source, R.id.item_listview_warning_icon, "field 'itemListviewWarningIcon'", ImageView.class);
    target.itemListviewWarningVip = Utils.findRequiredViewAsType(source, R.id.item_listview_warning_vip, "field 'itemListviewWarningVip'", ImageView.class);
    target.itemListviewWarningName = Utils.findRequiredViewAsType(source, R.id.item_listview_warning_name, "field 'itemListviewWarningName'", TextView.class);
    target.itemListviewWarningShiming = Utils.findRequiredViewAsType(source, R.id.item_listview_warning_shiming, "field 'itemListviewWarningShiming'", ImageView.class);
    target.tvPunishmentType = Utils.findRequiredViewAsType(source, R.id.tv_punishment_type, "field 'tvPunishmentType'", TextView.class);
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tv_punishment_time, "field 'tvPunishmentTime'", TextView.class);
    target.itemListviewWarningBanDynamic = Utils.findRequiredViewAsType(source, R.id.item_listview_warning_ban_dynamic, "field 'itemListviewWarningBanDynamic'", LinearLayout.class);
    target.ivLayoutUserNormalInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_sex, "field 'ivLayoutUserNormalInfoSex'", ImageView.class);
    target.tvLayoutUserNormalInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_age, "field 'tvLayoutUserNormalInfoAge'", TextView.class);
    target.llLayoutUserNormalInfoSexAge = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_sex_age, "field 'llLayoutUserNormalInfoSexAge'", LinearLayout.class);
    target.tvLayoutUserNormalInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_role, "field 'tvLayoutUserNormalInfoRole'", TextView.class);
    target.ivLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_wealth, "field 'ivLayoutUserNormalInfoWealth'", ImageView.class);
    target.tvLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_wealth, "field 'tvLayoutUserNormalInfoWealth'", TextView.class);
    target.llLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_wealth, "field 'llLayoutUserNormalInfoWealth'", LinearLayout.class);
    target.ivLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_charm, "field 'ivLayoutUserNormalInfoCharm'", ImageView.class);
    target.tvLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_charm, "field 'tvLayoutUserNormalInfoCharm'", TextView.class);
    target.llLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_charm, "field 'llLayoutUserNormalInfoCharm'", LinearLayout.class);
    target.tvPunishmentDate = Utils.findRequiredViewAsType(source, R.id.tv_punishment_date, "field 'tvPunishmentDate'", TextView.class);
    target.tvPunishmentEdit = Utils.findRequiredViewAsType(source, R.id.tv_punishment_edit, "field 'tvPunishmentEdit'", TextView.class);
    target.tvPunishmentReason = Utils.findRequiredViewAsType(source, R.id.tv_punishment_reason, "field 'tvPunishmentReason'", TextView.class);
    // RecyclerView and SmartRefreshLayout targets are checked against those library classes.
    // Changing the widget type in the layout without changing the class argument here fails at
    // bind time rather than at first use.
    target.rvPunishmentImg = Utils.findRequiredViewAsType(source, R.id.rv_punishment_img, "field 'rvPunishmentImg'", RecyclerView.class);
    target.llItemPunishment = Utils.findRequiredViewAsType(source, R.id.ll_item_punishment, "field 'llItemPunishment'", LinearLayout.class);
    target.tvPunishmentDetailSortHot = Utils.findRequiredViewAsType(source, R.id.tv_punishment_detail_sort_hot, "field 'tvPunishmentDetailSortHot'", TextView.class);
    target.tvPunishmentDetailSortTime = Utils.findRequiredViewAsType(source, R.id.tv_punishment_detail_sort_time, "field 'tvPunishmentDetailSortTime'", TextView.class);
    target.rvPunishmentDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_punishment_detail_comment, "field 'rvPunishmentDetailComment'", RecyclerView.class);
    target.srlPunishmentDetailComment = Utils.findRequiredViewAsType(source, R.id.srl_punishment_detail_comment, "field 'srlPunishmentDetailComment'", SmartRefreshLayout.class);
    target.tvPunishmentDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_punishment_detail_comment_num, "field 'tvPunishmentDetailCommentNum'", TextView.class);
    target.ivLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.iv_layout_normal_empty, "field 'ivLayoutNormalEmpty'", ImageView.class);
    target.tvLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_empty, "field 'tvLayoutNormalEmpty'", TextView.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
    target.etPunishmentDetailComment = Utils.findRequiredViewAsType(source, R.id.et_punishment_detail_comment, "field 'etPunishmentDetailComment'", EditText.class);
    target.tvPunishmentDetailSendComment = Utils.findRequiredViewAsType(source, R.id.tv_punishment_detail_send_comment, "field 'tvPunishmentDetailSendComment'", TextView.class);
    // Any field added to this list needs a matching null assignment in unbind, or the activity
    // keeps a reference to that view after unbinding.
    target.layoutPunishmentPublicity = Utils.findRequiredViewAsType(source, R.id.layout_punishment_publicity, "field 'layoutPunishmentPublicity'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying the field to a local and checking it makes a second unbind call fail with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views, and the layout they belong to, be released even
    // while the activity object is still referenced.
    target.ivPunishmentDetailBack = null;
    target.itemListviewWarningIcon = null;
    target.itemListviewWarningVip = null;
    target.itemListviewWarningName = null;
    target.itemListviewWarningShiming = null;
    target.tvPunishmentType = null;
    target.tvPunishmentTime = null;
    target.itemListviewWarningBanDynamic = null;
    target.ivLayoutUserNormalInfoSex = null;
    target.tvLayoutUserNormalInfoAge = null;
    target.llLayoutUserNormalInfoSexAge = null;
    target.tvLayoutUserNormalInfoRole = null;
    target.ivLayoutUserNormalInfoWealth = null;
    target.tvLayoutUserNormalInfoWealth = null;
    target.llLayoutUserNormalInfoWealth = null;
    target.ivLayoutUserNormalInfoCharm = null;
    target.tvLayoutUserNormalInfoCharm = null;
    target.llLayoutUserNormalInfoCharm = null;
    target.tvPunishmentDate = null;
    target.tvPunishmentEdit = null;
    target.tvPunishmentReason = null;
    target.rvPunishmentImg = null;
    target.llItemPunishment = null;
    target.tvPunishmentDetailSortHot = null;
    target.tvPunishmentDetailSortTime = null;
    target.rvPunishmentDetailComment = null;
    target.srlPunishmentDetailComment = null;
    target.tvPunishmentDetailCommentNum = null;
    target.ivLayoutNormalEmpty = null;
    target.tvLayoutNormalEmpty = null;
    target.layoutNormalEmpty = null;
    target.etPunishmentDetailComment = null;
    target.tvPunishmentDetailSendComment = null;
    target.layoutPunishmentPublicity = null;

    // Cleared last, after all the fields, so the null check at the top of this method rejects any
    // later call.
    this.target = null;
  }
}
