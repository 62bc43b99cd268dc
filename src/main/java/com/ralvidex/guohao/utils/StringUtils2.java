package com.ralvidex.guohao.utils;

import android.util.Patterns;
import android.widget.TextView;

/**
 * Text helpers for form fields.
 */
public class StringUtils2 {

    /** The view's text without surrounding whitespace. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** The items joined by the separator: [1, 2] and '|' give "1|2". */
    public static String join(Iterable<?> items, char separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
