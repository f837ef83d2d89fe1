package com.brarevio.loginpersonal;

import java.util.List;

/**
 * One membership and its point accounts.
 */
public class MembershipSummariesVo {
    private List<AccountSummariesVo> accountSummaries;

    public List<AccountSummariesVo> getAccountSummaries() {
        return accountSummaries;
    }
}
