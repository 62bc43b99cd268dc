/*
 * Shows the act_doctordatalist layout with empty view and data setup, and leaves all other
 * behaviour to BaseActivity.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

public class DoctorDataListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctordatalist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
