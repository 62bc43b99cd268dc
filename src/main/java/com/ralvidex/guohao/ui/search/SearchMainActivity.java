/*
 * Runs a global search screen with three parts: a list of past keywords, nine category shortcuts
 * that open SearchActivity, and a combined result list. A search sends three requests at once and
 * merges them with SearchResultZipper. It then fills searchData with nine sections that share that
 * one response and swaps the history panel for the result list. Keywords are gathered in an
 * ordered set and written to Hawk under "SearchHistory" only after a successful response, and
 * initData reads that key back on start. Back, from the title bar or the hardware key, first
 * leaves results for the history panel and closes the screen only when results are hidden.
 */
package com.ralvidex.guohao.ui.search;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.GlobalSearchBean;
import com.ralvidex.guohao.bean.GobalSearchGoods;
import com.ralvidex.guohao.bean.GobalSearchShop;
import com.ralvidex.guohao.bean.SearchData;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.MaxHeightRecyclerView;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchMainActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    /**
     * Backing list of resultAdapter. It is cleared and refilled in place on each successful
     * search, so the adapter keeps the same list object.
     */
    List<SearchData> searchData;
    GobalSearchShop shopResult;
    GobalSearchGoods goodsResult;
    /**
     * Section types 1 to 9, filled in by initData. Each search result builds one SearchData entry
     * per value.
     */
    List<Integer> pageNumbers=new ArrayList<>();
    /**
     * Sent as both size (shop and goods requests) and page_size (global request).
     */
    private final static String PAGE_SIZE="3";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_history)
    MaxHeightRecyclerView searchHistory;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.search_result)
    RecyclerView searchResult;
    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;


    /**
     * Ordered, duplicate-free source of the history, so a keyword already present keeps its first
     * position. Example: with [a, b], searching a leaves [a, b], and searching c gives [a, b, c].
     */
    public LinkedHashSet<String> keywords = new LinkedHashSet<>();
    /**
     * The list historyAdapter displays. After setup it is changed with clear and addAll, never
     * reassigned, so the adapter sees every update.
     */
    List<String> historyKeywords;
    /**
     * Parameters of the shop and goods requests, rebuilt by each searchGlobal call.
     */
    Map<String, String> searchParams;
    /**
     * Category sent as type. It starts as "-1" and becomes SearchType.ALl's code once the user
     * backs out of results.
     */
    private String searchType = "-1";

    BaseRecyclerAdapter<String, BaseViewHolder> historyAdapter;
    SearchResultAdapter resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_gobal_search;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Result rows get a "more" action that opens SearchActivity for that row's category, using the
     * trimmed current text. History rows re-run the search for their keyword.
     */
    private void initAdapters() {
        resultAdapter = new SearchResultAdapter(this, searchData, true);
        resultAdapter.setEmptyView(R.layout.layout_status_layout_manager_empty, (ViewGroup) searchResult.getParent());
        searchResult.setLayoutManager(new LinearLayoutManager(context));
        searchResult.setAdapter(resultAdapter);
        resultAdapter.setOnMoreClickListener(item -> SearchActivity.startWithText(context, item.getCode(), etSearch.getText().toString().trim()));

        historyAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_history_search, historyKeywords) {

            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_name, item);
            }
        };
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
          // The text must be set before searching, because searchGlobal records the edit box text,
          // not its argument.
          etSearch.setText(historyKeywords.get(position));

            searchGlobal(historyKeywords.get(position));
        });
        searchHistory.setLayoutManager(new LinearLayoutManager(context));
        searchHistory.addItemDecoration(new DividerItemDecoration(context, 1));
        searchHistory.setAdapter(historyAdapter);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initAdapters();
        findTitleBar();
        // Mirrors onKeyDown: leave the results for the history panel, otherwise close the screen.
        titleBar.setOnTitleBackListener(() -> {
            if (searchResult.getVisibility() == View.VISIBLE) {
                applySearchType(false, SearchType.ALl);
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Raw cast of whatever Hawk holds under SearchHistory. It is null on first launch and
        // after the user clears the history.
        historyKeywords = (List) Hawk.get("SearchHistory");
        searchData = new ArrayList<>();
        pageNumbers.add(1);
        pageNumbers.add(2);
        pageNumbers.add(3);
        pageNumbers.add(4);
        pageNumbers.add(5);
        pageNumbers.add(6);
        pageNumbers.add(7);
        pageNumbers.add(8);
        pageNumbers.add(9);
        // With no stored history, hide the clear row and start with an empty list, so later clear
        // and addAll calls have a list to work on.
        if (historyKeywords == null) {
            ll_clear.setVisibility(View.GONE);
            historyKeywords = new ArrayList<>();
        } else {
            ll_clear.setVisibility(View.VISIBLE);
            // Seeds the set so new keywords are appended after the stored ones.
            keywords.addAll(historyKeywords);

        }

    }


    @OnClick({R.id.search_btn, R.id.tv_clear, R.id.tv1_click, R.id.tv2_click, R.id.tv3_click, R.id.tv4_click, R.id.tv5_click, R.id.tv6_click, R.id.tv7_click, R.id.tv8_click, R.id.tv9_click})
    public void onClick(View v) {
        switch (v.getId()) {
            // Drops earlier shop and goods results and searches the raw edit text. Empty text
            // still sends the requests but adds nothing to the history.
            case R.id.search_btn:
                goodsResult = null;
                shopResult = null;
                searchGlobal(etSearch.getText().toString());
                break;
            case R.id.tv_clear:
                // Removes the stored key and empties both the set and the adapter's list in place,
                // so the next successful search saves only new keywords.
                Hawk.delete("SearchHistory");
                keywords.clear();
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                ll_clear.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            // tv1 to tv9 each open SearchActivity for one category and leave this screen's state
            // unchanged.
            case R.id.tv1_click:
                applySearchType(true, SearchType.DOCTOR);
                break;
            case R.id.tv2_click:
                applySearchType(true, SearchType.FORUM);
                break;
            case R.id.tv3_click:
                applySearchType(true, SearchType.ILLNESS);
                break;
            case R.id.tv4_click:
                applySearchType(true, SearchType.COURSE);
                break;
            case R.id.tv5_click:
                applySearchType(true, SearchType.PRODUCT);
                break;
            case R.id.tv6_click:
                applySearchType(true, SearchType.STORE);
                break;
            case R.id.tv7_click:
                applySearchType(true, SearchType.CONSULTANT);
                break;
            case R.id.tv8_click:
                applySearchType(true, SearchType.NEWS);
                break;
            case R.id.tv9_click:
                applySearchType(true, SearchType.USER);
                break;
        }
    }


    /**
     * With navigate true, starts SearchActivity with the category's code. With false, ignores type
     * and resets to the history panel: searchType becomes the ALl code and the text and hint are
     * reset.
     */
    private void applySearchType(boolean navigate, SearchType type) {
        if (navigate) {
            switch (type) {
                case DOCTOR:
                    SearchActivity.start(context, SearchType.DOCTOR.getCode());
                    break;
                case FORUM:
                    SearchActivity.start(context, SearchType.FORUM.getCode());
                    break;
                case ILLNESS:
                    SearchActivity.start(context, SearchType.ILLNESS.getCode());
                    break;
                case COURSE:
                    SearchActivity.start(context, SearchType.COURSE.getCode());
                    break;
                case PRODUCT:
                    SearchActivity.start(context, SearchType.PRODUCT.getCode());
                    break;
                case STORE:
                    SearchActivity.start(context, SearchType.STORE.getCode());
                    break;
                case CONSULTANT:
                    SearchActivity.start(context, SearchType.CONSULTANT.getCode());
                    break;
                case NEWS:
                    SearchActivity.start(context, SearchType.NEWS.getCode());
                    break;
                case USER:
                    SearchActivity.start(context, SearchType.USER.getCode());
                    break;
            }

        } else {
            searchType = SearchType.ALl.getCode();
            searchResult.setVisibility(View.GONE);
            searchContent.setVisibility(View.VISIBLE);
            etSearch.setText("");
            etSearch.setHint("请输入搜索内容");
        }
    }


    private void searchGlobal(String search) {

        // Shop and goods requests take keyword and size. The global request below takes content
        // and page_size, and all three carry the same type and a page size of 3.
        searchParams = ParamsBuilder.<String, String>newBuilder(3)
                .put("type", searchType)
                .put("keyword", search)
                .put("size",PAGE_SIZE)
                .build();

        Map<String, String> params = ParamsBuilder.<String, String>newBuilder(2)
                .put("type", searchType)
                .put("content", search)
                .put("page_size", PAGE_SIZE)
                .build();

        // Records the edit box text only when it is non-empty. It is added before the requests
        // run, so after a failed search it stays in the set and is saved with the next success.
        if (!etSearch.getText().toString().equals("")) {
            keywords.add(etSearch.getText().toString());
        }

        // Shop, goods and global results are requested together and merged into one response
        Observable.zip(httpService.GobalSearchShop(searchParams),
                httpService.GobalSearchGoods(searchParams),
                httpService.GobalSearch(params),
                SearchResultZipper.INSTANCE
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(s -> {

                    // Shows the loading dialog when subscription starts, before any of the three
                    // requests return.
                    showLoadingDialog();
                })
                .doOnError(e -> {
                    // If any one of the three requests fails, the whole zip fails. The dialog is
                    // hidden and the message logged, and neither list changes.
                    dismissDialog();
                    Log.e("Search", e.getMessage());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NormalObserver<BaseResponseBean<GlobalSearchBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<GlobalSearchBean> bean) {
                        SearchMainActivity.this.dismissDialog();
                        // Rebuilds nine sections, types 1 to 9, each wrapping the same merged data
                        // object.
                        searchData.clear();

                        for (int type : pageNumbers) {
                            searchData.add(new SearchData(type, bean.getData()));
                        }

                        resultAdapter.notifyDataSetChanged();
                        searchContent.setVisibility(View.GONE);
                        // Copies the set into the adapter's list in place and saves it, so history
                        // is persisted only after a successful search.
                        historyKeywords.clear();
                        historyKeywords.addAll(keywords);
                        Hawk.put("SearchHistory", historyKeywords);
                        ll_clear.setVisibility(View.VISIBLE);
                        historyAdapter.notifyDataSetChanged();
                        // Scrolls to the top before showing the list, so a new result set doesn't
                        // open at the previous scroll position.
                        searchResult.scrollToPosition(0);
                        searchResult.setVisibility(View.VISIBLE);
                    }
                });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With results showing, back returns to the history panel and consumes the key. Otherwise
        // finish is called and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchResult.getVisibility() == View.VISIBLE) {
                applySearchType(false, SearchType.ALl);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
