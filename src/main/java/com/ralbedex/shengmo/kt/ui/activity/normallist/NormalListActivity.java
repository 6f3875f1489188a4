package com.ralbedex.shengmo.kt.ui.activity.normallist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity;
import com.ralbedex.shengmo.utils.StatusBarUtil;
import com.ralbedex.shengmo.view.gloading.Gloading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A screen holding a title bar and one pull-to-refresh list (refreshLayout around rvList, with
 * its loading states in loadingHolder). Subclasses name the page (getPageTitle), set up their
 * listeners in initViewComplete and load in loadData, which runs once the views are set up.
 */
public abstract class NormalListActivity extends BaseActivity {

    public ImageView ivNormalTitleBack;
    public TextView tvNormalTitleTitle;
    public TextView tvNormalTitleMore;
    public ImageView ivNormalTitleMore;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout flRootView;
    public RecyclerView rvList;
    public Gloading.Holder loadingHolder;
    /** The empty-list header (initSimpleHeaderView) and its notice. */
    public View mHeaderView;
    public View llEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        StatusBarUtil.showLightStatusBarFit(this);
        ivNormalTitleBack = findViewById(R.id.iv_normal_title_back);
        tvNormalTitleTitle = findViewById(R.id.tv_normal_title_title);
        tvNormalTitleMore = findViewById(R.id.tv_normal_title_more);
        ivNormalTitleMore = findViewById(R.id.iv_normal_title_more);
        refreshLayout = findViewById(R.id.smart_refresh_activity_normal_list);
        flRootView = findViewById(R.id.fl_activity_normal_list);
        rvList = findViewById(R.id.rv_activity_normal_list);
        loadingHolder = Gloading.getDefault().wrap(rvList);
        initViewComplete();
        tvNormalTitleTitle.setText(getPageTitle());
        ivNormalTitleBack.setOnClickListener(v -> finish());
        loadData();
    }

    public int getContentViewId() {
        return R.layout.app_activity_normal_list;
    }

    public String getPageTitle() {
        return "";
    }

    public void setPageTitle(String title) {
        tvNormalTitleTitle.setText(title);
    }

    /** The views are found; a subclass sets up its listeners here. */
    public void initViewComplete() {
    }

    public void loadData() {
    }

    /** Makes the header that the list shows above its rows, with the notice for an empty list. */
    public void initSimpleHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.app_header_simple_empty, null);
        llEmpty = mHeaderView.findViewById(R.id.ll_empty);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRvList() {
        return rvList;
    }

    /** A job needs a verified account (answer 4003): the tip's button opens the verification. */
    public void showAuthTipDialog(String msg) {
        showGoTipDialog(msg, getString(R.string.core_go_auth), () -> MyAuthActivity.Companion.start(this, 0));
    }
}
