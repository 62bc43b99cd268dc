/*
 * Chains a date dialog into an optional 24-hour time dialog, both seeded from the current moment.
 * It builds one Calendar from their answers before calling the listener.
 */
package uikit.component.datepicker.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

import uikit.component.picker.listener.OnTimeSelectListener;

/**
 * Picks a date in a dialog, then the hour and minute when the type asks for them, and reports the
 * moment to the listener.
 */
public class TimePickerView {
    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        Calendar time = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            // Only the date fields change, so hour, minute, second and millisecond still hold the
            // current time.
            time.set(year, month, day);
            // With type {true, true, true, false, false} only the date is asked and the time of
            // day stays as now; a type shorter than five entries never asks for the time.
            if (type.length > 4 && (type[3] || type[4])) {
                new TimePickerDialog(context, (clock, hour, minute) -> {
                    time.set(Calendar.HOUR_OF_DAY, hour);
                    time.set(Calendar.MINUTE, minute);
                    listener.onTimeSelect(time.getTime(), clock);
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
            } else {
                listener.onTimeSelect(time.getTime(), view);
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
    }
}
