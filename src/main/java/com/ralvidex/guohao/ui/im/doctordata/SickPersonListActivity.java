/*
 * Sets up a screen with a title bar, a text field and a vertical list of names with dividers.
 * initData builds the title bar, then the list, then runs setupContent. The list adapter is
 * created with no data list and displays each String item as a name row.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.ListDividerDecoration;

public class SickPersonListActivity extends BaseActivity {

	@BindView(R.id.et_content)
	EditText mEtContent;
	@BindView(R.id.rv_item)
	RecyclerView mRvItem;


	@Override
	protected int getLayoutId() {
		return R.layout.act_doctorsearch_son;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {



	}

	private void initList(){
		mRvItem.setLayoutManager(new LinearLayoutManager(context));
		// ListDividerDecoration draws dividers between the vertical rows.
		mRvItem.addItemDecoration(new ListDividerDecoration(context, RecyclerView.VERTICAL));
		// Each String item is written into tv_name of an item_sickpersonlist row; the adapter is
		// built without a data list.
		BaseRecyclerAdapter<String,BaseViewHolder> adapter =new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_sickpersonlist) {
			@Override
			protected void convert(BaseViewHolder helper, String item) {
				helper.setText(R.id.tv_name,item);
			}
		};
		mRvItem.setAdapter(adapter);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The title bar is set up before the list, and setupContent runs after the adapter is
		// attached.
		initTitleBar();
		initList();

		setupContent();
	}


	private void setupContent() {
	}
}
