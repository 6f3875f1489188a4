/*
 * Connects OldUserCommentFragment to its inflated layout. The constructor finds the back icon,
 * title text and pull-to-refresh list in the source view and stores them in the target's fields. A
 * tap on the back icon calls target.onViewClicked through a debouncing listener. unbind undoes all
 * of this and can run only once per binding.
 */
package com.ralbedex.shengmo.fragment.user;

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

public class OldUserCommentFragment_ViewBinding<T extends OldUserCommentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same back-icon view.
     */
    private View view2131299960;

    @UiThread
    public OldUserCommentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // both the field and the click method in that error message.
        view = Utils.findRequiredView(source, R.id.mPersonInfoComment_return, "field 'mPersonInfoCommentReturn' and method 'onViewClicked'");
        target.mPersonInfoCommentReturn = Utils.castView(view, R.id.mPersonInfoComment_return, "field 'mPersonInfoCommentReturn'", ImageView.class);
        view2131299960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mPersonInfoCommentTitleName = Utils.findRequiredViewAsType(source, R.id.mPersonInfoComment_title_name, "field 'mPersonInfoCommentTitleName'", TextView.class);
        target.mPersonInfoCommentListview = Utils.findRequiredViewAsType(source, R.id.mPersonInfoComment_listview, "field 'mPersonInfoCommentListview'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call sets target to null at its very end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPersonInfoCommentReturn = null;
        target.mPersonInfoCommentTitleName = null;
        target.mPersonInfoCommentListview = null;

        view2131299960.setOnClickListener(null);
        view2131299960 = null;

        this.target = null;
    }
}
