/*
 * Binds the filter screen's widgets from the inflated view tree onto HomeFilterActivity's fields,
 * and routes clicks on nine of them to the activity's single onClick(View). The constructor looks
 * up each view by resource id in source and fails fast if one is missing or has the wrong type.
 * Views with click handlers are also kept in private fields so that unbind can detach their
 * listeners. unbind runs once after construction: it nulls every bound field on the target,
 * removes the nine listeners and drops the target, so a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.jaygoo.widget.RangeSeekBar;
import com.zhy.android.percent.support.PercentLinearLayout;

public class HomeFilterActivity_ViewBinding<T extends HomeFilterActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Views held here exist only so unbind can clear their click listeners; the matching fields on
   * the target are nulled separately.
   */
  private View viewReturn;

  private View viewWancheng;

  private View viewAge;

  private View viewCulture;

  private View viewMoney;

  private View viewXiangzhao;

  private View viewSexbuxian;

  private View viewQuxiangbuxian;

  private View viewJuesebuxian;

  @UiThread
  public HomeFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable lookup, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and the onClick method that depend on it, for the error message.
    view = Utils.findRequiredView(source, R.id.mHome_filter_return, "field 'mHomeFilterReturn' and method 'onClick'");
    // castView checks that the found view really is an ImageView and throws if not, instead of
    // failing later with a bare cast error.
    target.mHomeFilterReturn = Utils.castView(view, R.id.mHome_filter_return, "field 'mHomeFilterReturn'", ImageView.class);
    viewReturn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on this view
    // reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      // All nine handlers call the same target.onClick(View); the only thing that tells them apart
      // is the view passed in.
      target.onClick(v);
      }
    });
    // Views that need a field but no click handler use the combined lookup-and-cast, and no
    // private view field is kept for them.
    target.mHomeFilterName = Utils.findRequiredViewAsType(source, R.id.mHome_filter_name, "field 'mHomeFilterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_wancheng, "field 'mHomeFilterWancheng' and method 'onClick'");
    target.mHomeFilterWancheng = Utils.castView(view, R.id.mHome_filter_wancheng, "field 'mHomeFilterWancheng'", TextView.class);
    viewWancheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterRbZong = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rbZong, "field 'mHomeFilterRbZong'", CheckBox.class);
    target.mHomeFilterRbOnline = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rbOnline, "field 'mHomeFilterRbOnline'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_age, "field 'mHomeFilterAge' and method 'onClick'");
    target.mHomeFilterAge = Utils.castView(view, R.id.mHome_filter_age, "field 'mHomeFilterAge'", TextView.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterRgSex = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rgSex, "field 'mHomeFilterRgSex'", RadioGroup.class);
    target.mHomeFilterRgQuxiang = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rgQuxiang, "field 'mHomeFilterRgQuxiang'", RadioGroup.class);
    target.mHomeFilterRgJue = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rgJue, "field 'mHomeFilterRgJue'", RadioGroup.class);
    target.mHomeFilterVip = Utils.findRequiredViewAsType(source, R.id.mHome_filter_vip, "field 'mHomeFilterVip'", ImageView.class);
    target.mHomeFilterRbGaoji = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rbGaoji, "field 'mHomeFilterRbGaoji'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_culture, "field 'mHomeFilterCulture' and method 'onClick'");
    target.mHomeFilterCulture = Utils.castView(view, R.id.mHome_filter_culture, "field 'mHomeFilterCulture'", TextView.class);
    viewCulture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_filter_money, "field 'mHomeFilterMoney' and method 'onClick'");
    target.mHomeFilterMoney = Utils.castView(view, R.id.mHome_filter_money, "field 'mHomeFilterMoney'", TextView.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    // This field keeps the underscored name mHome_filter_xiangzhao, unlike its neighbours, so the
    // activity must declare it with exactly that spelling.
    view = Utils.findRequiredView(source, R.id.mHome_filter_xiangzhao, "field 'mHome_filter_xiangzhao' and method 'onClick'");
    target.mHome_filter_xiangzhao = Utils.castView(view, R.id.mHome_filter_xiangzhao, "field 'mHome_filter_xiangzhao'", TextView.class);
    viewXiangzhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterRbRenzheng = Utils.findRequiredViewAsType(source, R.id.mHome_filter_rbRenzheng, "field 'mHomeFilterRbRenzheng'", CheckBox.class);
    target.homeFilterLayout = Utils.findRequiredViewAsType(source, R.id.home_filter_layout, "field 'homeFilterLayout'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_sexbuxian, "field 'mHomeFilterSexbuxian' and method 'onClick'");
    target.mHomeFilterSexbuxian = Utils.castView(view, R.id.mHome_filter_sexbuxian, "field 'mHomeFilterSexbuxian'", TextView.class);
    viewSexbuxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterNan = Utils.findRequiredViewAsType(source, R.id.mHome_filter_nan, "field 'mHomeFilterNan'", CheckBox.class);
    target.mHomeFilterNv = Utils.findRequiredViewAsType(source, R.id.mHome_filter_nv, "field 'mHomeFilterNv'", CheckBox.class);
    target.mHomeFilterYi = Utils.findRequiredViewAsType(source, R.id.mHome_filter_yi, "field 'mHomeFilterYi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_quxiangbuxian, "field 'mHomeFilterQuxiangbuxian' and method 'onClick'");
    target.mHomeFilterQuxiangbuxian = Utils.castView(view, R.id.mHome_filter_quxiangbuxian, "field 'mHomeFilterQuxiangbuxian'", TextView.class);
    viewQuxiangbuxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterYixing = Utils.findRequiredViewAsType(source, R.id.mHome_filter_yixing, "field 'mHomeFilterYixing'", CheckBox.class);
    target.mHomeFilterTongxing = Utils.findRequiredViewAsType(source, R.id.mHome_filter_tongxing, "field 'mHomeFilterTongxing'", CheckBox.class);
    target.mHomeFilterShuangxing = Utils.findRequiredViewAsType(source, R.id.mHome_filter_shuangxing, "field 'mHomeFilterShuangxing'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mHome_filter_juesebuxian, "field 'mHomeFilterJuesebuxian' and method 'onClick'");
    target.mHomeFilterJuesebuxian = Utils.castView(view, R.id.mHome_filter_juesebuxian, "field 'mHomeFilterJuesebuxian'", TextView.class);
    viewJuesebuxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mHomeFilterS = Utils.findRequiredViewAsType(source, R.id.mHome_filter_s, "field 'mHomeFilterS'", CheckBox.class);
    target.mHomeFilterM = Utils.findRequiredViewAsType(source, R.id.mHome_filter_m, "field 'mHomeFilterM'", CheckBox.class);
    target.mHomeFilterSm = Utils.findRequiredViewAsType(source, R.id.mHome_filter_sm, "field 'mHomeFilterSm'", CheckBox.class);
    target.mHomeFilterLang = Utils.findRequiredViewAsType(source, R.id.mHome_filter_lang, "field 'mHomeFilterLang'", CheckBox.class);
    // This is the last lookup; once it returns, every required view in the layout has been found
    // and typed.
    target.rangeAge = Utils.findRequiredViewAsType(source, R.id.range_age, "field 'rangeAge'", RangeSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot: target is nulled at the end, so a repeat call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's view fields stops the activity from holding the old view tree; any
    // later use of these fields in the activity sees null.
    target.mHomeFilterReturn = null;
    target.mHomeFilterName = null;
    target.mHomeFilterWancheng = null;
    target.mHomeFilterRbZong = null;
    target.mHomeFilterRbOnline = null;
    target.mHomeFilterAge = null;
    target.mHomeFilterRgSex = null;
    target.mHomeFilterRgQuxiang = null;
    target.mHomeFilterRgJue = null;
    target.mHomeFilterVip = null;
    target.mHomeFilterRbGaoji = null;
    target.mHomeFilterCulture = null;
    target.mHomeFilterMoney = null;
    target.mHome_filter_xiangzhao = null;
    target.mHomeFilterRbRenzheng = null;
    target.homeFilterLayout = null;
    target.mHomeFilterSexbuxian = null;
    target.mHomeFilterNan = null;
    target.mHomeFilterNv = null;
    target.mHomeFilterYi = null;
    target.mHomeFilterQuxiangbuxian = null;
    target.mHomeFilterYixing = null;
    target.mHomeFilterTongxing = null;
    target.mHomeFilterShuangxing = null;
    target.mHomeFilterJuesebuxian = null;
    target.mHomeFilterS = null;
    target.mHomeFilterM = null;
    target.mHomeFilterSm = null;
    target.mHomeFilterLang = null;
    target.rangeAge = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // activity reachable through these views.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewWancheng.setOnClickListener(null);
    viewWancheng = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewCulture.setOnClickListener(null);
    viewCulture = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewXiangzhao.setOnClickListener(null);
    viewXiangzhao = null;
    viewSexbuxian.setOnClickListener(null);
    viewSexbuxian = null;
    viewQuxiangbuxian.setOnClickListener(null);
    viewQuxiangbuxian = null;
    viewJuesebuxian.setOnClickListener(null);
    viewJuesebuxian = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
