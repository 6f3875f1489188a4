/*
 * Fetches a paged popularity ranking and shows the first three entries in a podium header and the
 * rest in a RecyclerView inside a ZoomInScrollView. newInstance stores the two query strings as
 * arguments; initData calls getData, which reads them and, if type is non-empty, requests page 0
 * through getCharmRanking. The first page fills the podium with initTop3View, which also wires
 * avatar clicks through initListener, and creates the adapter with initRankingRecyclerView when
 * more than three entries arrive. Scrolling the outer view to its exact bottom requests the next
 * page, and the scroll listener and HTTP callbacks share page, isLoading, hasMore and rankList to
 * decide when to load and where to append.
 */
package com.ralbedex.shengmo.fragment.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.ranking.ActiveAndPopularityRankingActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.adapter.PopularityRankRecyclerAdapter;
import com.ralbedex.shengmo.base.CommonLazyLoadFragment;
import com.ralbedex.shengmo.bean.RankPopularityData;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.LogUtil;
import com.ralbedex.shengmo.view.ZoomInScrollView;

import java.util.ArrayList;
import java.util.List;

public class PopularityRankingFragment extends CommonLazyLoadFragment {

    /**
     * Views bound by ButterKnife in initView; each podium slot (one, two, three) has its own
     * avatar, name, role label, sex badge, age, wealth, charm and count views, filled in the same
     * way by initTop3View.
     */
    @BindView(R.id.view_fragment_reward_ranking_wealth_light)
    View viewFragmentRewardRankingWealthLight;
    @BindView(R.id.view_fragment_reward_ranking_wealth_top_one_bg)
    View viewFragmentRewardRankingWealthTopOneBg;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_one_crown)
    ImageView ivFragmentRewardRankingWealthTopOneCrown;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_one)
    ImageView ivFragmentRewardRankingWealthTopOne;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one)
    TextView tvFragmentRewardRankingWealthTopOne;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_one_sex)
    ImageView ivFragmentRewardRankingWealthTopOneSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one_sex)
    TextView tvFragmentRewardRankingWealthTopOneSex;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_one_sex)
    LinearLayout llFragmentRewardRankingWealthTopOneSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one_age)
    TextView tvFragmentRewardRankingWealthTopOneAge;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_one_richCount)
    LinearLayout llFragmentRewardRankingWealthTopOneRichCount;//财富值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one_richCount)
    TextView tvFragmentRewardRankingWealthTopOneRichCount;//财富值
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_one_charmCount)
    LinearLayout llFragmentRewardRankingWealthTopOneCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one_charmCount)
    TextView tvFragmentRewardRankingWealthTopOneCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_one_num)
    TextView tvFragmentRewardRankingWealthTopOneNum;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_one_info)
    LinearLayout llFragmentRewardRankingWealthTopOneInfo;
    @BindView(R.id.view_fragment_reward_ranking_wealth_top_two_bg)
    View viewFragmentRewardRankingWealthTopTwoBg;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_two_crown)
    ImageView ivFragmentRewardRankingWealthTopTwoCrown;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_two)
    ImageView ivFragmentRewardRankingWealthTopTwo;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two)
    TextView tvFragmentRewardRankingWealthTopTwo;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_two_sex)
    ImageView ivFragmentRewardRankingWealthTopTwoSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two_sex)
    TextView tvFragmentRewardRankingWealthTopTwoSex;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_two_sex)
    LinearLayout llFragmentRewardRankingWealthTopTwoSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two_age)
    TextView tvFragmentRewardRankingWealthTopTwoAge;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_two_richCount)
    LinearLayout llFragmentRewardRankingWealthTopTwoRichCount;//财富值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two_richCount)
    TextView tvFragmentRewardRankingWealthTopTwoRichCount;//财富值
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_two_charmCount)
    LinearLayout llFragmentRewardRankingWealthTopTwoCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two_charmCount)
    TextView tvFragmentRewardRankingWealthTopTwoCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_two_num)
    TextView tvFragmentRewardRankingWealthTopTwoNum;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_two_info)
    LinearLayout llFragmentRewardRankingWealthTopTwoInfo;
    @BindView(R.id.view_fragment_reward_ranking_wealth_top_three_bg)
    View viewFragmentRewardRankingWealthTopThreeBg;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_three_crown)
    ImageView ivFragmentRewardRankingWealthTopThreeCrown;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_three)
    ImageView ivFragmentRewardRankingWealthTopThree;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three)
    TextView tvFragmentRewardRankingWealthTopThree;
    @BindView(R.id.iv_fragment_reward_ranking_wealth_top_three_sex)
    ImageView ivFragmentRewardRankingWealthTopThreeSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three_sex)
    TextView tvFragmentRewardRankingWealthTopThreeSex;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_three_sex)
    LinearLayout llFragmentRewardRankingWealthTopThreeSex;
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three_age)
    TextView tvFragmentRewardRankingWealthTopThreeAge;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_three_richCount)
    LinearLayout llFragmentRewardRankingWealthTopThreeRichCount;//财富值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three_richCount)
    TextView tvFragmentRewardRankingWealthTopThreeRichCount;//财富值
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_three_charmCount)
    LinearLayout llFragmentRewardRankingWealthTopThreeCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three_charmCount)
    TextView tvFragmentRewardRankingWealthTopThreeCharmCount;//魅力值
    @BindView(R.id.tv_fragment_reward_ranking_wealth_top_three_num)
    TextView tvFragmentRewardRankingWealthTopThreeNum;
    @BindView(R.id.ll_fragment_reward_ranking_wealth_top_three_info)
    LinearLayout llFragmentRewardRankingWealthTopThreeInfo;
    @BindView(R.id.cl_fragment_reward_ranking)
    ConstraintLayout clFragmentRewardRanking;
    /**
     * Each Group shows or hides all views of one podium slot together; initTop3View hides all
     * three and then shows only the slots that have data.
     */
    @BindView(R.id.group_reward_ranking_top_one)
    Group groupRewardRankingTopOne;
    @BindView(R.id.group_reward_ranking_top_two)
    Group groupRewardRankingTopTwo;
    @BindView(R.id.group_reward_ranking_top_three)
    Group groupRewardRankingTopThree;
    /**
     * Holds ranks from fourth place on; it never scrolls by itself, so the outer scroll view moves
     * it along with the podium.
     */
    @BindView(R.id.rv_fragment_reward_ranking)
    RecyclerView rvFragmentRewardRanking;
    /**
     * Its scroll offset toggles the activity's rank tab and triggers paging, and its zoom scale
     * rotates the light view.
     */
    @BindView(R.id.zoom_scroll_reward_ranking)
    ZoomInScrollView zoomScrollRewardRanking;

    /**
     * Set in initView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Read from the arguments in getData; when null or empty no request is made at all.
     */
    private String type;//类别
    /**
     * Passed unchanged to the ranking request together with type.
     */
    private String popType;
    /**
     * Starts at 0; page 0 fills the podium and creates the adapter, every later page is appended
     * to rankList.
     */
    private int page;//页数

    /**
     * The subList view of the first page from index 3 on; the same list object is handed to the
     * adapter, and later pages are added through it so notifyItemRangeInserted only has to report
     * the new positions.
     */
    private List<RankPopularityData.DataBean> rankList;
    private PopularityRankRecyclerAdapter popularityRankRecyclerAdapter;

    /**
     * Becomes false when a later page comes back empty or fails, which stops all further page
     * requests.
     */
    private boolean hasMore = true;//是否还有更多数据,默认true
    /**
     * Set true before each request and false in both callbacks, so repeated bottom-reached scroll
     * events do not start a second request for the same page.
     */
    private boolean isLoading = false;//是否正在加载

    private boolean hasLoaded = false;//数据是否已请求过
    private boolean isCreated = false;// fragment是否已创建
    private boolean isVisibleToUser = false;// Fragment是否在界面展示

    /**
     * Note the parameter order popType then type; both go into the arguments Bundle so getData can
     * read them after the fragment is created.
     */
    public static PopularityRankingFragment newInstance(String popType, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("popType", popType);
        PopularityRankingFragment fragment = new PopularityRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int providelayoutId() {
        return R.layout.app_fragment_popularity_ranking;
    }

    @Override
    protected boolean setIsRealTimeRefresh() {
        return false;
    }

    @Override
    protected void initView(View view) {
        // Binding must come before setListener, which attaches to the bound scroll view.
        unbinder = ButterKnife.bind(this, view);

        setListener();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initView never ran, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    void setListener() {
        zoomScrollRewardRanking.setOnScrollListener(new ZoomInScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Past 200 pixels of scroll the host activity hides its rank tab and shows it
                // again above that; the cast means this fragment must be hosted by
                // ActiveAndPopularityRankingActivity.
                if (t > 200) {
                    ((ActiveAndPopularityRankingActivity) getActivity()).hideRankTab();
                } else {
                    ((ActiveAndPopularityRankingActivity) getActivity()).showRankTab();
                }
                // The bottom is reached when the offset equals content height minus viewport
                // height, e.g. content 3000 and view 1800 gives bottom at t == 1200; the test is
                // exact equality.
                if (t == zoomScrollRewardRanking.getChildAt(0).getMeasuredHeight() - zoomScrollRewardRanking.getMeasuredHeight()) {//滑到底部了
                    // A null adapter means the first page had three or fewer entries, so there is
                    // nothing to append to and paging stays off.
                    if (!isLoading && hasMore && popularityRankRecyclerAdapter != null) {

                        LogUtil.d("加载下一页");
                        // The page number is advanced before the request; a failed later page is
                        // not retried because onFail clears hasMore instead of rolling page back.
                        page++;
                        getCharmRanking();
                    }
                }
            }

            @Override
            public void onZoom(float scale) {
                // The zoom scale is used directly as the rotation in degrees.
                viewFragmentRewardRankingWealthLight.setRotation(scale);
            }
        });
    }


    void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");//类别
            popType = bundle.getString("popType");
        }
        // TextUtils.isEmpty covers both null and "", so a missing type leaves the podium groups as
        // the layout defines them.
        if (!TextUtils.isEmpty(type)) {
            getCharmRanking();
        }
    }

    void getCharmRanking() {
        isLoading = true;
        HttpHelper.getInstance().getPopularityRankingList(popType, type, page, new HttpListener() {
            @Override
            public void onSuccess(String json) {
                isLoading = false;
                // Parsed with Gson; the data list is then read without a null check on the first
                // page.
                RankPopularityData rankPopularityData = GsonUtil.GsonToBean(json, RankPopularityData.class);
                List<RankPopularityData.DataBean> rankPopularityList = rankPopularityData.getData();
                // First page: entries 0 to 2 go to the podium, e.g. 10 entries give 3 podium slots
                // and 7 list rows; with 3 or fewer no adapter is created.
                if (page == 0) {
                    initTop3View(rankPopularityList);
                    if (rankPopularityList.size() > 3) {
                        initRankingRecyclerView(rankPopularityList);
                    }
                } else {
                    if (rankPopularityList != null && rankPopularityList.size() > 0) {
                        // Appended rows start at the old size, e.g. 7 existing and 10 new are
                        // inserted at positions 7 through 16.
                        int lastPosition = rankList.size();
                        rankList.addAll(rankPopularityList);
                        if (rvFragmentRewardRanking != null) {
                            ((SimpleItemAnimator) rvFragmentRewardRanking.getItemAnimator()).setSupportsChangeAnimations(false); //屏蔽动画
                        }
                        popularityRankRecyclerAdapter.notifyItemRangeInserted(lastPosition, rankPopularityList.size());//刷新数据
                    } else {
                        // An empty or null later page marks the end of the ranking.
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                isLoading = false;
                // A failed later page ends paging; a failed first page shows an empty podium, with
                // all three groups hidden.
                if (page != 0) {
                    hasMore = false;
                } else {
                    initTop3View(new ArrayList<RankPopularityData.DataBean>());
                }
            }
        });
    }

    /**
     * 初始化top3
     *
     * @param rankPopularityList
     */
    void initTop3View(List<RankPopularityData.DataBean> rankPopularityList) {
        // The HTTP callback can arrive after the view was destroyed and the bindings cleared, so a
        // null binding means there is nothing to update.
        if (groupRewardRankingTopOne == null) {
            //view 销毁后 滞后回调到此  处理crash
            return;
        }
        // Hiding every slot first means a list shorter than three leaves no stale slot from an
        // earlier load visible.
        groupRewardRankingTopOne.setVisibility(View.GONE);
        groupRewardRankingTopTwo.setVisibility(View.GONE);
        groupRewardRankingTopThree.setVisibility(View.GONE);

        // The three blocks are identical apart from the index 0, 1 or 2 and the slot views they
        // write to.
        if (rankPopularityList.size() >= 1) {
            groupRewardRankingTopOne.setVisibility(View.VISIBLE);
            RankPopularityData.DataBean topOneDataBean = rankPopularityList.get(0);
            // The avatar loads from head_pic with the same default image used as placeholder and
            // error image.
            GlideImgManager.glideLoader(getActivity(), topOneDataBean.getHead_pic(), R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivFragmentRewardRankingWealthTopOne, 0);
            tvFragmentRewardRankingWealthTopOne.setText(topOneDataBean.getNickname());
            tvFragmentRewardRankingWealthTopOneRichCount.setText(topOneDataBean.getWealth_val());
            tvFragmentRewardRankingWealthTopOneCharmCount.setText(topOneDataBean.getCharm_val());
            tvFragmentRewardRankingWealthTopOneAge.setText(topOneDataBean.getAge());
            tvFragmentRewardRankingWealthTopOneNum.setText(topOneDataBean.getAllnum());
            // suitRole writes into the role label view and suitSex into the sex badge of this
            // slot.
            suitRole(topOneDataBean, tvFragmentRewardRankingWealthTopOneSex);
            suitSex(topOneDataBean, llFragmentRewardRankingWealthTopOneSex, ivFragmentRewardRankingWealthTopOneSex);
        }
        if (rankPopularityList.size() >= 2) {
            groupRewardRankingTopTwo.setVisibility(View.VISIBLE);
            RankPopularityData.DataBean topTwoDataBean = rankPopularityList.get(1);
            GlideImgManager.glideLoader(getActivity(), topTwoDataBean.getHead_pic(), R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivFragmentRewardRankingWealthTopTwo, 0);
            tvFragmentRewardRankingWealthTopTwo.setText(topTwoDataBean.getNickname());
            tvFragmentRewardRankingWealthTopTwoRichCount.setText(topTwoDataBean.getWealth_val());
            tvFragmentRewardRankingWealthTopTwoCharmCount.setText(topTwoDataBean.getCharm_val());
            tvFragmentRewardRankingWealthTopTwoAge.setText(topTwoDataBean.getAge());
            tvFragmentRewardRankingWealthTopTwoNum.setText(topTwoDataBean.getAllnum());
            suitRole(topTwoDataBean, tvFragmentRewardRankingWealthTopTwoSex);
            suitSex(topTwoDataBean, llFragmentRewardRankingWealthTopTwoSex, ivFragmentRewardRankingWealthTopTwoSex);
        }
        if (rankPopularityList.size() >= 3) {
            groupRewardRankingTopThree.setVisibility(View.VISIBLE);
            RankPopularityData.DataBean topThreeDataBean = rankPopularityList.get(2);
            GlideImgManager.glideLoader(getActivity(), topThreeDataBean.getHead_pic(), R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivFragmentRewardRankingWealthTopThree, 0);
            tvFragmentRewardRankingWealthTopThree.setText(topThreeDataBean.getNickname());
            tvFragmentRewardRankingWealthTopThreeRichCount.setText(topThreeDataBean.getWealth_val());
            tvFragmentRewardRankingWealthTopThreeCharmCount.setText(topThreeDataBean.getCharm_val());
            tvFragmentRewardRankingWealthTopThreeAge.setText(topThreeDataBean.getAge());
            tvFragmentRewardRankingWealthTopThreeNum.setText(topThreeDataBean.getAllnum());
            suitRole(topThreeDataBean, tvFragmentRewardRankingWealthTopThreeSex);
            suitSex(topThreeDataBean, llFragmentRewardRankingWealthTopThreeSex, ivFragmentRewardRankingWealthTopThreeSex);
        }

        // Click listeners are attached on every call, even for slots that stay hidden, and read
        // the same list by index.
        initListener(rankPopularityList);
    }
    /**
     * 初始化recycler
     *
     * @param rankPopularityList
     */
    void initRankingRecyclerView(List<RankPopularityData.DataBean> rankPopularityList) {
        if (rvFragmentRewardRanking == null) {
            //view 销毁后 滞后回调到此  处理crash
            return;
        }
        // Drops the podium entries, e.g. 10 entries give indices 3 to 9 as list rows 0 to 6.
        rankList = rankPopularityList.subList(3, rankPopularityList.size());
        popularityRankRecyclerAdapter = new PopularityRankRecyclerAdapter(getActivity(), rankList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvFragmentRewardRanking.setAdapter(popularityRankRecyclerAdapter);
        rvFragmentRewardRanking.setLayoutManager(layoutManager);
        // This second manager replaces the one set just above; vertical scrolling is disabled so
        // the outer ZoomInScrollView scrolls everything and its bottom check drives paging.
        rvFragmentRewardRanking.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Nested scrolling is off so scroll gestures go to the outer view rather than the list.
        rvFragmentRewardRanking.setNestedScrollingEnabled(false);
        rvFragmentRewardRanking.setHasFixedSize(true);
        rvFragmentRewardRanking.setFocusable(false);
    }

    /**
     * Maps the role codes "S", "M", "SM" and "~" to a background and a label; any other value
     * leaves the view unchanged, and a null role would throw because equals is called on it.
     */
    void suitRole(RankPopularityData.DataBean rankPopularityDataBean, TextView tvFragmentRewardRankingWealthTopThreeSex) {
        if (rankPopularityDataBean.getRole().equals("S")) {
            tvFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_nan_bg);
            tvFragmentRewardRankingWealthTopThreeSex.setText("斯");
        } else if (rankPopularityDataBean.getRole().equals("M")) {
            tvFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_nv_bg);
            tvFragmentRewardRankingWealthTopThreeSex.setText("慕");
        } else if (rankPopularityDataBean.getRole().equals("SM")) {
            tvFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_san_bg);
            tvFragmentRewardRankingWealthTopThreeSex.setText("双");
        } else if (rankPopularityDataBean.getRole().equals("~")) {
            tvFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_lang_bg);
            tvFragmentRewardRankingWealthTopThreeSex.setText("~");
        }
    }

    /**
     * Maps the sex codes "1", "2" and "3" to a badge background and icon; any other code leaves
     * the badge as it was, and a null code would throw.
     */
    void suitSex(RankPopularityData.DataBean rankPopularityDataBean, LinearLayout llFragmentRewardRankingWealthTopThreeSex, ImageView ivFragmentRewardRankingWealthTopThreeSex) {
        if (rankPopularityDataBean.getSex().equals("1")) {
            llFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_nan_bg);
            ivFragmentRewardRankingWealthTopThreeSex.setImageResource(R.mipmap.nan);
        } else if (rankPopularityDataBean.getSex().equals("2")) {
            llFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_nv_bg);
            ivFragmentRewardRankingWealthTopThreeSex.setImageResource(R.mipmap.nv);
        } else if (rankPopularityDataBean.getSex().equals("3")) {
            llFragmentRewardRankingWealthTopThreeSex.setBackgroundResource(R.drawable.item_sex_san_bg);
            ivFragmentRewardRankingWealthTopThreeSex.setImageResource(R.mipmap.san);
        }
    }

    /**
     * Each avatar opens the profile of the entry at its podium index; the list is captured by the
     * listeners, so a click always reads the list passed to the latest initTop3View call.
     */
    void initListener(List<RankPopularityData.DataBean> rankPopularityList) {
        ivFragmentRewardRankingWealthTopOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserInfoActivity(rankPopularityList.get(0).getUid());
            }
        });
        ivFragmentRewardRankingWealthTopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserInfoActivity(rankPopularityList.get(1).getUid());
            }
        });
        ivFragmentRewardRankingWealthTopThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserInfoActivity(rankPopularityList.get(2).getUid());
            }
        });
    }

    /**
     * The uid is passed to UserInfoActivity under the extra key "uid".
     */
    void gotoUserInfoActivity(String uid) {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

}
