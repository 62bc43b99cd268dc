/*
 * Shows one record fetched by id: personal details, a title and description, a list of sections
 * built from tag lists and text, an image grid and a menstruation date. launch passes the id as an
 * int extra, and handleIntent reads it into recordId. initViews starts the request, and initData
 * sets up the title bar, the section list and the gender-dependent views. When the response
 * arrives, bindRecord fills the header and builds the sections, showImages sets up the grid, and
 * the date is copied into mEtTime.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.bean.MedicalRecordItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.bumptech.glide.Glide;

public class MedicalRecordActivitiy extends BaseActivity {
    /**
     * Key shared by launch and handleIntent for the record id extra.
     */
    private static final String EXTRA_ID = "id";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_sick_title)
    TextView mTvSickTitle;
    @BindView(R.id.rv_mr)
    RecyclerView mRvMr;
    @BindView(R.id.tv_sick_desc)
    TextView mTvSickDesc;

    @BindView(R.id.et_time)
    TextView mEtTime;

    @BindView(R.id.tv_menstruation_title)
    TextView tv_menstruation_title;
    @BindView(R.id.girl_ll)
    LinearLayout girl_ll;

    @Inject
    UserCache userInfo;
    @Inject HttpService httpService;

    /**
     * Created in setupList; buildItems calls notifyDataSetChanged on it, so setupList must have
     * run before a response is bound.
     */
    private BaseRecyclerAdapter<MedicalRecordItemBean, BaseViewHolder> itemAdapter;
    private int recordId;
    /**
     * Section rows shown in mRvMr; buildItems only appends, so the list grows with each call.
     */
    private List<MedicalRecordItemBean> items = new ArrayList<>();
    @BindView(R.id.pic_rec)
    RecyclerView pic_rec;

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, MedicalRecordActivitiy.class);
        // NEW_TASK lets launch start the activity from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_medicalrecord;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Without the extra, recordId is -1, and that value is still sent to readMedicalHistory.
        recordId = intent.getIntExtra(EXTRA_ID, -1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only starts the network request; binding happens later in the observer's onResponse.
        loadRecord();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();

        setupList();

        // The menstruation title and the girl_ll block are visible only when the injected
        // UserCache's gender value is 2; this reads the cache, not the loaded record.
        if (userInfo.getGender() == 2) {
            tv_menstruation_title.setVisibility(View.VISIBLE);
            girl_ll.setVisibility(View.VISIBLE);
        } else {
            tv_menstruation_title.setVisibility(View.GONE);
            girl_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Header values are formatted into fixed Chinese labels; a null name or job prints as "null",
     * because String.format renders null that way.
     */
    private void bindRecord(MedicalRecordBean bean) {
        mTvName.setText(String.format("姓名：%1$s", bean.getName()));
        // A gender value of 1 gets the 男 label, and any other value gets 女.
        mTvSex.setText(String.format("性别：%1$s", bean.getGender() == 1 ? "男" : "女"));
        mTvJob.setText(String.format("职业：%1$s", bean.getJob()));
        mTvAge.setText(String.format("年龄：%1$d", bean.getAge()));

        buildItems(bean);
        mTvSickTitle.setText(bean.getTitle());
        mTvSickDesc.setText(bean.getAdditional_desc());
    }

    /**
     * 显示图片内容
     */
    private void showImages(final List<String> imgs) {
        // A null or empty list hides the grid, and no adapter is set.
        if (imgs != null && imgs.size() > 0) {
            pic_rec.setVisibility(View.VISIBLE);
            // A new adapter is created on each call and given imgs directly.
            BaseRecyclerAdapter dkListAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, imgs) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    // Each URL is loaded center-cropped into img_icon, and im_aio_image_fail_round
                    // is shown if loading fails.
                    Glide.with(mContext).load(item).centerCrop()
                            .error(R.drawable.im_aio_image_fail_round)
                            .into((ImageView) holder.getView(R.id.img_icon));
                }
            };

            // Three images per row.
            pic_rec.setLayoutManager(new GridLayoutManager(context  , 3));
            dkListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The clicked cell's measured width and height are passed to ImagePagerActivity
                // along with its position in imgs.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // The URLs are copied into a new list before start, so the pager gets its own list
                // rather than imgs itself.
                List<String> urls = new ArrayList<>();
                for (String imageUrl : imgs) {
                    urls.add(imageUrl);
                }
                ImagePagerActivity.start(context, urls, position, imageSize);
            });
            pic_rec.setAdapter(dkListAdapter);
            pic_rec.setNestedScrollingEnabled(false);
        } else {
            pic_rec.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化列表
     */
    private void setupList() {
        mRvMr.setLayoutManager(new LinearLayoutManager(context));
        (itemAdapter = new BaseRecyclerAdapter<MedicalRecordItemBean, BaseViewHolder>(R.layout.item_medicalrecord) {
            @Override
            protected void convert(BaseViewHolder holder, MedicalRecordItemBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_desc, item.getDesc());
                TagFlowLayout tagLayout = holder.getView(R.id.flowlayout_tags);
                List<String> tags = item.getTags();
                // A null or empty tag list hides the flow layout; otherwise a new TagAdapter is
                // set on every bind, since holders are reused across items.
                if (tags != null && tags.size() > 0) {
                    holder.setVisible(R.id.flowlayout_tags, true);
                    tagLayout.setAdapter(new TagAdapter<String>(tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String tag) {
                            // Each tag is inflated from tv_simple with tagLayout as parent but not
                            // attached, so the flow layout adds the view itself.
                            TextView view = (TextView) LayoutInflater.from(mContext).
                                    inflate(R.layout.tv_simple, tagLayout, false);
                            view.setText(tag);
                            return view;
                        }
                    });
                } else {
                    holder.setVisible(R.id.flowlayout_tags, false);
                }
            }
        }).setNewData(items);
        mRvMr.setAdapter(itemAdapter);
    }

    /**
     * 构造items
     */
    private void buildItems(MedicalRecordBean bean) {

        // Sections appear in the order checked here, and each follows the same rule: it is added
        // when its tag list has at least one entry or its text is non-empty. For example, a null
        // past_history with the text "none" still yields a row, and its null tags hide the flow
        // layout in convert. An empty list with empty text adds nothing.
        if ((bean.getPast_history() != null && bean.getPast_history().size() > 0)
                || !TextUtils.isEmpty(bean.getPast_history_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("过往病史");
            item.setDesc(bean.getPast_history_desc());
            item.setTags(bean.getPast_history());
            items.add(item);
        }

        if ((bean.getAllergy_history() != null && bean.getAllergy_history().size() > 0)
                || !TextUtils.isEmpty(bean.getAllergy_history_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("过敏病史");
            item.setDesc(bean.getAllergy_history_desc());
            item.setTags(bean.getAllergy_history());
            items.add(item);
        }

        if ((bean.getCold_hot() != null && bean.getCold_hot().size() > 0)
                || !TextUtils.isEmpty(bean.getCold_hot_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("寒热");
            item.setDesc(bean.getCold_hot_desc());
            item.setTags(bean.getCold_hot());
            items.add(item);
        }

        if ((bean.getChest() != null && bean.getChest().size() > 0)
                || !TextUtils.isEmpty(bean.getChest_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("胸腹");
            item.setDesc(bean.getChest_desc());
            item.setTags(bean.getChest());
            items.add(item);
        }

        if ((bean.getSweat() != null && bean.getSweat().size() > 0)
                || !TextUtils.isEmpty(bean.getSweat_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("汗");
            item.setDesc(bean.getSweat_desc());
            item.setTags(bean.getSweat());
            items.add(item);
        }

        if ((bean.getSleep() != null && bean.getSleep().size() > 0)
                || !TextUtils.isEmpty(bean.getSleep_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("睡眠质量");
            item.setDesc(bean.getSleep_desc());
            item.setTags(bean.getSleep());
            items.add(item);
        }

        if ((bean.getDiet() != null && bean.getDiet().size() > 0)
                || !TextUtils.isEmpty(bean.getDiet_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("饮食情况");
            item.setDesc(bean.getDiet_desc());
            item.setTags(bean.getDiet());
            items.add(item);
        }

        if ((bean.getOral_odor() != null && bean.getOral_odor().size() > 0)
                || !TextUtils.isEmpty(bean.getOral_odor_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("口中异味");
            item.setDesc(bean.getOral_odor_desc());
            item.setTags(bean.getOral_odor());
            items.add(item);
        }

        if ((bean.getStool() != null && bean.getStool().size() > 0)
                || !TextUtils.isEmpty(bean.getStool_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("大便");
            item.setDesc(bean.getStool_desc());
            item.setTags(bean.getStool());
            items.add(item);
        }

        if ((bean.getPee() != null && bean.getPee().size() > 0)
                || !TextUtils.isEmpty(bean.getPee_desc())) {
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("小便");
            item.setDesc(bean.getPee_desc());
            item.setTags(bean.getPee());
            items.add(item);
        }

        // Unlike the sections above, this one is added for any non-null value, even an empty
        // string, and that value becomes its only tag.
        if (bean.getMenstruation() != null) {

            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("月事");
            item.setDesc(bean.getMenstruation_desc());
            List<String > tags = new ArrayList<>();
            tags.add(bean.getMenstruation());
            item.setTags(tags);
            items.add(item);
        }


        // Its single tag is getVaginal_discharge.
        if (bean.getVaginal_discharge() != null) {

            // Follows the same non-null rule as the menstruation section above.
            MedicalRecordItemBean item = new MedicalRecordItemBean();
            item.setTitle("带下");
            item.setDesc(bean.getVaginal_discharge_desc());
            List<String > tags = new ArrayList<>();
            tags.add(bean.getVaginal_discharge());
            item.setTags(tags);
            items.add(item);
        }

        // One notify after all additions redraws the whole list; itemAdapter must already exist.
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * 病例
     */
    private void loadRecord() {
        // The request is sent with recordId, and nothing is shown until onResponse runs.
        httpService.readMedicalHistory(recordId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<MedicalRecordBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<MedicalRecordBean> bean) {
                        // bindRecord and the image grid both read getData(); the date is set only
                        // when a last menstruation date is present, and otherwise mEtTime keeps
                        // its current text.
                        bindRecord(bean.getData());

                        showImages(bean.getData().getImages());
                        if (bean.getData().getLast_menstruation_date() != null) {
                            mEtTime.setText(bean.getData().getLast_menstruation_date());
                        }
                    }
                });
    }

}
