/*
 * Finds a GroupSearchKeywordActivity's cancel text view and list view in a view tree, stores them
 * in the activity's fields, and routes debounced cancel clicks to its onViewClicked. Unbind later
 * nulls those fields and detaches the listener, and may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyListView;

public class GroupSearchKeywordActivity_ViewBinding<T extends GroupSearchKeywordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still detach the click listener after the target's field is nulled.
     */
    private View mGroupSearchKeyWordCancelView;

    @UiThread
    public GroupSearchKeywordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.mGroupSearchKeyWord_cancel, "field 'mGroupSearchKeyWordCancel' and method 'onViewClicked'");
        target.mGroupSearchKeyWordCancel = Utils.castView(view, R.id.mGroupSearchKeyWord_cancel, "field 'mGroupSearchKeyWordCancel'", TextView.class);
        mGroupSearchKeyWordCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mGroupSearchKeyWordListview = Utils.findRequiredViewAsType(source, R.id.mGroupSearchKeyWord_listview, "field 'mGroupSearchKeyWordListview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroupSearchKeyWordCancel = null;
        target.mGroupSearchKeyWordListview = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        mGroupSearchKeyWordCancelView.setOnClickListener(null);
        mGroupSearchKeyWordCancelView = null;

        this.target = null;
    }
}
