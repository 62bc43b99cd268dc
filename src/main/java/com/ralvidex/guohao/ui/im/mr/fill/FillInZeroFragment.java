/*
 * Shows a static page made of its layout alone; it does not implement MedicalRecordFiller, so it
 * adds nothing when the record is filled.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;

public class FillInZeroFragment extends BaseUiFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinzero;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewData(View view) {

    }
}
