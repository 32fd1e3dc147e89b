// Stand-in for the host messenger app's screen IndiaUpiPaymentActivity: a plain screen that calls into the mod where the host does.
package com.wapro2.payments.ui;

import android.app.Activity;

public class IndiaUpiPaymentActivity extends Activity {
}
