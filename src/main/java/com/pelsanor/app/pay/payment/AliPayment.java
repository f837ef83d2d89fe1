package com.pelsanor.app.pay.payment;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelsanor.app.pay.PayLoop;
import com.pelsanor.app.pay.UrpayManager;
import com.pelsanor.app.ui.pay.PayHandler;
import com.pelsanor.app.ui.pay.PayResult;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Pays the signed order string with the Alipay SDK on a background thread (the SDK blocks) and posts
 * its raw answer to the current PayHandler as message 1537. An answer that is neither paid
 * ("9000") nor pending ("8000") is reported to the server as a pay error.
 */
public class AliPayment implements IPayment {
    private static final int SDK_PAY_RESULT = 1537;
    private final Activity mActivity;
    private final String mOrderInfo;

    public AliPayment(Activity activity, String orderInfo) {
        mActivity = activity;
        mOrderInfo = orderInfo;
    }

    @Override
    public void pay() {
        final PayHandler handler = PayLoop.getIntstance().getPayHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mActivity).pay(mOrderInfo, true);
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, SDK_PAY_RESULT, result));
                }
                String status = new PayResult(result).getResultStatus();
                if (!TextUtils.equals(status, "9000") && !TextUtils.equals(status, "8000")) {
                    postError(result);
                }
            }
        }).start();
    }

    private void postError(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("orderInfo", mOrderInfo == null ? "" : mOrderInfo);
        params.put("result", result);
        UrpayManager.getInstance().postErrorMessage(params).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }
}
