package com.pelsanor.app.ui.activitys;

import java.io.Serializable;

/**
 * The confirmed tickets of an activity (activity/confirmTickets), handed to the order
 * confirmation screen as an extra.
 */
public class TicketInfosVo implements Serializable {
    private String orderNo;
    private String activityId;
    private String activityTitle;
    private String ticketId;
    private String ticketName;
    private int num;
    private int price;
    private int totalPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getNum() {
        return num;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
