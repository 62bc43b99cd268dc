/*
 * Shows one doctor's profile, fetched by the id passed in the launch intent, and below it a paged,
 * pull-to-refresh list of that doctor's ratings. Once the detail response arrives, fillDoctorInfo
 * fills the header and loadAssessments fetches the first page of ratings; until then, every click
 * and refresh gesture is ignored. One PagingState drives both the request paging and how the
 * progress callbacks behave. The ask button opens either a one-to-one chat, or a group chat that
 * is looked up and created on demand, depending on the boolean "hide" extra.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorAssessBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.MarketChatBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.BlurTransformation;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.star.StarBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.base.IUIKitCallBack;
import uikit.modules.chat.GroupChatManagerKit;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.group.info.GroupInfo;
import uikit.modules.group.member.GroupMemberInfo;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.request.RequestOptions;

/**
 * Screen state is split between the detail bean "doctor" (null until the first response) and the
 * rating pager; most handlers check doctor first because they read fields from it.
 */
public class DoctorDetailActivity extends BaseActivity {
	/**
	 * Intent key for the doctor id written by start and read back in handleIntent.
	 */
	private static final String EXTRA_ID = "id";


	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.focus_status)
	TextView focus_status;
	@BindView(R.id.job_title)
	TextView jobTitle;
	@BindView(R.id.address_tv)
	TextView addressTv;
	@BindView(R.id.invent_tv)
	TextView invent_tv;
	@BindView(R.id.tv_info)
	TextView mTvInfo;
	@BindView(R.id.tv_result)
	TextView mTvResult;
	@BindView(R.id.tv_success)
	TextView mTvSuccess;

	@BindView(R.id.tv_chapter)
	TextView mTvChapter;
	@BindView(R.id.tv_class)
	TextView mTvClass;
	@BindView(R.id.img_head)
	ImageView mImgHead;
	@BindView(R.id.img_headbg)
	ImageView mImgHeadBg;
	@BindView(R.id.sbv_starbar)
	StarBarView sbvStarbar;
	@BindView(R.id.start_tv)
	TextView startTv;
	@BindView(R.id.reply_tv)
	TextView replyTv;
	@BindView(R.id.time_tv)
	TextView timeTv;
	@BindView(R.id.tv_ask)
	TextView tvAsk;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@Inject
	HttpService api;
	@BindView(R.id.refreshlayout)
	SmartRefreshLayout refreshlayout;
	@BindView(R.id.img_back)
	ImageView mImgBack;
	@BindView(R.id.img_focus)
	ImageView imgFocus;
	@BindView(R.id.tag_list)
	RecyclerView tagList;
	@BindView(R.id.employment_date)
	TextView employmentDate;
	@Inject
	UserCache userSession;
	@BindView(R.id.price_tv)
	TextView priceTv;
	@BindView(R.id.sign_ll)
	LinearLayout sign_ll;
	@BindView(R.id.is_constant)
	LinearLayout isConstant;
	@BindView(R.id.bottom_fl)
	FrameLayout bottom_fl;
	@BindView(R.id.ll_tba_1)
	LinearLayout ll_tba_1;
	@BindView(R.id.ll_tba_2)
	LinearLayout ll_tba_2;
	@BindView(R.id.tab_view)
	TabLayout tabView;
	/**
	 * Adapter and list backing the ratings RecyclerView; the pager dispatches each response page
	 * into this adapter.
	 */
	private BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder> assessAdapter;
	private List<DoctorAssessBean> assessList = new ArrayList();
	/**
	 * Tracks the rating page number and a mode that loadAssessments and the progress overrides
	 * branch on.
	 */
	private PagingState assessPager = new PagingState();

	/**
	 * Taken from the intent extra; it is 0 if the extra is missing, and that 0 is still sent as
	 * the userid in the detail request.
	 */
	private int doctorId;
	/**
	 * Built on the first share click and reused on later clicks.
	 */
	SharePopup sharePopup;
	/**
	 * Assigned only from the detail response; null before it arrives.
	 */
	DoctorDetailBean doctor;

	/**
	 * One handler for all header, tab and title-bar clicks, dispatched by view id.
	 */
	@OnClick({
			R.id.ll_focus, R.id.tv_ask, R.id.titlebar_img_back, R.id.ll_class, R.id.ll_paper, R.id.ll_result,
			R.id.ll_success, R.id.share_circle,R.id.rl_tab1,R.id.rl_tab2,
	})

	public void onViewClicked(View view) {
		// Clicks are ignored until the detail has loaded, including the title-bar back button,
		// because most branches read fields from doctor.
		if (doctor == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.ll_focus:
				// The selected state of the focus icon mirrors doctor.isHas_follow(), so it
				// decides whether this click follows or unfollows.
				if (imgFocus.isSelected()) {
					unfollowDoctor();
				} else {
					followDoctor();
				}
				break;
			case R.id.tv_ask:
				// With the "hide" extra, asking opens a group chat tied to the yg_id extra.
				// Without it, a one-to-one conversation keyed by doctorId is opened.
				if (getIntent().getBooleanExtra("hide",false)){
					MarketChatBean marketChatBean = new MarketChatBean();
					marketChatBean.setUserId(doctor.getUserid() + "");
					marketChatBean.setFaceURL(doctor.getAvatar());
					marketChatBean.setGoodid("2");
					marketChatBean.setName(doctor.getName());
					// The group key joins the doctor's user id, the yg_id extra and the current
					// user id; for example 12, 5 and 40 give "12_Yg_5_40", which openGroupChat
					// then prefixes with "GROUP".
					marketChatBean.setGroup(doctor.getUserid()+"_Yg_"+getIntent().getStringExtra("yg_id")+"_"+UserCache.getInstance().getUserId());
					openGroupChat(marketChatBean);
				}else {
					// The full doctor bean goes to the chat screen along with the conversation id
					// and name.
					ChatInfo chatInfo = new ChatInfo();
					chatInfo.setType(TIMConversationType.C2C);
					chatInfo.setId(doctorId + "");
					chatInfo.setTop(true);
					chatInfo.setDoctorDetail(doctor);
					chatInfo.setChatName(doctor.getName());
					ChatActivity.startChatActivity(context, chatInfo);
				}
				break;
			case R.id.titlebar_img_back:
				onBackPressed();
				break;
			// The four list screens each receive the whole doctor bean under the "data" extra.
			case R.id.ll_class: // 课程
				Intent intent0 = new Intent(context, DoctorClassBaseListActivity.class);
				intent0.putExtra("data",doctor);
				startActivity(intent0);
				break;
			case R.id.ll_paper: // 论文
				Intent intent1 = new Intent(context, DoctorPaperBaseListActivity.class);
				intent1.putExtra("data",doctor);
				startActivity(intent1);
				break;
			case R.id.ll_result: // 成果
				Intent intent2 = new Intent(context, DoctorResultBaseListActivity.class);
				intent2.putExtra("data",doctor);
				startActivity(intent2);
				break;
			case R.id.ll_success: // 成功案例
				Intent intent3 = new Intent(context, DoctorSuccessBaseListActivity.class);
				intent3.putExtra("data",doctor);
				startActivity(intent3);
				break;
			case R.id.rl_tab1://签约
			case R.id.rl_tab2:
				// Both tabs open the same hybrid web page, with doctorId as a query parameter and
				// an empty title.
				HybridActivity.launchWithTitle(context, "http://h5.healthapp.example/consultant/contract_wzs?dk=2&doctorId=" + doctorId, "");
				break;
			case R.id.share_circle:
				// The share content is built from the doctor loaded at the time of the first click
				// and is not rebuilt afterwards.
				if (sharePopup ==null){
					String shareUrl = "http://h5.healthapp.example/centerdt/zhy_jbxx?id=" + doctorId;
					FavourContent favourContent = new FavourContent();
					favourContent.setMyShareType("TUI_Share_MoreCell");
					favourContent.setType("TUI_Share_MoreCell");
					favourContent.setAuthorId(doctor.getName());
					favourContent.setAid(doctorId + "");
					favourContent.setAimg(doctor.getAvatar());
					favourContent.setAdescribe(doctor.getIntroduction());
					sharePopup = new SharePopup(
							this,
							true, doctor.getName() + "医生的个人中心", shareUrl, favourContent
					);
				}
				sharePopup.showPopupWindow();
				break;
		}
	}

	/**
	 * Entry point for other screens; the id is read back by handleIntent.
	 */
	public static void start(Context context, int id) {
		Intent intent = new Intent(context, DoctorDetailActivity.class);
		intent.putExtra(EXTRA_ID, id);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_doctordetail;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// getIntExtra falls back to 0 when no id was passed.
		doctorId = intent.getIntExtra(EXTRA_ID, 0);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The detail request starts here; its response handler fills the header and then starts
		// the first rating request.
		loadDoctorDetail();
	}



	/**
	 * Fills the header from doctor. It must run after doctor is set and after initData has set
	 * specialties, because the tag loop reads both.
	 */
	private void fillDoctorInfo() {
		// Sets the icon state and the label together so that the follow toggle in onViewClicked
		// reads the right state.
		imgFocus.setSelected(doctor.isHas_follow());
		if (doctor.isHas_follow()){
			focus_status.setText("已关注");
		}else {
			focus_status.setText("关注医师");
		}
		// The fee is shown as returned, prefixed with the currency sign; the star bar and the
		// score text use the same rating value.
		priceTv.setText("￥"+doctor.getInquiry_fee());
		startTv.setText(doctor.getRating_star() + "分");
		sbvStarbar.setStarRating(doctor.getRating_star());
		

		(Glide.with(context).load(doctor.getAvatar()).transform(new CircleCropTransform(context))).into(mImgHead);
		//设置图片的点击事件
		mImgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The viewer gets a one-item list holding the avatar, starting at index 0, with
                // the head view's measured size.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
				List<String> lis=new ArrayList<>();
				lis.add(doctor.getAvatar());
				ImagePagerActivity.startImagePagerActivity(DoctorDetailActivity.this.context,lis,0,imageSize);
			}
		});

		// The same avatar, blurred, fills the header background.
		Glide.with(context).load(doctor.getAvatar())
				.apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 90, 1))).into(mImgHeadBg);
		mTvName.setText(doctor.getName());
		jobTitle.setText(doctor.getJob_title());
		employmentDate.setText(doctor.getDepartment());
		timeTv.setText(doctor.getEmployment_date());
		addressTv.setText(doctor.getProvince() + doctor.getCity());
		// The invite action appears only for a logged-in user who has a non-empty hospital id;
		// that id and the doctor's user id make up the invite request.
		if(userSession.isLoggedIn()&&!TextUtils.isEmpty(userSession.getHospitalId())){
			invent_tv.setVisibility(View.VISIBLE);
			// The click listener reads userSession on each click, so the hospital id is the one
			// current at click time.
			invent_tv.setOnClickListener(v -> {
				Map params = ParamsBuilder.create(3).put("id", userSession.getHospitalId())
						.put("userid", doctor.getUserid() + "").build();
				api.inventDoctor(params)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(bindUntilDestroy())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new DoctorInviteObserver(this, DoctorDetailActivity.this));
			});
		}
		mTvInfo.setText(doctor.getIntroduction());
		mTvResult.setText(doctor.getAchievement_count() == null ? "0" : doctor.getAchievement_count());
		mTvSuccess.setText(doctor.getCase_count() == null ? "0" : doctor.getCase_count());
		mTvChapter.setText(doctor.getPaper_count() == null ? "0" : doctor.getPaper_count());
		mTvClass.setText(doctor.getCourse_count() == null ? "0" : doctor.getCourse_count());

		// Maps each of the doctor's field ids to a specialty name. For example, fields ["3","7"]
		// against specialties with ids 3 and 5 yield only the name for id 3. Ids with no match are
		// skipped, and the inner loop stops at the first match.
		tagNames = new ArrayList<>();
		for (int j = 0; j < doctor.getFields().size(); j++) {
			for (int i = 0; i < specialties.size(); i++) {
				// The field string is parsed inside the inner loop, so a non-numeric field throws
				// NumberFormatException only if specialties is non-empty.
				int fields = Integer.parseInt(doctor.getFields().get(j));
				if (specialties.get(i).getId() == fields) {
					tagNames.add(specialties.get(i).getName());
					break;
				}
			}
		}

		// The tag list is rebuilt on every fill and shown as a horizontal row.
		BaseRecyclerAdapter<String, BaseViewHolder> mymanagerClassAdapter = new
				BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_detail_tag, tagNames) {
					@Override
					protected void convert(BaseViewHolder h, String tag) {
						h.setText(R.id.name_tv, tag);
					}
				};
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		tagList.setLayoutManager(llm);
		tagList.setAdapter(mymanagerClassAdapter);

		// Runs last, so it overrides the VISIBLE set on invent_tv above when the "hide" extra is
		// true.
		if (getIntent().getBooleanExtra("hide",false)){
			invent_tv.setVisibility(View.GONE);
			sign_ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Specialty id/name pairs from cached base data; tagNames holds the names matched for the
	 * current doctor.
	 */
	List<ConsultantFilterBean> specialties;
	List<String> tagNames;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The registration lets onFollowUpdated receive follow events posted elsewhere.
		registerEventBus();
		// Hawk is a local key-value store; when nothing is cached under this key, specialties
		// becomes empty and no doctor tags are shown.
		DefineBean salesData = (DefineBean) Hawk.get("BaseData");
		initAssessList();
		initRefresh();
		specialties = salesData == null ? new ArrayList<>() : salesData.getDoctor_special();
		// Tab position 0 shows the first panel; any other position shows the second.
		tabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getPosition() == 0){
					ll_tba_1.setVisibility(View.VISIBLE);
					ll_tba_2.setVisibility(View.GONE);
				}else {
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
		// Fills the @Inject fields api and userSession, which stay null until this runs.
		activityComponent.inject(this);
	}

	/**
	 * Requests the detail by doctorId. On success, doctor is set before fillDoctorInfo and
	 * loadAssessments run, because both read it.
	 */
	private void loadDoctorDetail() {
		Map params = ParamsBuilder.create(1).put("userid", String.valueOf(doctorId)).build();
		api.getDoctorDetail(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
				.subscribe(new MyObserver<BaseResponseBean<DoctorDetailBean>>(this) {
					@Override
					public void onResponse(BaseResponseBean<DoctorDetailBean> resp) {
						// A response with null data leaves doctor null, and the following calls
						// then read from it.
						doctor = resp.getData();
						fillDoctorInfo();
						loadAssessments();
					}
				});
	}

	private void loadAssessments() {
		// In any mode other than 3, the pager calls resetPage and load-more is switched off for
		// the request; in mode 3, the current page is kept.
		if (assessPager.getMode() != 3) {
			assessPager.resetPage();
			refreshlayout.setEnableLoadMore(false);
		}
		// type is fixed at "1"; the page and page size come from the pager as text.
		Map params = ParamsBuilder.create(1).put("userid", doctor.getUserid())
				.put("type", "1")
				.put("page", assessPager.getPageText())
				.put("page_size", assessPager.getPageSizeText())
				.build();
		api.GetDoctorAssess(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
				.subscribe(new MyObserver<BaseResponseBean<BaseListBean<DoctorAssessBean>>>(this) {
					@Override
					public void onResponse(BaseResponseBean<BaseListBean<DoctorAssessBean>> resp) {
						// has_next from the paginator, together with the items, lets the pager
						// update the adapter and the refresh layout's footer state.
						PaginatorBean paginatorBean = resp.getData().getPaginator();
						assessPager.dispatch(resp.getData().getItems(), paginatorBean.isHas_next(), refreshlayout, assessAdapter);
					}
				});
	}

	/**
	 * Sets up the rating list; the empty view is attached to the refresh layout so that it shows
	 * when there are no ratings.
	 */
	private void initAssessList() {
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		(assessAdapter = new BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder>(R.layout.item_doctor_assess, assessList) {
			@Override
			protected void convert(BaseViewHolder h, DoctorAssessBean bean) {
				// created_at is multiplied by 1000L because DateUtils takes milliseconds. The long
				// literal keeps the product out of int range: 3,000,000 seconds gives
				// 3,000,000,000 ms.
				h.setText(R.id.tv_title, bean.getRater().getName()).setText(R.id.tv_desc, bean.getContent())
						.setText(R.id.tv_times, DateUtils.formatDate(bean.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
				((StarBarView) h.getView(R.id.sbv_starbar)).setStarRating(bean.getStar());
				// Each rating row gets a new tag adapter over its own tag list when it is bound.
				TagFlowLayout tagLayout = (TagFlowLayout) h.getView(R.id.flowlayout_tags);
				tagLayout.setAdapter(new TagAdapter<String>(bean.getTags()) {
					@Override
					public View getView(FlowLayout parent, int position, String tag) {
						TextView tbTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_doctor_tag, tagLayout, false);
						tbTag.setText(tag);
						return tbTag;
					}
				});
			}
		}).setEmptyView(R.layout.layout_status_layout_manager_empty, refreshlayout);
		// Row clicks are registered with an empty handler, so tapping a rating does nothing.
		assessAdapter.setOnItemClickListener((adapter, h, idx) -> {
		});
		recyclerView.setAdapter(assessAdapter);
	}

	private void initRefresh() {
		// Nested scrolling is turned off on the list, which sits inside the refresh layout.
		recyclerView.setNestedScrollingEnabled(false);
		refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Before the detail has loaded there is no user id to query, so the gesture just
				// ends.
				if (doctor == null) {
					refreshLayout.finishRefresh();
					return;
				}
				// Sets the pager mode before the request, so that loadAssessments and the progress
				// overrides pick the right branch.
				assessPager.setModeEnd();
				loadAssessments();
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if (doctor == null) {
					refreshLayout.finishLoadMore();
					return;
				}
				// Sets the paging mode before the request, so that loadAssessments and the
				// progress overrides take its branches.
				assessPager.setModePaging();
				loadAssessments();
			}
		});
	}

	/**
	 * Turns load-more back on, since loadAssessments switched it off. In mode 1 the base progress
	 * UI is shown; in mode 2 the refresh is finished as failed; in any other mode the load-more
	 * is. In both of the last two the message is shown as a toast.
	 */
	@Override
	public void showProgress(String message) {
		refreshlayout.setEnableLoadMore(true);
		// Only mode 1 uses the base class progress; the other modes rely on the refresh layout's
		// own indicators.
		if (assessPager.getMode() == 1) {
			super.showProgress(message);
		} else if (assessPager.getMode() == 2) {
			refreshlayout.finishRefresh(false);
			showToast(message);
		} else {
			refreshlayout.finishLoadMore(false);
			showToast(message);
		}
	}

	@Override
	public void dismissProgressDialog() {
		// The dialog and the progress are hidden through the base class only in mode 1, the only
		// mode whose showProgress branch uses the base class progress.
		if (assessPager.getMode() == 1) {
			super.dismissProgressDialog();
		}
	}

	@Override
	public void hideProgress() {
		if (assessPager.getMode() == 1) {
			super.hideProgress();
		}
	}

	/**
	 * Delivered on the main thread so it can touch views; it reads doctor and assumes the detail
	 * has loaded.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowUpdated(UpdateDoctorFollowBean event) {
		// Updates the bean, icon and label together, matching what fillDoctorInfo sets.
		doctor.setHas_follow(event.isFollow());
		imgFocus.setSelected(doctor.isHas_follow());
		if (doctor.isHas_follow()){
			focus_status.setText("已关注");
		}else {
			focus_status.setText("关注医师");
		}
	}

	/**
	 * The icon, bean and label change only after a successful response, so a failed request leaves
	 * the current state as it was.
	 */
	private void followDoctor() {
		Map params = ParamsBuilder.create(1).put("userid", doctorId).build();
		api.follow(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
				.subscribe(new MyObserver<BaseResponseBean>(this) {
					@Override
					public void onResponse(BaseResponseBean resp) {
						imgFocus.setSelected(true);
						doctor.setHas_follow(true);
						focus_status.setText("已关注");
					}
				});
	}

	/**
	 * Unfollowing also updates the view only on success, which keeps imgFocus in step with the
	 * server state.
	 */
	private void unfollowDoctor() {
		Map params = ParamsBuilder.create(1).put("userid", doctorId).build();
		api.unFollow(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
				.subscribe(new MyObserver<BaseResponseBean>(this) {
					@Override
					public void onResponse(BaseResponseBean resp) {
						imgFocus.setSelected(false);
						doctor.setHas_follow(false);
						focus_status.setText("关注医师");
					}
				});
	}

	/**
	 * Creates the two-member private group. The current user and the doctor are the members, and
	 * groupId and the doctor's name and avatar describe the group.
	 */
	private void createPrivateChat(String groupId, MarketChatBean marketChatBean) {
		// While a creation is in progress, further calls return without showing the dialog.
		if (chatStarting) {
			return;
		}
		// The loading dialog is closed in createChatGroup's callbacks.
		showLoadingDialog();
		// 创建一个聊天会话，并打开会话窗口
		ArrayList<GroupMemberInfo> memberInfoList = new ArrayList<>();
		//添加自己
		GroupMemberInfo member0 = new GroupMemberInfo();
		// The current user's id is converted to text to serve as an account id.
		member0.setAccount(String.valueOf(UserCache.getInstance().getUserId()));
		memberInfoList.add(member0);

		//添加对方
		GroupMemberInfo member1 = new GroupMemberInfo();
		member1.setAccount(marketChatBean.getUserId());
		memberInfoList.add(member1);

		GroupInfo groupCreateInfo = new GroupInfo();
		groupCreateInfo.setMemberDetails(memberInfoList);
		//私聊群组
		groupCreateInfo.setGroupType("Private");
		// The group id is set explicitly to the key built by openGroupChat, so a later lookup with
		// that key can find this group.
		groupCreateInfo.setJoinType(-1);
		groupCreateInfo.setId(groupId);

		String noteName = marketChatBean.getUserId();
		groupCreateInfo.setChatName(marketChatBean.getName());
		groupCreateInfo.setGroupName(marketChatBean.getName());
		groupCreateInfo.setFaceUrl(marketChatBean.getFaceURL());
		createChatGroup(groupCreateInfo,marketChatBean);
	}
	/**
	 * Sets chatStarting and asks the UI kit to create the group. On error the flag is cleared and
	 * a toast is shown. On success the flag stays set, so later createPrivateChat calls on this
	 * screen return at once.
	 */
	private void createChatGroup(GroupInfo groupCreateInfo,MarketChatBean marketChatBean) {
		chatStarting = true;
		GroupChatManagerKit.createGroupChat(groupCreateInfo, new IUIKitCallBack() {
			@Override
			public void onError(String module, int errCode, String errMsg) {
				dismissDialog();
				chatStarting = false;
				//错误时，给出错误提示
				showToast("系统异常，请稍后重试！");
			}

			@Override
			public void onSuccess(Object data) {
				// This group lookup's callbacks are empty, so it does not affect the chat that is
				// opened below.
				List<String> groupIds = new ArrayList<>();
				groupIds.add(data.toString());
				TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
					@Override
					public void onError(int code, String desc) {

					}

					@Override
					public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {


					}
				});
				dismissDialog();
				ChatInfo chatInfo = new ChatInfo();
				// Reads the groupId field, not the id returned in data; the goods id is added only
				// when that field contains "Ma".
				if (groupId.contains("Ma")) {
					chatInfo.setGoodsId(marketChatBean.getGoodid());
				}
				chatInfo.setType(TIMConversationType.Group);
				// The chat is opened with the id the kit returned, and with the name that was sent
				// in the create request.
				chatInfo.setId(data.toString());
				chatInfo.setChatName(groupCreateInfo.getGroupName());
				ChatActivity.startChatActivity(context, chatInfo);
			}
		});
	}
	/**
	 * Looks up the group by its derived id. If the lookup returns a result with code 0, the chat
	 * opens directly; in every other case a new private group is created.
	 */
	private void openGroupChat(MarketChatBean marketChatBean){
		// Stored in the field because createChatGroup's success callback reads it later.
		groupId = "GROUP" + marketChatBean.getGroup();
		List<String> goups = new ArrayList<>();
		goups.add(groupId);
		// The lookup takes a list, and only the first result is inspected.
		TIMGroupManager.getInstance().getGroupInfo(goups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
			@Override
			public void onError(int code, String desc) {
				// A failed lookup is treated like a missing group.
				createPrivateChat(groupId, marketChatBean);
			}

			@Override
			public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
				// A null list, an empty list and a non-zero result code all lead to
				// createPrivateChat.
				if (timGroupDetailInfoResults != null) {
					if (timGroupDetailInfoResults.size() > 0) {
						TIMGroupDetailInfoResult timGroupDetailInfoResult = timGroupDetailInfoResults.get(0);
						// A zero result code means the group exists, so the chat opens with its id
						// and its stored name.
						if (timGroupDetailInfoResult.getResultCode() == 0) {
							ChatInfo chatInfo = new ChatInfo();
							if (groupId.contains("Ma")) {
								chatInfo.setGoodsId(marketChatBean.getGoodid());
							}
							chatInfo.setType(TIMConversationType.Group);
							chatInfo.setId(groupId);
							chatInfo.setChatName(timGroupDetailInfoResult.getGroupName());
							ChatActivity.startChatActivity(context, chatInfo);
						} else {
							createPrivateChat(groupId, marketChatBean);
						}
					} else {
						createPrivateChat(groupId, marketChatBean);
					}
				} else {
					createPrivateChat(groupId, marketChatBean);
				}
			}
		});
	}
	/**
	 * 群组的id，由 "GROUP" 加上 MarketChatBean 的 group 组成
	 */
	String groupId;
	/**
	 * Set by createChatGroup and cleared only in its error callback; createPrivateChat checks it
	 * to skip duplicate creation.
	 */
	private boolean chatStarting;

}
