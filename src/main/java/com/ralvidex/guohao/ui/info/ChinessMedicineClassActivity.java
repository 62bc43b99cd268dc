/*
 * Lists courses with category filters, type tabs, a price-sort toggle, pull-to-refresh and
 * load-more, and lets doctor accounts post a course. Each trigger (first show, refresh, load-more,
 * filter click, tab change, retry, return from posting) sets a mode on paginationHelper and calls
 * loadCourses, which builds the query from the selected tab, selectedCategoryIds and priceSort and
 * passes the response to paginationHelper.dispatch. The progress overrides read that same mode.
 * consultantFilters must be set in initData before the lists are wired, since both adapters read
 * it.
 */
package com.ralvidex.guohao.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.ListDividerDecoration;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;
import com.ralvidex.guohao.view.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 中医讲堂
 */
public class ChinessMedicineClassActivity extends BaseActivity {
    /**
     * Matches the course posting screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_POST_COURSE = 102;
    @BindView(R.id.rv_consultant)
    RecyclerView mRvConsultant;
    @BindView(R.id.rv_fields)
    RecyclerView mRvFields;
    @BindView(R.id.tab_view)
    TabLayout mTabView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.add_course)
    ImageView add_course;
    /**
     * Category definitions from cached base data; they fill the filter list and turn course
     * category ids into names in each course row.
     */
    List<ConsultantFilterBean> consultantFilters;
    private BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder> courseAdapter;
    /**
     * Starts as asc, so a load before any tab event sends price=asc; null leaves the price
     * parameter out.
     */
    String priceSort = "asc";
    @Inject
    HttpService mHttpService;
    private PagingState paginationHelper = new PagingState();//处理分页的工具

    private List<CourseBean.ItemsBean> courses = new ArrayList<>();//所有的课程
    private List<String> selectedCategoryIds = new ArrayList<>();//选择的课程类别id 根据这个id来过滤课程
    private static final String[] TAB_TYPE_CODES = {"0", "3", "2", "1", "4"};//根据这个判断课程的类型

    /**
     * Wires the course list, the category filter list and the five tabs; every filter or tab event
     * ends in loadCourses.
     */
    private void setupCourseAndFilterLists() {
        mRvConsultant.setLayoutManager(new LinearLayoutManager(context));
        mRvConsultant.addItemDecoration(new ListDividerDecoration(context, LinearLayout.VERTICAL));
        courseAdapter = new BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_course, courses) {
            // Builds a tag from the course's category names followed by its type label; e.g.
            // categories ["3","null"], filter 3 named A and type 2 give "A 视频".
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.ItemsBean item) {
                String tag = "";
                if (item.getCategories() != null && item.getCategories().size() > 0) {
                    for (int i = 0; i < item.getCategories().size(); i++) {
                        for (int j = 0; j < consultantFilters.size(); j++) {
                            // The literal string "null" is skipped; any other entry is parsed as
                            // an int, so a non-numeric entry throws NumberFormatException.
                            if (!item.getCategories().get(i).equals("null")) {
                                // The first filter with a matching id supplies the name and the
                                // inner loop stops; an id with no matching filter adds nothing.
                                if (consultantFilters.get(j).getId() == Integer.parseInt((String) item.getCategories().get(i))) {
                                    tag += (consultantFilters.get(j).getName() + " ");
                                    break;
                                }
                            }
                        }
                    }
                }
                // Types 1, 2 and 3 add the text, video and live labels, matching the codes
                // TAB_TYPE_CODES gives the 文字, 视频 and 直播 tabs; other types add none.
                switch (item.getType()) {
                    case 1:
                        tag += "文字";
                        break;
                    case 2:
                        tag += "视频";
                        break;
                    case 3:
                        tag += "直播";
                        break;
                }
                Glide.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.img_head));
                // A null amount shows as 免费; any other amount string is shown as is.
                helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_date, item.getCreated_at())
                        .setText(R.id.tv_teacher, "讲课医生：" + item.getUser().getName()).setText(R.id.tv_see, item.getRead_num() + "").setText(R.id.tv_price, item.getAmount() == null ? "免费" : item.getAmount()).setText(R.id.tv_tag, tag + "");
            }
        };
        courseAdapter.setEmptyView(R.layout.layout_status_layout_manager_empty, mRefreshlayout);
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
        // Fast repeated taps are dropped; a tap opens the course detail with the id passed as a
        // string extra.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent=new Intent(ChinessMedicineClassActivity.this,ClassDetailActivity.class);
            intent.putExtra("id",courseAdapter.getData().get(position).getId()+"");
            startActivity(intent);
        });
        mRvConsultant.setAdapter(courseAdapter);


        mRvFields.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter consultantFilterAdapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, consultantFilters) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultantFilterBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ((CheckBox) helper.getView(R.id.cb_sel)).setChecked(item.isSelected());
            }
        };
        // The row's check box and the bean's selected flag flip together, so convert shows the
        // same state when the row is rebound.
        consultantFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_sel);
            checkBox.setChecked(!checkBox.isChecked());
            ((ConsultantFilterBean) adapter.getData().get(position)).setSelected(checkBox.isChecked());
            if (checkBox.isChecked()) {
                selectedCategoryIds.add(((ConsultantFilterBean) adapter.getData().get(position)).getId() + "");
            } else {
                // Removes by String.valueOf(id), which equals the id + "" text added above, so the
                // same entry is found.
                selectedCategoryIds.remove(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            }
            // Any filter change reloads the list from the first page.
            paginationHelper.setModeEnd();
            loadCourses();
        });
        mRvFields.setAdapter(consultantFilterAdapter);


        // Tab positions map to TAB_TYPE_CODES: all 0, live 3, video 2, text 1, price 4; a tab
        // added past these gets no type in loadCourses.
        mTabView.addTab(mTabView.newTab().setText("全部"));
        mTabView.addTab(mTabView.newTab().setText("直播"));
        mTabView.addTab(mTabView.newTab().setText("视频"));
        mTabView.addTab(mTabView.newTab().setText("文字"));
        mTabView.addTab(mTabView.newTab().setText("价格升序"));
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The price tab flips its label and sort on each selection so the label names the
                // order in use: tapping 价格升序 turns it into 价格降序 with desc. Any other tab clears
                // the price sort.
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                    priceSort = "desc";
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                    priceSort = "asc";
                } else {
                    priceSort = null;
                }
                paginationHelper.setModeEnd();
                loadCourses();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselection repeats the select logic, so tapping the price tab again toggles the
            // order, and tapping a type tab again reloads the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText().equals("价格升序")) {
                    tab.setText("价格降序");
                    priceSort = "desc";
                } else if (tab.getText().equals("价格降序")) {
                    tab.setText("价格升序");
                    priceSort = "asc";
                } else {
                    priceSort = null;
                }
                paginationHelper.setModeEnd();
                loadCourses();
            }
        });
    }

    /**
     * Pull-to-refresh reloads with the end mode; load-more uses the paging mode.
     */
    private void initRefreshLayout() {
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                paginationHelper.setModeEnd();
                loadCourses();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                paginationHelper.setModePaging();
                loadCourses();
            }
        });
    }

    /**
     * The base dismissal runs only in mode 1, matching showProgress, which uses the base progress
     * only in that mode.
     */
    @Override
    public void dismissProgressDialog() {
        if (paginationHelper.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * The status layout wraps the refresh layout; retry calls initViews, which reloads in
     * first-load mode.
     */
    @Override
    public StatusLayoutManager createLoadingDialog() {
        return new StatusLayoutManager.Builder(mRefreshlayout)
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View v) {
                        initViews(null);
                    }
                })
                .build();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        paginationHelper.setModeFirst();//设置成刷新
        loadCourses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_chinessmedicineclass;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no cached base data the filters start empty, so both adapters still get a list.
        DefineBean defineBean = (DefineBean) Hawk.get("BaseData");
        if (defineBean == null) {
            consultantFilters = new ArrayList<>();
        } else {
            consultantFilters = defineBean.getDoctor_special();
        }
        setupCourseAndFilterLists();
        initRefreshLayout();
        // Only doctor accounts see the button for posting a course.
        if (authManager.isDoctor()) {
            add_course.setVisibility(View.VISIBLE);
        } else {
            add_course.setVisibility(View.GONE);

        }
        add_course.setOnClickListener(view -> {
            Intent intent = new Intent(context, PostOnlineCourseActivity.class);
            startActivityForResult(intent, REQUEST_CODE_POST_COURSE);
        });
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    /**
     * Turns load-more back on after loadCourses switched it off, then reports by mode: mode 1 uses
     * the base progress, mode 2 ends the refresh as failed, and any other mode ends the load-more
     * as failed; the last two show message as a toast.
     */
    @Override
    public void showProgress(String message) {
        mRefreshlayout.setEnableLoadMore(true);
        if (paginationHelper.getMode() == 1) {
            super.showProgress(message);
        } else if (paginationHelper.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(message);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(message);
        }
    }

    @Inject
    UserCache authManager;
    //加载
    public void loadCourses() {
        // Modes other than 3 reset the helper's page and switch load-more off; mode 3 keeps the
        // page as the helper left it.
        if (paginationHelper.getMode() != 3) {
            paginationHelper.resetPage();
            mRefreshlayout.setEnableLoadMore(false);
        }
        // With no tab selected the position is -1 and no type is sent.
        int position = mTabView.getSelectedTabPosition();
        String type = null;
        if (position >= 0) {
            if (position < TAB_TYPE_CODES.length) {
                type = TAB_TYPE_CODES[position];
            }
        }
        // Selected ids ["3","7"] become "3,7"; with none selected categories is null.
        String categories = joinWithSeparator(selectedCategoryIds, ',');
        Map params = ParamsBuilder.create(5)
                .put("page", paginationHelper.getPageText())
                .put("page_size", paginationHelper.getPageSizeText())
                .put("categories", categories)
                .put("type", type)
                .build();
        // price is put after build only when a sort is set, so the map from build must accept
        // puts.
        if(priceSort!=null){
            params.put("price",priceSort);
        }
        mHttpService.getCourseList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<CourseBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CourseBean> courseBeanBaseResponseBean) {
                        CourseBean data = courseBeanBaseResponseBean.getData();
                        PaginatorBean paginator = data.getPaginator();
                        // The page items and the server's has_next flag go to the helper together
                        // with the refresh layout and adapter.
                        paginationHelper.dispatch(data.getItems(), paginator.isHas_next(), mRefreshlayout, courseAdapter);
                    }
                });
    }


    /**
     * 拼接字符串
     */
    public String joinWithSeparator(List list, char delimiter) {
        // An empty list yields null rather than an empty string.
        if (list.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(delimiter);
        }
        String str = sb.toString();
        // Each element is followed by the delimiter, so the trailing one is cut: ["3","7"] gives
        // "3,7," and then "3,7".
        str = str.substring(0, str.length() - 1);
        return str;
    }

    @OnClick({R.id.back_iv,R.id.share_circle})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.share_circle:
                // Sharing builds a content record for the lecture list and opens a share popup
                // with a fixed title and target page.
                FavourContent favourContent=new FavourContent();
                favourContent.setAuthorId("中医讲堂");
                favourContent.setMyShareType("TUI_Lecture_list_MoreCell");
                favourContent.setType("TUI_Lecture_list_MoreCell");
                sharePopup = new SharePopup(ChinessMedicineClassActivity.this,true,"中医讲堂","http://h5.lecture.example/classroom/KTindex",favourContent);
                sharePopup.showPopupWindow();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    SharePopup sharePopup;
    /**
     * Like dismissProgressDialog, only mode 1 hides the base progress.
     */
    @Override
    public void hideProgress() {
        if (paginationHelper.getMode() == 1) {
            super.hideProgress();
        }

    }

    /**
     * After a successful post the list reloads in first-load mode; a cancelled post leaves it as
     * is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_POST_COURSE) {
            if (resultCode == RESULT_OK) {
                paginationHelper.setModeFirst();
                loadCourses();
            }
        }
    }
}
