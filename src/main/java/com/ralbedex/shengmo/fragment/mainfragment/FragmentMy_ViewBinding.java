/*
 * Wires the views of an inflated FragmentMy layout into the fragment's fields, sends clicks on
 * seventeen of them to the fragment's single onClick(View), and undoes all of this in unbind. The
 * constructor looks up each view by id under source and assigns it to the target field. For each
 * clickable view it also keeps the raw View in a private field, so unbind can later remove that
 * view's listener. Binding has to happen on the UI thread after the layout exists. unbind can be
 * called only once, because it clears target and a second call throws.
 */
package com.ralbedex.shengmo.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * T lets the binding serve FragmentMy or a subclass of it. target is set from construction until
 * unbind, and whether it is null is how unbind detects a repeat call.
 */
public class FragmentMy_ViewBinding<T extends FragmentMy> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds one clickable view found in the constructor. It is kept
   * only so unbind can detach that view's listener and drop the reference.
   */
  private View ownerMsgView;

  private View purseView;

  private View vipView;

  private View settingView;

  private View llGzView;

  private View llFsView;

  private View llRzView;

  private View bannerCloseView;

  private View llShareView;

  private View signView;

  private View collectView;

  private View stampView;

  private View tuidingView;

  private View llQzView;

  private View redWommenView;

  private View commonWealthView;

  private View visitView;

  /**
   * Every id is required. If a view is missing from source, Utils.findRequiredView throws
   * IllegalStateException naming the quoted field or method description. If a view has the wrong
   * class, castView throws. A layout edit that removes or retypes one of these ids therefore fails
   * here at bind time instead of leaving a null field in the fragment.
   */
  @UiThread
  public FragmentMy_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentMyIcon = Utils.findRequiredViewAsType(source, R.id.mFragment_my_icon, "field 'mFragmentMyIcon'", ImageView.class);
    // view is reused for each clickable lookup. Each one is found once, cast into its target
    // field, saved into its private field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mFragment_my_OwnerMsg, "field 'mFragmentMyOwnerMsg' and method 'onClick'");
    target.mFragmentMyOwnerMsg = Utils.castView(view, R.id.mFragment_my_OwnerMsg, "field 'mFragmentMyOwnerMsg'", PercentLinearLayout.class);
    ownerMsgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending in the same main-loop pass, so rapid taps reach onClick
    // once. Every listener here forwards to the same target.onClick, which has to tell the views
    // apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one step with findRequiredViewAsType. No
    // private reference is kept for them, because unbind only needs to null the target field.
    target.mPersonMsgGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_guanzhuCount, "field 'mPersonMsgGuanzhuCount'", TextView.class);
    target.mPersonMsgFansCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_fansCount, "field 'mPersonMsgFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_my_Purse, "field 'mFragmentMyPurse' and method 'onClick'");
    target.mFragmentMyPurse = Utils.castView(view, R.id.mFragment_my_Purse, "field 'mFragmentMyPurse'", PercentLinearLayout.class);
    purseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Vip, "field 'mFragmentMyVip' and method 'onClick'");
    target.mFragmentMyVip = Utils.castView(view, R.id.mFragment_my_Vip, "field 'mFragmentMyVip'", PercentLinearLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Setting, "field 'mFragmentMySetting' and method 'onClick'");
    target.mFragmentMySetting = Utils.castView(view, R.id.mFragment_my_Setting, "field 'mFragmentMySetting'", PercentLinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_gz, "field 'mFragmentMyLlGz' and method 'onClick'");
    target.mFragmentMyLlGz = Utils.castView(view, R.id.mFragment_my_ll_gz, "field 'mFragmentMyLlGz'", PercentLinearLayout.class);
    llGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_fs, "field 'mFragmentMyLlFs' and method 'onClick'");
    target.mFragmentMyLlFs = Utils.castView(view, R.id.mFragment_my_ll_fs, "field 'mFragmentMyLlFs'", PercentLinearLayout.class);
    llFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFragmentMyName = Utils.findRequiredViewAsType(source, R.id.mFragment_my_name, "field 'mFragmentMyName'", TextView.class);
    target.mFragmentRz = Utils.findRequiredViewAsType(source, R.id.mFragment_Rz, "field 'mFragmentRz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_ll_Rz, "field 'mFragmentLlRz' and method 'onClick'");
    target.mFragmentLlRz = Utils.castView(view, R.id.mFragment_ll_Rz, "field 'mFragmentLlRz'", PercentLinearLayout.class);
    llRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close control is cast to ImageView rather than a layout class, so its view in the layout
    // must be an ImageView or castView throws.
    view = Utils.findRequiredView(source, R.id.mMy_banner_close, "field 'mMyBannerClose' and method 'onClick'");
    target.mMyBannerClose = Utils.castView(view, R.id.mMy_banner_close, "field 'mMyBannerClose'", ImageView.class);
    bannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMyBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mMy_banner_framlayout, "field 'mMyBannerFramlayout'", PercentFrameLayout.class);
    target.mFragmentMyVisitCount = Utils.findRequiredViewAsType(source, R.id.mFragment_my_visitCount, "field 'mFragmentMyVisitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_ll_Share, "field 'mFragmentLlShare' and method 'onClick'");
    target.mFragmentLlShare = Utils.castView(view, R.id.mFragment_ll_Share, "field 'mFragmentLlShare'", PercentLinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.mFragment_layout, "field 'mFragmentLayout'", PercentLinearLayout.class);
    // Sign and collect are TextViews that are also click sources, bound the same way as the
    // clickable layouts.
    view = Utils.findRequiredView(source, R.id.mFragment_my_Sign, "field 'mFragmentMySign' and method 'onClick'");
    target.mFragmentMySign = Utils.castView(view, R.id.mFragment_my_Sign, "field 'mFragmentMySign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_collect, "field 'mFragmentMyCollect' and method 'onClick'");
    target.mFragmentMyCollect = Utils.castView(view, R.id.mFragment_my_collect, "field 'mFragmentMyCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Stamp, "field 'mFragmentMyStamp' and method 'onClick'");
    target.mFragmentMyStamp = Utils.castView(view, R.id.mFragment_my_Stamp, "field 'mFragmentMyStamp'", PercentLinearLayout.class);
    stampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_tuiding, "field 'mFragmentMyTuiding' and method 'onClick'");
    target.mFragmentMyTuiding = Utils.castView(view, R.id.mFragment_my_tuiding, "field 'mFragmentMyTuiding'", PercentLinearLayout.class);
    tuidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_qz, "field 'mFragmentMyLlQz' and method 'onClick'");
    target.mFragmentMyLlQz = Utils.castView(view, R.id.mFragment_my_ll_qz, "field 'mFragmentMyLlQz'", PercentLinearLayout.class);
    llQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFragmentMyGroupCount = Utils.findRequiredViewAsType(source, R.id.mFragment_my_groupCount, "field 'mFragmentMyGroupCount'", TextView.class);
    target.mMyBanner = Utils.findRequiredViewAsType(source, R.id.mMy_banner, "field 'mMyBanner'", Banner.class);
    target.icon_iv1 = Utils.findRequiredViewAsType(source, R.id.icon_iv1, "field 'icon_iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_my_RedWommen, "field 'mFragmentMyRedWommen' and method 'onClick'");
    target.mFragmentMyRedWommen = Utils.castView(view, R.id.mFragment_my_RedWommen, "field 'mFragmentMyRedWommen'", PercentLinearLayout.class);
    redWommenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_common_Wealth, "field 'mFragmentCommonWealth' and method 'onClick'");
    target.mFragmentCommonWealth = Utils.castView(view, R.id.mFragment_common_Wealth, "field 'mFragmentCommonWealth'", PercentLinearLayout.class);
    commonWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlvServiceInfo = Utils.findRequiredViewAsType(source, R.id.rlv_service_info, "field 'rlvServiceInfo'", RecyclerView.class);
    // The visit view is only a click source. Its description names a method and no field, so
    // nothing is assigned on target, and visitView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.mFragment_my_Visit, "method 'onClick'");
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings: nulls every target field, detaches each saved listener, and finally
   * resets target. The local copy of target keeps the field clearing working even though
   * this.target is reset at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields releases its hold on the view hierarchy, so that
    // hierarchy can be collected while the fragment object stays alive.
    target.mFragmentMyIcon = null;
    target.mFragmentMyOwnerMsg = null;
    target.mPersonMsgGuanzhuCount = null;
    target.mPersonMsgFansCount = null;
    target.mFragmentMyPurse = null;
    target.mFragmentMyVip = null;
    target.mFragmentMySetting = null;
    target.mFragmentMyLlGz = null;
    target.mFragmentMyLlFs = null;
    target.mFragmentMyName = null;
    target.mFragmentRz = null;
    target.mFragmentLlRz = null;
    target.mMyBannerClose = null;
    target.mMyBannerFramlayout = null;
    target.mFragmentMyVisitCount = null;
    target.mFragmentLlShare = null;
    target.mFragmentLayout = null;
    target.mFragmentMySign = null;
    target.mFragmentMyCollect = null;
    target.mFragmentMyStamp = null;
    target.mFragmentMyTuiding = null;
    target.mFragmentMyLlQz = null;
    target.mFragmentMyGroupCount = null;
    target.mMyBanner = null;
    target.icon_iv1 = null;
    target.mFragmentMyRedWommen = null;
    target.mFragmentCommonWealth = null;
    target.rlvServiceInfo = null;

    // Removing each listener drops the listener's captured reference to target, so the views no
    // longer keep the fragment reachable. The private View field is then nulled for the same
    // reason.
    ownerMsgView.setOnClickListener(null);
    ownerMsgView = null;
    purseView.setOnClickListener(null);
    purseView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    llGzView.setOnClickListener(null);
    llGzView = null;
    llFsView.setOnClickListener(null);
    llFsView = null;
    llRzView.setOnClickListener(null);
    llRzView = null;
    bannerCloseView.setOnClickListener(null);
    bannerCloseView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    signView.setOnClickListener(null);
    signView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    stampView.setOnClickListener(null);
    stampView = null;
    tuidingView.setOnClickListener(null);
    tuidingView = null;
    llQzView.setOnClickListener(null);
    llQzView = null;
    redWommenView.setOnClickListener(null);
    redWommenView = null;
    commonWealthView.setOnClickListener(null);
    commonWealthView = null;
    visitView.setOnClickListener(null);
    visitView = null;

    // Reset last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
