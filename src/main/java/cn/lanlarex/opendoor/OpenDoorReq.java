package cn.lanlarex.opendoor;

import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.urhttp.HttpRequestManager;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Door requests: the door permissions of a mobile (BluetoothVo; code -1 = none) and the upload of
 * stored door-open logs.
 */
public class OpenDoorReq {
    private static OpenDoorReq instance;

    public static synchronized OpenDoorReq getInstance() {
        if (instance == null) {
            instance = new OpenDoorReq();
        }
        return instance;
    }

    private Api api() {
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class);
    }

    /** page counts from 0. */
    public Observable<String> getOfflinePermissions(String mobile, int page, int size) {
        return api().getOfflinePermissions(mobile, page, size);
    }

    /** Sends the logs as one form field holding the list as JSON. */
    public Observable<String> addDeviceOpenLog(ArrayList<OpenDoorLogVo> logs) {
        return api().addDeviceOpenLog(new Gson().toJson(logs));
    }

    interface Api {
        @GET("door/offlinePermissions")
        Observable<String> getOfflinePermissions(@Query("mobile") String mobile, @Query("page") int page,
                                                 @Query("size") int size);

        @FormUrlEncoded
        @POST("door/openLogs")
        Observable<String> addDeviceOpenLog(@Field("logs") String logsJson);
    }
}
