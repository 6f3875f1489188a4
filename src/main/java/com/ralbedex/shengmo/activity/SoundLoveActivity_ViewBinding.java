/*
 * Fills SoundLoveActivity's two clickable icons and its pull-to-refresh list from the layout. Both
 * icons send taps to the same onViewClicked(View), which receives the tapped view, so the activity
 * must tell the two icons apart from that argument. unbind removes each listener, nulls the
 * fields, and throws if the bindings were already cleared.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SoundLoveActivity_ViewBinding<T extends SoundLoveActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable icon, so unbind can remove exactly the two listeners that the
   * constructor installed.
   */
  private View soundLoveReturnView;
  private View soundLoveLuzhiView;

  @UiThread
  public SoundLoveActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The local variable view is reused for both icons, so each one is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.mSound_love_return, "field 'mSoundLoveReturn' and method 'onViewClicked'");
    target.mSoundLoveReturn = Utils.castView(view, R.id.mSound_love_return, "field 'mSoundLoveReturn'", ImageView.class);
    soundLoveReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This icon gets its own listener instance but calls the same handler, so any change to
    // onViewClicked affects taps on both icons.
    view = Utils.findRequiredView(source, R.id.mSound_love_luzhi, "field 'mSoundLoveLuzhi' and method 'onViewClicked'");
    target.mSoundLoveLuzhi = Utils.castView(view, R.id.mSound_love_luzhi, "field 'mSoundLoveLuzhi'", ImageView.class);
    soundLoveLuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound without a listener, so unbind only nulls its field.
    target.mSoundLoveListview = Utils.findRequiredViewAsType(source, R.id.mSound_love_listview, "field 'mSoundLoveListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSoundLoveReturn = null;
    target.mSoundLoveLuzhi = null;
    target.mSoundLoveListview = null;

    // The listeners are cleared before the fields are nulled, because setting a field to null
    // first would leave nothing to call setOnClickListener on.
    soundLoveReturnView.setOnClickListener(null);
    soundLoveReturnView = null;
    soundLoveLuzhiView.setOnClickListener(null);
    soundLoveLuzhiView = null;

    // Clearing target last makes any further unbind call hit the null check and throw.
    this.target = null;
  }
}
