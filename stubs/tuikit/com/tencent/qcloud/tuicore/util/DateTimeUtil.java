// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore.util; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Short times for message and conversation lists.
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "M/d", else "yyyy/M/d". */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        switch (daysAgo(date)) {
            case 0:
                return format("HH:mm", date);
            case 1:
                return "昨天 " + format("HH:mm", date);
            default:
                return format(sameYear(date) ? "M/d" : "yyyy/M/d", date);
        }
    }

    /** Like getTimeFormatText, always with the time of day: "M/d HH:mm" or "yyyy/M/d HH:mm" for older days. */
    public static String getTimeFormatText2(Date date) {
        if (date == null) return "";
        int days = daysAgo(date);
        if (days <= 1) return getTimeFormatText(date);
        return format(sameYear(date) ? "M/d HH:mm" : "yyyy/M/d HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean sameYear(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }

    /** Calendar days from date to today (0 today, negative in the future). */
    private static int daysAgo(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        for (Calendar c : new Calendar[]{today, day}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0);
    }
}
