/*
 * Shows global search results as a list of section rows, one per result category, each holding its
 * own nested RecyclerView. The constructor maps item types 1 to 9 onto one shared row layout and
 * reads the cached "BaseData" definition lists once. convert then uses the row's item type to pick
 * a category from the row's GlobalSearchBean. It sets the section title and the visibility of the
 * "more" link from that category, then installs a new child adapter that SearchAdapterBinder wires
 * up. A tap on a section's "more" link is passed as a SearchType to whatever OnMoreClickListener
 * is set when the tap happens.
 */
package com.ralvidex.guohao.ui.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.GlobalSearchBean;
import com.ralvidex.guohao.bean.SearchData;
import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each SearchData row carries a GlobalSearchBean, and only the row's item type decides which
 * category of that bean the row displays.
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchData, BaseViewHolder> {
    boolean isTopSearch;
    BaseActivity activity;
    /**
     * Filled in the constructor from the cached definitions; when no "BaseData" entry is cached,
     * each of these starts as a new empty list.
     */
    List<ConsultantFilterBean> doctorSpecials;
    List<ConsultantFilterBean> consultantTypes;
    List<ConsultantFilterBean> jobs;
    /**
     * Read inside each click lambda, not copied when the row is bound, so a null value makes every
     * more link do nothing.
     */
    OnMoreClickListener onMoreClickListener;

    /**
     * Called with the SearchType of the section whose more link was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(SearchType searchType);
    }

    public SearchResultAdapter(BaseActivity act, List<SearchData> list, boolean isTopSearch) {
        super(list);
        // All nine types inflate the same item_search_part1 layout, so the type value never
        // changes the view structure; it only steers the switch in convert.
        addItemType(1, R.layout.item_search_part1);//认证医生
        addItemType(2, R.layout.item_search_part1);//健康论坛
        addItemType(3, R.layout.item_search_part1);//病症
        addItemType(4, R.layout.item_search_part1);//中医讲堂
        addItemType(5, R.layout.item_search_part1);//宝贝
        addItemType( 6, R.layout.item_search_part1);//店铺
        addItemType(7, R.layout.item_search_part1);//健康顾问
        addItemType(8, R.layout.item_search_part1);//养生
        addItemType(9, R.layout.item_search_part1);//用户
        // The cache is read only here, so the three lists keep whatever the cache held when this
        // adapter was built.
        DefineBean baseData = (DefineBean) Hawk.get("BaseData");
        doctorSpecials = baseData == null ? new ArrayList<>() : baseData.getDoctor_special();
        consultantTypes = baseData == null ? new ArrayList<>() : baseData.getConsultant_type();
        jobs = baseData == null ? new ArrayList<>() : baseData.getJob();
        this.isTopSearch = isTopSearch;
        activity = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchData data) {
        // This runs on every bind, including rebinds of recycled rows, so each bind replaces the
        // inner layout manager and adapter instead of updating the old ones.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling disabled, the inner list does not take part in nested scrolling
        // with the enclosing scrollable list.
        recyclerView.setNestedScrollingEnabled(false);
        GlobalSearchBean gobalData = data.getGobalData();
        // An item type outside 1 to 9 matches no case, so the row gets a fresh layout manager but
        // no adapter from this call.
        switch (data.getItemType()) {
            //认证医生
            case 1:
                // The title hides when doctors is null or empty. The later check decides the final
                // state of more_ll from the item list rather than a paginator. That check hides
                // more_ll only for a non-null section with no items, so a null section hides it
                // here and shows it again below. A section with two doctors shows both the title
                // and the link.
                if (gobalData.getDoctors() == null || gobalData.getDoctors().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "认证医生");
                }
                if (gobalData.getDoctors() != null && !gobalData.getDoctors().getItems().iterator().hasNext())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.DOCTOR);
                });
                // A null section yields an empty child list rather than a null one, so the nested
                // list shows no rows.
                DoctorListAdapter doctorListAdapter = new DoctorListAdapter(gobalData.getDoctors() == null ? new ArrayList<>() : gobalData.getDoctors().getItems());
                // Only a weak reference to mContext is handed over, so the binder's handlers do
                // not keep that context reachable by themselves.
                SearchAdapterBinder.bindDoctorActionAdapter(doctorListAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(doctorListAdapter);
                break;
            case 2:
                // Unlike the doctor section, this title check never touches more_ll; only the
                // paginator check below sets its visibility.
                if (gobalData.getForums() == null || gobalData.getForums().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "健康论坛");
                }
                // more_ll hides only when the forums section exists and its paginator reports no
                // further page. If has_next is true, or the section is null, the link stays
                // visible.
                if (gobalData.getForums() != null && !gobalData.getForums().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                ForumListAdapter forumListAdapter = new ForumListAdapter(gobalData.getForums() == null ? new ArrayList<>() : gobalData.getForums().getItems());
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.FORUM);
                });
                // Here the child adapter is attached before the binder runs, the reverse of the
                // order used in the other sections.
                recyclerView.setAdapter(forumListAdapter);
                SearchAdapterBinder.bindForumAdapter(forumListAdapter, new WeakReference<>(mContext));
                break;
            case 3:
                if (gobalData.getIllness() == null || gobalData.getIllness().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "病症");
                }
                // Same paginator rule as forums: a non-null illness section whose paginator has no
                // next page hides the link.
                if (gobalData.getIllness() != null && !gobalData.getIllness().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.ILLNESS);
                });
                // Illness results are shown through ConsultationListAdapter and bound with
                // bindConsultationAdapter.
                ConsultationListAdapter consultationListAdapter = new ConsultationListAdapter(gobalData.getIllness() == null ? new ArrayList<>() : gobalData.getIllness().getItems());
                SearchAdapterBinder.bindConsultationAdapter(consultationListAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(consultationListAdapter);
                break;
            case 4:
                if (gobalData.getCourses() == null || gobalData.getCourses().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "中医讲堂");
                }
                // A null courses section leaves the more link visible, because the hide branch
                // requires a non-null section.
                if (gobalData.getCourses() != null && !gobalData.getCourses().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.COURSE);
                });
                CourseAdapter courseAdapter = new CourseAdapter(gobalData.getCourses() == null ? new ArrayList<>() : gobalData.getCourses().getItems());
                SearchAdapterBinder.bindCourseAdapter(courseAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(courseAdapter);
                break;
            case 5:
                // Goods come as a list with a total count instead of items with a paginator, so
                // the link decision below uses the count.
                if (gobalData.getGoods() == null || gobalData.getGoods().getList().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "宝贝");
                }
                // more_ll hides when the count is at most 3 and shows above that: a count of 3
                // hides it, a count of 4 shows it, and a null goods section also shows it.
                if (gobalData.getGoods() != null && gobalData.getGoods().getCount() <= 3)
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.PRODUCT);
                });
                GoodsListAdapter goodsListAdapter = new GoodsListAdapter(gobalData.getGoods() == null ? new ArrayList<>() : gobalData.getGoods().getList());
                SearchAdapterBinder.bindGoodsAdapter(goodsListAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(goodsListAdapter);
                break;
            case 6:
                if (gobalData.getShops() == null || gobalData.getShops().getList().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "店铺");
                }
                // Shops use the same count rule as goods: getCount() of 2 hides the link, and 10
                // shows it.
                if (gobalData.getShops() != null && gobalData.getShops().getCount() <= 3)
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.STORE);
                });
                ShopListAdapter shopListAdapter = new ShopListAdapter(gobalData.getShops() == null ? new ArrayList<>() : gobalData.getShops().getList());
                SearchAdapterBinder.bindShopAdapter(shopListAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(shopListAdapter);
                break;
            case 7:
                // Consultants are shown through DoctorAdapter and bindDoctorAdapter, not the
                // DoctorListAdapter used for the first section.
                if (gobalData.getConsultants() == null || gobalData.getConsultants().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "健康顾问");
                }
                if (gobalData.getConsultants() != null && !gobalData.getConsultants().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.CONSULTANT);
                });
                DoctorAdapter doctorAdapter = new DoctorAdapter(gobalData.getConsultants() == null ? new ArrayList<>() : gobalData.getConsultants().getItems());
                SearchAdapterBinder.bindDoctorAdapter(doctorAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(doctorAdapter);
                break;
            case 8:
                if (gobalData.getNews() == null || gobalData.getNews().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "养生");
                }
                // A non-null news section whose paginator has no next page hides the link;
                // otherwise it stays visible.
                if (gobalData.getNews() != null && !gobalData.getNews().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.NEWS);
                });
                NewsListAdapter newsListAdapter = new NewsListAdapter(gobalData.getNews() == null ? new ArrayList<>() : gobalData.getNews().getItems());
                SearchAdapterBinder.bindNewsAdapter(newsListAdapter, new WeakReference<>(mContext));
                recyclerView.setAdapter(newsListAdapter);
                break;
            case 9:
                if (gobalData.getUsers() == null || gobalData.getUsers().getItems().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                }
                else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "用户");
                }
                // The user section follows the same paginator rule, and its more link reports
                // SearchType.USER.
                if (gobalData.getUsers() != null && !gobalData.getUsers().getPaginator().isHas_next())
                    helper.getView(R.id.more_ll).setVisibility(View.GONE);
                else
                    helper.getView(R.id.more_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_ll).setOnClickListener(v -> {
                    if (onMoreClickListener != null)
                        onMoreClickListener.onMoreClick(SearchType.USER);
                });
                SearchPeopleAdapter searchPeopleAdapter = new SearchPeopleAdapter(gobalData.getUsers() == null ? new ArrayList<>() : gobalData.getUsers().getItems());
                // Unlike every other section, the user list is bound with a weak reference to the
                // BaseActivity passed to the constructor rather than to mContext.
                SearchAdapterBinder.bindSearchManAdapter(searchPeopleAdapter, new WeakReference<>(activity));
                recyclerView.setAdapter(searchPeopleAdapter);
                break;
        }
    }

    public OnMoreClickListener getOnMoreClickListener() {
        return onMoreClickListener;
    }

    /**
     * Can be set before or after rows are bound, because bound rows read this field only when
     * tapped; passing null turns the links off.
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }
}
