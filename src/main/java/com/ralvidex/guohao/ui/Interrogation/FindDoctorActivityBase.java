/*
 * Shows a paged list of doctors that the user can narrow by specialty and order by tab. The
 * specialty catalogue comes from the Hawk entry "BaseData". Checked specialty ids are kept as
 * strings in selectedFieldIds, and the selected tab picks a sort key from sortFields. Every
 * checkbox or tab change puts the pager into refresh mode and calls loadData, and
 * createRequestObservable turns the current ids and tab into request parameters. Each doctor row
 * shows its specialty ids as names looked up in the same catalogue, opens a detail screen on tap,
 * and fetches doctor detail for chat when its ask button is tapped.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FindDoctorActivityBase extends BaseListActivity<DoctorItemsBean> {
    @Inject
    HttpService httpService;
    @BindView(R.id.rv_fields)
    RecyclerView mRvFields;
    @BindView(R.id.tab_view)
    TabLayout mTabView;
    /**
     * Ids of checked specialties as decimal strings. This is the same form the checkbox binding
     * compares against and createRequestObservable joins with commas.
     */
    private List<String> selectedFieldIds = new ArrayList<>();
    /**
     * Sort keys indexed by tab position, so their order must match the tabs added in
     * setUpFilterAndTabs. The price position is resolved from the tab's label instead of from this
     * table.
     */
    private static final String[] sortFields = {"created_at", "avg_rating_score", "last_login_at", "+inquiry_fee", "paper_count"};
    /**
     * Specialty catalogue shared by the filter list and the tag lists inside each doctor row. It
     * falls back to an empty list when the cache holds no DefineBean.
     */
    List<ConsultantFilterBean> doctorSpecialties;


    /**
     * Builds the specialty checkbox list and the five sort tabs. It runs from initData after the
     * catalogue is loaded, because the filter adapter is built over doctorSpecialties.
     */
    private void setUpFilterAndTabs() {
        mRvFields.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter fieldAdapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, doctorSpecialties) {

            @Override
            protected void convert(BaseViewHolder viewHolder, ConsultantFilterBean item) {
                viewHolder.setText(R.id.tv_name, item.getName());
                ((CheckBox) viewHolder.getView(R.id.cb_sel)).setChecked(selectedFieldIds.contains(String.valueOf(item.getId())));
            }
        };
        fieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_sel);
            // Flips the checkbox first and then mirrors its new state into selectedFieldIds, so an
            // id is added only when the box turns on and removed when it turns off.
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) {
                selectedFieldIds.add(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            } else {
                selectedFieldIds.remove(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            }
            // Each filter change resets the pager to refresh mode and reloads; the tab listener
            // below uses the same pair of calls.
            getPager().setModeRefresh();
            loadData();
        });
        mRvFields.setAdapter(fieldAdapter);

        // Tabs are added before the listener is attached, so TabLayout's automatic selection of
        // the first tab does not itself trigger a load. With no other change, position 0 maps to
        // "created_at".
        mTabView.addTab(mTabView.newTab().setText("综合"));
        mTabView.addTab(mTabView.newTab().setText("评价"));
        mTabView.addTab(mTabView.newTab().setText("活跃度"));
        mTabView.addTab(mTabView.newTab().setText("价格升序"));
        mTabView.addTab(mTabView.newTab().setText("论文"));
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the price tab flips its label, and createRequestObservable reads that
                // label to choose the direction. Example: the label starts as the ascending text,
                // the first tap turns it into the descending text, and the request sorts by
                // "-inquiry_fee".
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                }
                getPager().setModeRefresh();
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected price tab flips the label again, so repeated taps
                // alternate between "-inquiry_fee" and "+inquiry_fee". Reselecting any other tab
                // just reloads with the same sort.
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                }
                getPager().setModeRefresh();
                loadData();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The catalogue is assigned before super.initData runs, so it is already set for anything
        // the base class does during that call.
        DefineBean defineBean = (DefineBean) Hawk.get("BaseData");
        doctorSpecialties = defineBean == null ? new ArrayList<>() : defineBean.getDoctor_special();

        super.initData(bundle);
        setUpFilterAndTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override
    protected void onRecyclerViewCreated(RecyclerView view) {
        view.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @Override
    protected BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> doctorAdapter = new BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_doctor) {

            @Override

            protected void convert(BaseViewHolder viewHolder, DoctorItemsBean item) {
                (Glide.with(mContext).load(item.getAvatar()).transform(new CircleCropTransform(mContext)))
                        .into((ImageView) viewHolder.getView(R.id.img_head));

                // btn_ask is registered as a child click target, so taps on it go to the
                // item-child listener below rather than the row listener.
                viewHolder.setText(R.id.tv_name, item.getName()).
                        setText(R.id.tv_desc, item.getIntroduction()).addOnClickListener(R.id.btn_ask);
                RecyclerView tagView = (RecyclerView) viewHolder.getView(R.id.recycle_tag);
                // A new tag adapter is built on every bind, holding this doctor's specialty ids as
                // strings.
                BaseRecyclerAdapter tagAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_tag, item.getFields()) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, String item) {
                        for (int i = 0; i < doctorSpecialties.size(); i++) {
                            // Blank entries are skipped, and other entries are parsed and compared
                            // with catalogue ids. An id with no catalogue match leaves the tag
                            // text as it was.
                            if (!TextUtils.isEmpty(item) && doctorSpecialties.get(i).getId() == Integer.parseInt(item)) {
                                viewHolder.setText(R.id.tv_tag, doctorSpecialties.get(i).getName());
                                break;
                            }
                        }

                    }
                };
                // Nested scrolling is turned off so the tag grid does not take scroll gestures
                // from the outer doctor list. The grid shows two tags per row.
                tagView.setNestedScrollingEnabled(false);
                tagView.setLayoutManager(new GridLayoutManager(mContext, 2));
                tagView.setAdapter(tagAdapter);
            }
        };
        doctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rapid repeat taps are ignored so a single tap does not send duplicate detail
            // requests.
            if (ClickUtils.isFastClick()) {
                return;
            }
            DoctorItemsBean docinfo = (DoctorItemsBean) adapter.getData().get(position);
            Map<String, String> filter = ParamsBuilder.create(1).put("userid", docinfo.getId() + "").build();
            // Requests doctor detail by "userid", and FindDoctorChatObserver handles the response.
            // bindUntilDestroy ties the subscription to this activity's lifetime.
            httpService.getDoctorDetail(filter).compose(RxSchedulers.applySchedulers()).compose(this.bindUntilDestroy()).subscribe(new FindDoctorChatObserver(this, this));
        });
        doctorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            DoctorItemsBean docinfo = (DoctorItemsBean) doctorAdapter.getData().get(position);
            // A row tap opens the doctor's detail screen by id, behind the same fast-click guard.
            DoctorDetailActivity.start(context, docinfo.getId());
        });
        return doctorAdapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<DoctorItemsBean>>> createRequestObservable() {
        // sort stays null when no tab is selected, because getSelectedTabPosition then returns -1.
        String sort = null;
        if (mTabView.getSelectedTabPosition() >= 0 && mTabView.getSelectedTabPosition() < sortFields.length) {
            // the price tab switches between ascending and descending order
            if (mTabView.getSelectedTabPosition() == 3) {
                sort = mTabView.getTabAt(mTabView.getSelectedTabPosition()).getText().equals("价格升序") ? "+inquiry_fee" : "-inquiry_fee";
            } else {
                sort = sortFields[mTabView.getSelectedTabPosition()];
            }
        }
        // Example: checked ids "3" and "7" give fields "3,7".
        String fields = StringUtils2.join(selectedFieldIds, ',');
        // recommend is always sent as "0".
        Map<String, String> params = getPageParams(3).put("fields", fields).put("sort_by", sort).put("recommend", "0").build();
        return httpService.getDoctorList(params);
    }
}
