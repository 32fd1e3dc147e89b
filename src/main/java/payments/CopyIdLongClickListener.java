/*
 * On a long press, copies the text to the clipboard as plain text, shows it in a short toast and
 * consumes the event.
 */
package payments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Copies a text, such as the transaction id, and says so.
 */
public class CopyIdLongClickListener implements View.OnLongClickListener {

    private final Activity activity;
    private final String text;

    public CopyIdLongClickListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click and no context menu follow it on
        // release.
        return true;
    }
}
