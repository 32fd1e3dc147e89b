/*
 * Builds log lines in two steps: start a builder with a prefix, then append an int and write the
 * line to the host's log.
 */
package payments;

import com.whatsapp.util.Log;

public class LogHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndLog(StringBuilder builder, int value) {
        // append changes the builder passed in, so reusing one builder piles the values up.
        Log.i(builder.append(value).toString());
    }
}
