/*
 * Paged list of medical records, each titled as sent to its target user and shown with its
 * creation time; tapping a row opens MedicalRecordActivitiy for that record id. The base list
 * fragment gets the adapter from createListAdapter and the page request from
 * createRequestObservable. This class supplies only the row binding, the click handling and the
 * getMedicalRecord call.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CaseHistoryItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class CaseHistoryFragment extends BaseListFragment<CaseHistoryItemBean> {
    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_casehistory;
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<CaseHistoryItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<CaseHistoryItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<CaseHistoryItemBean, BaseViewHolder>(R.layout.item_past_medical_record) {
            @Override
            protected void convert(BaseViewHolder helper, CaseHistoryItemBean bean) {
                // created_at is in seconds and times 1000L gives the milliseconds Timestamp takes;
                // for example, 60 becomes 60000, one minute after the epoch.
                String dateTime = DateUtils2.formatTimestamp(new Timestamp(bean.getCreated_at() * 1000L), "yyyy-MM-dd HH:mm");
                // Every row needs a non-null target user, because getName is called on it
                // directly.
                helper.setText(R.id.tv_title, "发给" + bean.getTarget_user()
                        .getName() + "的病历")
                        .setText(R.id.tv_time, dateTime);
            }
        };
        adapter.setOnItemClickListener(((baseRecyclerAdapter, view, i) -> {
            if (ClickUtils.isFastClick()){
                return;
            }
            // The row is read back from the adapter's data by position and cast, because the
            // listener's adapter parameter does not carry the row type.
            CaseHistoryItemBean itemBean = (CaseHistoryItemBean) baseRecyclerAdapter.getData()
                    .get(i);
            MedicalRecordActivitiy.launch(context,itemBean.getId());
        }));
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<CaseHistoryItemBean>>> createRequestObservable() {
        Map<String, String> params = getPageParams(0).build();
        return httpService.getMedicalRecord(params);
    }

}
