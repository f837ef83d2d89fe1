/*
 * Supplies the visitor-list endpoint to VisitListFragment's paging.
 */
package cn.lanlarex.visit;

import rx.Observable;

/**
 * The user's visitors.
 */
public class MyVisitStatusListFragment extends VisitListFragment {
    @Override
    protected Observable<String> request(int page, int size) {
        return VisitReq.getInstance().getVisitorList(page, size);
    }
}
