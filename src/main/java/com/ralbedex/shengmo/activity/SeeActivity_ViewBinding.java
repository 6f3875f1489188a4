/*
 * Binds SeeActivity's back icon, two text tabs, their two indicator images and a ViewPager to its
 * fields. The back icon and both tabs get debounced click listeners that call target.onClick, and
 * those three views are kept in private fields. unbind nulls the six activity fields and then
 * detaches those listeners. After that it clears target, so it works once only.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SeeActivity_ViewBinding<T extends SeeActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; while it is non-null the listeners can still reach the activity
   * through the target they captured.
   */
  protected T target;

  private View view2131300309;

  private View view2131300313;

  private View view2131300310;

  @UiThread
  public SeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if mSee_return is missing from the layout, with the description
    // string in the message.
    view = Utils.findRequiredView(source, R.id.mSee_return, "field 'mSeeReturn' and method 'onClick'");
    target.mSeeReturn = Utils.castView(view, R.id.mSee_return, "field 'mSeeReturn'", ImageView.class);
    view2131300309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSee_visit, "field 'mSeeVisit' and method 'onClick'");
    target.mSeeVisit = Utils.castView(view, R.id.mSee_visit, "field 'mSeeVisit'", TextView.class);
    view2131300313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator images and the ViewPager are bound as fields only and have no listener.
    target.mSeeVisitDian = Utils.findRequiredViewAsType(source, R.id.mSee_visit_dian, "field 'mSeeVisitDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mSee_see, "field 'mSeeSee' and method 'onClick'");
    target.mSeeSee = Utils.castView(view, R.id.mSee_see, "field 'mSeeSee'", TextView.class);
    view2131300310 = view;
    // The two tabs and the back icon share target.onClick, so the activity tells them apart by the
    // view it is handed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeeSeeDian = Utils.findRequiredViewAsType(source, R.id.mSee_see_dian, "field 'mSeeSeeDian'", ImageView.class);
    target.mSeeViewpager = Utils.findRequiredViewAsType(source, R.id.mSee_viewpager, "field 'mSeeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here, because target was nulled on the first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeeReturn = null;
    target.mSeeVisit = null;
    target.mSeeVisitDian = null;
    target.mSeeSee = null;
    target.mSeeSeeDian = null;
    target.mSeeViewpager = null;

    // Only these three views carry listeners, so only they are kept and cleared here.
    view2131300309.setOnClickListener(null);
    view2131300309 = null;
    view2131300313.setOnClickListener(null);
    view2131300313 = null;
    view2131300310.setOnClickListener(null);
    view2131300310 = null;

    this.target = null;
  }
}
