/*
 * Binds each user of a caller-owned list into one grid cell: the head picture through
 * GlideImgManager, an online dot, the identity badge from role_url, the name, sex and age, and the
 * city. The list is read on every bind and count, so the host changes it and then notifies the
 * adapter. A tap goes to the listener with the cell's index when one is set, otherwise straight to
 * UserInfoActivity with the user's uid. The choice is made at tap time, so a listener set after
 * binding still takes effect.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.HomeNewListData;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.ArrayList;

/**
 * The users of the home page as a grid of three: head picture with online dot and level, name,
 * sex and age, city. A cell opens the user's profile (or tells the listener, when one is set).
 * It keeps the caller's list by reference.
 */
public class HomePageUserGridAdapter extends RecyclerView.Adapter<HomePageUserGridAdapter.HomePageUserHolder> {

    Context context;
    ArrayList<HomeNewListData.DataBean> userList;
    /**
     * Public and also settable through the setter; null means taps open the profile directly.
     */
    public OnSimpleItemListener onSimpleItemListener;

    public HomePageUserGridAdapter(Context context, ArrayList<HomeNewListData.DataBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    @Override
    public HomePageUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks its views up once in its constructor; display refills them for each
        // position.
        return new HomePageUserHolder(LayoutInflater.from(context).inflate(R.layout.app_item_homepage_user_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(HomePageUserHolder holder, int position) {
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class HomePageUserHolder extends RecyclerView.ViewHolder {
        protected final ImageView ivItemHomepageUserIcon;
        protected final View viewItemHomepageUserOnline;
        protected final ImageView ivItemHomepageUserLevel;
        protected final TextView tvItemHomepageUserName;
        protected final TextView tvItemHomepageUserCity;
        protected final ImageView ivLayoutUserNormalInfoSex;
        protected final TextView tvLayoutUserNormalInfoAge;
        protected final LinearLayout llLayoutUserNormalInfoSexAge;

        public HomePageUserHolder(View itemView) {
            super(itemView);
            ivItemHomepageUserIcon = itemView.findViewById(R.id.iv_item_homepage_user_icon);
            viewItemHomepageUserOnline = itemView.findViewById(R.id.view_item_homepage_user_online);
            ivItemHomepageUserLevel = itemView.findViewById(R.id.iv_item_homepage_user_level);
            tvItemHomepageUserName = itemView.findViewById(R.id.tv_item_homepage_user_name);
            tvItemHomepageUserCity = itemView.findViewById(R.id.tv_item_homepage_user_city);
            ivLayoutUserNormalInfoSex = itemView.findViewById(R.id.iv_layout_user_normal_info_sex);
            tvLayoutUserNormalInfoAge = itemView.findViewById(R.id.tv_layout_user_normal_info_age);
            llLayoutUserNormalInfoSexAge = itemView.findViewById(R.id.ll_layout_user_normal_info_sex_age);
        }

        public void display(int index) {
            HomeNewListData.DataBean item = userList.get(index);
            GlideImgManager.glideLoader(context, item.getHead_pic(), R.mipmap.morentouxiang,
                    R.mipmap.morentouxiang, ivItemHomepageUserIcon, 1);
            // Only onlinestate 0 hides the dot; any other value, such as 1 or 2, shows it.
            viewItemHomepageUserOnline.setVisibility(item.getOnlinestate() == 0 ? View.GONE : View.VISIBLE);
            NormalUtilKt.showUserIdentity(ivItemHomepageUserLevel, item.getRole_url());
            tvItemHomepageUserName.setText(item.getNickname());
            // The city stays blank when location_city_switch is the string "1" or the city is null
            // or empty. For example, switch "0" with a city set shows the city, while switch "1"
            // blanks it whatever the city is.
            tvItemHomepageUserCity.setText("1".equals(item.getLocation_city_switch()) || TextUtils.isEmpty(item.getCity())
                    ? "" : item.getCity());
            tvLayoutUserNormalInfoAge.setText(item.getAge());
            // Sex sets both the badge's background and its icon, so both are set on each bind to
            // keep a recycled cell consistent.
            NormalUtilKt.showSexBg(llLayoutUserNormalInfoSexAge, item.getSex());
            NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, item.getSex());
            // The index and item are captured at bind time, while the listener field is read only
            // when the tap happens.
            itemView.setOnClickListener(v -> {
                if (onSimpleItemListener != null) {
                    onSimpleItemListener.onItemListener(index);
                } else {
                    UserInfoActivity.start(context, item.getUid());
                }
            });
        }
    }
}
