// Stand-in for the host messenger app's log.
package com.whatsapp.util;

public class Log {

    public static void i(String message) {
        android.util.Log.i("host", message);
    }

    public static void e(String message) {
        android.util.Log.e("host", message);
    }
}
