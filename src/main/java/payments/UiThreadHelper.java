/*
 * Queues runnables onto the main thread through one handler created at class load.
 */
package payments;

import android.os.Handler;
import android.os.Looper;

public class UiThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
