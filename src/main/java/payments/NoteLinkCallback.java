package payments;

import android.app.Activity;
import android.widget.TextView;

/**
 * Where the links of a payment note lead: the screen that shows the note.
 */
public class NoteLinkCallback {

    public final Activity activity;
    public final TextView textView;

    public NoteLinkCallback(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
}
