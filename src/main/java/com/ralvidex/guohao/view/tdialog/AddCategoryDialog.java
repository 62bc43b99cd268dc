/*
 * Shows a one-field dialog for entering a category name, prefilled from the text given to
 * newInstance. Each onResume refills the field from that argument and, 300 ms later, focuses it
 * and asks for the soft keyboard. The right button passes the typed text to the listener from
 * setListener and closes the dialog, and the left button only closes it.
 */
package com.ralvidex.guohao.view.tdialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.tdialog.base.BaseDialog;

public class AddCategoryDialog extends BaseDialog {
    /**
     * Filled by ButterKnife.bind in bindViews, so it is null before the view is bound.
     */
    @BindView(R.id.et_name)
    EditText etName;

    private static final String ARG_MSG = "msg";

    private CategoryNameListener listener;

    /**
     * A null or empty msg leaves the field blank when the dialog resumes.
     */
    public static AddCategoryDialog newInstance(String msg) {
        AddCategoryDialog dialog = new AddCategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MSG, msg);
        dialog.setArguments(bundle);
        return dialog;
    }



    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_category;
    }



    @OnClick({R.id.dialog_tv_left, R.id.dialog_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_left:
                dismiss();
                break;
            case R.id.dialog_tv_right:
                // With no listener set, a tap on the right button does nothing and the dialog
                // stays open.
                if (listener != null) {
                    // The text is passed as typed, untrimmed and possibly empty.
                    String name = etName.getText().toString() ;
                    listener.onConfirm(name);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the argument overwrites any edits made before a pause; for msg
        // "Herbs" the field shows "Herbs" with the cursor after position 5.
        String string = requireArguments().getString(ARG_MSG);
        if (!TextUtils.isEmpty(string)) {
            etName.setText(string);
            etName.setSelection(string.length());
        } else {
            etName.setText("");
        }
        // The no-argument Handler posts to the current thread's Looper, so the focus request runs
        // on this thread 300 ms after onResume returns.
        new Handler().postDelayed(() -> {
            //打开软键盘
            InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focuses the field and shows the keyboard; it stays open if it is already showing.
            etName.requestFocus();
            imm.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
    }

    /**
     * Must be set before the right button is tapped for the name to be delivered.
     */
    public void setListener(CategoryNameListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createCustomView() {
        return null;
    }

    /**
     * Receives the field's raw text, which may be empty.
     */
    public interface CategoryNameListener {
        void onConfirm(String name);
    }
}
