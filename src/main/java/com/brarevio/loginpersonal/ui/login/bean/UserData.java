package com.brarevio.loginpersonal.ui.login.bean;

/**
 * The signed-in user's counters (user/userData).
 */
public class UserData {
    private int couponCnt;

    public int getCouponCnt() {
        return couponCnt;
    }
}
