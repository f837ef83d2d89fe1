/*
 * Keeps its own copy of the door list and inflates each row from the layout resource given to the
 * constructor. Each row shows the door's MAC and a validity text built from the start and stop
 * dates. Clicks are wired once per holder and report the holder's current position to an
 * AdapterView.OnItemClickListener, with a null parent. setData does not notify the RecyclerView,
 * so callers must call a notify method afterwards.
 */
package cn.lanlarex.opendoor;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;

/**
 * The doors that can be opened, one row each from the item layout given (ble_item_mac, ble_item_date);
 * a tap on a row reaches the OnItemClickListener with its position.
 */
public class BleOpenListAdapter extends RecyclerView.Adapter<BleOpenListAdapter.DoorHolder> {
    private final int mItemRes;
    private final List<BluetoothPermissionsVo> mData = new ArrayList<>();
    /**
     * Optional; while it is null, taps are ignored.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public BleOpenListAdapter(@LayoutRes int itemLayoutRes) {
        mItemRes = itemLayoutRes;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Returns the live internal list, so edits to it change what the adapter shows.
     */
    public List<BluetoothPermissionsVo> getData() {
        return mData;
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter. Null
     * leaves the adapter empty.
     */
    public void setData(ArrayList<BluetoothPermissionsVo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public BluetoothPermissionsVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public DoorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DoorHolder holder = new DoorHolder(LayoutInflater.from(parent.getContext()).inflate(mItemRes, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after rows move. It is
                // NO_POSITION while an update is pending, and such a tap is dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // getItemId is not overridden, so the id passed is RecyclerView.NO_ID.
                    mOnItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DoorHolder holder, int position) {
        BluetoothPermissionsVo door = mData.get(position);
        holder.mac.setText(door.getMac());
        // The start and stop dates fill ble_item_valid's format arguments in that order.
        holder.date.setText(holder.itemView.getContext().getString(R.string.ble_item_valid, door.getStartDate(), door.getStopDate()));
    }

    /**
     * Caches both text views so binding does not search the row each time. Item layouts must
     * contain both ids, or the fields are null and binding fails.
     */
    static class DoorHolder extends RecyclerView.ViewHolder {
        final TextView mac;
        final TextView date;

        DoorHolder(View itemView) {
            super(itemView);
            mac = (TextView) itemView.findViewById(R.id.ble_item_mac);
            date = (TextView) itemView.findViewById(R.id.ble_item_date);
        }
    }
}
