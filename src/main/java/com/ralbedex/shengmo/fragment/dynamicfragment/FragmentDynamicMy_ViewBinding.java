/*
 * Binds the list and the top image of a FragmentDynamicMy from an inflated layout, and routes
 * debounced clicks on the image to the fragment's onClick. Calling unbind nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentDynamicMy_ViewBinding<T extends FragmentDynamicMy> implements Unbinder {
    protected T target;

    private View topClickView;

    @UiThread
    public FragmentDynamicMy_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFragmentDynamicMyListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_my_listview, "field 'mFragmentDynamicMyListview'", PullToRefreshListView.class);
        View view;
        // A single lookup feeds both the field cast and the click listener, so the field and the
        // handler share one view.
        view = Utils.findRequiredView(source, R.id.mFragment_dynamic_my_top, "field 'mFragmentDynamicMyTop' and method 'onClick'");
        target.mFragmentDynamicMyTop = Utils.castView(view, R.id.mFragment_dynamic_my_top, "field 'mFragmentDynamicMyTop'", ImageView.class);
        topClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFragmentDynamicMyListview = null;
        target.mFragmentDynamicMyTop = null;

        // Detaching the listener stops the view from holding the fragment through the anonymous
        // class.
        topClickView.setOnClickListener(null);
        topClickView = null;

        this.target = null;
    }
}
