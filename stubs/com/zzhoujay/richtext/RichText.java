// Stand-in for RichText (com.zzhoujay.richtext, not served here): renders the HTML with android.text.Html
// into a TextView.
package com.zzhoujay.richtext;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class RichText {
    public static RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfigBuild(html);
    }

    public static class RichTextConfigBuild {
        private final String html;

        RichTextConfigBuild(String html) {
            this.html = html == null ? "" : html;
        }

        // Flags of the library's own image pipeline, which Html rendering has none of.
        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            return this;
        }

        public void into(TextView textView) {
            textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
