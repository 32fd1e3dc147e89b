package payments;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceHelper {

    /** The medium sans-serif that statuses are written in. */
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
