/*
 * Shows one consultant's profile from a ConsultantDetailBean passed in as a fragment argument, and
 * turns the bean's numeric codes into display names with a DefineBean dictionary.
 * setConsultantDetail has to be called before the fragment is shown, because initViews reads the
 * bean back from the arguments and fillViews uses it without a null check. initViews also takes
 * the dictionary from h_2.g("BaseData"). fillViews needs both objects and fills the text views by
 * matching each code against the dictionary's id lists.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.view.viewpager.CustomViewpager;

import h.e.a.h_2;

/**
 * 顾问详情
 */
public class ConsultantInfoFragment extends BaseUiFragment {
    //姓名
    @BindView(R.id.tv_name)
    TextView mTvName;
    //性别
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    //年龄
    @BindView(R.id.tv_age)
    TextView mTvAge;
    //籍贯
    @BindView(R.id.tv_nativeplace)
    TextView mTvNativeplace;
    //常住地区
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    //文化程度
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    //职业
    @BindView(R.id.tv_job)
    TextView mTvJob;
    //问诊类型
    @BindView(R.id.tv_type)
    TextView mTvType;
    //问诊服务语言
    @BindView(R.id.tv_language)
    TextView mTvLanguage;
    //问诊服务对象
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    //服务时间
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Code-to-name dictionary; fillViews matches education, job, consultant type and service time
     * codes against its entries by id.
     */
    DefineBean baseData;
    /**
     * One key is used both to store the bean in setConsultantDetail and to read it in initViews,
     * so the two always stay in step.
     */
    private static final String ARG_DATA = "data";
    private ConsultantDetailBean detail;
    CustomViewpager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_consultantinfo;
    }


    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The bean is cast back from the Serializable stored by setConsultantDetail; it stays
            // null when no arguments were set.
            detail = (ConsultantDetailBean) getArguments().get(ARG_DATA);
        }
       baseData = (DefineBean) h_2.g("BaseData");
    }

    @Override
    protected void initViewData(View view) {
        fillViews();
    }

    private void fillViews() {
        mTvName.setText(detail.getNickname());
        // Only gender code 1 shows 男; any other value, including 0, shows 女.
        mTvGender.setText(detail.getGender() == 1 ? "男" : "女");
        mTvAge.setText("25");
        mTvNativeplace.setText(detail.getProvince());
        mTvAddress.setText(detail.getLocation());
        tv_desc.setText(detail.getIntroduction());
        // Linear search for the first education entry whose id equals the consultant's code; if
        // nothing matches, the view keeps its layout text.
        for (int i = 0; i < baseData.getEducation().size(); i++) {
            if (baseData.getEducation().get(i).getId() == detail.getEducation()){
                mTvEducation.setText(baseData.getEducation().get(i).getName());
                break;
            }
        }
        for (int i = 0; i < baseData.getJob().size(); i++) {
            // The job code is a string, so Integer.valueOf parses it before the comparison; for
            // example, "4" matches the entry with id 4.
            if (baseData.getJob().get(i).getId() == Integer.valueOf(detail.getJob())){
                mTvJob.setText(baseData.getJob().get(i).getName());
                break;
            }
        }
        // The type names are appended in the consultant's order with no separator: codes ["1","3"]
        // that map to A and C give "AC", and a code with no dictionary entry adds nothing.
        String s = "";
        for (int i = 0; i < detail.getConsultant_type().size(); i++) {
            for (int j = 0; j < baseData.getConsultant_type().size(); j++) {
                if (baseData.getConsultant_type().get(j).getId() == Integer.valueOf(detail.getConsultant_type().get(i))){
                    s +=baseData.getConsultant_type().get(j).getName();
                    break;
                }
            }
        }
        mTvType.setText(s);
        for (int i = 0; i < baseData.getService_time().size(); i++) {
            if (baseData.getService_time().get(i).getId() == detail.getService_time()){
                // The matched name gets the 时间 prefix, so an entry named X shows as 时间X.
                mTvTime.setText("时间"+baseData.getService_time().get(i).getName());
                break;
            }
        }
        mTvLanguage.setText("");
        mTvTarget.setText("");
    }

    /**
     * Stores the bean under ARG_DATA as the fragment's arguments and replaces any earlier Bundle;
     * call it before the fragment is shown so initViews can read the bean.
     */
    public void setConsultantDetail(ConsultantDetailBean detail) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, detail);
        this.setArguments(args);
    }
}
