package com.pelsanor.app.pay;

import android.app.Activity;

import com.pelsanor.app.ui.pay.PayHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays one order: the payment comes from PaySettings' factory for the pay way, its answer reaches
 * the callbacks through a PayHandler; a failure also shows the handler's dialog, whose retry pays
 * again with the same data.
 */
public class Payer {
    private final Activity mActivity;
    private final PayHandler mPayHandler;
    private final List<IPayCallback> mCallbacks = new ArrayList<>();

    public Payer(Activity activity) {
        mActivity = activity;
        mPayHandler = new PayHandler(activity, new PayHandler.PayListener() {
            @Override
            public void payListener(int type, String url) {
                pay(type, url);
            }
        });
        mPayHandler.setPayed(new PayHandler.Payed() {
            @Override
            public void paySuccess() {
                for (IPayCallback callback : mCallbacks) {
                    callback.paySuccess();
                }
            }

            @Override
            public void payFailure() {
                for (IPayCallback callback : mCallbacks) {
                    callback.payFailure();
                }
                if (!mActivity.isFinishing()) {
                    mPayHandler.showDialog();
                }
            }
        });
    }

    public Payer addPayCallback(IPayCallback callback) {
        mCallbacks.add(callback);
        return this;
    }

    public void pay(int payWay, String paymentInfo) {
        mPayHandler.payData(payWay, paymentInfo);
        PayLoop.getIntstance().setPayHandler(mPayHandler);
        PaySettings.getIntstance().createFactory(mActivity).createPayment(payWay, paymentInfo).pay();
    }
}
