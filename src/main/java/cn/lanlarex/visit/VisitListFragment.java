/*
 * Pages through a list of visit records, leaving each subclass to supply request(page, size). load
 * sets the footer state through the adapter, sends the request through the parent activity's http,
 * and on reply replaces or appends rows and advances page. Loads start on first creation, on
 * scrolling to the last row while isLoadMove is true, and on a footer click. Pull-to-refresh also
 * starts one, restarting from page 1.
 */
package cn.lanlarex.visit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Observable;

/**
 * A pull-to-refresh list of visit records loaded a page at a time: the next page loads when the
 * footer scrolls into view, a short page ends the list ("no more"), a failed load shows a retry
 * button in the footer, and a pull reloads from the first page.
 */
public abstract class VisitListFragment extends BaseFragment {
    /**
     * A reply shorter than this is taken as the last page; a full reply of 10 leads to another
     * request, which may come back empty.
     */
    static final int PAGE_SIZE = 10;
    /**
     * The TypeToken keeps the generic type so Gson decodes the reply data into ArrayList<VisitVo>.
     */
    private static final Type TYPE = new TypeToken<ArrayList<VisitVo>>() {
    }.getType();

    /**
     * A field initializer, so the records outlive a recreated view and onCreateView reattaches the
     * same adapter.
     */
    private final VisitListAdapter adapter = new VisitListAdapter();
    private MaterialRefreshLayout refreshLayout;
    /**
     * The next page to request; it advances only on success, so a failed load retries the same
     * page.
     */
    private int page = 1;

    protected abstract Observable<String> request(int page, int size);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_visit_list);
        refreshLayout = view.findViewById(R.id.visit_refresh);
        RecyclerView list = view.findViewById(R.id.visit_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads when isLoadMove is true and the last adapter position, itemCount − 1, is
                // visible.
                if (adapter.isLoadMove() && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new MaterialRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                load(true);
            }
        });
        return view;
    }

    @Override
    public void onFirstCreate() {
        // A footer click loads the current page again, which retries after an error.
        adapter.setLoadMove(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(false);
            }
        });
        // The first load requests page 1 because page starts there.
        load(false);
    }

    private void load(boolean refresh) {
        // A refresh asks for page 1 without resetting page until the reply arrives.
        final int p = refresh ? 1 : page;
        // Puts the footer into its loading state before the request starts.
        adapter.loadDate();
        getParentActivity().http(request(p, PAGE_SIZE), TYPE, false, new INewHttpResponse<ArrayList<VisitVo>>() {
            @Override
            public void onResponse(ArrayList<VisitVo> records) {
                // Page 1 covers both the first load and a refresh, so old rows are replaced, not
                // duplicated.
                if (p == 1) {
                    adapter.getRecords().clear();
                }
                adapter.getRecords().addAll(records);
                // For example, a page 2 reply sets page to 3.
                page = p + 1;
                if (records.size() < PAGE_SIZE) {
                    adapter.setNoDate();
                } else {
                    adapter.prepare();
                }
                adapter.notifyDataSetChanged();
                // Called on every reply, so a pull's spinner stops whichever load answered.
                refreshLayout.finishRefresh();
            }

            @Override
            public boolean onErrorr(UWError e) {
                adapter.loadDateError();
                refreshLayout.finishRefresh();
                return false;
            }
        });
    }
}
