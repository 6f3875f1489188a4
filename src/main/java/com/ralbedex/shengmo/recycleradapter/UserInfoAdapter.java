/*
 * Each bind resets the name colour and the click listener, so a recycled holder carries nothing
 * over from an earlier user. A null list gives zero rows because getItemCount guards it, so
 * onBindViewHolder never runs against a null list.
 */
package com.ralbedex.shengmo.recycleradapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.AccountDeviceData;

import java.util.List;

/**
 * The accounts signed in on one device (the account screens' device rows): name in the colour of
 * the sex, registration and last login; a row opens the account's profile.
 */
public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.UserInfoHolder> {

    private final Context context;
    private final List<AccountDeviceData.Data.DeviceInfoBean.DeviceUserBean> userList;

    public UserInfoAdapter(Context context, List<AccountDeviceData.Data.DeviceInfoBean.DeviceUserBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public UserInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserInfoHolder(LayoutInflater.from(context).inflate(R.layout.app_item_equipment_account, parent, false));
    }

    @Override
    public void onBindViewHolder(UserInfoHolder holder, int position) {
        AccountDeviceData.Data.DeviceInfoBean.DeviceUserBean user = userList.get(position);
        holder.tvName.setText(user.getNickname());
        holder.tvRegisterTime.setText(user.getReg_time());
        holder.tvLoginTime.setText(user.getNew_login_time());
        // Sex "1" and "2" pick the two colour resources, and any other value, including null,
        // falls to the default. equals is called on the literal so that a null sex does not throw.
        if ("1".equals(user.getSex())) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.boyColor));
        } else if ("2".equals(user.getSex())) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.girlColor));
        } else {
            // Restoring the colours captured from the layout is needed because a recycled holder
            // may still show the boy or girl colour of its previous user.
            holder.tvName.setTextColor(holder.defaultNameColors);
        }
        // The lambda captures this row's user, so a recycled holder gets a fresh listener on each
        // bind that points at the current user.
        holder.itemView.setOnClickListener(v -> UserInfoActivity.start(context, user.getUid()));
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    static class UserInfoHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ColorStateList defaultNameColors;
        final TextView tvRegisterTime;
        final TextView tvLoginTime;

        UserInfoHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_name);
            // Captured before any bind changes the colour, so it holds the layout's own text
            // colours.
            defaultNameColors = tvName.getTextColors();
            tvRegisterTime = itemView.findViewById(R.id.tv_item_register_time);
            tvLoginTime = itemView.findViewById(R.id.tv_item_login_time);
        }
    }
}
