/*
 * Formats a date as a medium date with a short time in the helper's locale, shown in the given
 * time zone and not the device's default.
 */
package payments;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    public static String format(ResourceHelper resourceHelper, Date date, TimeZone timeZone) {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, resourceHelper.getLocale());
        // Without this line the formatter would use the device's default time zone.
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
