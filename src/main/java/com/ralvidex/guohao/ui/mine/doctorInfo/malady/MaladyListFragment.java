/*
 * Shows one page of the doctor's inquiry list, either unsolved or solved, as rows of title and
 * creation date. The solved flag travels in the fragment's arguments: setSolved writes it,
 * readArguments reads it back into a field, and createRequestObservable turns it into the status
 * sent to the server. Tapping a row opens the consultation detail for that inquiry's id.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MaladyItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class MaladyListFragment extends BaseListFragment<MaladyItemBean> {

    private static final String SOLVE_OR_NOT_ARG = "solve_or_not";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_casehistory;
    }

    @Inject
    HttpService httpService;

    private boolean solved;

    /**
     * Stores the flag in a new arguments Bundle, replacing any earlier arguments, so the flag
     * survives the fragment being recreated from saved state.
     */
    public void setSolved(boolean solved) {
        Bundle args = new Bundle();
        args.putBoolean(SOLVE_OR_NOT_ARG, solved);
        setArguments(args);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // getBoolean returns false when the key is absent, so a fragment whose arguments lack the
        // flag lists unsolved inquiries.
        solved = bundle.getBoolean(SOLVE_OR_NOT_ARG);
    }

    @Override
    protected BaseRecyclerAdapter<MaladyItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<MaladyItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<MaladyItemBean, BaseViewHolder>(R.layout.item_past_medical_record) {

            @Override
            protected void convert(BaseViewHolder helper, MaladyItemBean item) {
                // created_at holds seconds, and multiplying by 1000L converts it to milliseconds
                // in long arithmetic, so 1600000000 becomes 1600000000000 instead of overflowing
                // an int.
                helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd"));
            }
        };
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            MaladyItemBean item = (MaladyItemBean) adapter1.getData().get(position);
            MedicalRecordActivitiy.launch(mContext, item.getId());
        });
        // Replaces the listener set above
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(mContext, ConsultationDetailActivity.class);
            // Reads the row from the outer adapter, which is the same object passed in as
            // adapter1.
            MaladyItemBean bean = (MaladyItemBean) adapter.getData().get(position);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<MaladyItemBean>>> createRequestObservable() {
        // status 3: solved, 2: still being solved
        Map<String, String> params = getPageParams(1)
                .put("status", String.valueOf(solved ? 3 : 2))
                .build();

        // Each refresh builds the request again from the current solved flag.
        return httpService.getInquiryList(params);
    }


    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        // Fills the injected httpService field, which must happen before createRequestObservable
        // uses it.
        fragmentComponent.inject(this);

    }
}
