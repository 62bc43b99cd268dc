/*
 * Builds the prescription list screen on the same act_doctorsearch_son layout and
 * item_medicinallist rows as MedicinalListActivity. initData sets up the title bar and sets the
 * search hint and heading. It then attaches a vertical RecyclerView with divider lines whose rows
 * show string items.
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

public class PrescriptionListActivity extends BaseActivity {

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
        // context comes from BaseActivity. The divider decoration is given 1, the same value the
        // other lists pass.
        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        mRvItem.addItemDecoration(new DividerItemDecoration(context, 1));
        BaseRecyclerAdapter<String, BaseViewHolder> adapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_medicinallist) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // The item string fills both tv_name and tv_num.
                holder.setText(R.id.tv_name, (String) item)
                        .setText(R.id.tv_num,(String) item);

            }
        };
        mRvItem.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The hint asks for a prescription title and content, and the heading reads "发布的处方". These
        // texts are the only setup that differs from the medicinal screen.
        mEtContent.setHint("请输入处方标题和内容");
        mTvTitle.setText("发布的处方");
        setupRecyclerView();
        initListeners();
    }

    private void initListeners() {

    }
}
