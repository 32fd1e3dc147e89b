/*
 * Thin static wrappers over Context.getColor and getDrawable, which resolve theme attributes
 * against the given context's theme.
 */
package payments;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextColorHelper {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
