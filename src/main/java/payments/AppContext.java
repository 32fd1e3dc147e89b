package payments;

import android.content.Context;

/**
 * The application context, set by StartPro when the app starts.
 */
public class AppContext {

    public static AppContext instance;

    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
