package com.ralvidex.guohao.view.tdialog.base;

/**
 * The views of a TDialog, as handed to its listeners.
 */
public class DialogViewHolder {
}
