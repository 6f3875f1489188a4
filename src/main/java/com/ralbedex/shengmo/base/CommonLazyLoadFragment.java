package com.ralbedex.shengmo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager page that loads lazily: its view (providelayoutId) is set up in initView when created,
 * and initData runs when the page is first shown, or every time it is shown when
 * setIsRealTimeRefresh says so.
 */
public abstract class CommonLazyLoadFragment extends Fragment {

    private boolean mViewCreated;
    private boolean mDataLoaded;

    protected abstract int providelayoutId();

    protected abstract boolean setIsRealTimeRefresh();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(providelayoutId(), container, false);
        initView(view);
        mViewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void tryLoad() {
        if (mViewCreated && isResumed() && getUserVisibleHint() && (!mDataLoaded || setIsRealTimeRefresh())) {
            mDataLoaded = true;
            initData();
        }
    }
}
