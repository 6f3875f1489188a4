/*
 * Connects PhotoAlbumActivity's views. The constructor finds five views under source and stores
 * them on the target. It adds debounced click listeners to the return ImageView and the
 * mPhotoAlbum_resetPsw TextView, and both call target.onClick(View). unbind() nulls the five
 * fields, removes both listeners and clears target; it throws if it has already run.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class PhotoAlbumActivity_ViewBinding<T extends PhotoAlbumActivity> implements Unbinder {
    protected T target;

    /**
     * These two fields keep the clickable views, so unbind() can remove the listeners from the
     * same views they were put on.
     */
    private View returnClickView;

    private View resetPswClickView;

    @UiThread
    public PhotoAlbumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mPhotoAlbum_return, "field 'mPhotoAlbumReturn' and method 'onClick'");
        target.mPhotoAlbumReturn = Utils.castView(view, R.id.mPhotoAlbum_return, "field 'mPhotoAlbumReturn'", ImageView.class);

        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });

        target.mPhotoAlbumBg = Utils.findRequiredViewAsType(source, R.id.mPhotoAlbum_bg, "field 'mPhotoAlbumBg'", ImageView.class);

        // This class attaches no listener to this CheckBox; it is only looked up and cast.
        target.mPhotoAlbumIsOpen = Utils.findRequiredViewAsType(source, R.id.mPhotoAlbum_isOpen, "field 'mPhotoAlbumIsOpen'", CheckBox.class);

        target.jiabujiami = Utils.findRequiredViewAsType(source, R.id.jiabujiami, "field 'jiabujiami'", TextView.class);

        // A missing id or a widget that is not a TextView throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.mPhotoAlbum_resetPsw, "field 'mPhotoAlbumResetPsw' and method 'onClick'");
        target.mPhotoAlbumResetPsw = Utils.castView(view, R.id.mPhotoAlbum_resetPsw, "field 'mPhotoAlbumResetPsw'", TextView.class);

        resetPswClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share onClick, so the activity has to distinguish them by
                // v's id.
                target.onClick(v);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), so a second call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mPhotoAlbumReturn = null;

        target.mPhotoAlbumBg = null;

        target.mPhotoAlbumIsOpen = null;

        target.jiabujiami = null;

        target.mPhotoAlbumResetPsw = null;


        // Detaching drops the anonymous listeners that hold target, so these views no longer keep
        // the activity reachable.
        returnClickView.setOnClickListener(null);
        returnClickView = null;
        resetPswClickView.setOnClickListener(null);
        resetPswClickView = null;

        this.target = null;
    }
}
