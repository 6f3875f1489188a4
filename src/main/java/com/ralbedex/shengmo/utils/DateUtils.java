package com.ralbedex.shengmo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Dates as the time pickers show them. */
public class DateUtils {

    /** The day that lies days after today (0: today), as "yyyy年MM月dd日". */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
    }
}
