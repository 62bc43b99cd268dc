package com.ralvidex.guohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A settings row: its label and an on/off switch.
 */
public class SettingOptionView extends Switch {

    public SettingOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
