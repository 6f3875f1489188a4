/*
 * Row 0 is always the account head, and rows 1..n map to the device_info entries at position - 1.
 * getItemViewType and onCreateViewHolder pick the layout by that split. onBindViewHolder fills
 * either the head, from uid, the note and the cached totalCost, or a device row with its own
 * nested UserInfoAdapter. refreshTotalCost stores new text and rebinds only row 0.
 */
package com.ralbedex.shengmo.recycleradapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.AccountDeviceData;

/**
 * The account screen's list: a head row with the account's id, its note and what it has spent
 * in all (refreshTotalCost), then one row a device with the accounts seen on it (the first is the
 * current device).
 */
public class AccountDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_DEVICE = 1;

    private final Context context;
    private final AccountDeviceData.Data data;
    private final String uid;
    /**
     * Empty until refreshTotalCost runs, so the head first binds with a blank cost.
     */
    private String totalCost = "";

    public AccountDeviceAdapter(Context context, AccountDeviceData.Data data, String uid) {
        this.context = context;
        this.data = data;
        this.uid = uid;
    }

    public void refreshTotalCost(String totalFee) {
        totalCost = totalFee;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_DEVICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEAD ? R.layout.item_account_cost : R.layout.item_account_device;
        // A bare anonymous holder is enough because views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        if (position == 0) {
            ((TextView) item.findViewById(R.id.tv_account_uid)).setText("ID: " + uid);
            ((TextView) item.findViewById(R.id.tv_account_desc)).setText(data == null ? "" : data.getAccount_desc());
            ((TextView) item.findViewById(R.id.tv_account_total_cost)).setText(totalCost);
            // When data or its device list is null, getItemCount is 1, so only this branch runs
            // and the device code below never sees null data.
            return;
        }
        // Row 1 maps to device_info index 0; with 3 devices, getItemCount is 4 and rows 1..3 read
        // indices 0..2.
        AccountDeviceData.Data.DeviceInfoBean device = data.getDevice_info().get(position - 1);
        ((TextView) item.findViewById(R.id.tv_device_number_str)).setText(position == 1 ? "当前设备" : "历史设备");
        ((TextView) item.findViewById(R.id.tv_device_number)).setText(device.getDevice());
        RecyclerView users = item.findViewById(R.id.rlv_user_info);
        users.setLayoutManager(new LinearLayoutManager(context));
        users.setAdapter(new UserInfoAdapter(context, device.getDevice_user()));
    }

    @Override
    public int getItemCount() {
        return 1 + (data == null || data.getDevice_info() == null ? 0 : data.getDevice_info().size());
    }
}
