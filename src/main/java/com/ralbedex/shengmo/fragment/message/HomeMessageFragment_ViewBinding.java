/*
 * Copies views from a HomeMessageFragment layout into the fragment's fields, and unbind sets those
 * fields back to null. No listeners are attached, so binding only looks up and casts views. unbind
 * has to come after the constructor. It also clears target, so calling unbind a second time throws
 * IllegalStateException rather than silently doing nothing.
 */
package com.ralbedex.shengmo.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class HomeMessageFragment_ViewBinding<T extends HomeMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.guideLineNotice = Utils.findRequiredViewAsType(source, R.id.guide_line_notice, "field 'guideLineNotice'", Guideline.class);
    target.guideLineMessage = Utils.findRequiredViewAsType(source, R.id.guide_line_message, "field 'guideLineMessage'", Guideline.class);
    target.tvFragmentMessageNotice = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_notice, "field 'tvFragmentMessageNotice'", TextView.class);
    target.tvFragmentMessageMessage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_message, "field 'tvFragmentMessageMessage'", TextView.class);
    // The bottom bars are bound as plain View, so there is no class check and any widget type at
    // that id is accepted.
    target.bottomBarMessageNotice = Utils.findRequiredView(source, R.id.bottom_bar_message_notice, "field 'bottomBarMessageNotice'");
    target.bottomBarMessageMessage = Utils.findRequiredView(source, R.id.bottom_bar_message_message, "field 'bottomBarMessageMessage'");
    target.tvFragmentMessageNoticeUnread = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_notice_unread, "field 'tvFragmentMessageNoticeUnread'", TextView.class);
    target.tvFragmentMessageMessageUnread = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_message_unread, "field 'tvFragmentMessageMessageUnread'", TextView.class);
    target.viewPagerMessage = Utils.findRequiredViewAsType(source, R.id.view_pager_message, "field 'viewPagerMessage'", ViewPager.class);
    target.ivFragmentMessageMore = Utils.findRequiredViewAsType(source, R.id.iv_fragment_message_more, "field 'ivFragmentMessageMore'", ImageView.class);
    target.tvFragmentMessageGroupSquare = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_group_square, "field 'tvFragmentMessageGroupSquare'", TextView.class);
    target.guideLineLink = Utils.findRequiredViewAsType(source, R.id.guide_line_link, "field 'guideLineLink'", Guideline.class);
    target.tvFragmentMessageLink = Utils.findRequiredViewAsType(source, R.id.tv_fragment_message_link, "field 'tvFragmentMessageLink'", TextView.class);
    target.bottomBarMessageLink = Utils.findRequiredView(source, R.id.bottom_bar_message_link, "field 'bottomBarMessageLink'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the old view tree be garbage-collected while the fragment
    // instance itself stays alive.
    target.guideLineNotice = null;
    target.guideLineMessage = null;
    target.tvFragmentMessageNotice = null;
    target.tvFragmentMessageMessage = null;
    target.bottomBarMessageNotice = null;
    target.bottomBarMessageMessage = null;
    target.tvFragmentMessageNoticeUnread = null;
    target.tvFragmentMessageMessageUnread = null;
    target.viewPagerMessage = null;
    target.ivFragmentMessageMore = null;
    target.tvFragmentMessageGroupSquare = null;
    target.guideLineLink = null;
    target.tvFragmentMessageLink = null;
    target.bottomBarMessageLink = null;

    // Clearing target is done last so that the guard above sees a null only after every field has
    // been reset.
    this.target = null;
  }
}
