/*
 * Shows the second form page of a medical record. A single text box supplies the record title,
 * followed by past illnesses, allergies and cold/heat tendency, each as a tag group with its own
 * text box. initViewData fills the tag groups from fixed option arrays. fillRecord writes the
 * title, resolves each group's selected positions against the same array, and stores each text box
 * in the matching description field.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.im.mr.TagFlowHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

public class FillInTwoFragment extends BaseUiFragment implements MedicalRecordFiller {
    @BindView(R.id.et_hick)
    EditText mEtHick;
    @BindView(R.id.id_flowlayout_sick)
    TagFlowLayout mIdFlowlayoutSick;
    @BindView(R.id.et_history)
    EditText mEtHistory;
    @BindView(R.id.id_flowlayout_allergic)
    TagFlowLayout mIdFlowlayoutAllergic;
    @BindView(R.id.et_allergic)
    EditText mEtAllergic;
    @BindView(R.id.id_flowlayout_coldhot)
    TagFlowLayout mIdFlowlayoutColdhot;
    @BindView(R.id.et_coldhot)
    EditText mEtColdhot;

    /**
     * Positions chosen in each flow layout index into these arrays, so an option's place must stay
     * the same between binding and collecting. For example, a cold/heat selection of {2} means 正常.
     */
    private static final String[] pastHistoryOptions = {"高血压", "心脏病"};
    private static final String[] allergyOptions = {"海鲜", "豆制品"};
    private static final String[] coldHotOptions = {"寒", "热", "正常"};
    
    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillintwo;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewData(View view) {
        TagFlowHelper.bindTags(mIdFlowlayoutSick, pastHistoryOptions);
        TagFlowHelper.bindTags(mIdFlowlayoutAllergic, allergyOptions);
        TagFlowHelper.bindTags(mIdFlowlayoutColdhot, coldHotOptions);
    }

    @Override
    public void fillRecord(MedicalRecordBean medicalRecord) {
        // Text is copied as typed, and the setter is always called, so an empty box stores an
        // empty string rather than leaving the field unchanged.
        medicalRecord.setTitle(mEtHick.getText().toString());
        Set<Integer> integers = mIdFlowlayoutSick.getSelectedList();
        TagFlowHelper.collectSelected(pastHistoryOptions, integers, medicalRecord.getPast_history());
        medicalRecord.setPast_history_desc(mEtHistory.getText().toString());

        integers = mIdFlowlayoutAllergic.getSelectedList();
        TagFlowHelper.collectSelected(allergyOptions, integers, medicalRecord.getAllergy_history());
        medicalRecord.setAllergy_history_desc(mEtAllergic.getText().toString());

        integers = mIdFlowlayoutColdhot.getSelectedList();
        TagFlowHelper.collectSelected(coldHotOptions, integers, medicalRecord.getCold_hot());
        medicalRecord.setCold_hot_desc(mEtColdhot.getText().toString());
    }
}
