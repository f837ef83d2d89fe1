package cn.lanlarex.businessbase.http.resp;

import cn.lanlarex.urhttp.bean.UWError;

/**
 * Reply handler for BaseActivity.http(...). onErrorr returns true to take over an error; otherwise
 * the activity's worker handles it.
 */
public abstract class INewHttpResponse<T> {
    public abstract void onResponse(T t);

    public boolean onErrorr(UWError e) {
        return false;
    }
}
