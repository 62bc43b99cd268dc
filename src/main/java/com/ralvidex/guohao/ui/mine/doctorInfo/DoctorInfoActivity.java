/*
 * Shows the doctor info screen and acts as a menu: tapping the malady, gain or paper row opens the
 * matching activity. The layout comes from getLayoutId, and DoctorInfoActivity_ViewBinding
 * connects the rows' clicks to onClick.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.ui.im.paper.MyPaperActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBase;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyActivity;

public class DoctorInfoActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_malady, R.id.ll_gain, R.id.ll_paper})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick reach this method; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.ll_paper:
                openActivity(MyPaperActivity.class);
                break;
            case R.id.ll_gain:
                openActivity(GainActivityBase.class);
                break;
            case R.id.ll_malady:
                openActivity(MaladyActivity.class);
                break;
        }
    }
}
