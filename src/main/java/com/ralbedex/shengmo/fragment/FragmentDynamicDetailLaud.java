/*
 * Shows the users who lauded one dynamic as a paged list inside a pull-to-refresh scroll view.
 * onCreateView binds the views, setData reads "did" and sets up loading by pull-up only, and
 * setListener wires the callbacks. getLaudList then loads page 0. Each pull-up increments page and
 * calls getLaudList after 500 ms. getLaudList posts page, MyApp.uid and did, and parses the reply
 * on the handler's thread. It appends the rows to datas, the list the adapter shares. Tapping a
 * row opens UserInfoActivity for that row's uid.
 */
package com.ralbedex.shengmo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.adapter.LaudListviewAdapter;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.LaudListData;
import com.ralbedex.shengmo.customview.MyListView;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.IRequestManager;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentDynamicDetailLaud extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {


    @BindView(R.id.mFragment_dynamicdetaillaudlist_listview)
    MyListView mFragmentDynamicdetaillaudlistListview;
    @BindView(R.id.mFragment_dynamicdetaillaudlist_scrollview)
    PullToRefreshScrollView mFragmentDynamicdetaillaudlistScrollview;
    private String did;
    /**
     * The adapter holds this same list, so rows appended here appear after notifyDataSetChanged.
     * onItemClick indexes into this list by position.
     */
    private ArrayList<LaudListData.DataBean> datas = new ArrayList<>();
    /**
     * Created only when page 0 returns rows; later pages reuse it.
     */
    private LaudListviewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewroot = inflater.inflate(R.layout.fragment_dynamicdetail_laudlist, null);
        ButterKnife.bind(this, viewroot);

        // setData has to run before getLaudList, because the request map reads did, which setData
        // assigns.
        setData();
        setListener();
        getLaudList();
        return viewroot;
    }

    /**
     * Zero-based page index. It is incremented before a pull-up load and rolled back when that
     * load returns nothing or fails, so it stays at the last page that held data.
     */
    int page = 0;
    Handler handler = new Handler();

    private void setData() {
        did = getActivity().getIntent().getStringExtra("did");
        mFragmentDynamicdetaillaudlistScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mFragmentDynamicdetaillaudlistListview.setFocusable(false);
        ILoadingLayout endLabels = mFragmentDynamicdetaillaudlistScrollview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载");// 刷新时
        endLabels.setReleaseLabel("松手加载");// 上拉达到一定距离时，显示的提示

    }


    private void setListener() {
        mFragmentDynamicdetaillaudlistScrollview.setOnRefreshListener(this);
        mFragmentDynamicdetaillaudlistListview.setOnItemClickListener(this);
    }

    private void getLaudList() {

        Map<String, String> map = new HashMap<>();
        // The string concatenation turns the int into its decimal text, for example 0 into "0".
        map.put("page", "" + page);
        map.put("uid", MyApp.uid);
        map.put("did", did);

        IRequestManager iRequestManager = RequestFactory.getRequestManager();
        iRequestManager.post(HttpUrl.GetLaudList, map, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                //数据返回成功
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The reply can arrive after the fragment has left its activity. In that
                        // case getActivity is null, and the toast and adapter code below cannot
                        // run.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.i("fragmentdynamicdetail", "run: " + response);

                        LaudListData laudListData = new Gson().fromJson(response, LaudListData.class);
                        // An empty page undoes the pull-up increment so the next pull asks for the
                        // same index again. For example, page 2 coming back empty sets page to 1,
                        // and the next pull requests 2 again. At page 0 there is nothing to undo.
                        if (laudListData.getData().size() == 0) {
                            if (page != 0) {
                                page--;
                            }
                            ToastUtil.show(getActivity().getApplicationContext(), "没有更多");
                        } else if (page == 0) {
                            datas.addAll(laudListData.getData());
                            adapter = new LaudListviewAdapter(getActivity(), datas);
                            mFragmentDynamicdetaillaudlistListview.setAdapter(adapter);

                        }
                        else {
                            // Later pages append to the shared list and only notify the existing
                            // adapter.
                            datas.addAll(laudListData.getData());
                            adapter.notifyDataSetChanged();
                        }
                        // This runs in every branch, so the loading indicator is dismissed whether
                        // or not rows arrived.
                        mFragmentDynamicdetaillaudlistScrollview.onRefreshComplete();

                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // A failure rolls back the increment in the same way as an empty page, so
                        // a retry requests the same page.
                        if (page != 0) {
                            page--;
                        }
                        ToastUtil.show(getActivity().getApplicationContext(), "加载失败");
                        mFragmentDynamicdetaillaudlistScrollview.onRefreshComplete();
                    }
                });
            }
        });


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The increment happens before the delayed load, so the request asks for the next page.
        page++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLaudList();

            }
        }, 500);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        // This relies on list positions matching the order of datas, which holds because rows are
        // only ever appended.
        intent.putExtra("uid",datas.get(position).getUid());
        startActivity(intent);
    }
}
