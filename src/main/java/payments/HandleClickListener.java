package payments;

import android.app.Activity;
import android.view.View;

/**
 * A counterpart known only by a payment handle: a tap copies the handle.
 */
public class HandleClickListener extends CopyIdLongClickListener implements View.OnClickListener {

    public HandleClickListener(Activity activity, String handle) {
        super(activity, handle);
    }

    @Override
    public void onClick(View view) {
        onLongClick(view);
    }
}
