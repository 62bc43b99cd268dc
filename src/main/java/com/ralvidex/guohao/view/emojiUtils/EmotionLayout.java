package com.ralvidex.guohao.view.emojiUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of emoji; a tap types the emoji into the attached text field at its cursor.
 */
public class EmotionLayout extends LinearLayout {
    private EditText editText;

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String emoji : EmojiUtils.EMOJI) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> {
                if (editText != null) {
                    editText.getText().replace(Math.max(editText.getSelectionStart(), 0), Math.max(editText.getSelectionEnd(), 0), emoji);
                }
            });
            addView(item);
        }
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    /** This row has no add button. */
    public void setEmotionAddVisiable(boolean visible) {
    }

    /** This row has no settings button. */
    public void setEmotionSettingVisiable(boolean visible) {
    }
}
