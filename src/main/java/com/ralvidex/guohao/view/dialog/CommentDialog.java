/*
 * Builds a one-item list dialog once, at construction; choosing the item puts the comment's
 * content on the system clipboard as plain text under the label "comment" and shows a toast.
 */
package com.ralvidex.guohao.view.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.presenter.HealthCirclePresenterImpl;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ToastUtils;

/**
 * The actions on one comment of a post: copy its text.
 */
public class CommentDialog {
    private final AlertDialog dialog;

    public CommentDialog(Context context, HealthCirclePresenterImpl presenter, CommentItem comment, int circlePosition, UserCache user) {
        // Created once here, so show can be called repeatedly without rebuilding the dialog.
        dialog = new AlertDialog.Builder(context).setItems(new String[]{"复制"}, (d, which) -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("comment", comment.getContent()));
            // Shown only after setPrimaryClip has returned; the dialog closes through the list's
            // default item handling.
            ToastUtils.show("复制成功");
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
