/*
 * Callback handed a dialog's view holder so a caller can fill in its views.
 */
package com.ralvidex.guohao.view.tdialog.listener;

import com.ralvidex.guohao.view.tdialog.base.DialogViewHolder;

// View绑定
public interface ViewBinder
{
    public void bind(DialogViewHolder viewHolder);
}
