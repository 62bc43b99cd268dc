package com.ralvidex.guohao.utils;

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
}
