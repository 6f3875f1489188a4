/*
 * Finds each view that the red-bag row holder uses in the inflated row and stores it in the
 * holder's fields, and unbind clears those fields again. The constructor is the only place that
 * fills the fields. unbind may run once after it, because a second call finds target null and
 * throws. Each lookup goes through Utils.findRequiredViewAsType or Utils.findRequiredView, so a
 * row layout that lacks one of these ids fails here, as does a view of the wrong type, and no
 * holder field is left null.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class PublicScreenRedBagAdapter$PublicScreenGiftHolder_ViewBinding<T extends PublicScreenRedBagAdapter.PublicScreenGiftHolder> implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PublicScreenRedBagAdapter$PublicScreenGiftHolder_ViewBinding(T target, View source) {
    // Stored before the lookups so that unbind can reach the same holder later.
    this.target = target;

    // The quoted field name is used only to build the error message when the id is missing or the
    // view has another type.
    target.itemListviewNoticePresentSendname = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_sendname, "field 'itemListviewNoticePresentSendname'", TextView.class);
    target.itemListviewNoticePresentReceivename = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_receivename, "field 'itemListviewNoticePresentReceivename'", TextView.class);
    target.itemListviewNoticePresentPlace = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_place, "field 'itemListviewNoticePresentPlace'", TextView.class);
    target.llItemListviewName = Utils.findRequiredViewAsType(source, R.id.ll_item_listview_name, "field 'llItemListviewName'", LinearLayout.class);
    target.itemListviewNoticePresentName = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_name, "field 'itemListviewNoticePresentName'", TextView.class);
    target.llItemListviewName2 = Utils.findRequiredViewAsType(source, R.id.ll_item_listview_name2, "field 'llItemListviewName2'", LinearLayout.class);
    // This view is fetched without a type check, so any View under this id is accepted.
    target.itemBgGiftHeart = Utils.findRequiredView(source, R.id.item_bg_gift_heart, "field 'itemBgGiftHeart'");
    target.itemListviewNoticePresentSendicon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_sendicon, "field 'itemListviewNoticePresentSendicon'", ImageView.class);
    target.itemListviewNoticePresentIcon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_icon, "field 'itemListviewNoticePresentIcon'", ImageView.class);
    target.itemListviewNoticePresentOthericon = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_othericon, "field 'itemListviewNoticePresentOthericon'", ImageView.class);
    target.itemListviewNoticePresentSendtime = Utils.findRequiredViewAsType(source, R.id.item_listview_notice_present_sendtime, "field 'itemListviewNoticePresentSendtime'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // Guards against unbinding twice: once target has been cleared, a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemListviewNoticePresentSendname = null;
    target.itemListviewNoticePresentReceivename = null;
    target.itemListviewNoticePresentPlace = null;
    target.llItemListviewName = null;
    target.itemListviewNoticePresentName = null;
    target.llItemListviewName2 = null;
    target.itemBgGiftHeart = null;
    target.itemListviewNoticePresentSendicon = null;
    target.itemListviewNoticePresentIcon = null;
    target.itemListviewNoticePresentOthericon = null;
    target.itemListviewNoticePresentSendtime = null;
    target.tvItemContent = null;

    // Cleared last, after every holder field, which also makes the next unbind call fail the check
    // above.
    this.target = null;
  }
}
