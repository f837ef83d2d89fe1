package com.brarevio.loginpersonal;

/**
 * One point account of a membership: its type (e.g. "STAR$") and balance.
 */
public class AccountSummariesVo {
    private String pointType;
    private int points;

    public String getPointType() {
        return pointType;
    }
}
