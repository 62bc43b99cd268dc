/*
 * Builds a search-style screen for medicinal materials on the shared act_doctorsearch_son layout.
 * initData sets up the title bar, the search hint and the heading, then a vertical RecyclerView
 * with divider lines whose rows show string items through item_medicinallist. It shares its
 * layout, row layout and setup order with PrescriptionListActivity.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

public class MedicinalListActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctorsearch_son;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    private void setupRecyclerView() {
        // context is inherited from BaseActivity, and the divider decoration gets the same value 1
        // that the other lists in this package pass.
        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        mRvItem.addItemDecoration(new DividerItemDecoration(context, 1));
        BaseRecyclerAdapter<String, BaseViewHolder> adapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_medicinallist) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // convert writes the same item string into both tv_name and tv_num.
                holder.setText(R.id.tv_name, (String) item)
                        .setText(R.id.tv_num,(String) item);

            }
        };
        mRvItem.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The hint asks for a medicinal name and the heading reads "药材". These two texts are the
        // only setup that differs from PrescriptionListActivity.
        mEtContent.setHint("请输入药材名称");
        mTvTitle.setText("药材");
        setupRecyclerView();
        initListeners();
    }

    private void initListeners() {

    }
}
