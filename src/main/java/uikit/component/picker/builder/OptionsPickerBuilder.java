/*
 * Collects the context, the selection listener and an optional title, then hands all three to a
 * new OptionsPickerView in build(). Each setter returns the same builder, so calls can be chained.
 */
package uikit.component.picker.builder;

import android.content.Context;

import uikit.component.datepicker.view.OptionsPickerView;
import uikit.component.picker.listener.OnOptionsSelectListener;

/** Builds an options picker: a title and the listener that gets the picked positions. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * Stays null until setTitleText is called; build passes whatever it holds at that moment.
     */
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextSize(int size) {
        return this;
    }

    public OptionsPickerView build() {
        // Each call makes a new view from the current fields, so a title set after one build only
        // reaches later builds.
        return new OptionsPickerView(context, title, listener);
    }
}
