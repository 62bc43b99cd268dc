/*
 * Last page of the medical-record form: one submit button that asks the host FillInMrActivity to
 * submit.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity;
import com.ralvidex.guohao.utils.ClickUtils;

public class FillInSevenFragment extends BaseUiFragment {

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinseven;
    }

    @Override
    protected void initViewData(View v) {

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Returns early when ClickUtils.isFastClick() reports true, on top of the binding's
        // debouncing; the following cast requires FillInMrActivity as host.
        if (ClickUtils.isFastClick()) return;
        //提交记录
        FillInMrActivity activity = (FillInMrActivity) getActivity();
        activity.submit();
    }

}
