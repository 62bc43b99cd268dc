/*
 * Shows a bottom sheet of actions on a saved favourite, with rename offered only for folders and
 * move only for items. Every option first dismisses the sheet, then calls the one matching method
 * of the listener set through setOnMenuItemClickListener; with no listener a tap just closes it.
 * Show and dismiss run without animation.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;

/**
 * Bottom menu for a favourite: delete, rename (folders only), move (items only) or cancel.
 */
public class CollectSelectMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private OnMenuItemClickListener listener;

    public CollectSelectMenuPopup(Context context, boolean isFolder) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_collect_menu);
        findViewById(R.id.tv_rename).setVisibility(isFolder ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_move).setVisibility(isFolder ? View.GONE : View.VISIBLE);
        // All four options, cancel included, share this class's onClick, which tells them apart by
        // view id.
        for (int id : new int[]{R.id.tv_delete, R.id.tv_rename, R.id.tv_move, R.id.tv_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) return;
        int id = v.getId();
        // Any id other than delete, rename and move, here the cancel option, ends in onCancel.
        if (id == R.id.tv_delete) listener.onDelete();
        else if (id == R.id.tv_rename) listener.onRename();
        else if (id == R.id.tv_move) listener.onMove();
        else listener.onCancel();
    }

    public interface OnMenuItemClickListener {
        void onDelete();

        void onCancel();

        void onRename();

        void onMove();
    }
}
