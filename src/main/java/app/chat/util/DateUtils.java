package app.chat.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date checks of the chat list, which puts a date header between the messages of two days.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** Whether both dates fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA) && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
