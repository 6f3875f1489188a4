/*
 * Binds SecretActivity's checkboxes and text rows to its fields, and sends clicks from eleven
 * views to a single target.onClick. The constructor resolves every view by id under source and
 * casts each one to its declared type. Ten of the clickable views are stored in target fields; the
 * view with id ll_block_list is bound for its click only. Each clickable view is also kept in a
 * private field, so unbind can remove its listener after nulling the activity's fields. Because
 * all listeners call the same method, onClick has to tell the views apart by the View it receives.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.view.QCheckBox;

public class SecretActivity_ViewBinding<T extends SecretActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null there is what makes a repeated unbind
   * throw.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one click-bound view, only so that unbind can detach
   * its listener later.
   */
  private View view2131300306;

  private View view2131300294;

  private View view2131300303;

  private View view2131300298;

  private View view2131296697;

  private View view2131296650;

  private View view2131300299;

  private View view2131300302;

  private View view2131300301;

  private View view2131300300;

  private View view2131298677;

  @UiThread
  public SecretActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For this view and the other clickable ones, one findRequiredView result does two jobs:
    // castView stores it in the activity's field, and the same reference gets the click listener.
    view = Utils.findRequiredView(source, R.id.mSecret_punishList, "field 'mSecret_punishList' and method 'onClick'");
    target.mSecret_punishList = Utils.castView(view, R.id.mSecret_punishList, "field 'mSecret_punishList'", TextView.class);
    view2131300306 = view;
    // DebouncingOnClickListener passes a click on to doClick and filters out rapid repeat taps, so
    // onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSecretGz and mSecretQz are plain CheckBox fields with no listener here, so their state
    // changes reach the activity only through whatever it attaches itself.
    target.mSecretGz = Utils.findRequiredViewAsType(source, R.id.mSecret_gz, "field 'mSecretGz'", CheckBox.class);
    target.mSecretQz = Utils.findRequiredViewAsType(source, R.id.mSecret_qz, "field 'mSecretQz'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mSecret_blackList, "field 'mSecretBlackList' and method 'onClick'");
    target.mSecretBlackList = Utils.castView(view, R.id.mSecret_blackList, "field 'mSecretBlackList'", TextView.class);
    view2131300294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecret_lishchakan, "field 'mSecret_lishchakan' and method 'onClick'");
    target.mSecret_lishchakan = Utils.castView(view, R.id.mSecret_lishchakan, "field 'mSecret_lishchakan'", TextView.class);
    view2131300303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecret_isOpen, "field 'mSecretIsOpen' and method 'onClick'");
    target.mSecretIsOpen = Utils.castView(view, R.id.mSecret_isOpen, "field 'mSecretIsOpen'", TextView.class);
    view2131300298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location, city, login-time, stealth and fans checkboxes are bound the same way, as
    // fields with no click binding.
    target.mSecretLocation = Utils.findRequiredViewAsType(source, R.id.mSecret_location, "field 'mSecretLocation'", CheckBox.class);
    target.mSecret_city = Utils.findRequiredViewAsType(source, R.id.mSecret_city, "field 'mSecret_city'", CheckBox.class);
    target.mSecretLoginTime = Utils.findRequiredViewAsType(source, R.id.mSecret_login_time, "field 'mSecretLoginTime'", CheckBox.class);
    target.mSecret_stealth = Utils.findRequiredViewAsType(source, R.id.mSecret_stealth, "field 'mSecret_stealth'", CheckBox.class);
    // The wealth and charm switches are QCheckBox views, and castView rejects the view if it is
    // not of that type. Unlike the plain checkboxes, they also send their clicks to onClick.
    view = Utils.findRequiredView(source, R.id.cb_wealth_val_switch, "field 'cbWealthValSwitch' and method 'onClick'");
    target.cbWealthValSwitch = Utils.castView(view, R.id.cb_wealth_val_switch, "field 'cbWealthValSwitch'", QCheckBox.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_charm_val_switch, "field 'cbCharmValSwitch' and method 'onClick'");
    target.cbCharmValSwitch = Utils.castView(view, R.id.cb_charm_val_switch, "field 'cbCharmValSwitch'", QCheckBox.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSecretFans = Utils.findRequiredViewAsType(source, R.id.mSecret_fans, "field 'mSecretFans'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mSecret_isOpenAlbumJurisdiction, "field 'mSecret_isOpenAlbumJurisdiction' and method 'onClick'");
    target.mSecret_isOpenAlbumJurisdiction = Utils.castView(view, R.id.mSecret_isOpenAlbumJurisdiction, "field 'mSecret_isOpenAlbumJurisdiction'", TextView.class);
    view2131300299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecret_isOpendynamicdiction, "field 'mSecret_isOpendynamicdiction' and method 'onClick'");
    target.mSecret_isOpendynamicdiction = Utils.castView(view, R.id.mSecret_isOpendynamicdiction, "field 'mSecret_isOpendynamicdiction'", TextView.class);
    view2131300302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecret_isOpendcommentsdiction, "field 'mSecret_isOpendcommentsdiction' and method 'onClick'");
    target.mSecret_isOpendcommentsdiction = Utils.castView(view, R.id.mSecret_isOpendcommentsdiction, "field 'mSecret_isOpendcommentsdiction'", TextView.class);
    view2131300301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error description names the field mSecretLiveHistory, while the lookup uses id
    // mSecret_isOpendLiveHistory; only the string shows up in the exception text.
    view = Utils.findRequiredView(source, R.id.mSecret_isOpendLiveHistory, "field 'mSecretLiveHistory' and method 'onClick'");
    target.mSecretLiveHistory = Utils.castView(view, R.id.mSecret_isOpendLiveHistory, "field 'mSecretLiveHistory'", TextView.class);
    view2131300300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbVisitQuiet, tvPlayBackHistorySecret and cbGiftSponsor are bound only as fields.
    target.cbVisitQuiet = Utils.findRequiredViewAsType(source, R.id.cb_visit_quiet, "field 'cbVisitQuiet'", CheckBox.class);
    target.tvPlayBackHistorySecret = Utils.findRequiredViewAsType(source, R.id.tv_play_back_history_secret, "field 'tvPlayBackHistorySecret'", TextView.class);
    target.cbGiftSponsor = Utils.findRequiredViewAsType(source, R.id.cb_gift_sponsor, "field 'cbGiftSponsor'", CheckBox.class);
    // No field is set from this view; its description names only the method. Its listener still
    // needs a private field, so it can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ll_block_list, "method 'onClick'");
    view2131298677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Called on an already-cleared binding, this throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty fields lets the views be collected together with the layout, even if the
    // activity object outlives them.
    target.mSecret_punishList = null;
    target.mSecretGz = null;
    target.mSecretQz = null;
    target.mSecretBlackList = null;
    target.mSecret_lishchakan = null;
    target.mSecretIsOpen = null;
    target.mSecretLocation = null;
    target.mSecret_city = null;
    target.mSecretLoginTime = null;
    target.mSecret_stealth = null;
    target.cbWealthValSwitch = null;
    target.cbCharmValSwitch = null;
    target.mSecretFans = null;
    target.mSecret_isOpenAlbumJurisdiction = null;
    target.mSecret_isOpendynamicdiction = null;
    target.mSecret_isOpendcommentsdiction = null;
    target.mSecretLiveHistory = null;
    target.cbVisitQuiet = null;
    target.tvPlayBackHistorySecret = null;
    target.cbGiftSponsor = null;

    // All eleven listeners are detached so no view keeps a reference to target. The private fields
    // are then nulled so the binding itself holds no views.
    view2131300306.setOnClickListener(null);
    view2131300306 = null;
    view2131300294.setOnClickListener(null);
    view2131300294 = null;
    view2131300303.setOnClickListener(null);
    view2131300303 = null;
    view2131300298.setOnClickListener(null);
    view2131300298 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131300299.setOnClickListener(null);
    view2131300299 = null;
    view2131300302.setOnClickListener(null);
    view2131300302 = null;
    view2131300301.setOnClickListener(null);
    view2131300301 = null;
    view2131300300.setOnClickListener(null);
    view2131300300 = null;
    view2131298677.setOnClickListener(null);
    view2131298677 = null;

    // Done last, so every step above could still reach target before the binding is marked
    // cleared.
    this.target = null;
  }
}
