/*
 * Shows a checklist of specialty areas and lets the user save the chosen ones or return them. The
 * items come from the "BaseData" object in Hawk storage, and ids passed in the "data" extra start
 * out checked. Two sets track the choice, one for ids as strings and one for names. Each row tap
 * flips the row's check box, the item's selected flag and both sets together. Tapping the right
 * title text submits. Without the "apply" extra the ids go to the server as attribute "fields";
 * with it, the names and ids are packed into the result intent and no request is made.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 选择擅长领域
 */
public class ModifyGoodAtActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {

    @BindView(R.id.recycle_good)
    RecyclerView                                         mRvFields;
    @Inject
    UserCache         userInfoStore;//创建方式是前面加一个@Inject
    @Inject
    HttpService              httpService;
    BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> adapter;
    /**
     * Ids are stored as decimal strings, so an item with id 7 is stored as "7", the same form the
     * "data" extra uses.
     */
    public Set<String>                                   selectedIdSet  = new HashSet<>();
    /**
     * Kept in step with selectedIdSet on every tap; because it is a set, two items with the same
     * name count once.
     */
    public Set<String>                                   selectedNameSet = new HashSet<>();

    /**
     * The same list feeds the adapter, and each item's selected flag decides its check box state
     * in convert.
     */
    List<ConsultantFilterBean> doctorSpecialties ;
    /**
     * Holds the list from the intent, or a new empty list when there is none; it is refilled from
     * selectedIdSet before each submit.
     */
    private ArrayList<String>                         selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifygoodat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        DefineBean bean = (DefineBean) Hawk.get("BaseData");
        // If no base data is stored, the list is empty and no rows appear.
        doctorSpecialties = bean == null ? new ArrayList<>() : bean.getDoctor_special();

        //本地选中的ids
        ArrayList<String> tempIds = getIntent().getStringArrayListExtra("data");
        selectedIds = tempIds;
        // Repeated ids in the extra collapse into a single set entry.
        if (tempIds != null) {
            for (String id :
                    tempIds) {
                selectedIdSet.add(id);
            }
        }


        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        } else {

            if (selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    for (int j = 0; j < doctorSpecialties.size(); j++) {
                        // Each passed id is parsed as a decimal int and matched to the first item
                        // with that id, which records the name and sets the flag. An id with no
                        // matching item stays in selectedIdSet but adds no name. For example, ids
                        // ["3","5"] with only item 3 present give the ids {3,5} and one name.
                        if (doctorSpecialties.get(j).getId()  == Integer.parseInt(selectedIds.get(i))) {
                            selectedNameSet.add(doctorSpecialties.get(j).getName());
                            doctorSpecialties.get(j).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }

        // This runs after the flags are set, so the first bind already shows the pre-checked rows.
        setupRecycler();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The activity itself is the listener, so a tap on the right title text arrives in
        // onRightTextClick.
        titleBar.setOnTitleRightTextClickListener(this);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    private void setupRecycler(){
        adapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_filter_field, doctorSpecialties) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean item) {
                holder.setText(R.id.tv_name, item.getName());
                ((CheckBox)holder.getView(R.id.cb_sel)).setChecked(item.isSelected());
            }
        };
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The check box is flipped first, and its new state decides whether the item is added
            // to or removed from both sets.
            CheckBox checkBox = view.findViewById(R.id.cb_sel);
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()){

                // getId() + "" turns the int into a string so it matches the ids that came from
                // the extra.
                selectedIdSet.add(((ConsultantFilterBean) baseAdapter.getData().get(position)).getId() + "");
                selectedNameSet.add(((ConsultantFilterBean) baseAdapter.getData().get(position)).getName());
                doctorSpecialties.get(position).setSelected(true);
            }else {
               selectedIdSet.remove(((ConsultantFilterBean) baseAdapter.getData().get(position)).getId() + "");
               selectedNameSet.remove(((ConsultantFilterBean) baseAdapter.getData().get(position)).getName());
               doctorSpecialties.get(position).setSelected(false);
            }
            // Rebinding every row keeps recycled check boxes in line with their items' flags.
            adapter.notifyDataSetChanged();
        });
        mRvFields.setLayoutManager(new LinearLayoutManager(context));
        mRvFields.addItemDecoration(new DividerItemDecoration(context, 1));
        mRvFields.setAdapter(adapter);

    }

    /**
     * 提交擅长领域
     */
    private void submitFields() {


        // The list is refilled from a HashSet, so its order follows the set's iteration and not
        // the order of taps.
        selectedIds.clear();
        selectedIds.addAll(selectedIdSet);
        Map<String,Object> bodyParams;

        // The id strings are sent as a list; if nothing is checked, the list goes out empty.
        bodyParams =  ParamsBuilder.create(2)
                .put("attribute_name", "fields")
                .put("attribute_value", selectedIds)
                .build();
        httpService.modifyUserInfo(bodyParams)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {

                        // This path sets no result code and does not write to UserCache.
                        ToastUtils.show("擅长领域修改成功");
                        finish();
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        // Any "apply" string extra switches from saving on the server to returning the selection
        // to the caller.
        if (getIntent().getStringExtra("apply") == null){
            submitFields();
        }else {
            // An empty selection stops here, which also keeps the substring below from cutting an
            // empty string.
            if (selectedNameSet.size() == 0){
                showToast("请选择擅长领域");
                return;
            }
            Intent intent =new Intent();
            ArrayList<String>nameList = new ArrayList<>();
            String nameStr = "";
            for (String name : selectedNameSet){
                // Each name is followed by a comma, and the last comma is cut off below; names A
                // and B give "A,B".
                nameStr += name+",";
                nameList.add(name);
            }
            selectedIds.clear();
            selectedIds.addAll(selectedIdSet);
            String numberStr = StringUtils2.join(selectedIds,'|');
            intent.putExtra("name", nameStr.substring(0, nameStr.length() - 1));
            // Ids are joined with '|' and wrapped in bars, so ids 3 and 5 give "|3|5|" or "|5|3|",
            // depending on set order.
            intent.putExtra("number", "|"+numberStr+"|");
            intent.putStringArrayListExtra("listData", selectedIds);
            intent.putStringArrayListExtra("listDataName", nameList);
            setResult(RESULT_OK,intent);
            finish();

        }

    }
}
