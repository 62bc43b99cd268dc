package com.ralvidex.guohao.view.emojiUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ralvidex.guohao.utils.KeyboardUtils;

/**
 * Switches between the keyboard and the emoji row: the emoji button opens or closes the row, a tap
 * on the text field closes it.
 */
public class EmotionHelper {
    private EditText editText;
    private View emotionLayout;

    public static EmotionHelper create(Activity activity) {
        return new EmotionHelper();
    }

    /** The content above the row; it gives way to the row by itself. */
    public void bindContainer(View container) {
    }

    public void bindEmotionButton(View button) {
        button.setOnClickListener(v -> {
            boolean show = emotionLayout.getVisibility() != View.VISIBLE;
            if (show && editText != null) {
                KeyboardUtils.hideSoftInput(editText);
            }
            emotionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
        editText.setOnClickListener(v -> emotionLayout.setVisibility(View.GONE));
    }

    public void bindEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        emotionLayout.setVisibility(View.GONE);
    }
}
