/*
 * Lists the users of a relation, reading each row's user from the entry's nested UserInfoBean.
 * onBindViewHolder fills the name, head and identity badge. It shows the share label according to
 * isShare, which is fixed at construction, and sets a click handler that reports the row's current
 * adapter position to one optional OnSimpleItemListener.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.GzFsHyListviewData;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.ralbedex.shengmo.utils.UserIdentityUtils;

import java.util.List;

/**
 * The users of one relation (follows, fans, friends): head, name and identity; a tap tells the
 * position. In a share list (isShare) each row ends with "share".
 */
public class UserRelationShipAdapter extends RecyclerView.Adapter<UserRelationShipAdapter.RelationHolder> {

    private final Context context;
    /**
     * The caller's list, read directly by binding and getItemCount; the caller notifies the
     * adapter after changing it.
     */
    private final List<GzFsHyListviewData.DataBean> list;
    private final boolean isShare;
    private OnSimpleItemListener onSimpleItemListener;

    public UserRelationShipAdapter(Context context, List<GzFsHyListviewData.DataBean> list, boolean isShare) {
        this.context = context;
        this.list = list;
        this.isShare = isShare;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    @Override
    public RelationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelationHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_relationship, parent, false));
    }

    @Override
    public void onBindViewHolder(final RelationHolder holder, int position) {
        GzFsHyListviewData.DataBean.UserInfoBean user = list.get(position).getUserInfo();
        // An entry without user info leaves the name, head and badge views untouched; only the
        // share label and click handler are set for it.
        if (user != null) {
            holder.tvName.setText(user.getNickname());
            ImageLoader.loadImage(context, user.getHead_pic(), holder.ivHead, R.mipmap.morentouxiang);
            // UserIdentityUtils decides from the admin, volunteer and VIP fields which badge
            // ivLevel shows; the adapter passes them on unchanged, along with the head picture and
            // uid.
            UserIdentityUtils.showIdentity(context, user.getHead_pic(), user.getUid(), user.getIs_volunteer(), user.getIs_admin(),
                    user.getSvipannual(), user.getVipannual(), user.getVip(), user.getBkvip(), user.getBlvip(), holder.ivLevel);
        }
        // Set on every bind, whether or not user is null, so each recycled row matches this
        // adapter's isShare.
        holder.tvShare.setVisibility(isShare ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at tap time, so the reported index stays right after items
        // move.
        holder.itemView.setOnClickListener(v -> {
            if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RelationHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final ImageView ivLevel;
        final TextView tvName;
        final TextView tvShare;

        RelationHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_relation_head);
            ivLevel = itemView.findViewById(R.id.iv_item_relation_level);
            tvName = itemView.findViewById(R.id.tv_item_relation_name);
            tvShare = itemView.findViewById(R.id.tv_item_relation_share);
        }
    }
}
