// Stand-in for the host messenger app's screen IndiaUpiResetPinActivity: a plain screen that calls into the mod where the host does.
package com.wapro2.payments.ui;

import android.app.Activity;

public class IndiaUpiResetPinActivity extends Activity {
}
