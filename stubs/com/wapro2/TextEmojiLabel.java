// Stand-in for the host messenger app's label with emoji and links.
package com.wapro2;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import payments.AccessibilityHelper;
import payments.AccessibilityHelperFactory;

public class TextEmojiLabel extends TextView {

    public AccessibilityHelperFactory accessibilityHelperFactory;

    public TextEmojiLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAccessibilityHelper(AccessibilityHelper helper) {
        setAccessibilityDelegate(helper);
    }
}
