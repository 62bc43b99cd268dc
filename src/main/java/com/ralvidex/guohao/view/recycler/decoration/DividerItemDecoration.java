package com.ralvidex.guohao.view.recycler.decoration;

import android.content.Context;

/**
 * The list divider under the name most screens import.
 */
public class DividerItemDecoration extends com.ralvidex.guohao.view.DividerItemDecoration {

    public DividerItemDecoration(Context context, int spacing) {
        super(context, spacing);
    }
}
