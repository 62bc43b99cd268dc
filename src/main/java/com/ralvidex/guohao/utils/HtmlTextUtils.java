package com.ralvidex.guohao.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns a post's HTML text into styled text.
 */
public class HtmlTextUtils {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
