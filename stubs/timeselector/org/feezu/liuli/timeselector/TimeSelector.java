// Stand-in for TimeSelector (org.feezu.liuli.timeselector; not served here): a dialog that picks a
// date (and in YMDHM mode a time) between a start and an end given as "yyyy-MM-dd HH:mm", and hands
// the choice to the ResultHandler in the same form. Built on the platform's DatePicker/TimePicker.
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public enum MODE { YMD, YMDHM }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private MODE mode = MODE.YMDHM;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate, new Date(0));
        this.end = parse(endDate, new Date());
    }

    private static Date parse(String text, Date fallback) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setMinDate(start.getTime());
        datePicker.setMaxDate(end.getTime());
        Calendar at = Calendar.getInstance();
        at.setTime(end);
        datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        if (mode == MODE.YMDHM) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> handler.handle(selected()))
                .create();
        dialog.show();
    }

    /** Puts the focus on the date picker, whose first field is the year. */
    public void scrollYear() {
        if (datePicker != null) datePicker.requestFocus();
    }

    private String selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return new SimpleDateFormat(FORMAT, Locale.US).format(c.getTime());
    }
}
