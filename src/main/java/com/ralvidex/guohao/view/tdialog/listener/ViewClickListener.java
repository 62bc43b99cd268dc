/*
 * Callback for a click inside a dialog, given the view holder, the clicked view and the dialog
 * itself.
 */
package com.ralvidex.guohao.view.tdialog.listener;

import android.view.View;

import com.ralvidex.guohao.view.tdialog.base.DialogViewHolder;
import com.ralvidex.guohao.view.tdialog.TDialog;

// 点击事件
public interface ViewClickListener
{
    public void onViewClick(DialogViewHolder viewHolder, View view, TDialog tDialog);
}
