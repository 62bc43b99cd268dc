/*
 * First page of the medical-record form: name, sex, age and job. onViewInit prefills name and sex
 * from the injected UserCache. It then listens for sex changes and calls setSimplified on
 * FillInMrActivity's pager adapter, true when man is checked, before refreshing the page
 * indicator. fillRecord copies the inputs into the record.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity;
import com.ralvidex.guohao.ui.session.UserCache;

import javax.inject.Inject;

public class FillInOneFragment extends BaseUiFragment implements MedicalRecordFiller {

    @BindView(R.id.et_name)
    EditText mEtName; // 姓名
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex; // 性别
    @BindView(R.id.et_age)
    EditText mEtAge; // 年龄
    @BindView(R.id.et_job)
    EditText mEtJob; // 职业

    @Inject
    UserCache userInfo;

    /**
     * userInfo is set only by this injection, and onViewInit reads it.
     */
    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void onViewInit(View v) {
        mEtName.setText(userInfo.getName());
        // Moves the cursor to the end of the prefilled name.
        mEtName.setSelection(mEtName.getText().length());
        // Any gender value other than 1 preselects woman.
        if (userInfo.getGender() == 1) {
            mRbMan.setChecked(true);
        }else {
            mRbWoman.setChecked(true);
        }
        // 监听性别选择结果
        mRgSex.setOnCheckedChangeListener((group, checkedId) -> {
            // The cast requires the host to be FillInMrActivity.
            FillInMrActivity activity = ((FillInMrActivity) getActivity());
            activity.getPagerAdapter().setSimplified(checkedId == R.id.rb_man);
            activity.updatePageIndicator(1);
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinone;
    }

    @Override
    protected void initViewData(View v) {

    }

    @Override
    public void fillRecord(MedicalRecordBean record) {
        record.setName(mEtName.getText().toString());
        // Stored as 1 for man and 2 otherwise, matching the 1 tested in onViewInit.
        record.setGender(mRbMan.isChecked() ? 1 : 2);
        String age = mEtAge.getText().toString();
        // Empty age leaves the record's age untouched; other text goes through Integer.parseInt,
        // which accepts "42" but throws for text that is not a decimal integer.
        if(!TextUtils.isEmpty(age)){
            record.setAge(Integer.parseInt(age));
        }
        record.setJob(mEtJob.getText().toString());
    }

}
