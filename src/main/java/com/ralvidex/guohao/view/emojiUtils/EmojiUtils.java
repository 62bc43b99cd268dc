package com.ralvidex.guohao.view.emojiUtils;

import android.content.Context;
import android.text.Editable;

/**
 * The emoji a text may carry as codes such as "[微笑]"; shown as the emoji they name.
 */
public class EmojiUtils {
    static final String[] CODES = {"[微笑]", "[大笑]", "[流泪]", "[强]", "[爱心]", "[玫瑰]", "[握手]", "[月亮]"};
    static final String[] EMOJI = {"🙂", "😄", "😢", "👍", "❤", "🌹", "🤝", "🌙"};

    /** Shows each code found between start and end as its emoji. */
    public static void addEmoji(Context context, Editable text, int start, int end) {
        for (int i = 0; i < CODES.length; i++) {
            int at;
            while ((at = text.toString().indexOf(CODES[i], start)) >= 0 && at + CODES[i].length() <= end) {
                text.replace(at, at + CODES[i].length(), EMOJI[i]);
                end -= CODES[i].length() - EMOJI[i].length();
            }
        }
    }
}
