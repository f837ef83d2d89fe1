/*
 * Lazily created singleton that sends the ticket confirmation request through HttpRequestManager's
 * shared Retrofit instance, returning the reply body as a String Observable.
 */
package com.pelsanor.app.manager;

import cn.lanlarex.urhttp.HttpRequestManager;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Activity ticket requests.
 */
public class ActivitesManager {
    private static ActivitesManager instance;

    public static synchronized ActivitesManager getInstance() {
        if (instance == null) {
            instance = new ActivitesManager();
        }
        return instance;
    }

    /** Confirms the chosen tickets (form fields as given: activityId, ticketId, num); replies TicketInfosVo. */
    public Observable<String> confirmTickets(Map<String, String> parameters) {
        // Creates a new Api proxy on each call; the form POST is sent only once the Observable is
        // subscribed.
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class).confirmTickets(parameters);
    }

    interface Api {
        @FormUrlEncoded
        @POST("activity/confirmTickets")
        Observable<String> confirmTickets(@FieldMap Map<String, String> parameters);
    }
}
