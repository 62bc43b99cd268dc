/*
 * Lists the user's consultations page by page, with three tabs that switch a status filter. The
 * status field is shared state: a tab selection writes it, then createRequestObservable reads it
 * when loadData triggers a fetch, so it must be set before each reload. Rows show the title,
 * consultation time, amount, content, member count, a status label and the first image when one
 * exists. Tapping a row opens ConsultationDetailActivity for a result, and a RESULT_OK return
 * reloads the list under the current filter.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyConsultationItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class MyConsultationActivityBase extends BaseListActivity<MyConsultationItemsBean> {

    /**
     * Injected in injectComponent and used for each page request.
     */
    @Inject
    HttpService httpService;

    @BindView(R.id.tab_view)
    TabLayout mTabView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }
    /**
     * Status filter sent with every request; it starts at 0, matching the first tab.
     */
    int status=0;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Tabs are added before the listener is registered, so TabLayout's selection of the first
        // tab on add doesn't reach onTabSelected.
        mTabView.addTab(mTabView.newTab().setText("全部"));
        mTabView.addTab(mTabView.newTab().setText("会诊中"));
        mTabView.addTab(mTabView.newTab().setText("已结束"));
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position to status filter: 0 all, 2 in consultation, 3 finished
                if (tab.getPosition() == 0) {
                    status=0;
                } else if (tab.getPosition() == 1) {
                    status = 2;
                } else if (tab.getPosition() == 2) {
                    status = 3;
                }
                // Set before loadData so that the load runs in the pager's refresh mode under the
                // new status.
                getPager().setModeRefresh();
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

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<MyConsultationItemsBean, BaseViewHolder> createListAdapter() {

        BaseRecyclerAdapter<MyConsultationItemsBean, BaseViewHolder>
                adapter = new BaseRecyclerAdapter<MyConsultationItemsBean, BaseViewHolder>(R.layout.item_my_consulation) {
            @Override
            protected void convert(BaseViewHolder helper, MyConsultationItemsBean item) {
                helper.setText(R.id.title_tv,item.getTitle());
                // %1$s takes the first argument by position, and 1000L turns the seconds timestamp
                // into milliseconds, e.g. 60 gives 60000. The member count is joined with an empty
                // string so that a String is passed.
                helper.setText(R.id.tv_date,String.format("会诊时间：%1$s", DateUtils2.formatDate(new Timestamp(item.getCreated_at()*1000L), "yyyy-MM-dd HH:mm")))
                        .setText(R.id.price_tv,item.getIssue_amount())
                        .setText(R.id.tv_desc,item.getContent())
                        .setText(R.id.count_tv,item.getMembers().size()+"");
                // people_tv is hidden, but INVISIBLE keeps its space in the layout.
                helper.getView(R.id.people_tv).setVisibility(View.INVISIBLE);
                // Statuses 1 and 2 show the same in-consultation label; any other value leaves
                // tv_status as the layout or an earlier bind set it.
                if(item.getStatus()==1){
                    helper.setText(R.id.tv_status,"会诊中");
                }else if(item.getStatus()==2){
                    helper.setText(R.id.tv_status,"会诊中");
                }else if(item.getStatus()==3){
                    helper.setText(R.id.tv_status,"已完成");
                }

                ImageView imageView=(ImageView) helper.getView(R.id.pic_iv);
                // Only the first image is shown, and a null or empty list hides the view. Both
                // branches set visibility because row views are reused for other items.
                if(item.getImages()!=null&&item.getImages().size()>0){
                    imageView.setVisibility(View.VISIBLE);
                    // The same drawable serves as the placeholder while loading and as the
                    // fallback when the load fails.
                    Glide.with(context)
                            .load(item.getImages().get(0))
                            .error(R.drawable.im_aio_image_fail_round)
                            .placeholder(R.drawable.im_aio_image_fail_round)
                            .into(imageView);
                }else{
                    imageView.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ConsultationDetailActivity.class);
                // Passes the tapped item's id under the key "id".
                intent.putExtra("id", ((MyConsultationItemsBean) adapter.getData().get(position)).getId());
                // Started for a result so that onActivityResult can reload once the detail screen
                // finishes.
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        return adapter;
    }

    /**
     * Request code that onActivityResult matches to recognise a return from the detail screen.
     */
    private final static int REQUEST_CODE_DETAIL =152;

    @Override
    public Observable<BaseResponseBean<BaseListBean<MyConsultationItemsBean>>> createRequestObservable() {
        // Adds status as a string to the page parameters from getPageParams(1), e.g. the third tab
        // sends "3".
        Map<String, String> map = getPageParams(1).put("status", status+"").build();

        return httpService.getMyConsultation(map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_consultation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; any other result keeps the
        // current list.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {

            // Reloads using the current value of the status field.
            loadData();
        }
    }
}
