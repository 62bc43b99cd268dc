/*
 * Shows a paged list of consultants, with a filter drawer that slides in from the right. onInit
 * reads the cached base data and takes from it the consultant-type and job lookups that the row
 * renderer uses. It then builds the filter list. onLoadData fetches the definitions and appends
 * one filter group for each category. Selecting or unselecting an item adds or removes its id in
 * that category's set. The confirm button resets paging and reloads, and createRequestObservable
 * joins each set into a comma-separated request parameter.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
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
import com.ralvidex.guohao.ui.user.UserManager;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;
import com.ralvidex.guohao.view.star.StarBarView;

import e.a.ab;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FindConsultantActivity extends ListDemoActivity<DoctorItemsBean> {

    @BindView(R.id.dl_contain)
    DrawerLayout mDlContain;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    private ConsultantFilterAdapter filterAdapter;
    /**
     * Filter groups for the drawer, in the order setFilterData appends them. The list is handed to
     * the filter adapter in initRecyclerView, and the adapter is notified after groups are added.
     */
    private List<ConsultantFilterDataBean> filterDataList = new ArrayList();
    /**
     * Selected ids for one filter category, kept as decimal strings. A HashSet means selecting the
     * same id twice keeps only one copy. Reset empties these sets, and createRequestObservable
     * joins them into request parameters.
     */
    private HashSet<String> consultantTypeIds = new HashSet<>();
    private HashSet<String> extraIds = new HashSet<>();
    private HashSet<String> educationIds = new HashSet<>();
    private HashSet<String> jobIds = new HashSet<>();
    private HashSet<String> languageIds = new HashSet<>();
    private HashSet<String> serviceTargetIds = new HashSet<>();
    private HashSet<String> serviceTimeIds = new HashSet<>();
    private HashSet<String> provinceIds = new HashSet<>();
    SharePopup sharePopup;


    @Inject
    HttpService httpService;
    @Inject
    UserManager userManager;

    @BindView(R.id.name_tv)
    TextView name_tv;

    /**
     * Job id to name lookup for the row's job label. onInit replaces it with the cached base data,
     * or with an empty list when nothing is cached.
     */
    private List<ConsultantFilterBean> jobList = new ArrayList<>();
    /**
     * Consultant-type id to name lookup for the row tags. It is null until onInit assigns it,
     * which happens before super.onInit runs.
     */
    List<ConsultantFilterBean> consultantList;


    @Override
    protected int getLayoutId() {
        return R.layout.act_findconsultant;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }



    @Override
    protected BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> createAdapter() {
        // Each row binds, in turn, the type tags, the circular avatar, the name, the introduction,
        // the star rating and an optional job label.
        BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> adapter = new BaseQuickAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_consultant) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorItemsBean item) {
                RecyclerView recycler = helper.getView(R.id.recycle_tag);

                // map the consultant type ids to their names
                List<String> list = new ArrayList<>();
                // Each type id is a string parsed with Integer.parseInt, which throws if the
                // string is not numeric. The first lookup entry with an equal id gives the name,
                // and ids with no match are dropped. For example, types "3" and "9" with only id 3
                // in the lookup produce one tag.
                for (int i = 0; i < item.getConsultant_type().size(); i++) {
                    for (int j = 0; j < consultantList.size(); j++) {

                        if (consultantList.get(j).getId() == Integer.parseInt((String) item.getConsultant_type().get(i))) {
                            list.add(consultantList.get(j).getName());
                            break;
                        }

                    }
                }

                // A new tag adapter and a new horizontal layout manager are set on every bind, so
                // a recycled row never shows the previous item's tags.
                BaseQuickAdapter<String, com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder> adapter = new BaseQuickAdapter<String, com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder>(R.layout.item_doctor_class_tag, list) {

                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.name_tv, item);
                    }
                };


                LinearLayoutManager layoutManage1r = new LinearLayoutManager(mContext);
                layoutManage1r.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler.setLayoutManager(layoutManage1r);
                recycler.setAdapter(adapter);


                Glide.with(mContext)
                        .load(item.getAvatar())
                        .transform(new CircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.img_head));


                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getIntroduction());

                StarBarView sv = helper.getView(R.id.sbv_starbar);

                sv.setStarRating(item.getStar());

                // The job is stored as an id string and must parse as an int. The label shows only
                // when that id is in jobList, and it is hidden when the job is empty or unknown.
                String jobName = item.getJob();
                if (!TextUtils.isEmpty(jobName)) {
                    ViewUtils.visible(helper.getView(R.id.tv_work));
                    int id = Integer.valueOf(jobName);
                    TextView tv_work = helper.getView(R.id.tv_work);
                    // The default colour is restored first because a recycled view may still carry
                    // the green or orange set for an earlier row. Only the four exact job names
                    // checked below change the colour.
                    tv_work.setTextColor(getResources().getColor(R.color.text_000));
                    boolean isOk = false;
                    for (int i = 0; i < jobList.size(); i++) {
                        if (jobList.get(i).getId() == id) {
                            helper.setText(R.id.tv_work, String.format("现职:%1$s", jobList.get(i).getName()));

                            if (jobList.get(i).getName().equals("西医") || jobList.get(i).getName().equals("护士")) {
                                TextView workView = helper.getView(R.id.tv_work);
                                workView.setTextColor(getResources().getColor(R.color.green_dark));
                            } else if (jobList.get(i).getName().equals("中医") || jobList.get(i).getName().equals("中西医结合")) {
                                TextView workView = helper.getView(R.id.tv_work);
                                workView.setTextColor(getResources().getColor(R.color.orange_fb712c));
                            }


                            isOk = true;
                            break;
                        }

                    }
                    if (isOk) {
                        ViewUtils.visible(helper.getView(R.id.tv_work));
                    } else {
                        ViewUtils.gone(helper.getView(R.id.tv_work));
                    }
                } else {
                    ViewUtils.gone(helper.getView(R.id.tv_work));
                }


            }
        };
        // Clicks that ClickUtils reports as too fast are ignored. Any other click opens the detail
        // screen with the avatar, the name and the id converted to a string.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            DoctorItemsBean consultant = adapter.getData().get(position);

            ConsultantDetailActivity.start(context, consultant.getAvatar(), consultant.getName(), String.valueOf(consultant.getId()));


        });
        return adapter;
    }


    @Override
    protected ab<BaseResponseBean<BaseListBean<DoctorItemsBean>>> createRequestObservable() {

        // joinSet returns null for an empty set. A category with nothing selected is therefore put
        // into the parameters with a null value.
        String ids = joinSet(consultantTypeIds, ',');
        String educationIdsStr = joinSet(educationIds, ',');
        String jobIdsStr = joinSet(jobIds, ',');
        String languageIdsStr = joinSet(languageIds, ',');
        String serviceTargetIdsStr = joinSet(serviceTargetIds, ',');
        String serviceTimeIdsStr = joinSet(serviceTimeIds, ',');
        String provinceIdsStr = joinSet(provinceIds, ',');

        Map productListParam = createRequestParams(7).put("consultant_type", ids)
                .put("education", educationIdsStr)
                .put("job", jobIdsStr)
                .put("languages", languageIdsStr)
                .put("service_target", serviceTargetIdsStr)
                .put("service_time", serviceTimeIdsStr)
                .put("province", provinceIdsStr).build();
        return httpService.getConsultantList(productListParam);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The value stored under the key "BaseData" is cast to DefineBean. When it is null, both
        // lookups become empty lists, so rows show no type tags and no job label.
        DefineBean defines = (DefineBean) com.e.a.h_2.a("BaseData");
        consultantList = defines == null ? new ArrayList<ConsultantFilterBean>() : defines.getConsultant_type();

        jobList = defines == null ? new ArrayList<ConsultantFilterBean>() : defines.getJob();

        // The lookups are assigned before super.onInit, so they are already set for any row bound
        // after it. initRecyclerView relies on mRvFilter already being bound.
        super.onInit(savedInstanceState);
        initRecyclerView();

    }

    @Override
    protected void onRecyclerViewReady(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new NormalLinearItemDecoration(context, 1));
    }

    private void initRecyclerView() {
        mRvFilter.setLayoutManager(new LinearLayoutManager(context));
        filterAdapter = new ConsultantFilterAdapter(this, filterDataList);
        // Group names route each id to its set. The case labels must exactly match the type names
        // given in setFilterData, or the default branch ignores the selection. Ids are stored as
        // id + "", so id 12 becomes "12", and removal finds the same string.
        filterAdapter.setFilterChangeListener(new ConsultantFilterAdapter.FilterChangeListener() {
            @Override
            public void onItemSelected(String name, int id) {
                switch (name) {

                    case "顾问类别":
                        consultantTypeIds.add(id + "");
                        break;
                    case "学历":
                        educationIds.add(id + "");
                        break;
                    case "现职":
                        jobIds.add(id + "");
                        break;
                    case "擅长语言":
                        languageIds.add(id + "");
                        break;
                    case "服务对象":
                        serviceTargetIds.add(id + "");
                        break;
                    case "顾问服务时间":
                        serviceTimeIds.add(id + "");
                        break;
                    case "现居住地址":
                        provinceIds.add(id + "");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemUnselected(String name, int id) {
                switch (name) {
                    case "顾问类别":
                        consultantTypeIds.remove(id + "");
                        break;
                    case "学历":
                        educationIds.remove(id + "");
                        break;
                    case "现职":
                        jobIds.remove(id + "");
                        break;
                    case "擅长语言":
                        languageIds.remove(id + "");
                        break;
                    case "服务对象":
                        serviceTargetIds.remove(id + "");
                        break;
                    case "顾问服务时间":
                        serviceTimeIds.remove(id + "");
                        break;
                    case "现居住地址":
                        provinceIds.remove(id + "");
                        break;
                    default:
                        break;
                }
            }
        });
        mRvFilter.setAdapter(filterAdapter);
    }

    @Override
    protected void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        // The filter definitions are fetched once the base class has started its own load.
        initRefreshLayout();
    }

    @OnClick({R.id.ll_find, R.id.ll_register, R.id.ll_near, R.id.btn_reset, R.id.btn_sure, R.id.back_iv, R.id.share_circle, R.id.img_home_find})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_home_find:
                openActivity(SearchMainActivity.class);
                break;
            //顾问列表
            case R.id.share_circle:
                FavourContent content = new FavourContent();
                content.setAuthorId("顾问列表栏目");
                content.setMyShareType("TUI_Adviser_list_MoreCell");
                content.setType("TUI_Adviser_list_MoreCell");
                sharePopup = new SharePopup(this, true, "分享顾问列表", "http://h5.healthapp.example/consultant/find_gw", content);
                sharePopup.show();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.ll_find:
                mDlContain.openDrawer(Gravity.END);
                break;
            case R.id.ll_register:
                // A registered consultant is sent to a hybrid web page. Everyone else goes to the
                // registration screen.
                if (userManager.isRegisteredConsultant())
                    HybridActivity.start(context, "http://h5.healthapp.example/consultant/gw_js?dk=2", "");
                else openActivity(ConsultantRegisterActivity.class);
                break;
            case R.id.ll_near:
                openActivity(ConsultantNearActivity.class);
                break;
            // This only clears the selections. The list is reloaded when the confirm button is
            // pressed.
            case R.id.btn_reset:
                //重置
                for (ConsultantFilterDataBean group : filterDataList) {
                    for (ConsultantFilterBean filter : group.getCurrentConsultantList()) filter.setSelected(false);
                }
                filterAdapter.notifyDataSetChanged();
                consultantTypeIds.clear();
                extraIds.clear();
                educationIds.clear();
                jobIds.clear();
                languageIds.clear();
                serviceTargetIds.clear();
                serviceTimeIds.clear();
                provinceIds.clear();
                break;
            case R.id.btn_sure:
                //确定
                if (mDlContain.isDrawerOpen(Gravity.END)) mDlContain.closeDrawer(Gravity.END);
                // Paging is reset before loadData, so the filtered request starts from the paging
                // helper's initial state and does not continue the previous query's paging.
                getPageHelper().reset();
                loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it and the activity stays.
        if (mDlContain.isDrawerOpen(Gravity.END)) {
            mDlContain.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The definitions request runs with the shared schedulers and the lifecycle binding applied.
     * On response, the seven category lists are appended as groups 0 through 6, in that fixed
     * order, and then the adapter is refreshed. The local variables consultantList and jobList
     * shadow the fields, so the row lookups keep the values set in onInit.
     */
    public void initRefreshLayout() {
        httpService.getDefines()
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .f(new MyObserver<BaseResponseBean<DefineBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<DefineBean> defineBean) {
                        DefineBean data = defineBean.getData();
                        List<ConsultantFilterBean> consultantList = data.getConsultant_type();
                        setFilterData(0, consultantList);

                        List<ConsultantFilterBean> educationList = data.getEducation();
                        setFilterData(1, educationList);

                        List<ConsultantFilterBean> jobList = data.getJob();
                        setFilterData(2, jobList);

                        List<ConsultantFilterBean> languageList = data.getLanguage();
                        setFilterData(3, languageList);

                        List<ConsultantFilterBean> service_targetList = data.getService_target();
                        setFilterData(4, service_targetList);

                        List<ConsultantFilterBean> service_timeList = data.getService_time();
                        setFilterData(5, service_timeList);

                        List<ConsultantFilterBean> provinceList = data.getProvince();
                        setFilterData(6, provinceList);

                        filterAdapter.notifyDataSetChanged();//刷新

                    }
                });
    }

    /**
     * Gives the group a type name based on its position, and the listener's switch depends on that
     * name. The group is appended to filterDataList whatever the position, and a position outside
     * 0 to 7 leaves it with no name.
     */
    public void setFilterData(int position, List<ConsultantFilterBean> mList) {
        ConsultantFilterDataBean data = new ConsultantFilterDataBean();
        switch (position) {
            case 0:
                data.setTypeName("顾问类别");
                break;
            case 1:
                data.setTypeName("学历");
                break;
            case 2:
                data.setTypeName("现职");
                break;
            case 3:
                data.setTypeName("擅长语言");
                break;
            case 4:
                data.setTypeName("服务对象");
                break;
            case 5:
                data.setTypeName("顾问服务时间");
                break;
            case 6:
                data.setTypeName("现居住地址");
                break;
            case 7:
                data.setTypeName("顾问类别");
                break;
            default:
                break;
        }
        data.setCurrentConsultantList(mList);
        filterDataList.add(data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title follows the user's consultant status after returning
        // from another screen.
        if (UserManager.getInstance().isConsultant()) {
            name_tv.setText("顾问中心");
        } else {
            name_tv.setText("注册顾问");
        }
    }

    /**
     * Returns null for an empty set. Otherwise it appends each element followed by the connector
     * and cuts off the last character. The order follows HashSet iteration, so {"3","7"} can give
     * "3,7" or "7,3".
     */
    public String joinSet(HashSet<String> set, char connector) {
        if (set.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        list.addAll(set);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            stringBuilder.append(connector);
        }


        // drop the trailing separator
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);

    }

}
