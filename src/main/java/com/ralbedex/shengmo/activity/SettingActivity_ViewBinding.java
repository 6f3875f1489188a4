/*
 * Binds SettingActivity's settings-screen views from a source view, and sends clicks on seventeen
 * of them to the activity's single onClick. The constructor handles the views in a fixed sequence.
 * Clickable views are found, cast, stored in a private field and given a debouncing listener.
 * Display-only views are looked up and cast in one call. unbind then nulls all thirty-four
 * activity fields, detaches the seventeen listeners and clears target, which makes a second unbind
 * throw. A missing id or a wrong view type aborts the constructor with an exception, and any
 * fields assigned before that point stay set.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one clickable view so unbind can still reach it after the
   * activity's fields are nulled. There is exactly one such field per listener attached in the
   * constructor.
   */
  private View view2131300381;

  private View view2131300366;

  private View view2131300364;

  private View view2131300365;

  private View view2131300371;

  private View view2131300367;

  private View view2131300361;

  private View view2131300377;

  private View view2131300368;

  private View view2131300375;

  private View view2131300372;

  private View view2131300370;

  private View view2131300373;

  private View view2131300378;

  private View view2131300360;

  private View view2131300359;

  private View view2131300374;

  /**
   * The constructor must run on the main thread because it reads views and sets listeners on them.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    // target is stored before any lookup so unbind later has the object whose fields it clears.
    // The final parameter is what every anonymous listener below captures.
    this.target = target;

    View view;
    // The description names both the field and onClick, so an error message shows the view was
    // needed for a field and a click handler.
    view = Utils.findRequiredView(source, R.id.mSetting_return, "field 'mSettingReturn' and method 'onClick'");
    target.mSettingReturn = Utils.castView(view, R.id.mSetting_return, "field 'mSettingReturn'", ImageView.class);
    view2131300381 = view;
    // DebouncingOnClickListener calls doClick only when its shared enabled flag is set, then posts
    // a step that re-enables it. Clicks arriving before that step runs are dropped, including
    // clicks on other debounced views, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that need no
    // listener, so no private reference is kept for them.
    target.mSettingName = Utils.findRequiredViewAsType(source, R.id.mSetting_name, "field 'mSettingName'", TextView.class);
    target.mSettingTvMobile = Utils.findRequiredViewAsType(source, R.id.mSetting_tv_mobile, "field 'mSettingTvMobile'", TextView.class);
    // The Banding rows for phone, email and other all follow the clickable pattern, and each click
    // goes to the same onClick, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Banding_phone, "field 'mSettingLlBandingPhone' and method 'onClick'");
    target.mSettingLlBandingPhone = Utils.castView(view, R.id.mSetting_ll_Banding_phone, "field 'mSettingLlBandingPhone'", LinearLayout.class);
    view2131300366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSettingTvEmail = Utils.findRequiredViewAsType(source, R.id.mSetting_tv_email, "field 'mSettingTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Banding_email, "field 'mSettingLlBandingEmail' and method 'onClick'");
    target.mSettingLlBandingEmail = Utils.castView(view, R.id.mSetting_ll_Banding_email, "field 'mSettingLlBandingEmail'", LinearLayout.class);
    view2131300364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSettingTvSanfang = Utils.findRequiredViewAsType(source, R.id.mSetting_tv_sanfang, "field 'mSettingTvSanfang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Banding_other, "field 'mSettingLlBandingOther' and method 'onClick'");
    target.mSettingLlBandingOther = Utils.castView(view, R.id.mSetting_ll_Banding_other, "field 'mSettingLlBandingOther'", LinearLayout.class);
    view2131300365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Password, "field 'mSettingLlPassword' and method 'onClick'");
    target.mSettingLlPassword = Utils.castView(view, R.id.mSetting_ll_Password, "field 'mSettingLlPassword'", LinearLayout.class);
    view2131300371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Guesture, "field 'mSettingLlGuesture' and method 'onClick'");
    target.mSettingLlGuesture = Utils.castView(view, R.id.mSetting_ll_Guesture, "field 'mSettingLlGuesture'", LinearLayout.class);
    view2131300367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Alert, "field 'mSettingLlAlert' and method 'onClick'");
    target.mSettingLlAlert = Utils.castView(view, R.id.mSetting_ll_Alert, "field 'mSettingLlAlert'", LinearLayout.class);
    view2131300361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast only requires a TextView or a subclass, so the layout may use any TextView-derived
    // view for this id.
    target.etSetYinsi = Utils.findRequiredViewAsType(source, R.id.et_set_yinsi, "field 'etSetYinsi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSetting_ll_secret, "field 'mSettingLlSecret' and method 'onClick'");
    target.mSettingLlSecret = Utils.castView(view, R.id.mSetting_ll_secret, "field 'mSettingLlSecret'", LinearLayout.class);
    view2131300377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSetXiaoxiset = Utils.findRequiredViewAsType(source, R.id.et_set_xiaoxiset, "field 'etSetXiaoxiset'", TextView.class);
    // This TextView is display-only. The row bound next, at mSetting_ll_Harass, is the one that
    // carries the listener.
    target.mSettingLlHarassTv = Utils.findRequiredViewAsType(source, R.id.mSetting_ll_Harass_tv, "field 'mSettingLlHarassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Harass, "field 'mSettingLlHarass' and method 'onClick'");
    target.mSettingLlHarass = Utils.castView(view, R.id.mSetting_ll_Harass, "field 'mSettingLlHarass'", LinearLayout.class);
    view2131300368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_one_to_one, "field 'mSettingLlOneToOne' and method 'onClick'");
    target.mSettingLlOneToOne = Utils.castView(view, R.id.mSetting_ll_one_to_one, "field 'mSettingLlOneToOne'", LinearLayout.class);
    view2131300375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_common, "field 'mSettingLlCommon' and method 'onClick'");
    target.mSettingLlCommon = Utils.castView(view, R.id.mSetting_ll_common, "field 'mSettingLlCommon'", LinearLayout.class);
    view2131300372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_Opinion, "field 'mSettingLlOpinion' and method 'onClick'");
    target.mSettingLlOpinion = Utils.castView(view, R.id.mSetting_ll_Opinion, "field 'mSettingLlOpinion'", LinearLayout.class);
    view2131300370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_ll_helpCenter, "field 'mSettingLlHelpCenter' and method 'onClick'");
    target.mSettingLlHelpCenter = Utils.castView(view, R.id.mSetting_ll_helpCenter, "field 'mSettingLlHelpCenter'", LinearLayout.class);
    view2131300373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label and text are plain lookups; only the version row itself is clickable.
    target.mSettingLlVersionNew = Utils.findRequiredViewAsType(source, R.id.mSetting_ll_version_new, "field 'mSettingLlVersionNew'", TextView.class);
    target.mSettingTvVersion = Utils.findRequiredViewAsType(source, R.id.mSetting_tv_version, "field 'mSettingTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSetting_ll_version, "field 'mSettingLlVersion' and method 'onClick'");
    target.mSettingLlVersion = Utils.castView(view, R.id.mSetting_ll_version, "field 'mSettingLlVersion'", LinearLayout.class);
    view2131300378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two buttons are bound like the rows, and castView fails if either id resolves to a view
    // that is not a Button.
    view = Utils.findRequiredView(source, R.id.mSetting_btn_qie, "field 'mSettingBtnQie' and method 'onClick'");
    target.mSettingBtnQie = Utils.castView(view, R.id.mSetting_btn_qie, "field 'mSettingBtnQie'", Button.class);
    view2131300360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSetting_btn_exit, "field 'mSettingBtnExit' and method 'onClick'");
    target.mSettingBtnExit = Utils.castView(view, R.id.mSetting_btn_exit, "field 'mSettingBtnExit'", Button.class);
    view2131300359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two rows use Banding ids like the clickable rows above but get no listener, so this
    // binding sends none of their clicks to onClick.
    target.mSettingLLAli = Utils.findRequiredViewAsType(source, R.id.mSetting_ll_Banding_ali, "field 'mSettingLLAli'", LinearLayout.class);
    target.ivSettingRedDot = Utils.findRequiredViewAsType(source, R.id.iv_setting_red_dot, "field 'ivSettingRedDot'", ImageView.class);
    target.mSettingTvAccount = Utils.findRequiredViewAsType(source, R.id.mSetting_tv_account, "field 'mSettingTvAccount'", TextView.class);
    target.mSettingLLAccount = Utils.findRequiredViewAsType(source, R.id.mSetting_ll_Banding_account, "field 'mSettingLLAccount'", LinearLayout.class);
    target.llSettingContract = Utils.findRequiredViewAsType(source, R.id.ll_setting_contract, "field 'llSettingContract'", LinearLayout.class);
    // This is the last clickable view. Its private field is view2131300374, which unbind also
    // detaches last.
    view = Utils.findRequiredView(source, R.id.mSetting_ll_live, "field 'mSettingLLLive' and method 'onClick'");
    target.mSettingLLLive = Utils.castView(view, R.id.mSetting_ll_live, "field 'mSettingLLLive'", LinearLayout.class);
    view2131300374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three fields are lookups only. A missing id still throws, so every layout
    // inflated for SettingActivity must contain them.
    target.llSettingAddress = Utils.findRequiredViewAsType(source, R.id.ll_setting_address, "field 'llSettingAddress'", LinearLayout.class);
    target.llSettingReply = Utils.findRequiredViewAsType(source, R.id.ll_setting_reply, "field 'llSettingReply'", LinearLayout.class);
    target.llPicWaterMark = Utils.findRequiredViewAsType(source, R.id.mSetting_ll_pic_water_mark, "field 'llPicWaterMark'", LinearLayout.class);
  }

  /**
   * A subclass binding that overrides unbind must call this one so these fields and listeners are
   * released too.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copying target to a local lets the check and the clearing work on one value until
    // this.target itself is cleared at the end.
    T target = this.target;
    // A null target means unbind already completed, so calling it again is treated as an error
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even while the activity lives on,
    // and any later use of them fails with a NullPointerException.
    target.mSettingReturn = null;
    target.mSettingName = null;
    target.mSettingTvMobile = null;
    target.mSettingLlBandingPhone = null;
    target.mSettingTvEmail = null;
    target.mSettingLlBandingEmail = null;
    target.mSettingTvSanfang = null;
    target.mSettingLlBandingOther = null;
    target.mSettingLlPassword = null;
    target.mSettingLlGuesture = null;
    target.mSettingLlAlert = null;
    target.etSetYinsi = null;
    target.mSettingLlSecret = null;
    target.etSetXiaoxiset = null;
    target.mSettingLlHarassTv = null;
    target.mSettingLlHarass = null;
    target.mSettingLlOneToOne = null;
    target.mSettingLlCommon = null;
    target.mSettingLlOpinion = null;
    target.mSettingLlHelpCenter = null;
    target.mSettingLlVersionNew = null;
    target.mSettingTvVersion = null;
    target.mSettingLlVersion = null;
    target.mSettingBtnQie = null;
    target.mSettingBtnExit = null;
    target.mSettingLLAli = null;
    target.ivSettingRedDot = null;
    target.mSettingTvAccount = null;
    target.mSettingLLAccount = null;
    target.llSettingContract = null;
    target.mSettingLLLive = null;
    target.llSettingAddress = null;
    target.llSettingReply = null;
    target.llPicWaterMark = null;

    // Listeners are removed through the private references because the activity fields are already
    // null here. Each pair is independent, so the order among them does not matter.
    view2131300381.setOnClickListener(null);
    view2131300381 = null;
    view2131300366.setOnClickListener(null);
    view2131300366 = null;
    view2131300364.setOnClickListener(null);
    view2131300364 = null;
    view2131300365.setOnClickListener(null);
    view2131300365 = null;
    view2131300371.setOnClickListener(null);
    view2131300371 = null;
    view2131300367.setOnClickListener(null);
    view2131300367 = null;
    view2131300361.setOnClickListener(null);
    view2131300361 = null;
    view2131300377.setOnClickListener(null);
    view2131300377 = null;
    view2131300368.setOnClickListener(null);
    view2131300368 = null;
    view2131300375.setOnClickListener(null);
    view2131300375 = null;
    view2131300372.setOnClickListener(null);
    view2131300372 = null;
    view2131300370.setOnClickListener(null);
    view2131300370 = null;
    view2131300373.setOnClickListener(null);
    view2131300373 = null;
    view2131300378.setOnClickListener(null);
    view2131300378 = null;
    view2131300360.setOnClickListener(null);
    view2131300360 = null;
    view2131300359.setOnClickListener(null);
    view2131300359 = null;
    view2131300374.setOnClickListener(null);
    view2131300374 = null;

    // Clearing target marks unbinding as finished; the check at the top relies on it to reject a
    // repeat call.
    this.target = null;
  }
}
