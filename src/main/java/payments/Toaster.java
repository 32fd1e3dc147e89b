/*
 * Shows short notices from string resources through the context given at construction.
 */
package payments;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void show(int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
