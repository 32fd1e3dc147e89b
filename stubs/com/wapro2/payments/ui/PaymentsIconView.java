// Stand-in for the host messenger app's round payment status icon.
package com.wapro2.payments.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PaymentsIconView extends TextView {

    public PaymentsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
