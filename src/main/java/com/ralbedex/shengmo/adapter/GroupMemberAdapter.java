/*
 * Fills a grid of group members from a list the caller owns, one cell per member, reusing recycled
 * cells. Cells whose uid is null or empty become the add cell and report their position to the
 * listener. Other cells load the head picture and mark the member whose uid equals the leader
 * string.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.GroupInfoMemberData;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/**
 * The members' grid of a group's page: each member's picture, the leader marked; a member without
 * a uid is the "invite" cell, which tells the listener its position.
 */
public class GroupMemberAdapter extends BaseAdapter {
    private final Context context;
    private final List<GroupInfoMemberData.DataBean> members;
    private final String gid;
    private final String role;
    private final String leader;
    private OnSimpleItemListener onSimpleItemListener;

    public GroupMemberAdapter(Context context, List<GroupInfoMemberData.DataBean> members, String gid, String role,
                              String leader) {
        this.context = context;
        this.members = members;
        this.gid = gid;
        this.role = role;
        this.leader = leader;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener listener) {
        onSimpleItemListener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public GroupInfoMemberData.DataBean getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are rebound in full below, so a cell that was once the add cell and now
        // holds a member, or the reverse, keeps no leftover state.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item_group_member, parent, false);
        ImageView ivIcon = view.findViewById(R.id.iv_item_member_icon);
        TextView tvLeader = view.findViewById(R.id.tv_item_member_leader);
        GroupInfoMemberData.DataBean member = members.get(position);
        if (TextUtils.isEmpty(member.getUid())) {
            // A null uid and an empty uid both make this the add cell.
            ivIcon.setImageResource(R.mipmap.icon_high_add);
            tvLeader.setVisibility(View.GONE);
            view.setOnClickListener(v -> {
                if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(position);
            });
        } else {
            ImageLoader.loadImage(context, member.getHead_pic(), ivIcon, R.mipmap.morentouxiang);
            // The leader tag shows only on an exact string match with the leader uid given to the
            // constructor.
            tvLeader.setVisibility(member.getUid().equals(leader) ? View.VISIBLE : View.GONE);
            view.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when given null, so clickability is
            // cleared here; otherwise a recycled add cell would still take taps.
            view.setClickable(false);
        }
        return view;
    }
}
