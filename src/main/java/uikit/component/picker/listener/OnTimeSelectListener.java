package uikit.component.picker.listener;

import android.view.View;

import java.util.Date;

/** The date (and time) picked in a time picker. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
