/*
 * Shows a doctor's introduction, four counts and a horizontal row of specialty tags, and starts
 * one of four activities when a count row is tapped. The doctor arrives through fragment
 * arguments: setDoctorDetail stores it, initViews reads it back into doctorDetail, and
 * initViewData then fills the views, so setDoctorDetail has to be called before the views are
 * built. Tag names come from matching the doctor's field ids against specialList. Follow-status
 * events update the held doctor without redrawing anything.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorInfoFragment extends BaseUiFragment {
    private static final String KEY_DATA = "data";
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    @BindView(R.id.tv_chapter)
    TextView mTvChapter;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tag_list)
    RecyclerView tagList;
    List<String> tagNames;
    List<ConsultantFilterBean> specialList;
    private DoctorDetailBean doctorDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_doctorinfo;
    }

    /**
     * Replaces the whole arguments bundle with a new one holding only the doctor as a
     * Serializable, so any arguments set earlier are lost.
     */
    public void setDoctorDetail(DoctorDetailBean doctorDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, doctorDetail);
        setArguments(bundle);
    }
    @Override
    protected void initViews() {
        // Reads back the doctor put there by setDoctorDetail; arguments survive fragment
        // recreation, unlike a plain field.
        if (getArguments() != null){
            doctorDetail = (DoctorDetailBean) getArguments().get(KEY_DATA);
        }

    }

    @OnClick({R.id.ll_result, R.id.ll_success, R.id.ll_paper, R.id.ll_class})
    public void onClick(View view) {
        // Each branch sends the held doctor as extra "data", the same string as KEY_DATA, and
        // starts a different activity; ids not listed fall to default and do nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_result:
                intent = new Intent(mContext, DoctorResultBaseListActivity.class);
                intent.putExtra("data", doctorDetail);
                startActivity(intent);
                break;
            case R.id.ll_success:
                intent = new Intent(mContext, DoctorSuccessBaseListActivity.class);
                intent.putExtra("data", doctorDetail);
                startActivity(intent);
                break;
            case R.id.ll_paper:
                intent = new Intent(mContext, DoctorPaperBaseListActivity.class);
                intent.putExtra("data", doctorDetail);
                startActivity(intent);
                break;
            case R.id.ll_class:
                intent = new Intent(mContext, DoctorClassBaseListActivity.class);
                intent.putExtra("data", doctorDetail);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewData(View view) {
        registerEventBus();
        // The object returned for "BaseData" is cast to DefineBean; when it is null, specialList
        // is set empty and no tags are shown.
        DefineBean data = (DefineBean) h.e.a.h_2.g("BaseData");
        if (data == null) {
            specialList = new ArrayList<>();
        }else {
            specialList = data.getDoctor_special();
        }
        showDoctorInfo();
    }

    /**
     * EventBus delivers this on the main thread; it only updates the held bean's follow flag and
     * leaves the views as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdated(UpdateDoctorFollowBean event) {
        doctorDetail.setHas_follow(event.isFollow());
    }

    private void showDoctorInfo() {
        mTvInfo.setText(doctorDetail.getIntroduction());
        // A null count is shown as "0"; any other value is shown unchanged.
        mTvResult.setText((doctorDetail.getAchievement_count() == null ? "0" : doctorDetail.getAchievement_count()));
        mTvSuccess.setText((doctorDetail.getCase_count() == null ? "0" : doctorDetail.getCase_count()));
        mTvChapter.setText((doctorDetail.getPaper_count() == null ? "0" : doctorDetail.getPaper_count()));
        mTvClass.setText((doctorDetail.getCourse_count() == null ? "0" : doctorDetail.getCourse_count()));

        // Builds tags in the order of the doctor's fields: each field string is parsed as an int
        // and matched against specialList ids, and the first match's name is taken before the
        // inner loop stops. For fields ["3","7"] and specialList ids 7 "A" and 3 "B", tagNames is
        // ["B","A"]. A field with no matching id adds nothing, and a field that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        tagNames = new ArrayList<>();
        for (int i = 0; i < doctorDetail.getFields().size(); i++) {
            for (int j = 0; j < specialList.size(); j++) {
                if (specialList.get(j).getId() == (Integer.parseInt(doctorDetail.getFields().get(i)))) {
                    tagNames.add(specialList.get(j).getName());
                    break;
                }
            }
        }
        BaseRecyclerAdapter<String, BaseViewHolder> mAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_detail_tag, tagNames) {
            @Override
            protected void convert(BaseViewHolder holder, String data) {
                holder.setText(R.id.name_tv, data);
            }
        };
        // A horizontal LinearLayoutManager lays the tags out in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(manager);
        tagList.setAdapter(mAdapter);
    }
}
