// Stand-in for the Ping++ payment SDK (com.pingplusplus.android, not served; it pays through
// payment apps and Ping++'s servers). A billing service: it answers unpaid. createPayment opens
// PaymentActivity, which returns "cancel" at once, so no charge is ever paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x1ee7;

    /** Pays the charge (Ping++'s charge JSON); the result comes back to onActivityResult under REQUEST_CODE_PAYMENT. */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
