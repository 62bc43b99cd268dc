package uikit.component.picker.builder;

import android.content.Context;

import uikit.component.datepicker.view.TimePickerView;
import uikit.component.picker.listener.OnTimeSelectListener;

/** Builds a time picker: which of year, month, day, hour, minute, second it asks for, and its listener. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, type, listener);
    }
}
