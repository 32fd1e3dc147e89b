// Stand-in for the VPN tunnelling engine (a native library that this machine can't have). It
// builds no tunnel and passes no traffic: it only keeps the engine's state on the Android clock.
package mobile;

import android.os.SystemClock;

public class Mobile {

    /** Set by the service: what stop() must also shut down. */
    public static Runnable onStop;

    private static long startedAt = -1;
    private static long counted;

    /** Starts connecting; gives the reason when the proxy settings can't be used, else null. */
    public static String start(String proxyType, String proxyAddress, String proxyPort) {
        if (!proxyType.isEmpty()) {
            if (proxyAddress.isEmpty()) {
                return "no proxy address";
            }
            try {
                Integer.parseInt(proxyPort);
            } catch (NumberFormatException e) {
                return "proxy port is not a number: " + proxyPort;
            }
        }
        startedAt = SystemClock.uptimeMillis();
        counted = startedAt + 1000;
        return null;
    }

    /** 0 idle, 1 connecting, 2 connected (a second after start). */
    public static long connState() {
        if (startedAt < 0) {
            return 0;
        }
        return SystemClock.uptimeMillis() - startedAt >= 1000 ? 2 : 1;
    }

    /** Whole seconds connected since the last call. */
    public static long getSec() {
        if (connState() != 2) {
            return 0;
        }
        long seconds = (SystemClock.uptimeMillis() - counted) / 1000;
        counted += seconds * 1000;
        return seconds;
    }

    public static long getUp() {
        return 0;
    }

    public static long getDown() {
        return 0;
    }

    public static void stop() {
        startedAt = -1;
        if (onStop != null) {
            onStop.run();
        }
    }
}
