package com.ralbedex.shengmo.recorder;

import java.util.Locale;

/** Time texts of the recorder. */
public class TimeUtils {

    /** Milliseconds as minutes and seconds, 65000 -> "01:05". */
    public static String long2String(long time) {
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
