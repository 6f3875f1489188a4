/*
 * Attaches views found under a layout root to fields of an EditGuanliBeizhuActivity, and sends
 * clicks on three of them to its onClick. The constructor looks up each view by id, checks its
 * type, and stores it on the target. The three clickable views are also kept here so that unbind
 * can detach their listeners. unbind undoes all of this and works only once per binding; a second
 * call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;
import com.lzy.ninegrid.NineGridView;

public class EditGuanliBeizhuActivity_ViewBinding<T extends EditGuanliBeizhuActivity> implements Unbinder {
    protected T target;

    private View editNameReturnView;

    private View editNameTijiaoView;

    /**
     * These three fields hold only the views that got listeners, because unbind needs them to
     * remove those listeners.
     */
    private View beizhuAddPhotosView;

    @UiThread
    public EditGuanliBeizhuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so the library's error for a
        // missing id can say what needed that view.
        view = Utils.findRequiredView(source, R.id.mEdit_name_return, "field 'mEditNameReturn' and method 'onClick'");
        target.mEditNameReturn = Utils.castView(view, R.id.mEdit_name_return, "field 'mEditNameReturn'", ImageView.class);
        editNameReturnView = view;
        // The debouncing listener ignores a click that arrives before the previous one's reset has
        // run, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share one onClick, so the activity must tell them apart by v's
                // id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao' and method 'onClick'");
        target.mEditNameTijiao = Utils.castView(view, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao'", TextView.class);
        editNameTijiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no listener, so no reference to them is kept here.
        target.mEditNameEdittext = Utils.findRequiredViewAsType(source, R.id.mEdit_name_edittext, "field 'mEditNameEdittext'", EditText.class);
        target.mEditNameCount = Utils.findRequiredViewAsType(source, R.id.mEdit_name_count, "field 'mEditNameCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mBeizhu_add_photos, "field 'mBeizhuAddPhotos' and method 'onClick'");
        target.mBeizhuAddPhotos = Utils.castView(view, R.id.mBeizhu_add_photos, "field 'mBeizhuAddPhotos'", BGASortableNinePhotoLayout.class);
        beizhuAddPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBeizhuNineGrid = Utils.findRequiredViewAsType(source, R.id.mBeizhu_nineGrid, "field 'mBeizhuNineGrid'", NineGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mEditNameReturn = null;
        target.mEditNameTijiao = null;
        target.mEditNameEdittext = null;
        target.mEditNameCount = null;
        target.mBeizhuAddPhotos = null;
        target.mBeizhuNineGrid = null;

        // The listeners capture target, so they must be removed for the activity to be released.
        editNameReturnView.setOnClickListener(null);
        editNameReturnView = null;
        editNameTijiaoView.setOnClickListener(null);
        editNameTijiaoView = null;
        beizhuAddPhotosView.setOnClickListener(null);
        beizhuAddPhotosView = null;

        // Clearing target makes any later unbind call throw.
        this.target = null;
    }
}
