/*
 * Shows a paged list of doctors that can be narrowed by ticking specialty rows in a side list and
 * ordered by one of five tabs. onInit loads the specialty definitions, then builds the filter list
 * and the tabs. The specialties list is shared: it supplies the filter rows and also serves as the
 * id-to-name table for every doctor row's tags. Each tick or tab change resets the page helper and
 * calls loadData, and createRequestObservable builds the list request from the ticked ids and the
 * current tab's sort key. Tapping a row opens the doctor's detail page, while the row's ask button
 * fetches the doctor detail and opens a one-to-one chat.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.modules.chat.base.ChatInfo;

/**
 * 问诊-找名医页面
 */
public class FindDoctorActivity extends ListDemoActivity<DoctorItemsBean> {

    /**
     * Side list of specialty rows whose ticks filter the doctor list.
     */
    @BindView(R.id.rv_fields)
    RecyclerView mRvFields;
    /**
     * Five sort tabs; the selected position picks the sort_by value in createRequestObservable.
     */
    @BindView(R.id.tab_view)
    TabLayout mTabView;

    /**
     * Specialty definitions taken from the "BaseData" object, or an empty list when that object is
     * null; used both as filter rows and as the id-to-name lookup for tags.
     */
    List<ConsultantFilterBean> specialties;
    /**
     * Ticked specialty ids as strings, in tick order; a tap adds an id only when it is absent and
     * removes it otherwise, so each id appears at most once.
     */
    private List<String> selectedFieldIds = new ArrayList<>();

    /**
     * Sort key per tab index 0 to 4. Entry 3 is never read, because the price tab's key is chosen
     * from its current label instead.
     */
    private static final String[] sortKeys = new String[]{"created_at", "avg_rating_score", "last_login_at", "+inquiry_fee", "paper_count"};

    @Inject
    HttpService httpService;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor;
    }

    @Override
    protected BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> createAdapter() {
        // Binds one doctor row: avatar, name, introduction and a small grid of specialty tags.
        BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> adapter = new BaseQuickAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_doctor) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorItemsBean item) {
                // The avatar URL is given to Glide together with a CircleTransform, targeting
                // img_head.
                Glide.with(context).load(item.getAvatar()).a(
                        new CircleTransform(context)).into(
                        (ImageView) helper.getView(R.id.img_head));
                // btn_ask is registered as a child click, so tapping it reaches the item-child
                // listener below rather than the row listener.
                helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_desc, item.getIntroduction()).addOnClickListener(R.id.btn_ask);
                //设置标签
                RecyclerView rv_tag = helper.getView(R.id.recycle_tag);
                // A new tag adapter is built for each bound row over that doctor's field id
                // strings.
                BaseQuickAdapter<String, BaseViewHolder> tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag, item.getFields()) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // Linear search for the first specialty whose id equals the parsed tag;
                        // for example, tag "7" shows the name of the specialty with id 7. Empty
                        // tags or ids with no match leave tv_tag unchanged.
                        for (int i = 0; i < specialties.size(); i++) {
                            if (!TextUtils.isEmpty(item) && specialties.get(i).getId() == Integer.parseInt(item)) {
                                helper.setText(R.id.tv_tag, specialties.get(i).getName());
                                break;
                            }
                        }
                    }
                };
                // Nested scrolling is turned off so the inner tag grid does not scroll on its own
                // inside the outer list; tags are laid out two per line.
                rv_tag.setNestedScrollingEnabled(false);
                rv_tag.setLayoutManager(new GridLayoutManager(context, 2));
                rv_tag.setAdapter(tagAdapter);
            }
        };
        // Ask button: fetches the doctor's detail and opens a chat with that doctor.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Repeated taps in quick succession are dropped, so only one detail request and chat
            // start results.
            if (ClickUtils.isFastClick()) {
                return;
            }
            DoctorItemsBean item = (DoctorItemsBean) adapter1.getData().get(position);

            // The doctor's id is sent as the "userid" parameter.
            Map<String, String> params = ParamsBuilder.create(1).put("userid", item.getId() + "").build();

            // The request goes through RxSchedulers.applySchedulers and bindToLifecycle; the chat
            // opens only from onResponse, after the detail has arrived.
            httpService.getDoctorDetail(params).a(RxSchedulers.applySchedulers()).a(bindToLifecycle()).f(new MyObserver<BaseResponseBean<DoctorDetailBean>>(this) {
                @Override
                public void onResponse(BaseResponseBean<DoctorDetailBean> consultant) {
                    // One-to-one (C2C) conversation keyed by the userid in the response, marked as
                    // a top chat and carrying the full detail and the doctor's name.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(String.valueOf(consultant.getData().getUserid()));
                    chatInfo.setTopChat(true);
                    chatInfo.setDoctorDetail(consultant.getData());
                    chatInfo.setChatName(consultant.getData().getName());
                    ChatActivity.start(FindDoctorActivity.this.mContext, chatInfo);
                }
            });

        });
        // A row tap, also guarded against fast repeats, opens DoctorDetailActivity for that
        // doctor's id.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter2, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            DoctorItemsBean item = (DoctorItemsBean) adapter.getData().get(position);
            DoctorDetailActivity.start(mContext, item.getId());
        });
        return adapter;
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView recyclerView) {
        // Adds a NormalLinearItemDecoration between the doctor rows.
        recyclerView.addItemDecoration(new NormalLinearItemDecoration(mContext, 1));
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<DoctorItemsBean>>> createRequestObservable() {
        // A position outside 0 to 4, such as -1 when no tab is selected, leaves sort_by null. For
        // example, tab 1 gives "avg_rating_score", and tab 3 labelled "价格降序" gives "-inquiry_fee".
        int tabIndex = mTabView.getSelectedTabPosition();
        String sortKey;
        if (tabIndex >= 0 && tabIndex < sortKeys.length) {
            if (tabIndex != 3) {
                sortKey = sortKeys[tabIndex];
            } else {
                sortKey = mTabView.getTabAt(tabIndex).getText().equals("价格升序") ? "+inquiry_fee" : "-inquiry_fee";
            }
        } else {
            sortKey = null;
        }
        String fileds = StringUtils.join(selectedFieldIds, ',');
        // "fields" is the comma-joined ticked ids; for example, ticked ids "2" and "5" give "2,5".
        // recommend is always "0".
        Map<String, String> params = createRequestParams(3).put("fields", fileds).put("sort_by", sortKey).put("recommend", "0").build();
        return httpService.getDoctorList(params);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The object stored under "BaseData" is cast to DefineBean, and its doctor specialties
        // become the lookup list.
        DefineBean baseData = (DefineBean) com.e.a.h_2.a("BaseData");
        specialties = baseData == null ? new ArrayList<>() : baseData.getDoctor_special();
        // specialties is assigned before super.onInit, so it is already set for anything that runs
        // inside that call.
        super.onInit(savedInstanceState);
        initRefreshLayout();
    }

    /**
     * Builds the specialty filter list and the five sort tabs, then attaches their listeners.
     */
    private void initRefreshLayout() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvFields.setLayoutManager(layoutManager);
        // Each checkbox is set from selectedFieldIds on every bind, so recycled rows show the
        // right tick.
        BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder> adapter = new BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, specialties) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultantFilterBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ((CheckBox) helper.getView(R.id.cb_sel)).setChecked(selectedFieldIds.contains(String.valueOf(item.getId())));
            }
        };
        // A row tap flips that specialty's id in selectedFieldIds, then resets paging and reloads
        // the list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Tick state is kept in selectedFieldIds; the row's CheckBox is set here to match it.
            CheckBox mCbSel = (CheckBox) view.findViewById(R.id.cb_sel);
            String fieldId = String.valueOf(((ConsultantFilterBean) adapter1.getData().get(position)).getId());
            // The new tick state is the inverse of current membership in selectedFieldIds.
            boolean checked = !selectedFieldIds.contains(fieldId);
            mCbSel.setChecked(checked);
            if (checked) {
                selectedFieldIds.add(fieldId);
            } else {
                selectedFieldIds.remove(fieldId);
            }
            // The page helper is reset before loadData, so the reload starts from a reset paging
            // state.
            getPageHelper().reset();
            loadData();
        });
        mRvFields.setAdapter(adapter);

        //tabview
        mTabView.addTab(mTabView.newTab().setText("综合"));
        mTabView.addTab(mTabView.newTab().setText("评价"));
        mTabView.addTab(mTabView.newTab().setText("活跃度"));
        mTabView.addTab(mTabView.newTab().setText("价格升序"));
        mTabView.addTab(mTabView.newTab().setText("论文"));
        // Selecting or reselecting the price tab flips its label before reloading, so the label
        // always shows the direction the request will use. onTabUnselected does nothing, so the
        // price label keeps its last state.
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // First tap on the price tab: "价格升序" becomes "价格降序", so the request sorts by
                // "-inquiry_fee".
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                }
                getPageHelper().reset();
                loadData();
            }

            // Leaving a tab needs no reload; the newly selected tab's callback does it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the price tab flips the label again, so repeated taps alternate
                // between "+inquiry_fee" and "-inquiry_fee". Reselecting any other tab simply
                // reloads the list.
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                }
                getPageHelper().reset();
                loadData();
            }
        });
    }

}
