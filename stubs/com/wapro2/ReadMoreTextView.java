// Stand-in for the host messenger app's text view ReadMoreTextView.
package com.wapro2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
