package com.ralbedex.shengmo.kt.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;

import kotlin.Unit;

/**
 * A page that loads its data only when it is first shown: the view is inflated from
 * getContentViewId and handed to initView when created, and loadData runs once, the first time
 * the page is visible (a pager's page when it is swiped to, any other fragment when it resumes).
 */
public abstract class LazyFragment extends Fragment {

    protected View mRootView;
    private boolean mLoaded;

    public abstract int getContentViewId();

    public void initView(View rootView) {
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentViewId(), container, false);
            initView(mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (!mLoaded && mRootView != null && isResumed() && getUserVisibleHint()) {
            mLoaded = true;
            loadData();
        }
    }

    /** The server's "VIP only" answer (4002): confirm opens the VIP center. */
    public void showVipTipDialog(String msg) {
        showVipTipDialog(msg, 0);
    }

    /** The "VIP only" tip; confirm opens the VIP center on `page`. */
    public void showVipTipDialog(String msg, int page) {
        NormalUtilKt.showSimpleTipPopup(getActivity(), msg, getString(R.string.core_go_vip), () -> {
            VipMemberCenterActivity.start(getActivity(), page);
            return Unit.INSTANCE;
        });
    }
}
