/*
 * Shows the user's consultations as a paged list with three filter tabs, and each row opens a
 * detail screen. The tab listener stores a status code in tabStatus, resets paging and reloads.
 * createRequestObservable then sends that code as "status" to getMyConsultation. The adapter's
 * convert fills each row from a MyConsultationItemsBean. Tapping a row starts
 * ConsultationDetailActivity for a result, and a RESULT_OK from it triggers another load.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyConsultationItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class MyConsultationActivity extends ListDemoActivity<MyConsultationItemsBean> {
    @Inject HttpService httpService;
    /**
     * Request code for the detail screen; onActivityResult reloads only when the returning code
     * matches it and the result is RESULT_OK.
     */
    private static final int REQUEST_DETAIL = 0x98;
    @BindView(R.id.tab_view) TabLayout mTabView;

    /**
     * Status filter sent with each request: 0 for all, 2 for in progress, 3 for ended. It starts
     * at 0, so a load made before any tab event asks for everything.
     */
    int tabStatus = 0;
    @Override protected void setupComponent(ActivityComponent activityComponent) {
                activityComponent.inject(this);
    }


    @Override protected void onInit(Bundle bundle) {
        super.onInit(bundle);
        mTabView.addTab(mTabView.newTab().setText("全部"));
         mTabView.addTab(mTabView.newTab().setText("会诊中"));
         mTabView.addTab(mTabView.newTab().setText("已结束"));
         mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 // Tab position selects the status filter sent with the request
                 if(tab.getPosition()==0){
                     tabStatus = 0;
                 }
                 else if(tab.getPosition()==1){
                     // Tab position 1 maps to status 2, not 1, and position 2 maps to status 3, so
                     // the filter values are not the tab positions.
                     tabStatus = 2;
                 }else if(tab.getPosition()==2){
                     tabStatus=3;
                 }
                 // Paging is reset before loadData so the list for the new filter starts from the
                 // helper's initial state instead of continuing the old filter's paging.
                 getPageHelper().reset();
                 loadData();
             }

             @Override
             public void onTabUnselected(TabLayout.Tab tab) {

             }

             @Override
             public void onTabReselected(TabLayout.Tab tab) {

             }
         });
    }

    @Override protected void onLoadData(Bundle bundle) {
        super.onLoadData(bundle);
    }

    @Override protected int getLayoutId() {
        return R.layout.act_my_consultation;
    }
    @Override protected BaseQuickAdapter<MyConsultationItemsBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<MyConsultationItemsBean, BaseViewHolder> adapter = new BaseQuickAdapter<MyConsultationItemsBean, BaseViewHolder>(R.layout.item_my_consulation) {
            @Override protected void convert(com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder baseViewHolder, MyConsultationItemsBean myConsultationBean) {
                baseViewHolder.setText(R.id.title_tv, myConsultationBean.getTitle());
                // created_at is multiplied by 1000L to turn seconds into the milliseconds that
                // Timestamp takes, in long arithmetic; a value of 60 becomes 60000 ms.
                baseViewHolder.setText(R.id.tv_date, String.format("会诊时间：%1$s", DateUtils2.format(new Timestamp(myConsultationBean.getCreated_at() * 1000L), "yyyy-MM-dd HH:mm")))
                        .setText(R.id.price_tv, myConsultationBean.getIssue_amount()).setText(R.id.tv_desc, myConsultationBean.getContent())
                        .setText(R.id.count_tv, "" + myConsultationBean.getMembers().size());
                // INVISIBLE hides people_tv but keeps its space in the row layout.
                baseViewHolder.getView(R.id.people_tv).setVisibility(View.INVISIBLE);
               // Statuses 1 and 2 both read 会诊中 and status 3 reads 已完成; any other value leaves
               // tv_status as it was.
               if(myConsultationBean.getStatus()==1){
                   baseViewHolder.setText(R.id.tv_status,"会诊中");
               }
               else if(myConsultationBean.getStatus()==2){
                   baseViewHolder.setText(R.id.tv_status,"会诊中");
               }
               else if(myConsultationBean.getStatus()==3){
                   baseViewHolder.setText(R.id.tv_status,"已完成");
               }
                ImageView picIv = (ImageView) baseViewHolder.getView(R.id.pic_iv);
                // Only the first image is shown. A null or empty list hides picIv with GONE, so
                // the row collapses instead of leaving a blank slot.
                if(myConsultationBean.getImages()!=null&&myConsultationBean.getImages().size()>0){
                    picIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myConsultationBean.getImages().get(0))
                            .c(R.drawable.im_aio_image_fail_round).a(R.drawable.im_aio_image_fail_round).into(picIv);
                }
                else {
                    picIv.setVisibility(View.GONE);
                }
            }
        };adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(context, ConsultationDetailActivity.class);
                // The clicked position indexes the adapter's current data, and that item's id is
                // passed under the key "id".
                intent.putExtra("id",((MyConsultationItemsBean)baseQuickAdapter.getData().get(i)).getId());
                startActivityForResult(intent,REQUEST_DETAIL);
            }
        });
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the detail screen reports RESULT_OK, the list reloads with the current tabStatus;
        // unlike the tab listener, this does not reset the page helper first.
        if(requestCode==REQUEST_DETAIL&&resultCode==RESULT_OK){
            loadData();
        }
    }

    @Override public ab<BaseResponseBean<BaseListBean<MyConsultationItemsBean>>> createRequestObservable() {
        // createRequestParams(1) returns a builder, and the status is added as a decimal string,
        // for example "2" when the second tab is selected.
        Map<String, String> params = createRequestParams(1).put("status",""+tabStatus).build();
        return httpService.getMyConsultation(params);
    }
}
