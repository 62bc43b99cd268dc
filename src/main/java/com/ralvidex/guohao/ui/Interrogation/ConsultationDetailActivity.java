/*
 * Loads one consultation by the id passed in the intent and renders its title, images, member
 * doctors, date and a fixed notice. It also tracks the device location so the navigation button
 * can route to the consultation's position. The bottom button ends the consultation for its
 * poster, or joins it and opens a chat for anyone else. When the poster taps a doctor, the screen
 * opens or creates a two-member chat group whose id is built from the poster, consultation and
 * doctor ids. consultationDetail is shared by the loader and every click handler, and submitting
 * keeps a group from being created twice. The location listener is registered in initViews,
 * removed in onStop and registered again in onRestart.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultationDetailBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PlayVideoActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.HtmlImageGetter;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.LocationInfo;
import com.ralvidex.guohao.utils.MapNavigator;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.IUIKitCallBack;
import uikit.modules.chat.GroupChatManagerKit;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.group.info.GroupInfo;
import uikit.modules.group.member.GroupMemberInfo;
import com.bumptech.glide.Glide;

public class ConsultationDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.pic_count)//图片数量
    TextView picCount;
    @BindView(R.id.tv_title)//会诊标题
    TextView mTitle;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.tv_content)//病症描述
    TextView tvContent;
    @BindView(R.id.ll_hide)
    LinearLayout mHide;
    @BindView(R.id.recycle_img)//会诊图片
    RecyclerView mRecycleImg;
    @BindView(R.id.recycle_doctor)//会诊医师
    RecyclerView mRecycleDoctor;
    @BindView(R.id.tv_doctor_count)//会诊医师数量
    TextView mDoctorCount;
    @BindView(R.id.tv_date)//会诊发布日期
    TextView mDate;
    @BindView(R.id.pic_ll)
    LinearLayout picLl;
    @BindView(R.id.tv_desc)//病症描述病症描述仅医生和本人可查阅
    TextView tvDesc;
    @BindView(R.id.start_chat)//加入会诊
    TextView start_chat;
    @BindView(R.id.text_html)//会诊须知
    TextView text_html;

    @Inject HttpService httpService;
    @Inject
    UserCache userManager;
    /**
     * Read by showConsultationDetail and by every click handler. Ownership checks compare its
     * userid with the current user's id.
     */
    ConsultationDetailBean consultationDetail;

    /**
     * Set true by openPrivateChat and by startChatConversation. It is cleared only when group
     * creation fails or the profile list is unusable; on success the activity finishes instead.
     */
    private boolean submitting;
    /**
     * Built lazily on the first share tap and then reused, so its url and content are fixed at
     * that moment.
     */
    SharePopup sharePopup;

    /**
     * Rendered once in initViews through Html.fromHtml, with an image getter so the inline img tag
     * can be drawn inside text_html.
     */
    private static final String     noticeHtml = "<div>" +
            "        1.请珍惜医师的积极参与及爱心付出，用户可选定一个或多个会诊处方，并请及时支付诊金。<br >\n" +
            "        2.医师开具处方前请与患者进行充分沟通，双方认可后， <strong >由医师主动使用处方功能发起收款，患者根据处方提示支付诊金后获取处方。</strong>（处方功能使用方法：点击聊天输入框右方<img  src=\"http://h5.clinic.example/gengxing/chat-icon-add.png\" style=\"width:20px; vertical-align: middle; margin-top: -0.15rem;\">号可见）<br data-v-6b7a6d64=\"\">\n" +
            "        3.用户支付诊金后可对医师进行评价，可根据对医师的评价额外发放奖金。您的认可、支持是医师诊研的动力。" +
            "</div>";


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A missing extra yields 0, which is still sent to the server as the consultation id.
        int id = getIntent().getIntExtra("id", 0);
        loadConsultationDetail(id);

        // The listener is registered before permissions are checked, so a fix from startLocating
        // is received whichever permission path starts it.
        locationHelper.registerListener(locationListener);
        locationHelper.setLocationOption(locationHelper.getDefaultOption());
        // Either starts locating at once when both permissions are held, or asks for them first.
        checkLocationPermission();

        // The image getter is given text_html as its target. The null tag handler leaves tags that
        // Html does not know unhandled.
        text_html.setText(Html.fromHtml(noticeHtml, new HtmlImageGetter(text_html, context), null));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        // Fills the @Inject fields; httpService, userManager and locationHelper are all used from
        // initViews onward.
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consultation_detail;
    }


    /**
     * Reached only from openPrivateChat, which has already shown the loading dialog, so both
     * callbacks dismiss it. On success the data object's string form is the new group id, used to
     * open the chat. On error submitting is reset so a later tap can retry.
     */
    private void startChatConversation(GroupInfo groupInfo) {
        submitting = true;

        // 创建群
        GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismissDialog();
                submitting = false;
                showToast("系统异常，请稍后重试！");
            }

            @Override
            public void onSuccess(Object data) {
                dismissDialog();

                List<String> listGroup = new ArrayList<>();
                listGroup.add(data.toString());
                TIMGroupManager.getInstance().getGroupInfo(listGroup, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

                // 创建成功，进入会话
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(data.toString());
                chatInfo.setChatName(groupInfo.getGroupName());
                ChatActivity.startChatActivity(context, chatInfo);
                // Finishing removes this screen from the back stack, so leaving the chat does not
                // return here.
                finish();
            }

        });
    }

    /**
     * Builds a two-member group with the current user and the other party (toId) under groupId,
     * names it from the other party's profile, and creates it.
     */
    private void openPrivateChat(String groupId, String toId) {
        // Repeated taps while a creation is pending are ignored.
        if (submitting) {
            return;
        }
        submitting = true;
        showLoadingDialog();
        // 自己
        final ArrayList<GroupMemberInfo> createMembers = new ArrayList<>();
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        // The current user is added as a member under the string form of their numeric id.
        groupMemberInfo.setAccount(String.valueOf(UserCache.getInstance().getId()));
        createMembers.add(groupMemberInfo);
        // 对方
        GroupMemberInfo otherInfo = new GroupMemberInfo();
        otherInfo.setAccount(toId);
        createMembers.add(otherInfo);

        final GroupInfo groupInfo = new GroupInfo();
        groupInfo.setMemberDetails(createMembers);
        groupInfo.setGroupType("Private");
        groupInfo.setJoinType(-1);
        // The caller supplies the group id, so the created group has the same id that was looked
        // up and found missing beforehand.
        groupInfo.setId(groupId);
// 查询profile
        TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(toId);
        if (p == null) {
            List<String> users = new ArrayList<>();
            users.add(toId);
            TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // One id was requested, so anything other than a single profile aborts. The
                    // dialog and the flag are cleared and no group is created.
                    if (timUserProfiles == null || timUserProfiles.size() != 1) {
                        dismissDialog();
                        submitting = false;
                        return;
                    }
                    TIMUserProfile profile = timUserProfiles.get(0);
                    String pic = "";
                    if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl())) {
                        pic = profile.getFaceUrl();
                    }
                    // Chat name and group name both take the nickname, and the face url is set to
                    // a single space.
                    groupInfo.setChatName(profile.getNickName());
                    groupInfo.setGroupName(profile.getNickName());
                    groupInfo.setFaceUrl(" ");
                    startChatConversation(groupInfo);

                }

                @Override
                public void onError(int i, String s) {
                    // If the profile fetch fails, the other party's numeric id is used as the group
                    // name.
                    groupInfo.setChatName(toId);
                    groupInfo.setGroupName(toId);
                    startChatConversation(groupInfo);
                }
            });
        } else {
            String name = toId;
            // Falls back to the other party's id as the name when the cached nickname is empty.
            if (!TextUtils.isEmpty(p.getNickName())) {
                name = p.getNickName();
            }
            String pic = "";
            if (!TextUtils.isEmpty(p.getFaceUrl())) {
                pic = p.getFaceUrl();
            }
            groupInfo.setChatName(name);
            groupInfo.setGroupName(name);
            groupInfo.setFaceUrl(" ");
            // Both profile paths end in startChatConversation with the same prepared groupInfo.
            startChatConversation(groupInfo);
        }
    }

    private void loadConsultationDetail(int consultationId) {
        // The request carries only the consultation id.
        Map<String, Object> params = ParamsBuilder.create(2)
                .put("id", consultationId)
                .build();

        httpService.getConsultationDetail(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<ConsultationDetailBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ConsultationDetailBean> response) {

                        // consultationDetail stays null until this response arrives. The click
                        // handlers that read it do nothing until it has loaded.
                        consultationDetail = response.getData();
                        // Assumes the response data is non-null; showConsultationDetail
                        // dereferences it without checks.
                        showConsultationDetail();
                    }
                });
    }

    /**
     * Fills every view from consultationDetail. The description and images are shown only to the
     * poster or to a doctor, while the doctor list and date are shown to everyone.
     */
    private void showConsultationDetail() {
        //会诊标题
        mTitle.setText(consultationDetail.getTitle());

        // Index 0 is read as longitude and index 1 as latitude, so at least two entries are
        // needed. For example, [116.4, 39.9] routes to longitude 116.4, latitude 39.9.
        if (consultationDetail.getPosition() != null && consultationDetail.getPosition().size() > 1) {
            tv_navigation.setVisibility(View.VISIBLE);
        } else {
            tv_navigation.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, which is harmless because a
        // gone view receives no clicks.
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentLocation is set only by locationListener, after a fix that carries an
                // address.
                if (currentLocation == null) {
                    showToast("获取不到当前位置 请检查定位是否开启");
                } else {
                    // The navigator is created on the first tap and reused afterward.
                    if (mapNavigator == null) {
                        mapNavigator = new MapNavigator();
                    }
                    LocationInfo endLocation = new LocationInfo();
                    endLocation.setLatitude(consultationDetail.getPosition().get(1));
                    endLocation.setLongitude(consultationDetail.getPosition().get(0));
                    endLocation.setAddress("目的地");
                    mapNavigator.startNavigation(context, endLocation, currentLocation);
                }
            }
        });

        // Privileged view: the current user posted the consultation, or is any doctor.
        if (UserCache.getInstance().getId() == consultationDetail.getUserid() || UserCache.getInstance().isDoctor()) {
            priceLl.setVisibility(View.VISIBLE);
            tvContent.setText(consultationDetail.getContent());
            mHide.setVisibility(View.VISIBLE);
            picLl.setVisibility(View.VISIBLE);
            // With a null image list the grid stays unset and the count label keeps its layout
            // text.
            if (consultationDetail.getImages() != null) {
                BaseRecyclerAdapter<String, BaseViewHolder> mPicAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, consultationDetail.getImages()) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // Any url containing "video" is treated as a video. Its thumbnail loads
                        // from the same url with a fixed query suffix appended, and the play icon
                        // is shown.
                        if (item.contains("video")) {
                            helper.getView(R.id.video_play_btn).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item + "?vframe/jpg/offset/2")
                                    .placeholder(R.drawable.im_aio_image_fail_round)
                                    .centerCrop()
                                    .into((ImageView) helper.getView(R.id.img_icon));
                        } else {
                            Glide.with(mContext).load(item)
                                    .placeholder(R.drawable.im_aio_image_fail_round)
                                    .centerCrop()
                                    .into((ImageView) helper.getView(R.id.img_icon));
                            // The play icon is hidden explicitly because view holders are
                            // recycled, and a holder last used for a video would otherwise keep it
                            // visible.
                            helper.getView(R.id.video_play_btn).setVisibility(View.GONE);
                        }
                    }
                };

                mPicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

                        // Uses the same "video" test as convert, so the click action matches the
                        // icon shown. The video url is passed in both argument positions.
                        if (consultationDetail.getImages().get(position).contains("video")) {
                            PlayVideoActivity.start(context, consultationDetail.getImages().get(position), consultationDetail.getImages().get(position));
                        } else {
//大图浏览
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            // The pager gets a copy of the image list, the tapped index as its
                            // start page, and the tapped cell's measured size.
                            List<String> data = new ArrayList<>();
                            for (String img : consultationDetail.getImages()) {
                                data.add(img);
                            }
                            ImagePagerActivity.startImagePagerActivity(context, data, position, imageSize);
                        }

                    }
                });
                // Three-column grid. Nested scrolling is turned off so the grid does not scroll on
                // its own within the page.
                mRecycleImg.setLayoutManager(new GridLayoutManager(context, 3));
                mRecycleImg.setNestedScrollingEnabled(false);
                mRecycleImg.setAdapter(mPicAdapter);
                // For example, three images produce the label 图片（3）.
                picCount.setText("图片（" + consultationDetail.getImages().size() + "）");
            }

        } else {
            // Other users see only this notice in place of the description.
            tvDesc.setText("病症描述：病症描述仅医师和本人可查阅");
        }

        // Only the poster sees the end-consultation label; onClick uses the same id test to choose
        // between ending and joining.
        if (UserCache.getInstance().getId() == consultationDetail.getUserid()) {
            start_chat.setText("结束会诊");
        }

        //会诊医师数量
        mDoctorCount.setText("" + consultationDetail.getMembers().size());
        //发布时间
        mDate.setText("发布时间：" + DateUtils.formatDate(consultationDetail.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));


        BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder> mDoctorAdapter = new BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder>(R.layout.item_face_doctor_list, consultationDetail.getMembers()) {
            @Override
            protected void convert(BaseViewHolder helper, UserSimpleBean item) {
                // Avatars are drawn circle-cropped.
                Glide.with(mContext).load(item.getAvatar()).transform(new CircleCropTransform(mContext)).into((ImageView) helper.getView(R.id.face_image));

                helper.setText(R.id.nameTv, item.getName());
            }
        };

        mDoctorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The poster tapping a doctor opens a private chat with that doctor; anyone else
                // opens the doctor's detail page.
                if (UserCache.getInstance().getId() == consultationDetail.getUserid()) {
                    String doctorId = String.valueOf(((UserSimpleBean) adapter.getData().get(position)).getId());
                    // For example, poster 7, consultation 42 and doctor 15 give GROUP7_Hz_42_15,
                    // one group per doctor per consultation.
                    String groupId = String.format("GROUP%1$s_Hz_%2$d_%3$s", consultationDetail.getUserid(), consultationDetail.getId(), doctorId);
                    List<String> listGroup = new ArrayList<>();
                    listGroup.add(groupId);
                    TIMGroupManager.getInstance().getGroupInfo(listGroup, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                        @Override
                        public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                            // The group counts as existing only if the first result has code 0. A
                            // missing result, a nonzero code or a query error all fall through to
                            // openPrivateChat, with the doctor as the other member.
                            if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() > 0 && timGroupDetailInfoResults.get(0).getResultCode() == 0) {
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(TIMConversationType.Group);
                                chatInfo.setId(groupId);
                                chatInfo.setChatName(((UserSimpleBean) adapter.getData().get(position)).getName());
                                ChatActivity.startChatActivity(context, chatInfo);
                            } else {
                                openPrivateChat(groupId, doctorId);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            openPrivateChat(groupId, doctorId);
                        }
                    });
                } else {
                    DoctorDetailActivity.start(context, ((UserSimpleBean) adapter.getData().get(position)).getId());
                }
            }
        });

        mRecycleDoctor.setLayoutManager(new LinearLayoutManager(context));
        mRecycleDoctor.setAdapter(mDoctorAdapter);
    }

    /**
     * One handler for three views: back, the bottom action button, and share.
     */
    @OnClick({R.id.share_circle, R.id.start_chat, R.id.titlebar_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                onBackPressed();
                break;
            case R.id.start_chat:
                // Taps before the detail has loaded are ignored.
                if (consultationDetail == null) {
                    break;
                }
                // The poster ends the consultation. After the server responds, the screen returns
                // RESULT_OK to its caller and closes.
                if (UserCache.getInstance().getId() == consultationDetail.getUserid()) {
                    Map<String, Object> params = ParamsBuilder.create(1)
                            .put("id", consultationDetail.getId())
                            .build();

                    httpService.FinishConsult(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                            .subscribe(new MyObserver<BaseResponseBean>(this) {
                                @Override
                                public void onResponse(BaseResponseBean response) {
                                    ConsultationDetailActivity.this.showToast("结束会诊");
                                    ConsultationDetailActivity.this.setResult(Activity.RESULT_OK);
                                    ConsultationDetailActivity.this.finish();
                                }
                            });
                } else {
                    // A non-poster joins first, and only after the join response is the chat
                    // opened.
                    Map<String, Object> params = ParamsBuilder.create(1)
                            .put("id", consultationDetail.getId())
                            .build();

                    httpService.JoinHospital(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                            .subscribe(new MyObserver<BaseResponseBean>(this) {
                                @Override
                                public void onResponse(BaseResponseBean response) {
                                    openDoctorGroupChat();
                                }
                            });
                }
                break;
            case R.id.share_circle:
                if (consultationDetail == null) {
                    break;
                }
                // The share url embeds the consultation id and the current user's id.
                if (sharePopup == null) {
                    String url = "http://h5.clinic.example/tenders/tenderdetail?ssid=" + consultationDetail.getId() + "&uid=" + userManager.getId();
                    FavourContent shareContent = new FavourContent();
                    shareContent.setMyShareType("TUI_Consultation_details_MoreCell");
                    shareContent.setType("TUI_Consultation_details_MoreCell");
                    shareContent.setAuthorId("会诊详情");
                    shareContent.setAid("" + consultationDetail.getId());
                    shareContent.setAdescribe("示例医馆");
                    sharePopup = new SharePopup(this, true, "需要您的帮助赶紧去看下吧", url, shareContent);
                }
                sharePopup.showPopupWindow();
                break;
        }
    }

    /**
     * Called after a successful join. The id uses the same format as the poster's doctor tap, with
     * the current user in the doctor position, so a doctor whose id matches the tapped member
     * resolves to the same group as the poster.
     */
    private void openDoctorGroupChat() {
        String groupId = String.format("GROUP%1$s_Hz_%2$d_%3$s", consultationDetail.getUserid(), consultationDetail.getId(), userManager.getId());
        List<String> listGroup = new ArrayList<>();
        listGroup.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(listGroup, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() > 0) {
                    TIMGroupDetailInfoResult good = timGroupDetailInfoResults.get(0);
                    if (good.getResultCode() == 0) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.Group);
                        chatInfo.setId(groupId);
                        // Here the chat title comes from the existing group's name rather than
                        // from the member list.
                        chatInfo.setChatName(good.getGroupName());
                        ChatActivity.startChatActivity(context, chatInfo);
                        return;
                    }
                }
                // No usable result: the group is created with the consultation's poster as the
                // other member.
                openPrivateChat(groupId, String.valueOf(consultationDetail.getUserid()));

            }

            @Override
            public void onError(int i, String s) {
                openPrivateChat(groupId, String.valueOf(consultationDetail.getUserid()));
            }
        });
    }


    /**
     * Locating starts only when both fine and coarse permissions are granted.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Created in checkLocationPermission and reused by requestLocationPermission and onRestart.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissionHelper4;

    @Inject
    LocationHelper locationHelper;
    LocationInfo currentLocation;
    MapNavigator mapNavigator;
    /**
     * Fixes without an address string are ignored. The LocationInfo is built on the UI thread, the
     * same thread on which the navigation click reads currentLocation.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            if (location.getAddrStr() == null) return;
            runOnUiThread(() -> {
                currentLocation = new LocationInfo();
                currentLocation.setLongitude(location.getLongitude());
                currentLocation.setLatitude(location.getLatitude());
                // The stored address drops the first two characters of the address string.
                currentLocation.setAddress(location.getAddrStr().substring(2));
            });

        }
    };

    /**
     * Starts locating directly when every permission is already held. Otherwise it decides whether
     * to explain first or to request at once.
     */
    private void checkLocationPermission() {
        permissionHelper4 = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        boolean isGranted = true;
        for (int i = 0; i < locationPermissions.length; i++) {
            if (!permissionHelper4.isGranted(locationPermissions[i])) {
                isGranted = false;
                break;
            }
        }
        if (!isGranted) {
            // When a rationale should be shown, a non-cancelable confirm dialog appears. Cancel
            // marks the title as failed to locate, and open leads to the request; without a
            // rationale the request is made directly.
            permissionHelper4.shouldShowRequestPermissionRationale(this, locationPermissions)
                    .compose(bindUntilDestroy())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            TDialog.TDialogBuilder dialog = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialog.setCancelableOutside(false);
                            DialogUtils.showConfirmDialog(dialog, "打开权限提示", "需要进行系统定位，请依次打开权限[位置信息][存储卡]", "取消", dialog12 -> {
                                titlebar_title.setText("会诊详情(定位失败)");
                                dialog12.dismiss();
                            }, "打开", dialog1 -> {
                                dialog1.dismiss();
                                requestLocationPermission();
                            });

                        } else {
                            requestLocationPermission();
                        }
                    });
        } else {
            startLocating();
        }
    }

    @Override
    protected void onStop() {
        // Updates stop while the screen is not visible; onRestart registers the listener again.
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        locationHelper.registerListener(locationListener);
        // Resumes only when both permissions are held, and never prompts again here.
        if (permissionHelper4 != null && permissionHelper4.isGranted(locationPermissions[0])
                && permissionHelper4.isGranted(locationPermissions[1])) {
            startLocating();
        }
    }

    /**
     * Relies on locationListener already being registered, either by initViews or by onRestart.
     */
    public void startLocating() {
        locationHelper.start();
    }

    /**
     * requestEachCombined emits one combined result for both permissions. It is granted only if
     * both are granted, and it carries the rationale flag if either denial can still be asked
     * about again.
     */
    public void requestLocationPermission() {
        permissionHelper4.requestEachCombined(locationPermissions)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    // Three outcomes: the first starts locating, the second shows a toast, and the
                    // last offers a dialog leading to the app's settings page.
                    if (permission.granted) {
                        startLocating();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showShort("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> SettingsNavigator.openAppSettings(ConsultationDetailActivity.this), "请前往应用信息界面打开权限");
                    }
                });
    }
}
