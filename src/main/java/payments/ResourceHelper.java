/*
 * Reads strings and the current locale from the context it was built with.
 */
package payments;

import android.content.Context;

import java.util.Locale;

/**
 * Strings and the locale of a screen's resources.
 */
public class ResourceHelper {

    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }

    public Locale getLocale() {
        // Takes the first locale in the configuration's list, the user's top choice.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
