/*
 * Shows a paged list of doctors' prescriptions. Each row shows the title, the usage text, the
 * doctor's name, the creation time and a circular doctor avatar. BaseListFragment drives the flow:
 * it calls createListAdapter to bind rows and createRequestObservable for each fetch.
 * injectComponent must run first so that httpService is set before any request is built. Tapping a
 * row opens RecipeDetailActivity with that item's id.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorPrescriptionItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import java.sql.Timestamp;

import javax.inject.Inject;

public class DoctorPrescriptionListFragment extends BaseListFragment<DoctorPrescriptionItemBean> {
    /**
     * Filled in by injectComponent through the fragment component; createRequestObservable
     * dereferences it, so it must be injected before the first load.
     */
    @Inject
    HttpService httpService;
    @Override
    protected void onRecyclerViewCreated(RecyclerView recyclerView) {
        // Draws a divider between the rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, RecyclerView.VERTICAL));
    }

    @Override
    protected BaseRecyclerAdapter<DoctorPrescriptionItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<DoctorPrescriptionItemBean, BaseViewHolder>  adapter = new BaseRecyclerAdapter<DoctorPrescriptionItemBean, BaseViewHolder>(
                R.layout.item_dortor_rx) {

            @Override
            protected void convert(BaseViewHolder helper, DoctorPrescriptionItemBean item) {

                // created_at is in seconds; multiplying by the long literal 1000L gives
                // milliseconds in long arithmetic, e.g. 90 becomes 90000, so large second counts
                // don't wrap as an int.
                String date= DateUtils2.formatDate(new Timestamp(item.getCreated_at()*1000L), "yyyy-MM-dd HH:mm");
                helper.setText(R.id.tv_title,item.getTitle())
                        .setText(R.id.doctor_case,item.getUsage())
                        .setText(R.id.tv_name,item.getDoctor().getName())
                        .setText(R.id.tv_time,date);
                // Loads the doctor's avatar into userImg, cropped to a circle by
                // CircleCropTransform.
                Glide.with(context).load(item.getDoctor().getAvatar()).transform(new CircleCropTransform(context)).into((ImageView) helper.getView(R.id.userImg));
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A tap that isFastClick flags is dropped, so the detail screen isn't opened twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Reads the item by position from the adapter's current data at the moment of the
            // click.
            DoctorPrescriptionItemBean item=(DoctorPrescriptionItemBean)adapter1.getData().get(position);
            RecipeDetailActivity.launch(mContext,item.getId());
        });

        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<DoctorPrescriptionItemBean>>> createRequestObservable() {
        // Requests the list with the paging parameters built from getPageParams(1); no other
        // filter is added.
        return httpService.getDoctorRx(getPageParams(1).build());
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_demo;
    }
}
