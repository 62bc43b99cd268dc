/*
 * Shows a paged list of consultants with a right-hand drawer of filter groups, and turns the
 * user's filter picks into request parameters. loadDefines fetches the filter definitions and
 * fills filterDataList, and ConsultantFilterAdapter shares that same list. The adapter's select
 * and deselect callbacks add or remove ids in one HashSet per group. On confirm,
 * createRequestObservable joins each set into a comma-separated value for getConsultantList. Row
 * binding turns each consultant's type and job ids into names, using lists that initData reads
 * from the Hawk "BaseData" cache, so those lists must be set before rows are bound.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.ConsultantFilterDataBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.DividerItemDecoration;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.star.StarBarView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import android.widget.ImageView;

/**
 * 找顾问
 */
public class FindConsultantActivityBase extends BaseListActivity<DoctorItemsBean> {
    @Inject
    HttpService httpService;
    @Inject
    UserCache loginManager;
    @BindView(R.id.dl_contain)
    DrawerLayout mDlContain;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @BindView(R.id.name_tv)
    TextView name_tv;
    /**
     * Looked up by id in convert to turn a consultant's type ids into tag names; assigned in
     * initData from the cached definitions.
     */
    List<ConsultantFilterBean> consultantTypes;
    /**
     * Looked up by id in convert to find the job name and colour; assigned in initData and not
     * changed by loadDefines.
     */
    private List<ConsultantFilterBean> jobs = new ArrayList<>();
    SharePopup sharePopup;

    private ConsultantFilterAdapter filterAdapter;
    /**
     * The same list instance is handed to filterAdapter, so groups added or cleared here appear in
     * the drawer once the adapter is notified.
     */
    private List<ConsultantFilterDataBean> filterDataList = new ArrayList<>();

    /**
     * One set per filter group holds the ticked ids as strings, so a repeated pick keeps one
     * entry; createRequestObservable joins each set into a parameter and btn_reset empties them
     * all.
     */
    private HashSet<String> consultantTypeIds = new HashSet<>();
    private HashSet<String> pendingIds = new HashSet<>();
    private HashSet<String> educationIds = new HashSet<>();
    private HashSet<String> jobIds = new HashSet<>();
    private HashSet<String> languageIds = new HashSet<>();
    private HashSet<String> serviceTargetIds = new HashSet<>();
    private HashSet<String> serviceTimeIds = new HashSet<>();
    private HashSet<String> provinceIds = new HashSet<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_findconsultant;
    }

    /**
     * The group name passed to the callbacks decides which set changes. The case strings match the
     * names assigned in addFilterGroup, and any other name leaves every set unchanged.
     */
    private void initFilterList() {
        mRvFilter.setLayoutManager(new LinearLayoutManager(mContext));
        filterAdapter = new ConsultantFilterAdapter(this, filterDataList);
        filterAdapter.setOnFilterChangeListener(new ConsultantFilterAdapter.OnFilterChangeListener() {
            @Override
            public void onSelected(String filterName, int id) {
                switch (filterName) {
                    case "现居住地址":
                        // The id is stored as a string, so selecting the same id twice
                        // keeps one entry.
                        provinceIds.add(id + "");
                        break;
                    case "顾问服务时间":
                        serviceTimeIds.add(id + "");
                        break;
                    case "顾问类别":
                        consultantTypeIds.add(id + "");
                        break;
                    case "服务对象":
                        serviceTargetIds.add(id + "");
                        break;
                    case "现职":
                        jobIds.add(id + "");
                        break;
                    case "学历":
                        educationIds.add(id + "");
                        break;
                    case "擅长语言":
                        languageIds.add(id + "");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onDeselected(String filterName, int id) {
                switch (filterName) {
                    case "现居住地址":
                        provinceIds.remove(id + "");
                        break;
                    case "顾问服务时间":
                        serviceTimeIds.remove(id + "");
                        break;
                    case "顾问类别":
                        consultantTypeIds.remove(id + ""); // 对应UI的 "顾问类别"
                        break;
                    case "服务对象":
                        serviceTargetIds.remove(id + ""); // 对应UI的 "服务对象"
                        break;
                    case "现职":
                        jobIds.remove(id + ""); // 对应UI的 "现职"
                        break;
                    case "学历":
                        educationIds.remove(id + ""); // 对应UI的 "学历"
                        break;
                    case "擅长语言":
                        languageIds.remove(id + ""); // 对应UI的 "擅长语言"
                        break;

                    default:
                        break;
                }
            }
        });
        mRvFilter.setAdapter(filterAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starts the definitions request once the base views exist; its response fills the drawer
        // through filterAdapter, which initFilterList creates.
        loadDefines();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no cached definitions both lookup lists are empty, so rows show no type tags and
        // the job line stays hidden.
        DefineBean define = Hawk.get("BaseData");

        consultantTypes = define == null ? new ArrayList<>() : define.getConsultant_type();
        jobs = define == null ? new ArrayList<>() : define.getJob();
        // The lookup lists are assigned before the base initialisation and the filter setup,
        // because convert dereferences consultantTypes.
        super.initData(savedInstanceState);
        initFilterList();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onRecyclerViewCreated(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_consultant) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorItemsBean item) {
                RecyclerView recycleTag = holder.getView(R.id.recycle_tag);
                List<String> strings = new ArrayList<>();
                // Type ids arrive as strings and are parsed to match ConsultantFilterBean ids. For
                // example, types ["2","5"] with definitions for ids 2 and 5 give two tag names in
                // that order. An id with no definition adds nothing, and a non-numeric entry makes
                // Integer.parseInt throw.
                for (int i = 0; i < item.getConsultant_type().size(); i++) {
                    for (int j = 0; j < consultantTypes.size(); j++) {
                        if (consultantTypes.get(j).getId() == Integer.parseInt(item.getConsultant_type().get(i))) {
                            strings.add(consultantTypes.get(j).getName());
                            break;
                        }
                    }
                }
                // A fresh horizontal tag adapter is built on every bind, so a recycled row never
                // keeps another consultant's tags.
                BaseRecyclerAdapter<String, BaseViewHolder> baseRecyclerAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, strings) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        holder.setText(R.id.name_tv, item);
                    }
                };
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recycleTag.setLayoutManager(mLinearLayoutManager);
                recycleTag.setAdapter(baseRecyclerAdapter);
                Glide.with(context).load(item.getAvatar()).transform(new CircleCropTransform(context)).into((ImageView) holder.getView(R.id.img_head));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_desc, item.getIntroduction());
                StarBarView starbarView = holder.getView(R.id.sbv_starbar);
                starbarView.setStarRating(item.getStar());
                String job = item.getJob();
                // An empty job hides the line. Otherwise the text is parsed as an id, where
                // non-numeric text throws NumberFormatException, and then searched for in jobs.
                if (!TextUtils.isEmpty(job)) {
                    ViewUtils.visible(holder.getView(R.id.tv_work));
                    boolean isFind = false;
                    int jobId = Integer.valueOf(job);
                    ((TextView) holder.getView(R.id.tv_work)).setTextColor(getResources().getColor(R.color.text_000));
                    for (int i = 0; i < jobs.size(); i++) {
                        if (jobs.get(i).getId() == jobId) {
                            isFind = true;
                            holder.setText(R.id.tv_work, String.format("现职:%1$s", jobs.get(i).getName()));
                            // Names 西医 and 护士 turn the text green, and 中医 and 中西医结合 turn it
                            // orange; any other matched job keeps the default colour.
                            if (jobs.get(i).getName().equals("西医") || jobs.get(i).getName().equals("护士")) {
                                ((TextView) holder.getView(R.id.tv_work)).setTextColor(getResources().getColor(R.color.green_dark));
                            } else if (jobs.get(i).getName().equals("中医") || jobs.get(i).getName().equals("中西医结合")) {
                                ((TextView) holder.getView(R.id.tv_work)).setTextColor(getResources().getColor(R.color.orange_fb712c));
                            }
                            break;
                        }
                    }
                    // A job id with no entry in jobs hides the line instead of leaving it visible
                    // with its previous text.
                    if (!isFind) {
                        ViewUtils.gone(holder.getView(R.id.tv_work));
                    } else {
                        ViewUtils.visible(holder.getView(R.id.tv_work));

                    }
                } else {
                    ViewUtils.gone(holder.getView(R.id.tv_work));
                }

            }
        };
        adapter.setOnItemClickListener((parent, view, position) -> {
            // Taps in quick succession are dropped so the detail screen is not opened twice;
            // position indexes the adapter's current data.
            if (ClickUtils.isFastClick()) {
                return;
            }
            DoctorItemsBean bean = adapter.getData().get(position);
            ConsultantDetailActivity.launch(mContext, bean.getAvatar(), bean.getName(), String.valueOf(bean.getId()));

        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<DoctorItemsBean>>> createRequestObservable() {
        // Each group's set becomes one comma-separated value, or null when nothing is picked in
        // that group.
        String consultationType = joinSelected(consultantTypeIds, ',');
        String educationId = joinSelected(educationIds, ',');
        String jobId = joinSelected(jobIds, ',');
        String languageId = joinSelected(languageIds, ',');
        String serviceTargetId = joinSelected(serviceTargetIds, ',');
        String serviceTimeId = joinSelected(serviceTimeIds, ',');
        String provinceId = joinSelected(provinceIds, ',');
        // Stored values are the picked beans' ids (ConsultantFilterAdapter passes getId()); id 3 is
        // sent as "3".
        Map<String, String> build = getPageParams(7)
                .put("consultant_type", consultationType)
                .put("education", educationId)
                .put("job", jobId).put("languages", languageId)
                .put("service_target", serviceTargetId)
                .put("service_time", serviceTimeId)
                .put("province", provinceId)
                .build();
        return httpService.getConsultantList(build);
    }

    /**
     * 用分隔符拼接集合中的值，集合为空时返回 null
     */
    public String joinSelected(HashSet<String> strs, char divide) {
        if (strs.size() == 0) {
            return null;
        }
        // HashSet iteration order is unspecified, so the joined order can vary: {"3","5"} gives
        // "3,5" or "5,3".
        List<String> list = new ArrayList<>();
        list.addAll(strs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(divide);
        }
        // Every value is followed by the divider, so the last character is cut off; with {"3"} the
        // builder holds "3," and "3" is returned.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void onBackPressed() {
        // A back press closes the filter drawer if it is open, and leaves the screen only when the
        // drawer is already closed.
        if (mDlContain.isDrawerOpen(Gravity.END)) {
            mDlContain.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_find, R.id.ll_register, R.id.ll_near, R.id.btn_reset, R.id.btn_sure, R.id.back_iv,
            R.id.share_circle, R.id.img_home_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_register://注册顾问
                // Users who are already consultants get the hybrid consultant page; everyone else
                // opens the registration screen.
                if (loginManager.isConsultant()) {
                    HybridActivity.launchWithTitle(mContext, "http://h5.app.example/consultant/gw_js?dk=2", "");
                } else {

                    openActivity(ConsultantRegisterActivity.class);
                }
                break;
            case R.id.ll_find://顾问选择
                mDlContain.openDrawer(Gravity.END);
                break;
            case R.id.ll_near://附近顾问
                openActivity(ConsultantNearActivity.class);
                break;
            case R.id.back_iv://返回
                onBackPressed();
                break;
            case R.id.btn_reset://重置按钮
                // Reset clears the selected flag on every filter bean, so the drawer redraws
                // unticked, and it empties every id set. The list itself is not reloaded until the
                // confirm button is pressed.
                for (ConsultantFilterDataBean group : filterDataList) {
                    for (ConsultantFilterBean filter : group.getCurrentConsultantList()) filter.setSelected(false);
                }
                filterAdapter.notifyDataSetChanged();
                pendingIds.clear();
                consultantTypeIds.clear();
                educationIds.clear();
                jobIds.clear();
                languageIds.clear();
                serviceTargetIds.clear();
                serviceTimeIds.clear();
                provinceIds.clear();
                break;
            case R.id.btn_sure://确定按钮
                // Confirm closes the drawer and switches the pager to refresh mode before
                // loadData, so the next request is built from the current id sets.
                if (mDlContain.isDrawerOpen(Gravity.END)) {
                    mDlContain.closeDrawer(Gravity.END);
                }
                getPager().setModeRefresh();
                loadData();
                break;
            case R.id.share_circle:
                // Builds the share payload with fixed tags and opens a new SharePopup on each tap.
                FavourContent favourContent = new FavourContent();
                favourContent.setAuthorId("顾问列表栏目");
                favourContent.setMyShareType("TUI_Adviser_list_MoreCell");
                favourContent.setType("TUI_Adviser_list_MoreCell");
                sharePopup = new SharePopup(FindConsultantActivityBase.this, true, "分享顾问列表", "http://h5.app.example/consultant/find_gw", favourContent);
                sharePopup.showPopupWindow();
                break;
            case R.id.img_home_find:
                openActivity(SearchMainActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the label follows the consultant status after the user
        // returns from another screen.
        if (UserCache.getInstance().isConsultant()) {
            name_tv.setText("顾问中心");
        } else {
            name_tv.setText("注册顾问");
        }
    }

    /**
     * Maps typeFlag to the group name that onSelected and onDeselected switch on. Both 0 and 7
     * give 顾问类别, and a flag outside 0–7 leaves the name unset. The group is appended without
     * notifying the adapter, so callers must call notifyDataSetChanged afterwards.
     */
    public void addFilterGroup(int typeFlag, List<ConsultantFilterBean> consultantLists) {
        ConsultantFilterDataBean consultantFilterDataBean = new ConsultantFilterDataBean();
        switch (typeFlag) {
            case 7:
                consultantFilterDataBean.setTypeName("顾问类别");
                break;
            case 6:
                consultantFilterDataBean.setTypeName("现居住地址");
                break;
            case 5:
                consultantFilterDataBean.setTypeName("顾问服务时间");
                break;
            case 4:
                consultantFilterDataBean.setTypeName("服务对象");
                break;
            case 3:
                consultantFilterDataBean.setTypeName("擅长语言");
                break;
            case 2:
                consultantFilterDataBean.setTypeName("现职");
                break;
            case 1:
                consultantFilterDataBean.setTypeName("学历");
                break;
            case 0:
                consultantFilterDataBean.setTypeName("顾问类别");
                break;

        }
        consultantFilterDataBean.setCurrentConsultantList(consultantLists);
        filterDataList.add(consultantFilterDataBean);
    }

    public void loadDefines() {
        // The request is composed with RxSchedulers.ioMain and bindToLifecycle, so the
        // subscription is tied to this activity's lifecycle.
        httpService.getDefines().compose(RxSchedulers.ioMain())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<DefineBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<DefineBean> t) {
                        DefineBean data = t.getData();
                        // Clearing first means a repeated response replaces the groups rather than
                        // appending a second copy.
                        filterDataList.clear();
                        List<ConsultantFilterBean> consultantLists = data.getConsultant_type();
                        // Groups are added with flags 0 to 6, which fixes their order in
                        // filterDataList; flag 7 is not used here.
                        addFilterGroup(0, consultantLists);
                        List<ConsultantFilterBean> educations = data.getEducation();
                        addFilterGroup(1, educations);
                        // This local jobs shadows the field, so the field used by convert keeps
                        // the list read from the cache in initData.
                        List<ConsultantFilterBean> jobs = data.getJob();
                        addFilterGroup(2, jobs);
                        List<ConsultantFilterBean> languages = data.getLanguage();
                        addFilterGroup(3, languages);
                        List<ConsultantFilterBean> service_targets = data.getService_target();
                        addFilterGroup(4, service_targets);
                        List<ConsultantFilterBean> service_times = data.getService_time();
                        addFilterGroup(5, service_times);
                        List<ConsultantFilterBean> provinces = data.getProvince();
                        addFilterGroup(6, provinces);
                        // A single notification after all seven groups are added redraws the
                        // drawer.
                        filterAdapter.notifyDataSetChanged();
                    }
                });
    }
}
