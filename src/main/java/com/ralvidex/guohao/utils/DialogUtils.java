/*
 * Builds the app's dialogs on TDialog: a loading dialog, plus confirm, one-button and input
 * dialogs that all share the dialog_utils_confirm layout. Each builder-taking method sets that
 * layout and a bind callback, then creates, shows and returns the dialog so the caller can dismiss
 * it later. bindButtons fills the shared title and button texts, and each variant then hides,
 * reveals or wires the parts it needs. Button callbacks receive the dialog and close it themselves
 * if they want it closed.
 */
package com.ralvidex.guohao.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.tdialog.TDialog;

/**
 * Shows the app's common dialogs.
 */
public class DialogUtils {

    /**
     * A modal loading dialog that does not dim the screen; the caller dismisses it.
     */
    public static TDialog showLoading(FragmentManager fragmentManager) {
        return new TDialog.TDialogBuilder(fragmentManager)
                .setLayoutRes(R.layout.dialog_loading)
                .setCancelableOutside(false)
                .setDimAmount(0f)
                .create()
                .show();
    }

    public static TDialog showLoadingDialog(FragmentManager fragmentManager) {
        return showLoading(fragmentManager);
    }

    public interface OnDialogClick {
        void onClick(TDialog dialog);
    }

    public interface OnInputClick {
        void onClick(TDialog dialog, EditText input);
    }

    /** A message with two buttons; each button hands the dialog to its callback. */
    public static TDialog showConfirmDialog(TDialog.TDialogBuilder builder, String title, String message,
                                            String leftText, OnDialogClick left, String rightText, OnDialogClick right) {
        // Views are wired only when TDialog runs this bind callback, so the click lambdas capture
        // the dialog instance handed in here.
        return builder.setLayoutRes(R.layout.dialog_utils_confirm).setOnBindView((view, dialog) -> {
            bindButtons(view, dialog, title, leftText, rightText);
            ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
            // Neither button dismisses the dialog by itself; left or right must call dismiss if
            // the dialog should close.
            view.findViewById(R.id.dialog_left).setOnClickListener(v -> left.onClick(dialog));
            view.findViewById(R.id.dialog_right).setOnClickListener(v -> right.onClick(dialog));
        }).create().show();
    }

    /** A message with one button, which hands the dialog to its callback. */
    public static TDialog show(TDialog.TDialogBuilder builder, String message, OnDialogClick ok) {
        return builder.setLayoutRes(R.layout.dialog_utils_confirm).setOnBindView((view, dialog) -> {
            // The left button gets empty text and is then hidden, so only the right button,
            // labelled 确定, is shown.
            bindButtons(view, dialog, "提示", "", "确定");
            view.findViewById(R.id.dialog_left).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
            view.findViewById(R.id.dialog_right).setOnClickListener(v -> ok.onClick(dialog));
        }).create().show();
    }

    /** A text field with two buttons; the right one also gets the field. */
    public static TDialog showInputDialog(TDialog.TDialogBuilder builder, String title, String hint,
                                          String leftText, OnDialogClick left, String rightText, OnInputClick right) {
        return builder.setLayoutRes(R.layout.dialog_utils_confirm).setOnBindView((view, dialog) -> {
            bindButtons(view, dialog, title, leftText, rightText);
            EditText input = view.findViewById(R.id.dialog_input);
            // Only this variant makes the shared layout's input field visible; the other variants
            // leave it as the layout sets it.
            input.setVisibility(View.VISIBLE);
            input.setHint(hint);
            view.findViewById(R.id.dialog_left).setOnClickListener(v -> left.onClick(dialog));
            // The right callback gets the EditText itself, so it reads whatever was typed at the
            // moment of the click.
            view.findViewById(R.id.dialog_right).setOnClickListener(v -> right.onClick(dialog, input));
        }).create().show();
    }

    /** Asks to open the app's settings; the callback runs on "去设置". */
    public static TDialog showGoSettingDialog(FragmentManager fragmentManager, OnDialogClick goSetting, String message) {
        // The cancel button just dismisses, through a method reference used as the left callback.
        return showConfirmDialog(new TDialog.TDialogBuilder(fragmentManager), "提示", message, "取消", TDialog::dismiss,
                "去设置", dialog -> {
                    // The dialog is dismissed before goSetting runs, and goSetting still receives
                    // that dismissed dialog.
                    dialog.dismiss();
                    goSetting.onClick(dialog);
                });
    }

    /**
     * Sets only the title and the two button labels; each caller attaches its own click listeners
     * afterwards.
     */
    private static void bindButtons(View view, TDialog dialog, String title, String leftText, String rightText) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_left)).setText(leftText);
        ((TextView) view.findViewById(R.id.dialog_right)).setText(rightText);
    }
}
