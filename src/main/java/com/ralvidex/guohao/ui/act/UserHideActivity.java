/*
 * Screen that only shows the act_hide_text layout: BaseActivity receives the layout id, both setup
 * hooks are empty, and the class adds no data loading or click handling.
 */
package com.ralvidex.guohao.ui.act;

import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

public class UserHideActivity extends BaseActivity {



    @Override
    protected int getLayoutId() {
        return R.layout.act_hide_text;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
