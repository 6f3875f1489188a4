/*
 * Inflates the often-used phrases input panel, binds its add and change text views and its list,
 * and passes taps on the two text views to one registered listener. The listener field is read
 * when each tap happens, so setOnCommonWordListener may be called before or after the view is
 * created. With no listener set, taps do nothing. No adapter is attached to rvCommon here.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.often;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

/**
 * 介绍 常用的视图
 */
public class CommonWordFragment extends BaseInputFragment {
    public TextView tvChange;
    public TextView tvAdd;
    public RecyclerView rvCommon;
    /**
     * Package-private and null until set; each click handler checks it at tap time.
     */
    OnCommonWordListener onCommonWordListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container itself.
        View view = inflater.inflate(R.layout.fragment_input_often, container, false);
        tvAdd = view.findViewById(R.id.tv_add_often);
        tvChange = view.findViewById(R.id.tv_change_often);
        rvCommon = view.findViewById(R.id.rv_often);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the panel be shown before a listener is registered without
                // crashing on a tap.
                if (onCommonWordListener != null) {
                    onCommonWordListener.doAddClick();
                }
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommonWordListener != null) {
                    onCommonWordListener.doChangeClick();
                }
            }
        });

        return view;
    }

    /**
     * 返回常用语的监听
     */
    public interface OnCommonWordListener {
        void doAddClick();

        void doChangeClick();
    }

    /**
     * 设置常用话监听
     */
    public void setOnCommonWordListener(OnCommonWordListener onCommonWordListener) {
        // Replaces any earlier listener; passing null makes both buttons no-ops.
        this.onCommonWordListener = onCommonWordListener;
    }
}
