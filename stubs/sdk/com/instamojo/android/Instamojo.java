/*
 * Stand-in for the Instamojo Android SDK (com.instamojo.android.Instamojo), which no registry
 * here serves. It is a billing stand-in: no money moves and every payment it starts completes
 * unpaid (status "Failed"). Only a test's own call to completeNextPaymentWith may make the next
 * payment complete with another status. The result arrives, as from the SDK's payment screen,
 * as a "com.instamojo.android.sdk" broadcast to the receiver that the app registers.
 */
package com.instamojo.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class Instamojo extends BroadcastReceiver {

    public enum Environment { TEST, PRODUCTION }

    public interface InstamojoPaymentCallback {
        void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();

        void onInitiatePaymentFailure(String errorMessage);
    }

    public static final String ACTION = "com.instamojo.android.sdk";
    private static final Instamojo instance = new Instamojo();

    private Environment environment;
    private InstamojoPaymentCallback callback;
    private String nextStatus = "Failed";

    public static Instamojo getInstance() {
        return instance;
    }

    public void initialize(Context context, Environment environment) {
        this.environment = environment;
    }

    /** For tests only: the status that the next payment completes with. */
    public void completeNextPaymentWith(String status) {
        nextStatus = status;
    }

    public void initiatePayment(Activity activity, String orderID, InstamojoPaymentCallback callback) {
        if (environment == null) {
            callback.onInitiatePaymentFailure("Instamojo is not initialized");
            return;
        }
        this.callback = callback;
        Intent result = new Intent(ACTION).setPackage(activity.getPackageName())
                .putExtra("orderID", orderID)
                .putExtra("transactionID", UUID.randomUUID().toString())
                .putExtra("paymentID", "MOJO" + UUID.randomUUID().toString().replace("-", "").substring(0, 12))
                .putExtra("paymentStatus", nextStatus);
        nextStatus = "Failed";
        activity.sendBroadcast(result);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null) {
            return;
        }
        InstamojoPaymentCallback target = callback;
        callback = null;
        String status = intent.getStringExtra("paymentStatus");
        if (status == null) {
            target.onPaymentCancelled();
        } else {
            target.onInstamojoPaymentComplete(intent.getStringExtra("orderID"), intent.getStringExtra("transactionID"),
                    intent.getStringExtra("paymentID"), status);
        }
    }
}
