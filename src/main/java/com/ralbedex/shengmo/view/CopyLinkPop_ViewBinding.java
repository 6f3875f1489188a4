/*
 * Connects a CopyLinkPop's share-panel fields to their views and later releases them. The
 * constructor resolves eleven ids under the given source view and assigns each to the matching
 * field, with ButterKnife throwing when a required view is absent or cannot be cast. unbind
 * reverses this by nulling every field and then the stored target, so the popup keeps no view
 * references after the binding ends.
 */
package com.ralbedex.shengmo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class CopyLinkPop_ViewBinding<T extends CopyLinkPop> implements Unbinder {
  protected T target;

  @UiThread
  public CopyLinkPop_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPopSharePicBottom = Utils.findRequiredView(source, R.id.view_pop_share_pic_bottom, "field 'viewPopSharePicBottom'");
    target.tvPopSharePicBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_pop_share_pic_bottom_tips, "field 'tvPopSharePicBottomTips'", TextView.class);
    // Each share option row is typed as LinearLayout, so a layout that changes one of these ids to
    // another view class makes construction fail rather than yield a wrong field.
    target.llPopShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_wechat, "field 'llPopShareWechat'", LinearLayout.class);
    target.llPopShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_wechat_circle, "field 'llPopShareWechatCircle'", LinearLayout.class);
    target.llPopShareQq = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_qq, "field 'llPopShareQq'", LinearLayout.class);
    target.llPopShareQqZone = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_qq_zone, "field 'llPopShareQqZone'", LinearLayout.class);
    target.llPopShareDownload = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_download, "field 'llPopShareDownload'", LinearLayout.class);
    target.llPopShareWay = Utils.findRequiredViewAsType(source, R.id.ll_pop_share_way, "field 'llPopShareWay'", LinearLayout.class);
    target.tvPopSharePicCancel = Utils.findRequiredViewAsType(source, R.id.tv_pop_share_pic_cancel, "field 'tvPopSharePicCancel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field first lets the null check and clearing work on one reference; a repeated
    // unbind throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPopSharePicBottom = null;
    target.tvPopSharePicBottomTips = null;
    target.llPopShareWechat = null;
    target.llPopShareWechatCircle = null;
    target.llPopShareQq = null;
    target.llPopShareQqZone = null;
    target.llPopShareDownload = null;
    target.llPopShareWay = null;
    target.tvPopSharePicCancel = null;
    target.tvContent = null;
    target.tvChange = null;

    // Clearing target last marks the binding finished, which is what the check above relies on.
    this.target = null;
  }
}
