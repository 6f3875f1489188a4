/*
 * Shows a list of picture URLs as thumbnails, one MaskHolder per URL. onBindViewHolder picks the
 * loader from type and attaches the tap and long-press handlers. The handlers forward to two
 * optional listeners of the same OnItemClickLitener type, each set through its own setter. A null
 * pictures list is allowed and shows no items.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.utils.GlideImgManager;

import java.util.List;

/**
 * The pictures that the review screens show of a user (photos, proof of a complaint or refund):
 * one square thumbnail a picture. A tap and a long press tell their listeners the picture's
 * position. type 1 blurs the pictures (for the screens that may not show them plainly), 0 shows
 * them as they are.
 */
public class UserInfoAdminMaskRecyclerAdapter extends RecyclerView.Adapter<UserInfoAdminMaskRecyclerAdapter.MaskHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Binding and getItemCount read this directly, so the caller must notify the adapter after
     * changing it; null counts as zero items.
     */
    private final List<String> pictures;
    private final Context context;
    /**
     * Only the value 1 selects the circle-blur loader; every other value goes to the plain loader.
     */
    private final int type;
    private OnItemClickLitener onItemClickLitener;
    private OnItemClickLitener onItemLongClickListener;

    public UserInfoAdminMaskRecyclerAdapter(List<String> pictures, Context context, int type) {
        this.pictures = pictures;
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public void setOnItemLongClickListener(OnItemClickLitener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public MaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaskHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_info_admin_mask, parent, false));
    }

    @Override
    public void onBindViewHolder(MaskHolder holder, int position) {
        String url = pictures.get(position);
        if (type == 1) {
            GlideImgManager.glideCircleBlurLoader(context, url, R.drawable.default_error, R.drawable.default_error, holder.ivPicture);
        } else {
            GlideImgManager.glideLoader(context, url, R.drawable.default_error, R.drawable.default_error, holder.ivPicture, 1);
        }
        // Handlers are rebuilt on every bind and read getAdapterPosition when fired, so the
        // reported position follows later inserts and removals.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickLitener != null) {
                onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // With no long-press listener the event is left unconsumed (false), so the view's
            // default long-press handling still applies.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemClick(v, holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    static class MaskHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;

        MaskHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_item_user_info_admin_mask);
        }
    }
}
