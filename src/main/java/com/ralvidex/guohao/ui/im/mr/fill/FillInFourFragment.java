/*
 * Fourth page of the medical-record form, covering mouth, stool and urine with a tag group and a
 * text box each, plus a notes box. initViewData binds each option array to its tag layout.
 * fillRecord hands each group's selected positions and option array to
 * TagFlowHelper.collectSelected, together with the object the record's getter returns for that
 * topic, and then copies the text boxes.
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

public class FillInFourFragment extends BaseUiFragment implements MedicalRecordFiller {

    /**
     * Each array gives both the tag labels and the lookup used in fillRecord, so a tag's position
     * must match its index here.
     */
    private static final String[] mouthOptions = {"无", "口干", "口苦", "口渴"};
    private static final String[] stoolOptions = {"正常", "偏干", "偏稀", "粘滞"};
    private static final String[] peeOptions = {"正常", "偏黄", "尿频", "夜尿"};

    @BindView(R.id.flowlayout_mouth)
    TagFlowLayout mFlowlayoutMouth;
    @BindView(R.id.et_mouth)
    EditText mEtMouth;
    @BindView(R.id.flowlayout_shit)
    TagFlowLayout mFlowlayoutShit;
    @BindView(R.id.et_shit)
    EditText mEtShit;
    @BindView(R.id.flowlayout_pee)
    TagFlowLayout mFlowlayoutPee;
    @BindView(R.id.et_pee)
    EditText mEtPee;
    @BindView(R.id.et_replenish)
    EditText mEtReplenish;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinfour;
    }

    @Override
    protected void initViewData(View v) {
        TagFlowHelper.bindTags(mFlowlayoutMouth, mouthOptions);
        TagFlowHelper.bindTags(mFlowlayoutShit, stoolOptions);
        TagFlowHelper.bindTags(mFlowlayoutPee, peeOptions);
    }

    @Override
    public void fillRecord(MedicalRecordBean record) {
        // This text is not trimmed, unlike on the fifth page.
        TagFlowHelper.collectSelected(mouthOptions, mFlowlayoutMouth.getSelectedList(), record.getOral_odor());
        record.setOral_odor_desc(mEtMouth.getText().toString());

        // Stool and urine follow the same pattern as the mouth group, each through its own getter.
        TagFlowHelper.collectSelected(stoolOptions, mFlowlayoutShit.getSelectedList(), record.getStool());
        record.setStool_desc(mEtShit.getText().toString());

        TagFlowHelper.collectSelected(peeOptions, mFlowlayoutPee.getSelectedList(), record.getPee());
        record.setPee_desc(mEtPee.getText().toString());

        // The notes box has no tag group and is copied as typed.
        record.setAdditional_desc(mEtReplenish.getText().toString());
    }

}
