// Stand-in for the host messenger app's text view WaTextView.
package com.wapro2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WaTextView extends TextView {

    public WaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
