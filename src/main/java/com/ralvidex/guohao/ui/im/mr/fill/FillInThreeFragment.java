/*
 * Shows the third form page of a medical record: chest symptoms, sweating, sleep and diet, each as
 * a tag group paired with a free-text box. initViewData fills each TagFlowLayout from a fixed
 * option array. fillRecord later reads each group's selected positions back against that same
 * array and copies the typed text into the record's matching description setter. The views come
 * from the ButterKnife binding, which nulls them on unbind, so fillRecord must run only while they
 * are bound.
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

public class FillInThreeFragment extends BaseUiFragment implements MedicalRecordFiller {
    @BindView(R.id.flowlayout_thoracoabdominal)
    TagFlowLayout mFlowlayoutThoracoabdominal;
    @BindView(R.id.et_thoracoabdominal)
    EditText mEtThoracoabdominal;
    @BindView(R.id.flowlayout_sweat)
    TagFlowLayout mFlowlayoutSweat;
    @BindView(R.id.et_sweat)
    EditText mEtSweat;
    @BindView(R.id.flowlayout_sleep)
    TagFlowLayout mFlowlayoutSleep;
    @BindView(R.id.et_sleep)
    EditText mEtSleep;
    @BindView(R.id.flowlayout_eat)
    TagFlowLayout mFlowlayoutEat;
    @BindView(R.id.et_eat)
    EditText mEtEat;

    /**
     * Each array is passed both to bindTags and to collectSelected, so a selected position only
     * keeps its meaning while both calls use the same array. Reordering entries changes which
     * option a stored index refers to.
     */
    private static final String[] chestOptions = {"正常", "胸闷", "胸痛", "气短", "心慌心悸"};
    private static final String[] sweatOptions = {"正常", "汗多", "入睡出汗", "稍微运动出汗"};
    private static final String[] sleepOptions = {"正常", "失眠", "嗜睡", "多梦易醒"};
    private static final String[] dietOptions = {"正常", "喜热", "喜冷"};

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinthree;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewData(View view) {
        TagFlowHelper.bindTags(mFlowlayoutThoracoabdominal, chestOptions);
        TagFlowHelper.bindTags(mFlowlayoutSweat, sweatOptions);
        TagFlowHelper.bindTags(mFlowlayoutSleep, sleepOptions);
        TagFlowHelper.bindTags(mFlowlayoutEat, dietOptions);
    }

    @Override
    public void fillRecord(MedicalRecordBean medicalRecord) {
        // getSelectedList gives positions, not labels: picking the second and fourth chest tags
        // yields {1, 3}, which point to 胸闷 and 气短 in chestOptions.
        Set<Integer> integers = mFlowlayoutThoracoabdominal.getSelectedList();
        TagFlowHelper.collectSelected(chestOptions, integers, medicalRecord.getChest());
        medicalRecord.setChest_desc(mEtThoracoabdominal.getText().toString());

        integers = mFlowlayoutSweat.getSelectedList();
        TagFlowHelper.collectSelected(sweatOptions, integers, medicalRecord.getSweat());
        medicalRecord.setSweat_desc(mEtSweat.getText().toString());
        
        integers = mFlowlayoutSleep.getSelectedList();
        TagFlowHelper.collectSelected(sleepOptions, integers, medicalRecord.getSleep());
        medicalRecord.setSleep_desc(mEtSleep.getText().toString());

        integers = mFlowlayoutEat.getSelectedList();
        TagFlowHelper.collectSelected(dietOptions, integers, medicalRecord.getDiet());
        medicalRecord.setDiet_desc(mEtEat.getText().toString());
    }
}
