package cn.lanlarex.visit;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The logged-in user's visit orders and visitors, a page at a time (pages count from 1); each
 * reply's data is a JSON array of VisitVo.
 */
public class VisitReq {
    private static VisitReq instance;

    private final Api api = HttpRequestManager.getInstance().sRetrofit.create(Api.class);

    public static synchronized VisitReq getInstance() {
        if (instance == null) {
            instance = new VisitReq();
        }
        return instance;
    }

    public Observable<String> getOrderList(int page, int size) {
        return api.orderList(page, size);
    }

    public Observable<String> getVisitorList(int page, int size) {
        return api.visitorList(page, size);
    }

    public interface Api {
        @GET("visit/orderList")
        Observable<String> orderList(@Query("page") int page, @Query("size") int size);

        @GET("visit/visitorList")
        Observable<String> visitorList(@Query("page") int page, @Query("size") int size);
    }
}
