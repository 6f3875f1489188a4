/*
 * Looks up the views of a FragmentMy layout, stores nineteen of them into the fragment's fields,
 * and wires eleven of them so that each click calls the fragment's single onClick(View). The
 * constructor does every lookup at once on the UI thread against the fragment's root view. unbind
 * reverses this by nulling the fields, detaching the listeners and clearing target, so it can run
 * only once. The private View fields exist only so unbind can reach the clickable views again.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class FragmentMy_ViewBinding<T extends FragmentMy> implements Unbinder {
  /**
   * Nulled as the last step of unbind; unbind also uses that null to detect that it already ran.
   */
  protected T target;

  /**
   * Each is assigned beside its setOnClickListener call and nulled right after unbind removes that
   * listener.
   */
  private View view2131690311;

  private View view2131690317;

  private View view2131690319;

  private View view2131690320;

  private View view2131690323;

  private View view2131690314;

  private View view2131690315;

  private View view2131690316;

  private View view2131690321;

  private View view2131690309;

  private View view2131690310;

  @UiThread
  public FragmentMy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFragmentMyIcon = Utils.findRequiredViewAsType(source, R.id.mFragment_my_icon, "field 'mFragmentMyIcon'", ImageView.class);
    // Clickable views use findRequiredView and then castView because the uncast View is still
    // needed for the private field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.mFragment_my_OwnerMsg, "field 'mFragmentMyOwnerMsg' and method 'onClick'");
    target.mFragmentMyOwnerMsg = Utils.castView(view, R.id.mFragment_my_OwnerMsg, "field 'mFragmentMyOwnerMsg'", PercentLinearLayout.class);
    view2131690311 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posted after
    // the previous click runs. That flag is shared by all such listeners, so two quick taps on
    // different rows deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners forward the clicked view here, so FragmentMy.onClick has to tell
        // the rows apart by inspecting that view; a new click target needs a case there too.
        target.onClick(p0);
      }
    });
    // These count views get no listener from this binding and only display values set by the
    // fragment.
    target.mPersonMsgGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_guanzhuCount, "field 'mPersonMsgGuanzhuCount'", TextView.class);
    target.mPersonMsgFansCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_fansCount, "field 'mPersonMsgFansCount'", TextView.class);
    target.mPersonMsgGroupCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_groupCount, "field 'mPersonMsgGroupCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_my_Visit, "field 'mFragmentMyVisit' and method 'onClick'");
    target.mFragmentMyVisit = Utils.castView(view, R.id.mFragment_my_Visit, "field 'mFragmentMyVisit'", PercentLinearLayout.class);
    view2131690317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Purse, "field 'mFragmentMyPurse' and method 'onClick'");
    target.mFragmentMyPurse = Utils.castView(view, R.id.mFragment_my_Purse, "field 'mFragmentMyPurse'", PercentLinearLayout.class);
    view2131690319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Vip, "field 'mFragmentMyVip' and method 'onClick'");
    target.mFragmentMyVip = Utils.castView(view, R.id.mFragment_my_Vip, "field 'mFragmentMyVip'", PercentLinearLayout.class);
    view2131690320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_Setting, "field 'mFragmentMySetting' and method 'onClick'");
    target.mFragmentMySetting = Utils.castView(view, R.id.mFragment_my_Setting, "field 'mFragmentMySetting'", PercentLinearLayout.class);
    view2131690323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_gz, "field 'mFragmentMyLlGz' and method 'onClick'");
    target.mFragmentMyLlGz = Utils.castView(view, R.id.mFragment_my_ll_gz, "field 'mFragmentMyLlGz'", PercentLinearLayout.class);
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_fs, "field 'mFragmentMyLlFs' and method 'onClick'");
    target.mFragmentMyLlFs = Utils.castView(view, R.id.mFragment_my_ll_fs, "field 'mFragmentMyLlFs'", PercentLinearLayout.class);
    view2131690315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragment_my_ll_qz, "field 'mFragmentMyLlQz' and method 'onClick'");
    target.mFragmentMyLlQz = Utils.castView(view, R.id.mFragment_my_ll_qz, "field 'mFragmentMyLlQz'", PercentLinearLayout.class);
    view2131690316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFragmentMyName = Utils.findRequiredViewAsType(source, R.id.mFragment_my_name, "field 'mFragmentMyName'", TextView.class);
    target.mFragmentRz = Utils.findRequiredViewAsType(source, R.id.mFragment_Rz, "field 'mFragmentRz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragment_ll_Rz, "field 'mFragmentLlRz' and method 'onClick'");
    target.mFragmentLlRz = Utils.castView(view, R.id.mFragment_ll_Rz, "field 'mFragmentLlRz'", PercentLinearLayout.class);
    view2131690321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMy_banner, "field 'mMyBanner' and method 'onClick'");
    target.mMyBanner = Utils.castView(view, R.id.mMy_banner, "field 'mMyBanner'", ImageView.class);
    view2131690309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMy_banner_close, "field 'mMyBannerClose' and method 'onClick'");
    target.mMyBannerClose = Utils.castView(view, R.id.mMy_banner_close, "field 'mMyBannerClose'", ImageView.class);
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, unlike mMyBanner and mMyBannerClose just above.
    target.mMyBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mMy_banner_framlayout, "field 'mMyBannerFramlayout'", PercentFrameLayout.class);
    target.mFragmentMyVisitCount = Utils.findRequiredViewAsType(source, R.id.mFragment_my_visitCount, "field 'mFragmentMyVisitCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching cleared fields; @CallSuper requires any
    // override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the view tree be collected while the fragment lives on; later
    // access fails with NullPointerException.
    target.mFragmentMyIcon = null;
    target.mFragmentMyOwnerMsg = null;
    target.mPersonMsgGuanzhuCount = null;
    target.mPersonMsgFansCount = null;
    target.mPersonMsgGroupCount = null;
    target.mFragmentMyVisit = null;
    target.mFragmentMyPurse = null;
    target.mFragmentMyVip = null;
    target.mFragmentMySetting = null;
    target.mFragmentMyLlGz = null;
    target.mFragmentMyLlFs = null;
    target.mFragmentMyLlQz = null;
    target.mFragmentMyName = null;
    target.mFragmentRz = null;
    target.mFragmentLlRz = null;
    target.mMyBanner = null;
    target.mMyBannerClose = null;
    target.mMyBannerFramlayout = null;
    target.mFragmentMyVisitCount = null;

    // Each listener holds the final target, so a view that outlives the binding would otherwise
    // keep the fragment reachable and still forward clicks to it.
    view2131690311.setOnClickListener(null);
    view2131690311 = null;
    view2131690317.setOnClickListener(null);
    view2131690317 = null;
    view2131690319.setOnClickListener(null);
    view2131690319 = null;
    view2131690320.setOnClickListener(null);
    view2131690320 = null;
    view2131690323.setOnClickListener(null);
    view2131690323 = null;
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690316.setOnClickListener(null);
    view2131690316 = null;
    view2131690321.setOnClickListener(null);
    view2131690321 = null;
    view2131690309.setOnClickListener(null);
    view2131690309 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;

    // Cleared last so the guard at the top sees null on any later call.
    this.target = null;
  }
}
