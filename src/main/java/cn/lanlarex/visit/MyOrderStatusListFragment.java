/*
 * Supplies the order-list endpoint to VisitListFragment's paging.
 */
package cn.lanlarex.visit;

import rx.Observable;

/**
 * The user's visit orders.
 */
public class MyOrderStatusListFragment extends VisitListFragment {
    @Override
    protected Observable<String> request(int page, int size) {
        return VisitReq.getInstance().getOrderList(page, size);
    }
}
