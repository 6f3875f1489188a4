/*
 * Finds each view that the VIP row holder uses in the inflated row and stores it in the holder's
 * fields, and unbind clears them again. Each lookup goes through Utils.findRequiredViewAsType, so
 * a missing id or a view of the wrong type fails in the constructor. unbind may be called once,
 * because a second call finds target null and throws.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PublicScreenVipAdapter$PublicScreenGiftHolder_ViewBinding<T extends PublicScreenVipAdapter.PublicScreenGiftHolder> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public PublicScreenVipAdapter$PublicScreenGiftHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemListviewNoticeVipSendname = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_sendname, "field 'itemListviewNoticeVipSendname'", TextView.class);
    target.itemListviewNoticeVipReceivename = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_receivename, "field 'itemListviewNoticeVipReceivename'", TextView.class);
    target.itemListviewNoticeVipName = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_name, "field 'itemListviewNoticeVipName'", TextView.class);
    // The row container must be an AutoLinearLayout here; a plain LinearLayout under this id fails
    // the type check.
    target.llItemListviewName = Utils.findRequiredViewAsType(source, R.id.ll_item_listview_name, "field 'llItemListviewName'", AutoLinearLayout.class);
    target.itemListviewNoticeVipSendicon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_sendicon, "field 'itemListviewNoticeVipSendicon'", ImageView.class);
    target.itemListviewNoticeVipIcon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_icon, "field 'itemListviewNoticeVipIcon'", ImageView.class);
    target.itemListviewNoticeVipOthericon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_othericon, "field 'itemListviewNoticeVipOthericon'", ImageView.class);
    target.itemListviewNoticeVipSendtime = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_vip_sendtime, "field 'itemListviewNoticeVipSendtime'", TextView.class);
    // The quoted field names are used only in the error message when a lookup fails.
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemListviewNoticeVipSendname = null;
    target.itemListviewNoticeVipReceivename = null;
    target.itemListviewNoticeVipName = null;
    target.llItemListviewName = null;
    target.itemListviewNoticeVipSendicon = null;
    target.itemListviewNoticeVipIcon = null;
    target.itemListviewNoticeVipOthericon = null;
    target.itemListviewNoticeVipSendtime = null;
    target.tvItemContent = null;

    // Cleared after the holder fields, so any later unbind call fails the check above.
    this.target = null;
  }
}
