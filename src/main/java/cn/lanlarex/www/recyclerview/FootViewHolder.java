package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

/**
 * Footer row of a LoadMoveRecyclerAdapter: product_more_switch shows the loading view (child 0) or
 * load_more_button (child 1).
 */
public class FootViewHolder extends RecyclerView.ViewHolder {
    public ViewAnimator product_more_switch;
    public TextView load_more_button;

    public FootViewHolder(View itemView) {
        super(itemView);
        product_more_switch = itemView.findViewById(R.id.product_more_switch);
        load_more_button = itemView.findViewById(R.id.load_more_button);
    }
}
