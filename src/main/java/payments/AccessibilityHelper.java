package payments;

import android.view.View;

import com.wapro2.TextEmojiLabel;

/**
 * Lets accessibility services reach the links of a label.
 */
public class AccessibilityHelper extends View.AccessibilityDelegate {

    public final TextEmojiLabel label;

    public AccessibilityHelper(TextEmojiLabel label) {
        this.label = label;
    }
}
