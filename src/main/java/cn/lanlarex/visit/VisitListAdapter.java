/*
 * Keeps visit records in a list that the fragment fills directly through getRecords, and binds
 * each record to an item_visit row. LoadMoveRecyclerAdapter places the load_more_footer row after
 * the getContentItemCount content rows. The caller must call notifyDataSetChanged after changing
 * the list.
 */
package cn.lanlarex.visit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.LoadMoveRecyclerAdapter;

import java.util.ArrayList;

/**
 * Rows of visit records (title; date and status) followed by the load-more footer.
 */
public class VisitListAdapter extends LoadMoveRecyclerAdapter {
    /**
     * Final, so getRecords always hands out this same list and callers change it in place.
     */
    private final ArrayList<VisitVo> records = new ArrayList<>();

    public ArrayList<VisitVo> getRecords() {
        return records;
    }

    @Override
    public int getContentItemCount() {
        return records.size();
    }

    @Override
    protected int getFooterViewForId() {
        return R.layout.load_more_footer;
    }

    @Override
    protected RecyclerView.ViewHolder onContextCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; each bind looks its
        // views up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit, parent, false)) {
        };
    }

    @Override
    protected void onContextBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position counts content rows only and indexes records directly.
        VisitVo vo = records.get(position);
        // The info line joins date and status with two spaces; a null field shows as "null".
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.visit_title)).setText(vo.getTitle());
        ((TextView) item.findViewById(R.id.visit_info)).setText(vo.getDate() + "  " + vo.getStatus());
    }
}
