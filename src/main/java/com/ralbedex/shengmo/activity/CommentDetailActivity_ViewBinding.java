/*
 * Binds the views of a comment detail screen into fields of the target activity and later clears
 * them again. The constructor looks up each view by resource id inside the given source view,
 * casts it to the field's type and stores it on the target. Unbind sets every one of those fields
 * back to null and drops the target reference. The constructor must run before unbind, and unbind
 * can succeed only once per binding, since a second call finds no target and throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  /**
   * Held so unbind can reach the same activity that was bound; it becomes null once unbind has
   * run, which marks this binding as spent.
   */
  protected T target;

  @UiThread
  public CommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view is not of the named
    // class, the Butterknife helper throws, and the quoted field name appears in that error
    // message.
    target.mDynamicDetailReturn = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_return, "field 'mDynamicDetailReturn'", ImageView.class);
    target.mDynamicDetailSandian = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_sandian, "field 'mDynamicDetailSandian'", ImageView.class);
    target.mDynamicDetailTitle = Utils.findRequiredViewAsType(source, R.id.mDynamicDetail_title, "field 'mDynamicDetailTitle'", PercentRelativeLayout.class);
    target.ivItemCommentDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_item_comment_detail_head, "field 'ivItemCommentDetailHead'", ImageView.class);
    target.ivItemCommentDetailSign = Utils.findRequiredViewAsType(source, R.id.iv_item_comment_detail_sign, "field 'ivItemCommentDetailSign'", ImageView.class);
    target.ivItemCommentDetailThumbUp = Utils.findRequiredViewAsType(source, R.id.iv_item_comment_detail_thumb_up, "field 'ivItemCommentDetailThumbUp'", ImageView.class);
    target.tvItemCommentDetailThumbUp = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_detail_thumb_up, "field 'tvItemCommentDetailThumbUp'", TextView.class);
    target.tvItemCommentDetailName = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_detail_name, "field 'tvItemCommentDetailName'", TextView.class);
    target.tvItemCommentDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_detail_date, "field 'tvItemCommentDetailDate'", TextView.class);
    target.tvItemCommentDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_detail_content, "field 'tvItemCommentDetailContent'", TextView.class);
    target.rvCommentDetail = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail, "field 'rvCommentDetail'", RecyclerView.class);
    target.srlCommentDetail = Utils.findRequiredViewAsType(source, R.id.srl_comment_detail, "field 'srlCommentDetail'", SmartRefreshLayout.class);
    target.clItemCommentDetail = Utils.findRequiredViewAsType(source, R.id.cl_item_comment_detail, "field 'clItemCommentDetail'", ConstraintLayout.class);
    target.ivItemCommentDetailLock = Utils.findRequiredViewAsType(source, R.id.iv_item_comment_detail_lock, "field 'ivItemCommentDetailLock'", ImageView.class);
    target.tvCommentSign = Utils.findRequiredViewAsType(source, R.id.tv_comment_sign, "field 'tvCommentSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first call nulls the target, so calling again fails here
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding its views, so the view hierarchy can be
    // garbage collected even if the activity object lives on.
    target.mDynamicDetailReturn = null;
    target.mDynamicDetailSandian = null;
    target.mDynamicDetailTitle = null;
    target.ivItemCommentDetailHead = null;
    target.ivItemCommentDetailSign = null;
    target.ivItemCommentDetailThumbUp = null;
    target.tvItemCommentDetailThumbUp = null;
    target.tvItemCommentDetailName = null;
    target.tvItemCommentDetailDate = null;
    target.tvItemCommentDetailContent = null;
    target.rvCommentDetail = null;
    target.srlCommentDetail = null;
    target.clItemCommentDetail = null;
    target.ivItemCommentDetailLock = null;
    target.tvCommentSign = null;

    // Cleared last, after all fields are nulled, so the null check above catches any later call.
    this.target = null;
  }
}
