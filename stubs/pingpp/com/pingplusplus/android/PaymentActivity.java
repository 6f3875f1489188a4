// Stand-in for the Ping++ payment SDK's payment screen (com.pingplusplus.android, not served; it pays
// through payment apps and Ping++'s servers). A billing service: it answers unpaid, returning
// pay_result "cancel" at once.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "user_cancelled");
        result.putExtra("extra_msg", "payment is not available here");
        setResult(RESULT_OK, result);
        finish();
    }
}
