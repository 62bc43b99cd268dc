/*
 * Lists consultation posts in pages, filtered by the specialty categories the user checks in a
 * side list. Checked state is kept in two places: each catalogue bean's selected flag drives the
 * checkboxes, and selectedCategoryIds becomes the "categories" request parameter. A non-null
 * "match" intent extra changes the title and adds match=1 to every request. Each row hides the
 * post body and author unless the viewer wrote the post or is a doctor, shows its categories as
 * named tags, and opens the consultation detail on tap. Title-bar icons toggle a popup menu or
 * open search, and the submit button opens the publish screen.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.ConsultationItemsBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.menu.MainPopupMenu;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HospitalActivityBase extends BaseListActivity<ConsultationItemsBean> {
    @BindView(R.id.rv_fields)
    RecyclerView mRvFields;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_home_add)
    ImageView img_home_add;
    @Inject
    HttpService httpService;
    @Inject
    UserCache userSession;
    /**
     * Ids of checked categories as decimal strings. The filter click handler keeps them in step
     * with the selected flags on specialties.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    private MainPopupMenu actionMenu;
    /**
     * Catalogue read from the cached "BaseData". It supplies both the filter list and the tag
     * names in each row.
     */
    List<ConsultantFilterBean> specialties;

    private void setUpFieldFilter() {
        mRvFields.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter fieldAdapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, specialties) {

            @Override
            protected void convert(BaseViewHolder viewHolder, ConsultantFilterBean item) {
                viewHolder.setText(R.id.tv_name, item.getName());
                CheckBox cb = (CheckBox) viewHolder.getView(R.id.cb_sel);
                // The checkbox only mirrors the bean's selected flag, so a click must change the
                // flag and refresh the list before the tick changes.
                cb.setChecked(item.isSelected());
            }
        };
        fieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the flag, then adds or removes the id to match the new state. Example:
            // clicking an unchecked id 5 sets the flag and adds "5", and clicking it again clears
            // the flag and removes "5".
            if (specialties.get(position).isSelected()) {
                specialties.get(position).setSelected(false);
            } else {
                specialties.get(position).setSelected(true);
            }
            if (specialties.get(position).isSelected()) {
                selectedCategoryIds.add(((ConsultantFilterBean) adapter.getData().get(position)).getId() + "");
            } else {
                selectedCategoryIds.remove(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            }
            // Rebinds all rows so the checkboxes show the updated flags, then reloads in refresh
            // mode.
            adapter.notifyDataSetChanged();
            getPager().setModeRefresh();
            loadData();
        });
        mRvFields.setAdapter(fieldAdapter);

    }

    private void initActionMenu() {
        // onClick uses actionMenu without a null check, so it is created here during initData.
        actionMenu = new MainPopupMenu(this, img_home_add, 1);

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // The catalogue is read only after super.initData returns, and the title is then chosen by
        // whether the "match" extra is present.
        DefineBean defineBean = (DefineBean) Hawk.get("BaseData");
        specialties = defineBean == null ? new ArrayList<>() : defineBean.getDoctor_special();
        if (getIntent().getStringExtra("match") == null) {
            titlebar_title.setText("康宁会诊医院");
        } else {
            titlebar_title.setText("匹配病症");
        }
        findViewById(R.id.titlebar_img_back).setOnClickListener(v -> finish());
        initActionMenu();

        setUpFieldFilter();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hospital;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override
    protected BaseRecyclerAdapter<ConsultationItemsBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<ConsultationItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<ConsultationItemsBean, BaseViewHolder>(R.layout.item_consulation) {
            @Override
            protected void convert(BaseViewHolder viewHolder, ConsultationItemsBean item) {
                viewHolder.setText(R.id.tv_sick, item.getTitle()).
                        setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).addOnClickListener(R.id.btn_ask);

                // content and author are hidden unless the viewer wrote the post or is a doctor
                if (item.getUserid() != userSession.getId() && !userSession.isDoctor()) {
                    viewHolder.setText(R.id.tv_content, "病症描述仅医师和本人可查阅").setText(R.id.tv_name, "******");
                    (Glide.with(mContext).load("https://images.clinic.example/default_avatar.jpeg").centerCrop())
                            .into((ImageView) viewHolder.getView(R.id.img_head));
                } else {
                    viewHolder.setText(R.id.tv_content, String.valueOf(item.getContent())).setText(R.id.tv_name, item.getUser().getName());
                    (Glide.with(mContext).load(item.getUser().getAvatar()).centerCrop())
                            .into((ImageView) viewHolder.getView(R.id.img_head));
                }
                // Categories arrive as one string split on "|", and blank parts or parts
                // containing a comma are dropped. Example: "3|5,6||9" yields the tags "3" and "9".
                String[] categories = item.getCategories().split("\\|");
                List<String> data = new ArrayList<>();
                for (int i = 0; i < categories.length; i++) {
                    if (!TextUtils.isEmpty(categories[i]) && !categories[i].contains(",")) {
                        data.add(categories[i]);
                    }
                }
                RecyclerView tagView = (RecyclerView) viewHolder.getView(R.id.tag);
                BaseRecyclerAdapter tagAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_tag, data) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, String item) {

                        for (int i = 0; i < specialties.size(); i++) {
                            // Each tag id is parsed and matched against catalogue ids. With no
                            // match, the tag text is left as it was.
                            if (specialties.get(i).getId() == Integer.parseInt(item)) {
                                viewHolder.setText(R.id.tv_tag, specialties.get(i).getName());
                                break;
                            }
                        }
                    }
                };
                // As in the doctor list, the tag grid shows two per row with nested scrolling off.
                tagView.setNestedScrollingEnabled(false);
                tagView.setLayoutManager(new GridLayoutManager(mContext, 2));
                tagView.setAdapter(tagAdapter);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // A row tap opens the consultation detail and passes the post's id as the "id"
                // extra.
                Intent intent = new Intent(context, ConsultationDetailActivity.class);
                intent.putExtra("id", ((ConsultationItemsBean) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });


        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<ConsultationItemsBean>>> createRequestObservable() {
        String fields = StringUtils2.join(selectedCategoryIds, ',');
        Map<String, String> filter = null;
        // When the "match" extra is present, requests also carry match=1. Example: checked ids "3"
        // and "9" give categories "3,9".
        if (getIntent().getStringExtra("match") == null) {
            filter = getPageParams(1).put("categories", fields).build();
        } else {
            filter = getPageParams(1).put("categories", fields).put("match", "1").build();
        }
        return httpService.getConsultationList(filter);
    }

    @OnClick({R.id.img_home_add, R.id.img_home_find})
    void onClick(View view) {
        // Rapid repeat taps are ignored for both title-bar icons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.img_home_add:
                // The add icon toggles the popup, so a second tap dismisses a menu that is already
                // showing.
                if (actionMenu.isShowing()) {
                    actionMenu.dismiss();
                } else {
                    actionMenu.show();
                }
                break;

            case R.id.img_home_find:
                openActivity(SearchMainActivity.class);
                break;
        }
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        openActivity(ConsultantPublishActivity.class);
    }
}
