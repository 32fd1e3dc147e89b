package payments;

import java.util.TimeZone;

public class TimeZoneHelper {

    /** Times are shown in the device's zone. */
    public static TimeZone getTimeZone(ResourceHelper resourceHelper, long timestamp) {
        return TimeZone.getDefault();
    }
}
