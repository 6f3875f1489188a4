/*
 * Binds the views of RegistTwoPageActivity's layout to that activity's fields with Butter Knife,
 * and routes clicks on two of them to the activity's onClick(View). The constructor finds each
 * view by id under source, casts it to the field's type and assigns it to the target. unbind later
 * nulls those fields and detaches the listeners. The constructor must run before the activity
 * reads any of these fields, and unbind may run only once, since a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;
import com.zhy.android.percent.support.PercentLinearLayout;

public class RegistTwoPageActivity_ViewBinding<T extends RegistTwoPageActivity> implements Unbinder {

  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it to null,
   * which unbind then uses to tell that it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener. unbind nulls the activity's own field for
   * this view first, so this reference is the only way back to the view.
   */
  private View returnView;

  /**
   * Same purpose as returnView, for the second clickable view.
   */
  private View nextView;

  @UiThread
  public RegistTwoPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and its message names
    // the field and method. A layout missing the id therefore fails here at bind time, not later
    // with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.mRgist_two_page_return, "field 'mRgistTwoPageReturn' and method 'onClick'");
    // castView throws if the view is not an ImageView. The same view object is then stored both in
    // the target field and in returnView.
    target.mRgistTwoPageReturn = Utils.castView(view, R.id.mRgist_two_page_return, "field 'mRgistTwoPageReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once. Both clickable views share that one onClick, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups find and cast in one call and throw the same way on a missing id or a
    // wrong type. These views get no listeners, so nothing else is kept for them.
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    target.mRegistTwoPageGvLong = Utils.findRequiredViewAsType(source, R.id.mRegist_two_page_gvLong, "field 'mRegistTwoPageGvLong'", MyGridview.class);
    target.mRgistTwoPageShi = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_shi, "field 'mRgistTwoPageShi'", RadioButton.class);
    target.mRgistTwoPageMeiyou = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_meiyou, "field 'mRgistTwoPageMeiyou'", RadioButton.class);
    target.mRegistTwoPageRgShijian = Utils.findRequiredViewAsType(source, R.id.mRegist_two_page_rgShijian, "field 'mRegistTwoPageRgShijian'", RadioGroup.class);
    target.mRegistTwoPageGvYuexin = Utils.findRequiredViewAsType(source, R.id.mRegist_two_page_gvYuexin, "field 'mRegistTwoPageGvYuexin'", MyGridview.class);
    target.mRegistTwoPageErIntro = Utils.findRequiredViewAsType(source, R.id.mRegist_two_page_erIntro, "field 'mRegistTwoPageErIntro'", EditText.class);
    // Same find, cast, save and listener steps as the return view.
    view = Utils.findRequiredView(source, R.id.mRgist_two_page_next, "field 'mRgistTwoPageNext' and method 'onClick'");
    target.mRgistTwoPageNext = Utils.castView(view, R.id.mRgist_two_page_next, "field 'mRgistTwoPageNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRgistTwoPageQingdu = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_qingdu, "field 'mRgistTwoPageQingdu'", CheckBox.class);
    target.mRgistTwoPageZhongdu = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_zhongdu, "field 'mRgistTwoPageZhongdu'", CheckBox.class);
    target.mRgistTwoPageZhongdu3 = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_zhongdu3, "field 'mRgistTwoPageZhongdu3'", CheckBox.class);
    target.mRgistTwoPageLiaotian = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_liaotian, "field 'mRgistTwoPageLiaotian'", CheckBox.class);
    target.mRgistTwoPageXianshi = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_xianshi, "field 'mRgistTwoPageXianshi'", CheckBox.class);
    target.mRgistTwoPageJiehun = Utils.findRequiredViewAsType(source, R.id.mRgist_two_page_jiehun, "field 'mRgistTwoPageJiehun'", CheckBox.class);
    target.mRegistTwoPageGvXueli = Utils.findRequiredViewAsType(source, R.id.mRegist_two_page_gvXueli, "field 'mRegistTwoPageGvXueli'", MyGridview.class);
    target.howLongLayout = Utils.findRequiredViewAsType(source, R.id.howlong_layout, "field 'howLongLayout'", PercentLinearLayout.class);
    target.haveTryLayout = Utils.findRequiredViewAsType(source, R.id.havetry_layout, "field 'haveTryLayout'", PercentLinearLayout.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", PercentLinearLayout.class);
    target.haveTryBtnLayout = Utils.findRequiredViewAsType(source, R.id.havetry_btn_layout, "field 'haveTryBtnLayout'", PercentLinearLayout.class);
    target.levelBtnLayout = Utils.findRequiredViewAsType(source, R.id.level_btn_layout, "field 'levelBtnLayout'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so a repeated call throws here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the activity drop its references to the views. After this, the
    // activity must not touch them.
    target.mRgistTwoPageReturn = null;
    target.itemTitleName = null;
    target.mRegistTwoPageGvLong = null;
    target.mRgistTwoPageShi = null;
    target.mRgistTwoPageMeiyou = null;
    target.mRegistTwoPageRgShijian = null;
    target.mRegistTwoPageGvYuexin = null;
    target.mRegistTwoPageErIntro = null;
    target.mRgistTwoPageNext = null;
    target.mRgistTwoPageQingdu = null;
    target.mRgistTwoPageZhongdu = null;
    target.mRgistTwoPageZhongdu3 = null;
    target.mRgistTwoPageLiaotian = null;
    target.mRgistTwoPageXianshi = null;
    target.mRgistTwoPageJiehun = null;
    target.mRegistTwoPageGvXueli = null;
    target.howLongLayout = null;
    target.haveTryLayout = null;
    target.levelLayout = null;
    target.haveTryBtnLayout = null;
    target.levelBtnLayout = null;

    // The listeners are removed through the saved views because the target fields that pointed at
    // them are already null. Each anonymous listener captures target, so leaving it attached would
    // keep the activity reachable from the view.
    returnView.setOnClickListener(null);
    returnView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Cleared last so the null check above fires on any later call.
    this.target = null;
  }
}
