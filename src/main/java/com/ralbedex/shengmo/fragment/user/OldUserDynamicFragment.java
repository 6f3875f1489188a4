/*
 * Shows one user's posts as a paged pull-to-refresh list, with a header of counts and topics.
 * onCreateView binds views, registers for EventBus events, builds the header in setData and wires
 * the scroll and refresh listeners, and a delayed call then starts the first load. A full reload
 * resets page and lastid, clears the shared dynamics list and calls getDynamicList. Its reply is
 * parsed through the handler and passed to setAdapter, which builds the adapter on page 0 and
 * appends on later pages. Reaching the bottom while idle loads the next page, and pull-down,
 * follow and callback events rerun the reload path.
 */
package com.ralbedex.shengmo.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.MyOrOtherTopicActivity;
import com.ralbedex.shengmo.adapter.DynamicPersonMsgListviewAdapter;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.DynamicAndTopicCountData;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.eventbus.CallBackEvent;
import com.ralbedex.shengmo.eventbus.DynamicTopEvent;
import com.ralbedex.shengmo.eventbus.FollowEvent;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.activity.UserCommentActivity;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.IsListviewSlideBottom;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.TimeSecondUtils;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OldUserDynamicFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, View.OnTouchListener, View.OnClickListener {


    @BindView(R.id.mPersonInfoDynamic_return)
    ImageView mPersonInfoDynamicReturn;
    @BindView(R.id.mPersonInfoDynamic_title_name)
    TextView mPersonInfoDynamicTitleName;
    @BindView(R.id.mPersonInfoDynamic_listview)
    PullToRefreshListView mPersonInfoDynamicListview;
    /**
     * These header views are not bound by ButterKnife. setData finds them in the inflated header
     * layout.
     */
    TextView mPersonInfoDynamicCount;
    TextView mPersonInfoRecommendCount;
    TextView mPersonInfoCommentCount;
    TextView mPersonInfoLaudCount;
    PercentLinearLayout mPersonInfoLlSendTopic;
    PercentLinearLayout mPersonInfoLlJoinTopic;
    /**
     * page is 0 for the first request. It goes up before a load-more and back down when that page
     * comes back empty or fails.
     */
    private int page = 0;
    /**
     * The adapter is built around this same list object, so later addAll calls followed by
     * notifyDataSetChanged show new rows without a new adapter.
     */
    List<DynamicListData.DataBean> dynamics = new ArrayList<>();
    private DynamicPersonMsgListviewAdapter dynamicAdapter;
    /**
     * hasMore gates load-more at the bottom edge. It turns false after an empty later page and
     * true again when any page returns data.
     */
    private boolean hasMore = true;
    /**
     * The user whose posts are shown, read from the hosting activity's intent. It is sent as "uid"
     * in every request here.
     */
    private String uid;
    /**
     * Created on each delayed reload and cancelled once a list reply has been handled.
     */
    private TimeSecondUtils refresh;
    /**
     * Created when the fragment is constructed. It carries the delayed loads and the posting of
     * network replies back to that thread. onDestroyView clears every pending item on it.
     */
    private Handler handler = new Handler();
    Unbinder unbinder;
    /**
     * Empty on a full reload. On load-more it holds the did of the first item in dynamics, and it
     * is sent as "lastid" with the page number.
     */
    String lastid = "";
    private TextView mPersonInfodynamicheadertopcard;
    TextView mPersonInfoSendTvTopic;
    TextView mPersonInfoJoinTvTopic;
    /**
     * Topic i is coloured with colors[i % colors.length]; colorss plays the same role for joined topics.
     */
    private String[] colors = new String[]{"#ff0000", "#b65dff", "#0000ff", "#18a153", "#f39700", "#ff00ff", "#00a0e9"};
    private TextView mPersonInfoDynamicLine;
    private String[] colorss = new String[]{"#18a153", "#f39700", "#ff00ff", "#00a0e9", "#ff0000", "#b65dff", "#0000ff"};
    private AutoLinearLayout mPersonInfoDynamicBottomLl;
    private TextView mPersonInfoDynamicBottomTv;
    private PercentLinearLayout mPersonInfoLlDynamic;
    /**
     * Stays 0 until the isFriend reply is parsed. Only getDynamicList reads it.
     */
    private int friendRetcode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info_dynamic, container, false);
        // Binding must come first, because setData uses mPersonInfoDynamicListview to add the
        // header.
        unbinder = ButterKnife.bind(this, view);
        // The check avoids a double registration if the view is created again while the fragment
        // is still registered. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setData();
        setListener();
        return view;
    }

    private void setData() {
        // Needs the fragment to be attached, since getActivity() is dereferenced directly.
        uid = getActivity().getIntent().getStringExtra("uid");
        View inflate = View.inflate(getActivity(), R.layout.item_person_info_dynamic_header, null);
        //动态详细  header
        mPersonInfodynamicheadertopcard = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_header_topcard);
        mPersonInfoDynamicCount = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_header_dynamicCount);
        mPersonInfoRecommendCount = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_header_recommendCount);
        mPersonInfoCommentCount = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_header_commentCount);
        mPersonInfoLaudCount = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_header_laudCount);
        mPersonInfoSendTvTopic = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_sendTvTopic);
        mPersonInfoLlSendTopic = (PercentLinearLayout) inflate.findViewById(R.id.mPersonInfo_dynamic_ll_sendTopic);
        mPersonInfoJoinTvTopic = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_joinTvTopic);
        mPersonInfoLlJoinTopic = (PercentLinearLayout) inflate.findViewById(R.id.mPersonInfo_dynamic_ll_joinTopic);
        mPersonInfoDynamicLine = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_line);
        mPersonInfoLlDynamic = (PercentLinearLayout) inflate.findViewById(R.id.mPersonInfo_dynamic_header_ll);
        mPersonInfoDynamicBottomLl = (AutoLinearLayout) inflate.findViewById(R.id.mPersonInfo_dynamic_bottom_ll);
        mPersonInfoDynamicBottomTv = (TextView) inflate.findViewById(R.id.mPersonInfo_dynamic_bottom_tv);
        //设置点击事件
        mPersonInfoLlSendTopic.setOnClickListener(this);
        mPersonInfoLlJoinTopic.setOnClickListener(this);
        // The comment count opens the user's comments.
        mPersonInfoCommentCount.setOnClickListener(v -> UserCommentActivity.Companion.start(getActivity(), uid));

        // The header takes a list position ahead of the posts. The scroll handler's i - 2 mapping
        // relies on this.
        mPersonInfoDynamicListview.getRefreshableView().addHeaderView(inflate);
        //获取各个动态数量等
        getDynamicAndTopicCount();
        isFriend();
        // The 100 ms delay lets the list be laid out before the refreshing state is shown and the
        // first load begins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPersonInfoDynamicListview.setRefreshing();
                // The served PullToRefresh (2.1.1) calls the refresh listener only for a pull by
                // hand, so the first load is started here.
                onPullDownToRefresh(mPersonInfoDynamicListview);
            }
        }, 100);
    }

    /**
     * Fetches the counts and topic titles for the header. The counts block is shown only when the
     * post count is non-zero. Each topic list is shown only when it has entries.
     */
    private void getDynamicAndTopicCount() {
        Map<String, String> hstr = new HashMap<>();
        hstr.put("uid", uid);
        hstr.put("login_uid", MyApp.uid);
        RequestFactory.getRequestManager().post(HttpUrl.GetDynamicAndTopicCount, hstr, new IRequestCallback() {
            @Override
            public void onSuccess(final String json) {
                // The reply is moved onto the handler's thread before any view is touched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DynamicAndTopicCountData dynamicAndTopicCountData = new Gson().fromJson(json, DynamicAndTopicCountData.class);
                            if (dynamicAndTopicCountData.getData().getDynamiccount().getDynamicnum()!=0){

                                mPersonInfoLlDynamic.setVisibility(View.VISIBLE);
                                // Alpha is animated to 1 after 150 ms, so the block fades in if
                                // the layout starts it transparent.
                                mPersonInfoLlDynamic.animate().alpha(1.0f)
                                        .setStartDelay(150)
                                        .start();
                                mPersonInfodynamicheadertopcard.setText(""+dynamicAndTopicCountData.getData().getDynamiccount().getTopnum());
                                mPersonInfoDynamicCount.setText("" + dynamicAndTopicCountData.getData().getDynamiccount().getDynamicnum());
                                mPersonInfoRecommendCount.setText("" + dynamicAndTopicCountData.getData().getDynamiccount().getRecommend());
                                mPersonInfoCommentCount.setText("" + dynamicAndTopicCountData.getData().getDynamiccount().getComnum());
                                mPersonInfoLaudCount.setText("" + dynamicAndTopicCountData.getData().getDynamiccount().getLaudnum());
                            }else {

                                // With no posts the whole counts block is hidden, and the other
                                // counts are not written.
                                mPersonInfoLlDynamic.setVisibility(View.GONE);
                            }



                            if (dynamicAndTopicCountData.getData().getC_topic().size() != 0) {
                                mPersonInfoLlSendTopic.setVisibility(View.VISIBLE);
                                SpannableStringBuilder titleStyle = new SpannableStringBuilder();
                                for (int i = 0; i < dynamicAndTopicCountData.getData().getC_topic().size(); i++) {
                                    // Seven colours cycle by index. Topic 0 gets colors[0], and
                                    // topic 7 gets colors[7 % 7] = colors[0] again.
                                    ForegroundColorSpan colorAdd = new ForegroundColorSpan(Color.parseColor(colors[i % colors.length]));
                                    SpannableStringBuilder styleNewMsg = new SpannableStringBuilder("#" + dynamicAndTopicCountData.getData().getC_topic().get(i).getTitle() + "#");
                                    // The span covers the title plus the two '#' marks. For title
                                    // "abc" the text "#abc#" has length 5, so the span is 0..5.
                                    styleNewMsg.setSpan(colorAdd, 0, dynamicAndTopicCountData.getData().getC_topic().get(i).getTitle().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // append returns the same builder, so this assignment does not
                                    // change which object is used.
                                    titleStyle = titleStyle.append(styleNewMsg);
                                }
                                mPersonInfoSendTvTopic.setText(titleStyle);
                            } else {
                                mPersonInfoLlSendTopic.setVisibility(View.GONE);
                            }
                            if (dynamicAndTopicCountData.getData().getJ_topic().size() != 0) {
                                mPersonInfoLlJoinTopic.setVisibility(View.VISIBLE);
                                SpannableStringBuilder titleStyle = new SpannableStringBuilder();
                                for (int i = 0; i < dynamicAndTopicCountData.getData().getJ_topic().size(); i++) {
                                    ForegroundColorSpan colorAdd = new ForegroundColorSpan(Color.parseColor(colorss[i % colorss.length]));
                                    SpannableStringBuilder styleNewMsg = new SpannableStringBuilder("#" + dynamicAndTopicCountData.getData().getJ_topic().get(i).getTitle() + "#");
                                    styleNewMsg.setSpan(colorAdd, 0, dynamicAndTopicCountData.getData().getJ_topic().get(i).getTitle().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    titleStyle.append(styleNewMsg);
                                }
                                mPersonInfoJoinTvTopic.setText(titleStyle);
                            } else {
                                mPersonInfoLlJoinTopic.setVisibility(View.GONE);
                            }

                            // The divider is hidden only when both topic lists are empty. If
                            // either has entries it keeps its layout visibility.
                            if (dynamicAndTopicCountData.getData().getC_topic().size() == 0 && dynamicAndTopicCountData.getData().getJ_topic().size() == 0) {
                                mPersonInfoDynamicLine.setVisibility(View.GONE);
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // On failure the header keeps whatever the layout shows.
            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }

    private void setListener() {
        mPersonInfoDynamicListview.setOnRefreshListener(this);
        mPersonInfoDynamicListview.setOnTouchListener(this);
        mPersonInfoDynamicListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is the idle scroll state. Work is done only once scrolling has stopped, not
                // for every scroll frame.
                switch (scrollState) {

                    case 0:
                        if (IsListviewSlideBottom.isListViewReachBottomEdge(view)) {
                            // An empty list also blocks load-more, since there is no first item to
                            // take lastid from.
                            if (hasMore && !dynamics.isEmpty()) {
                                page++;
                                lastid = dynamics.get(0).getDid();
                                getDynamicList();
                            }
                        } else {
                            //自动播放视频
                            int firstVisibleItem = view.getFirstVisiblePosition();
                            int lastVisibleItem = view.getLastVisiblePosition();
                            for (int i = lastVisibleItem; i >= firstVisibleItem; i--) {
                                // Positions 0 and 1 come before the posts, so position i maps to
                                // dynamics[i - 2]. For example, position 5 is dynamics[3]. The
                                // size check keeps that index in range.
                                if (i > 1 && dynamics.size() > i - 2 && !TextUtil.isEmpty(dynamics.get(i - 2).getPlayUrl().trim())) {
                                    // The second argument is the child index among visible rows.
                                    // With firstVisibleItem 3 and i 5, it is child 2.
                                    dynamicAdapter.tryToPlayVideo(view, i - firstVisibleItem, dynamics.get(i - 2).getPlayUrl().trim());
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Posts one page request for uid. It sends page, lastid, the app's stored location, the
     * logged-in uid and type "3". A reply goes to setAdapter on the handler's thread.
     */
    private void getDynamicList() {
        Map<String, String> hstr = new HashMap<>();
        hstr.put("uid", uid);
        hstr.put("lat", MyApp.lat);
        hstr.put("lng", MyApp.lng);
        hstr.put("type", "3");
        hstr.put("page", page + "");
        hstr.put("loginuid", MyApp.uid);
        hstr.put("lastid", lastid);
        RequestFactory.getRequestManager().post(HttpUrl.GetDynamicListNewFive, hstr, new IRequestCallback() {
            @Override
            public void onSuccess(final String json) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply that arrives after onDestroyView has no view to update, so
                            // it is dropped.
                            if (getView() == null) {
                                return;
                            }
                            String vip = (String) SharedPreferencesUtils.getParam(getActivity(), "vip", "0");
                            if (uid.equals(MyApp.uid)) {
                                setAdapter(json);
                            } else {
                                if (vip.equals("1")) {
                                    setAdapter(json);
                                } else {
                                    if (friendRetcode==2001){
                                        setAdapter(json);
                                    }else {
                                        setAdapter(json);

                                    }
                                }
                            }
                            // Ends the pull indicator and stops the timer created for this reload.
                            // refresh is null only if no reload has created one yet.
                            mPersonInfoDynamicListview.onRefreshComplete();
                            if (null != refresh) {
                                refresh.cancel();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable ex) {
                // Runs without going through the handler. Only page is rolled back, and the
                // refresh indicator is left as is.
                if (page > 0) page--;
            }
        });
    }

    /**
     * Handles three cases. An empty later page steps page back and clears hasMore. An empty first
     * page installs an adapter over the empty list with retcode 0. Data on page 0 fills dynamics
     * and builds the adapter with the reply's retcode, and data on later pages appends and
     * notifies.
     */
    private void setAdapter(String json) {
        DynamicListData dynamicListData = new Gson().fromJson(json, DynamicListData.class);
        if (dynamicListData != null) {
            if (dynamicListData.getData().size() == 0) {
                // Only a later page rolls back. On page 0 an empty reply still needs an adapter so
                // the list shows its empty state.
                if (page != 0) {
                    page--;
                    ToastUtil.show(getActivity(), "没有更多");
                    hasMore = false;
                } else {
                    dynamicAdapter = new DynamicPersonMsgListviewAdapter(getActivity(), dynamics, 0, "3");
                    mPersonInfoDynamicListview.setAdapter(dynamicAdapter);
                }
            } else {
                hasMore = true;
                if (page == 0) {
                    // dynamics was already cleared by the reload that set page to 0, so this holds
                    // only the new first page.
                    dynamics.addAll(dynamicListData.getData());
                    int retcode = dynamicListData.getRetcode();
                    try {
                        dynamicAdapter = new DynamicPersonMsgListviewAdapter(getActivity(), dynamics, retcode, "3");
                        mPersonInfoDynamicListview.setAdapter(dynamicAdapter);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } else {
                    dynamics.addAll(dynamicListData.getData());
                    // Depends on dynamicAdapter having been created by the page 0 reply.
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Asks the server for the relation between the logged-in user and uid and keeps only the
     * reply's retcode. The reply is parsed on the callback's thread, not posted to the handler.
     */
    private void isFriend() {
        Map<String, String> hs = new HashMap<>();
        hs.put("login_uid", MyApp.uid);
        hs.put("uid", uid);
        RequestFactory.getRequestManager().post(HttpUrl.GetAchievePower, hs, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    friendRetcode = jsonObject.getInt("retcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing dynamics and notifying at once empties the list on screen before the new
        // request is sent.
        page = 0;
        dynamics.clear();
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        }
        refresh = new TimeSecondUtils(getActivity(), mPersonInfoDynamicListview);
        // The request goes out 300 ms later, and lastid is cleared in that delayed step so the
        // reload starts from the top.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastid = "";
                getDynamicList();
            }
        }, 300);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @OnClick(R.id.mPersonInfoDynamic_return)
    public void onViewClicked() {
    }

    /**
     * Uses the same reset as a pull-down, but with no delay and no refresh timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(DynamicTopEvent eventData) {
        // Resets paging and reloads at once. The adapter is notified of the cleared list at once.
        page = 0;
        dynamics.clear();
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        }
        lastid = "";
        getDynamicList();
    }

    /**
     * Repeats onPullDownToRefresh's reset, timer and delayed reload for a callback event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backEventBus(CallBackEvent eventData) {
        page = 0;
        dynamics.clear();
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        }
        refresh = new TimeSecondUtils(getActivity(), mPersonInfoDynamicListview);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastid = "";
                getDynamicList();
            }
        }, 300);

    }

    //关注事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(FollowEvent eventData) {
        // Only follow state "3" acts. It hides the bottom bar, fetches the relation again and
        // reloads the list from page 0. Other states are ignored.
        if (eventData.getFollowState().equals("3")) {
            mPersonInfoDynamicBottomLl.setVisibility(View.GONE);
            isFriend();
            page = 0;
            dynamics.clear();
            if (dynamicAdapter != null) {
                dynamicAdapter.notifyDataSetChanged();
            }
            lastid = "";
            getDynamicList();
        }
    }



    @Override
    public void onClick(View view) {
        // Both topic rows open the same topic screen for uid.
        switch (view.getId()) {
            case R.id.mPersonInfo_dynamic_ll_sendTopic:
            case R.id.mPersonInfo_dynamic_ll_joinTopic:
                Intent intent = new Intent(getActivity(), MyOrOtherTopicActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch to the list's own handling.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears delayed loads and posted replies first, so none of them runs against views that
        // unbind is about to null.
        handler.removeCallbacksAndMessages(null);
        // The adapter is released before the views are unbound.
        if (dynamicAdapter != null) dynamicAdapter.release();
        unbinder.unbind();
    }
}
