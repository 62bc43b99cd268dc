/*
 * Lets the user tick consultants from a list passed in the launching intent and returns the choice
 * as a result. initData reads the list, seeds the selected id and name sets from beans already
 * flagged selected, then builds the list. Each row tap flips that row's checkbox, the matching set
 * entries and the bean's flag together. Tapping the title bar's right text packs the names into
 * one comma-separated string and the ids into a string list, then finishes with RESULT_OK in every
 * case, including an empty selection.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.DividerItemDecoration;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ConsultantFilterSelectActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {


    @BindView(R.id.recycle_good)
    RecyclerView mRvFields;
    @BindView(R.id.good_at_top)
    TextView good_at_top;


    BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> adapter;
    /**
     * Ids are kept as strings so they can be returned with putStringArrayListExtra. Because these
     * are sets, a repeated id or name is held once, so two consultants sharing a name contribute
     * that name only once.
     */
    public Set<String> selectedIds = new HashSet<>();
    public Set<String> selectedNames = new HashSet<>();
    /**
     * Copy of selectedIds that is rebuilt on each confirm. It is created as an ArrayList instance,
     * which is what lets the casts in onRightTextClick succeed.
     */
    public List<String> selectedIdList = new ArrayList<>();
    List<ConsultantFilterBean> dataList;


    @Inject
    HttpService httpService;

    private void initRecyclerView() {
        // Each row takes its checkbox state from the bean's selected flag, so that flag decides
        // what every row shows after notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_filter_field, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean item) {
                holder.setText(R.id.tv_name, item.getName());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_sel);
                checkBox.setChecked(item.isSelected());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CheckBox checkBox = view.findViewById(R.id.cb_sel);
            // The checkbox is flipped here in code rather than by its own touch handling, and the
            // sets then follow its new state.
            boolean b = !checkBox.isChecked();
            checkBox.setChecked(b);
            if (checkBox.isChecked()) {
                selectedIds.add("" + ((ConsultantFilterBean) adapter1.getData().get(position)).getId());
                selectedNames.add(((ConsultantFilterBean) adapter1.getData().get(position)).getName());

                dataList.get(position).setSelected(true);
            } else {
                selectedIds.remove(String.valueOf(((ConsultantFilterBean) adapter1.getData().get(position)).getId()));
                selectedNames.remove(((ConsultantFilterBean) adapter1.getData().get(position)).getName());

                dataList.get(position).setSelected(false);

            }
            // Rebinds all rows so every checkbox again reflects its bean's flag.
            adapter.notifyDataSetChanged();
        });
        mRvFields.setLayoutManager(new LinearLayoutManager(context));
        mRvFields.addItemDecoration(new DividerItemDecoration(context, 1));
        mRvFields.setAdapter(adapter);
    }

    @Override
    public void onRightTextClick() {
        Intent intent = new Intent();
        String name = "";
        // Joins names with a trailing comma: for {A, B} this builds "A,B," and the substring below
        // trims it to "A,B". HashSet iteration order is not defined, so the order of names need
        // not match the order of ids.
        for (String s : selectedNames) {
            name += s+",";
        }
        selectedIdList.clear();
        selectedIdList.addAll(selectedIds);
        // The size check guards the substring: with nothing chosen, name is empty, and cutting off
        // its last character would throw.
        if(selectedIdList.size() > 0){
            intent.putExtra("name",name.substring(0,name.length()-1));
            intent.putStringArrayListExtra("id", (ArrayList<String>) selectedIdList);
            setResult(RESULT_OK,intent);
            finish();
        }else{
            intent.putExtra("name","");
            intent.putStringArrayListExtra("id", (ArrayList<String>) selectedIdList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifygoodat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setCenterTitle(getIntent().getStringExtra("title"));
        titleBar.setOnTitleRightTextClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Seeds the selection from beans that are already flagged, so a reopened picker shows and
        // returns the earlier choices.
        dataList = (List<ConsultantFilterBean>) getIntent().getSerializableExtra("data");
        if (dataList != null) {
            for (ConsultantFilterBean bean : dataList) {
                if (bean.isSelected()) {
                    selectedIds.add("" + bean.getId());
                    selectedNames.add(bean.getName());
                }
            }
        }
        good_at_top.setVisibility(View.GONE);
        initRecyclerView();
    }
}
