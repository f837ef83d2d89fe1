/*
 * Turns payment-result messages posted to this handler into success or failure callbacks on a
 * registered Payed listener, and shows failure dialogs that can restart payment. Messages with
 * what 103 and 104 report the outcome directly, while 1537 carries a raw result string that
 * PayResult parses into a status code that picks the outcome. When the handler's looper is not the
 * main looper, callbacks are posted to the UI thread through the activity. payData must run before
 * showDialog so that its retry button hands the current pay way and pay info to the PayListener,
 * and recycle drops the activity and both listeners.
 */
package com.pelsanor.app.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.meeting.ShortRentMeetOrderConfirmActivity;

import com.pelsanor.app.R;

public class PayHandler extends Handler {

    public String url;
    public String paymentNum;

    private static final String TAG = PayListener.class.getName();
    /**
     * Activity used for toasts, dialogs and runOnUiThread; it is set to null by recycle.
     */
    private Activity mContext;
    /**
     * Receiver of the outcome; while it is null, success and failure results are dropped without
     * notice.
     */
    private Payed payed;
    // 支付信息，重新支付时使用
    private String payInfo;

    private static final String PACKAGE_NAEM_ALIPAY = "com.eg.android.AlipayGphone";

    public PayHandler(Activity context) {
        this.mContext = context;
    }

    public PayHandler(Activity context, PayListener payListener) {
        this.mContext = context;
        this.payListener = payListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only the three what codes below are acted on; every other message is ignored.
        switch (msg.what) {
            case 103: // 支付成功
                paySuccess();
                break;
            case 104:
                payFailure();
                break;
            // msg.obj is cast to String without a check, so any other object type throws
            // ClassCastException here.
            case 1537: {
                // 支付宝支付
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为"9000"则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    paySuccess();
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending result makes no Payed callback at all, so the listener hears
                        // nothing further from this message.
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        payFailure();
                    }
                }
            }
            break;
        }
    }

    /**
     * True when the calling thread runs the main looper, so the callback can be invoked directly
     * instead of posted.
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Calls payFailure on the listener directly on the main thread, or posts it through the
     * activity otherwise; the posted runnable reads the payed field only when it runs.
     */
    private void payFailure() {
        if (payed != null) {
            if (isMainThread()) {
                payed.payFailure();
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payed.payFailure();
                    }
                });
            }
        }
    }

    /**
     * Same path as payFailure, but for the success callback.
     */
    private void paySuccess() {
        if (payed != null) {
            if (isMainThread()) {
                payed.paySuccess();
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payed.paySuccess();
                    }
                });
            }
        }
    }

    /**
     * 确认dialog
     */
    public void showSureDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.order_pay_failure));
        builder.setMessage(msg);

        builder.setNegativeButton(mContext.getString(R.string.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // On the order confirm screen the dialog cannot be dismissed by back or an outside touch,
        // so a button must be chosen; on other screens it can be cancelled.
        if (mContext instanceof ShortRentMeetOrderConfirmActivity) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }
        builder.create().show();
    }

    /**
     * 显示支付失败dialog
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.order_pay_failure));
        builder.setMessage(mContext.getString(R.string.order_pay_failure_message));

        builder.setNegativeButton(mContext.getString(R.string.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Replays the last pay way and pay info stored by payData to the PayListener, with payInfo
        // passed as the url argument.
        builder.setPositiveButton(mContext.getString(R.string.order_pay_failure_repay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 再次支付
                        if (payListener != null) {
                            payListener.payListener(payWay, payInfo);
                        }
                        dialog.dismiss();
                    }
                });

        if (mContext instanceof ShortRentMeetOrderConfirmActivity) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }

        builder.create().show();
    }

    /**
     * Set only by the two-argument constructor; while it is null, the retry button only dismisses
     * the dialog.
     */
    private com.pelsanor.app.ui.pay.PayHandler.PayListener payListener;

    /**
     * Pay way replayed on retry; it stays 1 until payData changes it.
     */
    private int payWay = 1;

    public interface PayListener {
        void payListener(int type, String url);
    }

    /**
     * 判断应用是否已安装
     */
    private boolean isAppInstalled(Context context, String appName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(appName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }


    /**
     * Stores the values replayed by the retry button in showDialog; each call overwrites the
     * previous ones.
     */
    public void payData(int payWay, String payInfo) {
        this.payWay = payWay;
        this.payInfo = payInfo;
    }

    public Payed getPayed() {
        return payed;
    }

    public void setPayed(Payed payed) {
        this.payed = payed;
    }

    public interface Payed {
        void paySuccess();

        void payFailure();
    }

    /**
     * After this call payed is null, so messages 103 and 104 no longer produce any callback.
     */
    public void recycle() {
        mContext = null;

        payListener = null;

        payed = null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
