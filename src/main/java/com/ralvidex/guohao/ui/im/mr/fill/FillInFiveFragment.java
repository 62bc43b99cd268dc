/*
 * Fifth page of the medical-record form, with tag groups and free-text boxes for menstruation and
 * vaginal discharge and a date field filled from a picker. initViewData binds each option array to
 * its tag layout. initViews builds the picker once, and tapping the date field shows it.
 * fillRecord then copies the selected tags, the trimmed text and the date text into the record it
 * is given.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.im.mr.TagFlowHelper;
import com.ralvidex.guohao.utils.DateUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Date;
import java.util.Set;

import uikit.component.datepicker.view.TimePickerView;
import uikit.component.picker.builder.TimePickerBuilder;
import uikit.component.picker.listener.OnTimeSelectListener;

public class FillInFiveFragment extends BaseUiFragment implements MedicalRecordFiller {
    /**
     * fillRecord turns a selected tag position back into a string through this same array, so the
     * order here must match the tags bound from it.
     */
    private static final String[] menstruationOptions = {"正常", "推迟", "提前", "闭经", "血块"};
    private static final String[] leukorrhagiaOptions = {"正常", "粘稠", "量多", "粘滞"};
    @BindView(R.id.flowlayout_menstruation)
    TagFlowLayout mFlowlayoutMenstruation;
    @BindView(R.id.et_menstruation)
    EditText mEtMenstruation;
    @BindView(R.id.flowlayout_leukorrhagia)
    TagFlowLayout mFlowlayoutLeukorrhagia;
    @BindView(R.id.et_leukorrhagia)
    EditText mEtLeukorrhagia;
    @BindView(R.id.et_time)
    TextView mEtTime;
    /**
     * Built once in initViews; onClick calls show() on it and so relies on initViews having run.
     */
    TimePickerView datePicker;

    @Override
    public void fillRecord(MedicalRecordBean record) {
        // setMenstruation holds one string, so each selected index overwrites the last and only
        // the last one visited stays; with no tag selected the record's field is left as it was.
        Set<Integer> list = mFlowlayoutMenstruation.getSelectedList();
        for (Integer i : list) {
            record.setMenstruation(menstruationOptions[i]);
        }
        record.setMenstruation_desc(mEtMenstruation.getText().toString().trim());

        // The same overwrite rule applies to the discharge tags: one value survives whatever the
        // number selected.
        list = mFlowlayoutLeukorrhagia.getSelectedList();
        for (Integer i : list) {
            record.setVaginal_discharge(leukorrhagiaOptions[i]);
        }
        record.setVaginal_discharge_desc(mEtLeukorrhagia.getText().toString().trim());
        // The text is whatever the picker last wrote, in yyyy-MM-dd form, or the field's own text
        // if no date was picked.
        record.setLast_menstruation_date(mEtTime.getText().toString().trim());
    }

    @Override
    protected void initViews() {
        // The setType flags enable only the year, month and day columns, and the chosen date comes
        // back as zero-padded yyyy-MM-dd text.
        datePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEtTime.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    @OnClick({R.id.et_time})
    public void onClick() {
        datePicker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinfive;
    }

    @Override
    protected void initViewData(View v) {
        TagFlowHelper.bindTags(mFlowlayoutMenstruation, menstruationOptions);
        TagFlowHelper.bindTags(mFlowlayoutLeukorrhagia, leukorrhagiaOptions);
    }
}
