/*
 * Shows a consultant's profile with their reviews: it takes the avatar, name and id passed to
 * launch, fetches the full profile over HttpService, then fetches that consultant's reviews page
 * by page into a list. Numeric profile codes (education, job, consultant type, service time,
 * service target) become text by matching them against the DefineBean lists read from Hawk under
 * "BaseData". consultantDetail is the shared state: it stays null until the profile response
 * arrives, and the review request, the ask and share actions, and the head-image fallback all read
 * it. Asking opens an IM group chat whose id is built from both user ids, creating the group first
 * when no usable group is found.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorAssessBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.star.StarBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import uikit.base.CameraCallback;
import uikit.modules.chat.ChatGroupHelper;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.group.info.GroupCreateInfo;
import uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

/**
 * 顾问详情
 */
public class ConsultantDetailActivity extends BaseActivity {

    @BindView(R.id.tab_view)
    TabLayout tabView;
    @BindView(R.id.ll_tba_1)
    LinearLayout ll_tba_1;
    @BindView(R.id.ll_tba_2)
    LinearLayout ll_tba_2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Intent extra keys shared by launch and handleIntent; renaming one side alone silently drops
     * that value.
     */
    private static final String EXTRA_IMAGE = "imgz";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ID = "id";

    private String imageUrl;

    private String consultantName;

    private String consultantId;

    /**
     * Static entry point that packs image, name and id into the three extras that handleIntent
     * reads back.
     */
    public static void launch(Context c, String image, String name, String id) {
        Intent intent = new Intent(c, ConsultantDetailActivity.class);
        intent.putExtra(EXTRA_IMAGE, image);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, id);
        c.startActivity(intent);
    }

    /**
     * Any extra may be absent and leave its field null; the image and name checks use
     * TextUtils.isEmpty, so they accept that. consultantId goes unchanged into the profile and
     * doctor requests, the share link and the group id.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE);
        consultantName = intent.getStringExtra(EXTRA_NAME);
        consultantId = intent.getStringExtra(EXTRA_ID);
    }

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.img_gender)
    ImageView mImgGender;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_nativeplace)
    TextView mTvNativeplace;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_language)
    TextView mTvLanguage;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_starman)
    TextView mTvStarman;
    @BindView(R.id.tv_starnum)
    TextView mTvStarnum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_starpoint)
    TextView mTvStarpoint;
    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.tv_jog_1)
    TextView mTvJog1;
    @BindView(R.id.tv_jog_2)
    TextView mTvJog2;
    @BindView(R.id.tv_jog_3)
    TextView mTvJog3;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_ask_doctor)
    TextView tv_ask_doctor;

    @Inject
    HttpService httpService;
    @Inject
    UserCache userInfoManager;

    /**
     * Null until loadConsultantDetail's response; every reader other than the response path checks
     * for null or runs only after that response.
     */
    ConsultantDetailBean consultantDetail;
    private BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder> assessAdapter;
    private List<DoctorAssessBean> assessList = new ArrayList<>();
    /**
     * Tracks the review page number and the current load mode; progress callbacks and loadAssess
     * branch on its mode.
     */
    private PagingState pager = new PagingState();

    @Override
    protected int getLayoutId() {
        return R.layout.act_consultantdetail;
    }

    /**
     * Puts the pager in first-load mode before any request, and reads baseData before
     * loadConsultantDetail because bindDetail dereferences it when the profile arrives.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        pager.setModeFirst();
        baseData = Hawk.get("BaseData");
        initRecyclerView();
        initRefreshLayout();
        loadConsultantDetail();
    }

    SharePopup sharePopup;

    /**
     * Shows the intent's avatar and name straight away; bindDetail later replaces the name with
     * the fetched nickname.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).transform(new CircleCropTransform(context)).into(mImgHead);
        }
        if (!TextUtils.isEmpty(consultantName)) {
            mTvName.setText(consultantName);
        }
        // Position 0 shows the first panel and hides the second; any other position does the
        // reverse.
        tabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    ll_tba_1.setVisibility(View.VISIBLE);
                    ll_tba_2.setVisibility(View.GONE);
                } else {
                    ll_tba_1.setVisibility(View.GONE);
                    ll_tba_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.img_back, R.id.img_head,R.id.share_circle,R.id.tv_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                List<String> urlList = new ArrayList<>();
                // Uses the intent image unless it is empty and the profile is loaded, in which
                // case the fetched avatar is shown instead.
                urlList.add(TextUtils.isEmpty(imageUrl) && consultantDetail != null ? consultantDetail.getAvatar() : imageUrl);
                ImagePagerActivity.start(context, urlList, 0, imageSize);
                break;
            case  R.id.tv_ask:
                // Ignored until the profile has loaded, because the self-chat check needs its user
                // id.
                if (consultantDetail == null) break;
                if(consultantDetail.getUserid()==userInfoManager.getId()){
                    showToast("不能跟自己聊天");
                }else {
                    openConsultantChat();
                }
                break;
            case  R.id.share_circle:
                if(null!=consultantDetail){
                    // Share link points at the consultant's web homepage, keyed by the intent id
                    // rather than the fetched user id.
                    String url="http://h5.app.example/consultant/homepage_gw?pointid="+consultantId;
                    FavourContent favourContent=new FavourContent();
                    favourContent.setAuthorId("顾问个人详情");
                    favourContent.setAdescribe(consultantDetail.getIntroduction());
                    favourContent.setAimg(consultantDetail.getAvatar());
                    favourContent.setAid(consultantId);
                    favourContent.setMyShareType("TUI_Consultant_details_MoreCell");//该分享为顾问的详情页分享
                    favourContent.setType("TUI_Consultant_details_MoreCell");
                    sharePopup = new SharePopup(this,true,"顾问个人详情",url,favourContent);
                    sharePopup.showPopupWindow();
                }
                break;
        }
    }

    DefineBean baseData;

    /**
     * Fills the profile views from one response, turning codes into names through baseData. A code
     * with no matching entry leaves that view's text unchanged, except type and target, which fall
     * back to an empty string.
     */
    private void bindDetail(ConsultantDetailBean detail) {
        if (detail.isIs_doctor()) {
            tv_ask_doctor.setVisibility(View.VISIBLE);
            // The ask-doctor button appears only for consultants flagged as doctors, and each tap
            // requests that user's doctor detail.
            tv_ask_doctor.setOnClickListener(v -> {
                Map<String, String> params = ParamsBuilder.create(1).put("userid", consultantId).build();
                httpService.getDoctorDetail(params).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                        .subscribe(new ConsultantDetailObserver(this, this));
            });
        } else {
            tv_ask_doctor.setVisibility(View.GONE);
        }
        // Keeps the intent image if one was passed, so the avatar is only reloaded when launch
        // gave none.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(detail.getAvatar()).transform(new CircleCropTransform(context)).into(mImgHead);
        }
        mTvName.setText(detail.getNickname());
        mTvGender.setText(detail.getGender() == 1 ? "男" : "女");
        mTvAge.setText(detail.getAge());
        mTvNativeplace.setText(detail.getBirthplace());
        mTvAddress.setText(detail.getLocation());
        tv_desc.setText(detail.getIntroduction());

        // Linear search over the education list; the first entry whose id equals the profile's
        // code wins.
        for (int i = 0; i < baseData.getEducation().size(); i++) {
            if (baseData.getEducation().get(i).getId() == detail.getEducation()) {
                mTvEducation.setText(baseData.getEducation().get(i).getName());
                break;
            }
        }
        // A null fee shows as "￥0"; a fee of "50" shows as "￥50".
        mTvMoney.setText("￥" + (detail.getConsultant_fee() == null ? "0" : detail.getConsultant_fee()));
        mTvMyName.setText(detail.getNickname());
        // An empty job string skips the lookup; any other value must parse as an integer or
        // Integer.valueOf throws.
        if (!detail.getJob().equals("")) {
            for (int i = 0; i < baseData.getJob().size(); i++) {
                if (baseData.getJob().get(i).getId() == Integer.valueOf(detail.getJob())) {
                    mTvJob.setText(baseData.getJob().get(i).getName());
                    break;
                }
            }
        }
        // Names are concatenated with no separator, so types "1" and "3" named A and C give "AC";
        // each code must be numeric.
        String typeText = "";
        for (int i = 0; i < detail.getConsultant_type().size(); i++) {
            for (int j = 0; j < baseData.getConsultant_type().size(); j++) {
                if (baseData.getConsultant_type().get(j).getId() == Integer.valueOf(detail.getConsultant_type().get(i))) {
                    typeText += baseData.getConsultant_type().get(j).getName();
                    break;
                }
            }
        }
        mTvType.setText(typeText);
        for (int i = 0; i < baseData.getService_time().size(); i++) {
            if (baseData.getService_time().get(i).getId() == detail.getService_time()) {
                mTvTime.setText("时间" + baseData.getService_time().get(i).getName());
                break;
            }
        }
        mTvLanguage.setText("");
        String targetText = "";
        // Unlike the type text, each matched target name is followed by a space, so codes "2","5"
        // named A and B give "A B ".
        for (int i = 0; i < detail.getService_target().size(); i++) {
            for (int j = 0; j < baseData.getService_target().size(); j++) {
                if (baseData.getService_target().get(j).getId() == Integer.valueOf(detail.getService_target().get(i))) {
                    targetText += baseData.getService_target().get(j).getName() + " ";
                    break;
                }
            }
        }
        mTvTarget.setText(targetText);
    }

    /**
     * Sets the gender icon (1 is male, anything else female) and highlights tag views before
     * delegating the text to bindDetail; consultantDetail must be non-null here.
     */
    private void applyDetail() {

        mImgGender.setImageResource(consultantDetail.getGender() == 1 ? R.drawable.icon_man : R.drawable.icon_nv);
        List<String> tags = consultantDetail.getConsultant_type();
        // Only the codes "1", "2" and "3" light up a label and icon pair; other codes are ignored
        // here, though bindDetail still names them.
        for (String tag : tags) {
            switch (tag) {
                case "1":
                    mTvJog1.setSelected(true);
                    iv_1.setSelected(true);
                    break;
                case "2":
                    mTvJog2.setSelected(true);
                    iv_2.setSelected(true);
                    break;
                case "3":
                    mTvJog3.setSelected(true);
                    iv_3.setSelected(true);
                    break;

            }
        }
        bindDetail(consultantDetail);
    }

    /**
     * Set while a create request is pending so repeated taps do not start a second group creation.
     */
    private boolean groupCreating;

    /**
     * Creates a private group holding the current user and the consultant under the given id, then
     * opens it in ChatActivity and closes this screen.
     */
    private void createGroupChat(final String gid) {

        if (groupCreating) {
            return;
        }
        showLoadingDialog();

        final List<GroupMemberInfo> memberList = new ArrayList<>();

        GroupMemberInfo userinfo = new GroupMemberInfo();
        // The current user's id comes from the UserCache singleton here, not from the injected
        // userInfoManager used elsewhere.
        userinfo.setAccount(String.valueOf(UserCache.getInstance().getId()));
        memberList.add(userinfo);

        GroupMemberInfo consultantinfo = new GroupMemberInfo();
        consultantinfo.setAccount(consultantId);
        memberList.add(consultantinfo);

        GroupCreateInfo info = new GroupCreateInfo();
        info.setGroupName(consultantName);
        info.setIntroduction(consultantName);
        info.setMembers(memberList);
        info.setGroupType("Private");
        info.setMaxMembers(-1);

        info.setGroupId(gid);
        info.setAvatar(imageUrl);
        // Raised just before the asynchronous create call; only the error path lowers it, since
        // the success path finishes the activity.
        groupCreating = true;
        ChatGroupHelper.createGroup(info, new CameraCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Clears the loading dialog and the guard so the user can tap ask again.
                dismissDialog();
                groupCreating = false;
                showToast("系统异常，请稍后重试！");
            }

            @Override
            public void onSuccess(Object data) {

                List<String> list = new ArrayList<>();
                list.add(data.toString());
                TIMGroupManager.getInstance().getGroupInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {

                    }
                });
                // The group info lookup just above runs asynchronously and its results are not
                // awaited; navigation proceeds straight away with the id returned by the create
                // callback.
                dismissDialog();
                //创建成功，自动跳转到聊天界面
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(data.toString());
                chatInfo.setChatName(consultantName);
                ChatActivity.startChatActivity(context, chatInfo);
                // Closes the profile so going back from the new chat skips it; the existing-group
                // path in openConsultantChat does not do this.
                finish();
            }
        });
    }

    /**
     * Fetches the full profile by the intent id; review loading is chained after it because
     * loadAssess needs consultantDetail.
     */
    private void loadConsultantDetail() {
        Map<String, String> requestParams = ParamsBuilder.create(1).put("userid", consultantId).build();

        httpService.getConsultantDetail(requestParams)
                .compose(RxSchedulers.<BaseResponseBean<ConsultantDetailBean>>ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<ConsultantDetailBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ConsultantDetailBean> t) {
                        // Stores the profile before applyDetail and loadAssess, which both read
                        // the field.
                        consultantDetail = t.getData();
                        applyDetail();
                        loadAssess();
                    }
                });
    }

    /**
     * Requests one page of reviews for the loaded consultant; consultantDetail must already be set
     * because its user id is sent.
     */
    private void loadAssess() {
        // In any mode other than 3 the page counter is reset and load-more disabled, so first
        // loads and refreshes start from the first page; showProgress enables load-more again.
        if (pager.getMode() != 3) {
            pager.resetPage();
            refreshlayout.setEnableLoadMore(false);
        }
        // Uses the fetched user id rather than the intent id; "type" is sent as the fixed value
        // "2".
        Map<String, Object> requestParams = ParamsBuilder.create(1)
                .put("userid", consultantDetail.getUserid())
                .put("type", "2")
                .put("page", pager.getPageText())
                .put("page_size", pager.getPageSizeText()).build();

        httpService.GetDoctorAssess(requestParams)
                .compose(RxSchedulers.<BaseResponseBean<BaseListBean<DoctorAssessBean>>>ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<BaseListBean<DoctorAssessBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<DoctorAssessBean>> t) {
                        // Hands the page's items and has_next flag, with the refresh layout and
                        // adapter, to pager.dispatch.
                        PaginatorBean paginatorBean = t.getData().getPaginator();
                        pager.dispatch(t.getData().getItems(), paginatorBean.isHas_next(),
                                refreshlayout, assessAdapter);
                    }
                });
    }

    /**
     * The adapter is built on assessList, so items fed to it through the adapter appear in the
     * list.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        assessAdapter = new BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder>(R.layout.item_doctor_assess, assessList) {
            @Override
            protected void convert(final BaseViewHolder holder, DoctorAssessBean item) {
                // created_at is in seconds; 1000L forces long arithmetic, so values above about
                // 2,147,483 seconds do not overflow int when turned into milliseconds, e.g. 60
                // becomes 60000.
                holder.setText(R.id.tv_title, item.getContent())
                        .setText(R.id.tv_times, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                ((StarBarView) holder.getView(R.id.sbv_starbar)).setStarRating(item.getStar());
                TagFlowLayout tagLayout = holder.getView(R.id.flowlayout_tags);
                // Each review gets a new tag adapter that inflates one tv_doctor_tag view per tag
                // string, not attached to the parent.
                tagLayout.setAdapter(new TagAdapter<String>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).
                                inflate(R.layout.tv_doctor_tag, tagLayout, false);
                        tv.setText(o);
                        return tv;
                    }
                });
            }
        };
        // The empty layout is shown in place of the list while there are no reviews.
        assessAdapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshlayout);
        assessAdapter.setOnItemClickListener((a, v, i) -> {

        });
        recyclerView.setAdapter(assessAdapter);
    }

    /**
     * Pull-to-refresh and load-more both route through loadAssess, differing only in the pager
     * mode set first.
     */
    private void initRefreshLayout() {
        recyclerView.setNestedScrollingEnabled(false);
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pager.setModeRefresh();
                loadAssess();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pager.setModePaging();
                loadAssess();
            }
        });
    }

    /**
     * Looks up the group for this consultant and user pair and opens it if found, otherwise falls
     * back to createGroupChat with the same id.
     */
    private void openConsultantChat() {
        // With consultant id "42" and user id 7 the group id is "GROUP42_Ad_7", so the same pair
        // always maps to one group.
        final String gid = String.format("GROUP%1$s_Ad_%2$s", consultantId, userInfoManager.getId());
        List<String> gidList = new ArrayList<>();
        gidList.add(gid);
        TIMGroupManager.getInstance().getGroupInfo(gidList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                createGroupChat(gid);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                // A failed lookup, an empty result, or a non-zero result code for the first entry
                // all count as no group and lead to creation.
                if (null == timGroupDetailInfoResults || timGroupDetailInfoResults.size() <= 0 || timGroupDetailInfoResults.get(0).getResultCode() != 0) {
                    createGroupChat(gid);
                } else {
                    // Opens the existing group without finishing this screen.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.Group);
                    chatInfo.setId(gid);
                    chatInfo.setChatName(consultantName);
                    ChatActivity.startChatActivity(context, chatInfo);
                }
            }
        });
    }

    /**
     * Only the first-load mode uses the base progress UI; refresh and load-more rely on the
     * refresh layout instead.
     */
    @Override
    public void hideProgress() {
        if (pager.getMode() == 1) {
            super.hideProgress();
        }
    }

    /**
     * Re-enables load-more on every call. Mode 1 shows the base progress with the message; mode 2
     * ends the refresh as failed and toasts the message; any other mode ends load-more as failed
     * and toasts it.
     */
    @Override
    public void showProgress(String msg) {
        refreshlayout.setEnableLoadMore(true);
        if (pager.getMode() == 1) {
            super.showProgress(msg);
        } else if (pager.getMode() == 2) {
            refreshlayout.finishRefresh(false);
            showToast(msg);
        } else {
            refreshlayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    /**
     * Matches hideProgress: only first-load mode dismisses the base dialog.
     */
    @Override
    public void dismissProgressDialog() {
        if (pager.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }
}
