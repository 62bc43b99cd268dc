/*
 * Runs a doctor-data search screen: a keyword box with saved search history, plus category buttons
 * that search without a keyword. History is stored in the default SpUtils store under
 * "search_history" as a JSON list of strings. It is deduplicated through historySet and copied
 * into historyList, which backs the history adapter. Each search calls httpService and fills
 * doctorDataList from the response, then swaps the screen from search controls to the result list.
 * The title-bar back and the back key undo that swap before they finish the activity.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorSearchDataBean;
import com.ralvidex.guohao.bean.MedicalDataBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.SearchResultAdapter;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SpUtils;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SearchDoctorDataActivity extends BaseActivity {
	/**
	 * Rows for SearchResultAdapter; the list object is created once in initDoctorList and refilled
	 * in place, because the adapter holds this same reference.
	 */
	List<DoctorSearchDataBean> doctorDataList;
	@BindView(R.id.et_content)
	EditText mEtContent;
	@BindView(R.id.rv_history)
	RecyclerView mRvHistory;
	@BindView(R.id.tv_clear)
	TextView mTvClear;
	@BindView(R.id.recycle_list)
	RecyclerView recycle_list;
	@Inject
	HttpService httpService;
	@BindView(R.id.search_select)
	LinearLayout search_select;
	/**
	 * Type codes passed as the second argument of searchDoctorData: 0 goes with a typed keyword,
	 * and 1 to 4 go with the category buttons and a null keyword.
	 */
	private static final int SEARCH_TYPE_ALL = 0;
	private static final int SEARCH_TYPE_SICK_PERSON = 1;
	private static final int SEARCH_TYPE_PRESCRIPTION = 2;
	private static final int SEARCH_TYPE_MEDICINAL = 3;
	private static final int SEARCH_TYPE_CASE = 4;
	SearchResultAdapter adapter;
	private BaseRecyclerAdapter<String, BaseViewHolder> historyAdapter;

	/**
	 * historyList is what the adapter shows, and it is always rebuilt from historySet, so its
	 * order follows HashSet iteration rather than the order searches were made.
	 */
	private List<String> historyList = new ArrayList<>();
	public Set<String> historySet = new HashSet<>();

	@Inject
	Gson gson;


	/**
	 * Tapping a history row only copies its text into the search box and puts the cursor at the
	 * end; it does not start a search.
	 */
	private void initHistoryList() {
		mRvHistory.setLayoutManager(new LinearLayoutManager(context));
		historyAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_data_search_history, historyList) {
			@Override
			protected void convert(BaseViewHolder helper, String item) {
				helper.setText(R.id.tv_history, item);
			}
		};
		((BaseRecyclerAdapter<String, BaseViewHolder>) historyAdapter).setOnItemClickListener((adapter, view, position) -> {
			mEtContent.setText(String.valueOf(adapter.getData().get(position)));
			mEtContent.setSelection(mEtContent.getText().length());
		});
		mRvHistory.setAdapter(historyAdapter);
	}

	private void initDoctorList() {
		doctorDataList = new ArrayList<>();
		adapter = new SearchResultAdapter(doctorDataList);
		// The empty layout is placed in recycle_list's parent and shows while doctorDataList has
		// no rows.
		adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, (ViewGroup) recycle_list.getParent());
		recycle_list.setLayoutManager(new LinearLayoutManager(context));
		recycle_list.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));
		recycle_list.setAdapter(adapter);

	}

	/**
	 * The request is moved onto schedulers by RxSchedulers and tied to the activity's destroy
	 * through bindUntilDestroy; any error goes to MyObserver, since only onResponse is handled
	 * here.
	 */
	private void searchDoctorData(String content, int type) {
		httpService.searchDoctorData(content, type).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<MedicalDataBean>>(this) {
			@Override
			public void onResponse(BaseResponseBean<MedicalDataBean> response) {
				// Every response becomes exactly four rows, types 1 to 4, and all four wrap the
				// same response data object.
				doctorDataList.clear();
				doctorDataList.add(new DoctorSearchDataBean(1, response.getData()));
				doctorDataList.add(new DoctorSearchDataBean(2, response.getData()));
				doctorDataList.add(new DoctorSearchDataBean(3, response.getData()));
				doctorDataList.add(new DoctorSearchDataBean(4, response.getData()));
				adapter.notifyDataSetChanged();
				// Hiding the search controls and showing recycle_list marks the results state,
				// which both back handlers detect through recycle_list's visibility.
				search_select.setVisibility(View.GONE);
				mRvHistory.setVisibility(View.GONE);
				mTvClear.setVisibility(View.GONE);
				recycle_list.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_searchdoctordata;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// A missing or empty stored string skips the restore; otherwise the JSON array is parsed,
		// and duplicates collapse in historySet before the list is filled.
		String str = SpUtils.getDefault().getString("search_history");
		if (!TextUtils.isEmpty(str)) {
			List<String> list = gson.fromJson(str, new TypeToken<List<String>>() {
			}.getType());
			if (null != list && list.size() != 0) {
				for (String s : list) {
					historySet.add(s);
				}
				historyList.addAll(historySet);
				historyAdapter.notifyDataSetChanged();
				ViewUtils.showViews(mRvHistory, mTvClear);
			}
		}
		initDoctorList();
		// The first back press from results returns to the search controls, and a press from the
		// search controls finishes the activity, as in onKeyDown.
		titleBar.setOnTitleBackListener(new GHTitleBar.OnTitleBackListener() {
			@Override
			public void onBackClick() {
				if (recycle_list.getVisibility()==View.VISIBLE){
					recycle_list.setVisibility(View.GONE);
					search_select.setVisibility(View.VISIBLE);
					mRvHistory.setVisibility(View.VISIBLE);
					mTvClear.setVisibility(View.VISIBLE);
				}else {
					finish();
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		initHistoryList();
	}

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}


	@OnClick({R.id.tv_clear, R.id.tv_search, R.id.tv_type_sick_person, R.id.tv_type_prescription, R.id.tv_type_medicinal, R.id.tv_type_case})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_clear:
				// Clearing empties the set, the list and the stored key, so the next search saves
				// only that single term.
				historySet.clear();
				historyList.clear();
				SpUtils.getDefault().remove("search_history");
				ViewUtils.hideViews(mRvHistory, mTvClear);
				break;
			case R.id.tv_search:
				// The text is used exactly as typed. An empty string is kept out of history but is
				// still sent as a type-0 search.
				String trim = mEtContent.getText().toString();
				if (!trim.equals("")) {
					historySet.add(trim);
				}
				historyList.clear();
				historyList.addAll(historySet);
				// The whole history is saved again on every search. For example, after searching
				// "a" and then "b", the store holds a two-element JSON array in set order.
				SpUtils.getDefault().putString("search_history", gson.toJson(historyList));
				historyAdapter.notifyDataSetChanged();
				ViewUtils.showViews(mRvHistory, mTvClear);
				searchDoctorData(trim, SEARCH_TYPE_ALL);
				break;
			case R.id.tv_type_sick_person:
				// Category buttons pass null content, so only the type code selects what comes
				// back.
				searchDoctorData(null, SEARCH_TYPE_SICK_PERSON);
				break;
			case R.id.tv_type_prescription:
				searchDoctorData(null, SEARCH_TYPE_PRESCRIPTION);
				break;
			case R.id.tv_type_case:
				searchDoctorData(null, SEARCH_TYPE_CASE);
				break;
			case R.id.tv_type_medicinal:
				searchDoctorData(null, SEARCH_TYPE_MEDICINAL);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When results are showing, back returns to the search view and returns true, so the event
		// is consumed and the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (recycle_list.getVisibility()==View.VISIBLE){
				recycle_list.setVisibility(View.GONE);
				search_select.setVisibility(View.VISIBLE);
				mTvClear.setVisibility(View.VISIBLE);
				mRvHistory.setVisibility(View.VISIBLE);
				return true;
			}else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
