/*
 * Binds three views of an inflated layout into fields of an OtherGroupActivity and routes clicks
 * on the return image to its onClick; unbind clears them and may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OtherGroupActivity_ViewBinding<T extends OtherGroupActivity> implements Unbinder {
    protected T target;

    private View returnView;

    @UiThread
    public OtherGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming this field and method in the error.
        view = Utils.findRequiredView(source, R.id.mOtherGroup_return, "field 'mOtherGroupReturn' and method 'onClick'");
        target.mOtherGroupReturn = Utils.castView(view, R.id.mOtherGroup_return, "field 'mOtherGroupReturn'", ImageView.class);
        // Kept so unbind can detach the listener after the field is nulled.
        returnView = view;
        // The debouncing listener lets a rapid double tap reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.tv_qunzuweihu = Utils.findRequiredViewAsType(source, R.id.tv_qunzuweihu, "field 'tv_qunzuweihu'", TextView.class);
        target.mOtherGroupListview = Utils.findRequiredViewAsType(source, R.id.mOtherGroup_listview, "field 'mOtherGroupListview'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a cleared binding, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOtherGroupReturn = null;
        target.tv_qunzuweihu = null;
        target.mOtherGroupListview = null;

        // Removing the listener drops the anonymous class's reference to the target.
        returnView.setOnClickListener(null);
        returnView = null;

        this.target = null;
    }
}
