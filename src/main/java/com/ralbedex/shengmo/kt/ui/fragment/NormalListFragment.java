package com.ralbedex.shengmo.kt.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.view.gloading.Gloading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A page holding one pull-to-refresh list (refreshLayout around rvSearchResult) with its loading
 * states (gLoadHolder). Subclasses load their pages in loadData and the refresh / load-more
 * listeners, and end each request with showLoadComplete or showLoadError.
 */
public abstract class NormalListFragment extends LazyFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView rvSearchResult;
    public Gloading.Holder gLoadHolder;
    /** The empty-list header (initNormalHeaderView) and its notice. */
    public View mHeaderView;
    private View llEmpty;

    @Override
    public int getContentViewId() {
        return R.layout.app_fragment_normal_list;
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_normal_list);
        rvSearchResult = rootView.findViewById(R.id.rv_normal_list);
        gLoadHolder = Gloading.getDefault().wrap(rvSearchResult);
    }

    /** Makes the header that a list shows above its rows, with the notice for an empty list. */
    public void initNormalHeaderView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.app_header_simple_empty, null);
        llEmpty = mHeaderView.findViewById(R.id.ll_empty);
    }

    /**
     * The empty-list notice: the one in the header the page shows (a page that makes its own
     * header finds it there), else the one set.
     */
    public View getLlEmpty() {
        View inHeader = mHeaderView == null ? null : mHeaderView.findViewById(R.id.ll_empty);
        return inHeader != null ? inHeader : llEmpty;
    }

    public void setLlEmpty(View llEmpty) {
        this.llEmpty = llEmpty;
    }

    /** A page arrived: the list shows, and further pages may be loaded. */
    public void showLoadComplete() {
        gLoadHolder.showLoadSuccess();
        refreshLayout.finishRefresh();
        NormalUtilKt.finishLoadMoreWithMoreData(refreshLayout);
    }

    /**
     * A request failed (hasMore) or came back empty (!hasMore: no further pages are loaded). On
     * the first page the failed or empty notice shows; on a later page the rows stay.
     */
    public void showLoadError(boolean hasMore, boolean isFirstPage, String msg) {
        refreshLayout.finishRefresh();
        if (hasMore) {
            refreshLayout.finishLoadMore();
            NormalUtilKt.showToast(msg);
            if (isFirstPage) {
                gLoadHolder.showLoadFailed();
            } else {
                gLoadHolder.showLoadSuccess();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (isFirstPage) {
                gLoadHolder.showEmpty();
            } else {
                gLoadHolder.showLoadSuccess();
            }
        }
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRvSearchResult() {
        return rvSearchResult;
    }

    public Gloading.Holder getGLoadHolder() {
        return gLoadHolder;
    }

    /** The place over the list for a notice that stands instead of it (location off, nothing to show). */
    public RelativeLayout getRlLocation() {
        return mRootView.findViewById(R.id.rl_normal_list_location);
    }
}
