/*
 * Binds one row per RedwomenMarkerData.DataBean, with the nickname as text and head_pic loaded
 * into the image through ImageLoader. A row tap is forwarded to the optional OnItemClickListener,
 * together with the holder's adapter position at the moment of the tap.
 */
package com.ralbedex.shengmo.recycleradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.RedwomenMarkerData;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/** The service accounts of the conversation pops: head and nickname, a tap tells the position. */
public class ServiceInfoAdapter extends RecyclerView.Adapter<ServiceInfoAdapter.ServiceHolder> {

    private final Context context;
    private final List<RedwomenMarkerData.DataBean> list;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ServiceInfoAdapter(Context context, List<RedwomenMarkerData.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_service_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final ServiceHolder holder, int position) {
        RedwomenMarkerData.DataBean bean = list.get(position);
        holder.tvName.setText(bean.getNickname());
        ImageLoader.loadImage(context, bean.getHead_pic(), holder.ivHead);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time rather than taken from the bound position, so
            // the index stays right after items move; it can be RecyclerView.NO_POSITION while the
            // row is being removed.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because its size is read directly.
        return list.size();
    }

    /**
     * Looks up the two views once at creation so that every bind reuses them.
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;

        ServiceHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_service_head);
            tvName = itemView.findViewById(R.id.tv_item_service_name);
        }
    }
}
