/*
 * Connects OldUserDynamicFragment to its inflated layout. The constructor finds the back icon,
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

public class OldUserDynamicFragment_ViewBinding<T extends OldUserDynamicFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can clear the click listener on the exact back-icon view it was set on.
     */
    private View view2131299963;

    @UiThread
    public OldUserDynamicFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if source lacks this id. The description string names the field and the click
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.mPersonInfoDynamic_return, "field 'mPersonInfoDynamicReturn' and method 'onViewClicked'");
        target.mPersonInfoDynamicReturn = Utils.castView(view, R.id.mPersonInfoDynamic_return, "field 'mPersonInfoDynamicReturn'", ImageView.class);
        view2131299963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mPersonInfoDynamicTitleName = Utils.findRequiredViewAsType(source, R.id.mPersonInfoDynamic_title_name, "field 'mPersonInfoDynamicTitleName'", TextView.class);
        target.mPersonInfoDynamicListview = Utils.findRequiredViewAsType(source, R.id.mPersonInfoDynamic_listview, "field 'mPersonInfoDynamicListview'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call sets target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPersonInfoDynamicReturn = null;
        target.mPersonInfoDynamicTitleName = null;
        target.mPersonInfoDynamicListview = null;

        view2131299963.setOnClickListener(null);
        view2131299963 = null;

        this.target = null;
    }
}
