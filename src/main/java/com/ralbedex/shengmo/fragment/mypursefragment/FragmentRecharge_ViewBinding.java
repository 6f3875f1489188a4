/*
 * Binds the recharge screen's balance text, grid and layout into the target fragment, plus three
 * image buttons whose taps go to onViewClicked through debounced listeners. Every lookup is
 * required, so a layout missing any id fails inside the constructor. unbind clears the fields and
 * listeners in one pass and throws if it is called again.
 */
package com.ralbedex.shengmo.fragment.mypursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;
import com.zhy.android.percent.support.PercentLinearLayout;

public class FragmentRecharge_ViewBinding<T extends FragmentRecharge> implements Unbinder {
  /**
   * This field is null once unbind has run, which is how a repeat call is detected.
   */
  protected T target;

  private View mChongzhiExchangVipView;

  private View mChongzhiExchangYpView;

  private View mChongzhiTuidingkaView;

  @UiThread
  public FragmentRecharge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMypurseMoudou = Utils.findRequiredViewAsType(source, R.id.mMypurse_Moudou, "field 'mMypurseMoudou'", TextView.class);
    target.mChongzhiGridview = Utils.findRequiredViewAsType(source, R.id.mChongzhi_gridview, "field 'mChongzhiGridview'", MyGridview.class);
    // If the view under this id is not a PercentLinearLayout, the cast throws instead of storing a
    // wrong type.
    target.mChongzhiLayout = Utils.findRequiredViewAsType(source, R.id.mChongzhi_layout, "field 'mChongzhiLayout'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mChongzhi_exchangVip, "field 'mChongzhiExchangVip' and method 'onViewClicked'");
    target.mChongzhiExchangVip = Utils.castView(view, R.id.mChongzhi_exchangVip, "field 'mChongzhiExchangVip'", ImageView.class);
    mChongzhiExchangVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChongzhi_exchangYp, "field 'mChongzhiExchangYp' and method 'onViewClicked'");
    target.mChongzhiExchangYp = Utils.castView(view, R.id.mChongzhi_exchangYp, "field 'mChongzhiExchangYp'", ImageView.class);
    mChongzhiExchangYpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and listener field are named tuidingka, while the target field is named
    // mChongzhiExchangtuidig. Renaming either one means updating this line and unbind together.
    view = Utils.findRequiredView(source, R.id.mChongzhi_tuidingka, "field 'mChongzhiExchangtuidig' and method 'onViewClicked'");
    target.mChongzhiExchangtuidig = Utils.castView(view, R.id.mChongzhi_tuidingka, "field 'mChongzhiExchangtuidig'", ImageView.class);
    mChongzhiTuidingkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it touches view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMypurseMoudou = null;
    target.mChongzhiGridview = null;
    target.mChongzhiLayout = null;
    target.mChongzhiExchangVip = null;
    target.mChongzhiExchangYp = null;
    target.mChongzhiExchangtuidig = null;

    // Each listener can only be removed through its saved view reference, which is why all three
    // views are kept as fields.
    mChongzhiExchangVipView.setOnClickListener(null);
    mChongzhiExchangVipView = null;
    mChongzhiExchangYpView.setOnClickListener(null);
    mChongzhiExchangYpView = null;
    mChongzhiTuidingkaView.setOnClickListener(null);
    mChongzhiTuidingkaView = null;

    // Clearing target last means any later unbind call fails the guard above.
    this.target = null;
  }
}
