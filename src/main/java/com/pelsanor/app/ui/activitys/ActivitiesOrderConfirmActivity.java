/*
 * Builds the confirmation text at runtime. It reads the TicketInfosVo extra, formats two lines
 * from string resources (activity title, ticket name and count, then order number and total
 * price), and adds them as one TextView to the route target container.
 */
package com.pelsanor.app.ui.activitys;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Order confirmation of activity tickets: shows the tickets the server confirmed (extra
 * "ticketInfosVo", from WebActivity.confirmTickets).
 */
public class ActivitiesOrderConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.activities_order_confirm_title);
        // The screen relies on this extra being present; vo is dereferenced below without a check.
        TicketInfosVo vo = (TicketInfosVo) getIntent().getSerializableExtra("ticketInfosVo");
        TextView tickets = new TextView(this);
        // setPadding takes pixels, so the padding is 32 px, not 32 dp.
        tickets.setPadding(32, 32, 32, 32);
        tickets.setText(getString(R.string.activities_order_confirm_line, vo.getActivityTitle(), vo.getTicketName(),
                vo.getNum()) + "\n" + getString(R.string.activities_order_confirm_total, vo.getOrderNo(), vo.getTotalPrice()));
        ((FrameLayout) findViewById(R.id.route_target_content)).addView(tickets);
    }
}
