package com.pelsanor.app.pay;

import android.app.Activity;

import com.pelsanor.app.pay.factory.PaymentFactory;

/**
 * Which PaymentFactory the Payer uses (LanlaRexApp and MainActivity set CMPayPaymentFactory at start).
 */
public class PaySettings {
    private static PaySettings instance;
    private Class<? extends PaymentFactory> factoryClass;

    private PaySettings() {
    }

    public static synchronized PaySettings getIntstance() {
        if (instance == null) {
            instance = new PaySettings();
        }
        return instance;
    }

    public void setFactoryClass(Class<? extends PaymentFactory> factoryClass) {
        this.factoryClass = factoryClass;
    }

    /** A new factory for the paying activity, through the factory's (Activity) constructor. */
    public PaymentFactory createFactory(Activity activity) {
        try {
            return factoryClass.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create payment factory " + factoryClass, e);
        }
    }
}
