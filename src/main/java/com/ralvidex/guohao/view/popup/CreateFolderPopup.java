/*
 * Shows a name dialog with cancel and confirm, starting with the given name in the field so the
 * same popup serves creating and renaming a folder. Confirm closes the popup and then gives the
 * EditText to the listener set with setOnConfirmListener, leaving reading and checking the name to
 * the caller. No show or dismiss animation is used.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;

/**
 * Asks for a folder name (pre-filled when renaming); confirm hands the input to the listener.
 */
public class CreateFolderPopup extends BasePopupWindow {
    private OnConfirmListener listener;

    public CreateFolderPopup(Context context, String name) {
        super(context);
        setContentView(R.layout.popup_create_folder);
        EditText etInput = (EditText) findViewById(R.id.et_input);
        etInput.setText(name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissed before the callback, so the popup is already closing whatever the listener
            // does with the name.
            dismiss();
            if (listener != null) listener.onConfirm(etInput);
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** Shown over the window; the anchor only says which screen asks. */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public interface OnConfirmListener {
        void onConfirm(EditText etInput);
    }
}
