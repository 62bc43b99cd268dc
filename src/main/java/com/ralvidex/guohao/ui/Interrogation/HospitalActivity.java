/*
 * Shows a paged list of consultations, filtered by ticked specialties, in one of two modes chosen
 * by the launching intent's "match" extra. The selection is held twice: each
 * ConsultantFilterBean's selected flag drives the checkboxes, while selectedFieldIds feeds the
 * "categories" request parameter. The click handler updates both together, then resets paging and
 * reloads the list. Row text hides other users' descriptions, names and avatars unless the current
 * user is a doctor or the author. The title bar offers back, search and an add-menu toggle, and
 * btn_submit opens ConsultantPublishActivity.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.ralvidex.guohao.bean.ConsultationItemsBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.ui.menu.AddMenuHelper;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.StringUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HospitalActivity extends ListDemoActivity<ConsultationItemsBean> {

    @Inject
    HttpService httpService;
    @BindView(R.id.rv_fields)
    RecyclerView mRvFields;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    /**
     * Ticked specialty ids as strings, joined with commas into the "categories" parameter.
     */
    private List<String> selectedFieldIds = new ArrayList<>();

    /**
     * Specialties from the "BaseData" object, or an empty list; each entry's selected flag is the
     * checkbox state.
     */
    List<ConsultantFilterBean> specialties;
    @BindView(R.id.img_home_add)
    ImageView img_home_add;

    /**
     * Popup menu anchored to img_home_add, toggled in onClick.
     */
    private AddMenuHelper addMenu;
    /**
     * Supplies the current user id and doctor flag used to decide what a row may reveal.
     */
    @Inject
    UserManager userSession;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hospital;
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        DefineBean baseData = (DefineBean) com.e.a.h_2.a("BaseData");
        specialties = baseData == null ? new ArrayList<>() : baseData.getDoctor_special();
        // With no "match" extra the title reads "示例会诊医院"; any value, even an empty string, selects
        // the matched-symptoms title and mode.
        if (getIntent().getStringExtra("match") == null) {
            titlebar_title.setText("示例会诊医院");
        } else {
            titlebar_title.setText("匹配病症");
        }
        // The back icon closes this screen.
        findViewById(R.id.titlebar_img_back).setOnClickListener(view -> finish());
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Creates the add menu anchored to img_home_add.
        addMenu = new AddMenuHelper(this, img_home_add, 1);
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvFields.setLayoutManager(layoutManager);
        // Checkboxes come from each bean's selected flag, not from selectedFieldIds.
        BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder> adapter = new BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, specialties) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultantFilterBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ((CheckBox) helper.getView(R.id.cb_sel)).setChecked(item.isSelected());
            }
        };
        // The flag is flipped first, and the id list then follows the new flag, keeping the two in
        // step. For example, tapping unselected id 4 sets it selected and adds "4"; tapping again
        // clears it and removes "4".
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (specialties.get(position).isSelected()) {
                specialties.get(position).setSelected(false);
            } else {
                specialties.get(position).setSelected(true);
            }

            if (specialties.get(position).isSelected()) {
                // The id plus "" and String.valueOf of the id give the same string, so a later
                // remove matches what was added.
                selectedFieldIds.add(((ConsultantFilterBean) adapter1.getData().get(position)).getId() + "");
            } else {
                selectedFieldIds.remove(String.valueOf(((ConsultantFilterBean) adapter1.getData().get(position)).getId()));
            }
            // The whole filter list is redrawn so the checkbox reflects the flipped flag.
            adapter1.notifyDataSetChanged();
            getPageHelper().reset();
            loadData();
        });
        mRvFields.setAdapter(adapter);
    }

    /**
     * The submit button opens ConsultantPublishActivity.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        openActivity(ConsultantPublishActivity.class);
    }

    @Override
    protected BaseQuickAdapter<ConsultationItemsBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<ConsultationItemsBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<ConsultationItemsBean, BaseViewHolder>(R.layout.item_consulation) {
                    @Override
                    protected void convert(BaseViewHolder helper, ConsultationItemsBean item) {

                        // created_at is treated as seconds and multiplied by 1000L, so the product
                        // is computed as a long in milliseconds before formatting.
                        helper.setText(R.id.tv_sick, item.getTitle())
                                .setText(R.id.tv_time, DateUtils.format(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .addOnClickListener(R.id.btn_ask);
                        // The row is masked unless the post is the current user's own or the user
                        // is a doctor: the description is replaced by a notice, the name shows as
                        // asterisks, and a fixed default avatar is loaded.
                        if (item.getUserid() != userSession.getUserId() && !userSession.isDoctor()) {
                            helper.setText(R.id.tv_content, "病症描述仅医师和本人可查阅").setText(R.id.tv_name, "******");
                            Glide.with(context).load("https://images.healthapp.example/default_avatar.jpeg").k().into((ImageView) helper.getView(R.id.img_head));
                        } else {
                            helper.setText(R.id.tv_content, item.getContent() + "").setText(R.id.tv_name, item.getUser().getName());
                            Glide.with(context).load(item.getUser().getAvatar()).k().into((ImageView) helper.getView(R.id.img_head));
                        }

                        // Categories are split on "|", and empty pieces and pieces containing a
                        // comma are dropped. For example, "3|5,6||8" yields tags "3" and "8".
                        String[] arr = item.getCategories().split("\\|");
                        final ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < arr.length; i++) {
                            if (!TextUtils.isEmpty(arr[i]) && !arr[i].contains(",")) {
                                list.add(arr[i]);
                            }
                        }
                        RecyclerView rv_tag = helper.getView(R.id.tag);
                        BaseQuickAdapter<String, BaseViewHolder> tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                // Finds the first specialty whose id equals the tag; a tag with no
                                // match leaves tv_tag unchanged.
                                for (int i = 0; i < specialties.size(); i++) {
                                    if (specialties.get(i).getId() == Integer.parseInt(item)) {
                                        helper.setText(R.id.tv_tag, specialties.get(i).getName());
                                        break;
                                    }
                                }
                            }
                        };
                        rv_tag.setNestedScrollingEnabled(false);
                        rv_tag.setLayoutManager(new GridLayoutManager(context, 2));
                        rv_tag.setAdapter(tagAdapter);

                    }
                };
        // A row tap opens ConsultationDetailActivity with the consultation id in the "id" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ConsultationDetailActivity.class);
                intent.putExtra("id", ((ConsultationItemsBean) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<ConsultationItemsBean>>> createRequestObservable() {
        // Both modes send the joined ids as "categories"; match mode adds "match"="1".
        String fileds = StringUtils.join(selectedFieldIds, ',');
        Map<String, String> params;
        if (getIntent().getStringExtra("match") == null) {
             params = createRequestParams(1).put("categories", fileds).build();
        } else {
             params = createRequestParams(1).put("categories", fileds).put("match","1").build();
        }
        return httpService.getConsultationList(params);
    }


    @OnClick({R.id.img_home_add, R.id.img_home_find})
    void onClick(View view) {
        // Fast repeated taps are ignored before dispatching on the view id.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The add icon shows or hides the menu; the find icon opens SearchMainActivity.
        switch (view.getId()) {
            case R.id.img_home_add:
                if (addMenu.isShowing()) {
                    addMenu.dismiss();
                } else {
                    addMenu.show();
                }
                break;
            case R.id.img_home_find:
                openActivity(SearchMainActivity.class);
                break;
        }
    }
}
