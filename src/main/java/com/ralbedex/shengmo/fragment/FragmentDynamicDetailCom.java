/*
 * Sets up the comment list for one dynamic inside a pull-to-refresh scroll view. onCreateView
 * inflates and binds the layout, reads the "did" extra from the hosting activity's intent, then
 * calls setData, setListener and getComList in that order. Pulling is limited to the end of the
 * scroll view. Each pull-up increments page and, after 500 ms on the fragment's handler, calls
 * getComList again, so page is state shared between the pull callback and the loader.
 */
package com.ralbedex.shengmo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FragmentDynamicDetailCom extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {


    @BindView(R.id.mFragment_dynamicdetailcomlist_listview)
    MyListView mFragmentDynamicdetailcomlistListview;
    @BindView(R.id.mFragment_dynamicdetailcomlist_scrollview)
    PullToRefreshScrollView mFragmentDynamicdetailcomlistScrollview;
    private String did;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewroot = inflater.inflate(R.layout.fragment_dynamicdetail_comlist, null);
        // Binding must come before setData and setListener, because both dereference the bound
        // views, which are null until this call fills them.
        ButterKnife.bind(this,viewroot);
        did = getActivity().getIntent().getStringExtra("did");
        setData();
        setListener();
        getComList();
        return viewroot;
    }
    /**
     * Page counter that each pull-up advances; nothing in this class lowers or resets it.
     */
    int page=0;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted Runnables run on
     * that thread.
     */
    Handler handler=new Handler();
    private void setData() {
        did = getActivity().getIntent().getStringExtra("did");
        mFragmentDynamicdetailcomlistScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mFragmentDynamicdetailcomlistListview.setFocusable(false);
        // The arguments (false, true) select only the end-side loading layout, which matches the
        // PULL_FROM_END mode set above.
        ILoadingLayout endLabels = mFragmentDynamicdetailcomlistScrollview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载");// 刷新时
        endLabels.setReleaseLabel("松手加载");// 上拉达到一定距离时，显示的提示

    }


    private void setListener() {
        mFragmentDynamicdetailcomlistScrollview.setOnRefreshListener(this);
        mFragmentDynamicdetailcomlistListview.setOnItemClickListener(this);
    }
    private void getComList() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        page++;
        // Runs getComList 500 ms later with the page value that was already incremented.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getComList();

            }
        },500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
