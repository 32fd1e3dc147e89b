/*
 * Turns a millisecond timestamp into a Date; the resource helper is not read.
 */
package payments;

import java.util.Date;

public class TimeUtils {

    public static Date getDate(ResourceHelper resourceHelper, long timestamp) {
        return new Date(timestamp);
    }
}
