/*
 * An AppCompatEditText that adds no behaviour of its own; its single constructor is the one layout
 * inflation uses.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
