/*
 * Shows one user's profile, loaded from the server by the user id passed in the launch intent, and
 * offers actions to chat, view the album, see more details or open the tag page. handleIntent
 * stores the id and whether the screen was opened from a chat. getData fetches FriendDetailBean,
 * fills the header, photo grid, member type and region, and runs again on every onResume. initData
 * builds the photo adapter over the shared photoUrls list that the response handler refills, so
 * the adapter must exist before a response is handled. friendDetail stays null until the first
 * response, and each action that needs it returns early until then.
 */
package com.ralvidex.guohao.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FriendDetailBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleFriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.MineHealthCircleActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 好友详情界面
 */

public class FriendDetailActivity extends BaseActivity {
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_FROM_IM = "fromim";
    private static int COMPRESS_QUALITY = 85;

    @Inject
    HttpService apiService;

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.img_gender)
    ImageView mImgGender;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.member_type)
    TextView member_type;
    @BindView(R.id.img_starts)
    ImageView img_starts;
    @BindView(R.id.local_tv)
    TextView localTv;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;

    private BaseRecyclerAdapter<String, BaseViewHolder> photoAdapter;

    @Inject
    UserCache userSession;

    private int userId;
    private FriendDetailBean friendDetail;
    private List<String> photoUrls = new ArrayList<>();
    private boolean fromIm;

    /**
     * Opens the profile for a user without the from-IM flag, so the send button opens a new chat
     * with that user.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    /**
     * Same as start but sets the from-IM flag, so the send button finishes this screen instead of
     * opening another chat.
     */
    public static void startFromIm(Context context, int uid) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_FROM_IM, true);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_frienddetail;
    }

    private void getData() {
        // The request carries the target id as a decimal string under the userid key.
        Map<String, String> params = ParamsBuilder.create(1).put("userid", String.valueOf(userId)).build();
        apiService.getFriendDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<FriendDetailBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<FriendDetailBean> baseResponse) {
                        // Stores the whole bean for later clicks, the avatar viewer and openChat;
                        // each onResume refetch replaces it.
                        friendDetail = baseResponse.getData();
                        Glide.with(context).load(friendDetail.getAvatar()).into(mImgHead);
                        mTvName.setText(friendDetail.getName());
                        // Gender 1 selects the male icon; every other value, including 0 or
                        // unknown codes, selects the other icon.
                        mImgGender.setImageResource(friendDetail.getGender() == 1 ? R.drawable.icon_man : R.drawable.icon_nv);
                        mTvNickname.setText("昵称：" + friendDetail.getRemarks());
                        mTvNumber.setText("健康号：" + friendDetail.getUser_no());
                        List<String> imgs = friendDetail.getTimeline().getImages();
                        if (friendDetail.isInvited()) {
                            img_starts.setVisibility(View.VISIBLE);
                        } else {
                            img_starts.setVisibility(View.GONE);
                        }
                        // photoUrls is the same list object handed to the adapter, so it is
                        // cleared and refilled in place and then notified rather than replaced; a
                        // null or empty image list leaves the grid empty.
                        photoUrls.clear();
                        if (imgs != null && imgs.size() > 0) {
                            photoUrls.addAll(imgs);
                        }
                        photoAdapter.notifyDataSetChanged();
                        // Doctor wins over consultant: a user flagged as both shows 医生, and one
                        // flagged as neither shows 会员.
                        if (friendDetail.isIs_doctor()) {
                            member_type.setText("医生");
                        } else if (friendDetail.isIs_consultant()) {
                            member_type.setText("顾问");
                        } else {
                            member_type.setText("会员");
                        }

                        // The region text is hidden only when the city is null; an empty string
                        // still shows the label with nothing after it.
                        if (friendDetail.getWx_city()==null){
                            localTv.setVisibility(View.GONE);
                        } else {
                            localTv.setVisibility(View.VISIBLE);
                            localTv.setText("地区："+friendDetail.getWx_city());
                        }
                    }
                });
    }

    /**
     * Builds a one-to-one conversation keyed by the profile's user id and opens the chat screen;
     * does nothing until details have loaded.
     */
    private void openChat() {
        if (friendDetail == null) {
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(String.valueOf(userId)); //根据聊天对象设置
        // The remark becomes the chat title unless it is the empty string, in which case the real
        // name is used.
        if (!friendDetail.getRemarks().equals("")) {
            info.setChatName(friendDetail.getRemarks()); //根据聊天对象设置 备注
        } else {
            info.setChatName(friendDetail.getName()); //根据聊天对象设置
        }
        ChatActivity.startChatActivity(context, info);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing uid extra leaves userId at -1, which is then used as is for the server request
        // and the IM calls.
        userId = intent.getIntExtra(EXTRA_UID, -1);
        fromIm = intent.getBooleanExtra(EXTRA_FROM_IM, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getData();  //获取好友详情的数据
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Sends an IM friend request for this user each time initData runs; success is only logged
        // and an error is ignored, so the screen behaves the same either way.
        TIMFriendRequest timFriendRequest = new TIMFriendRequest(String.valueOf(userId)); //需要加为好友的用户 id，即 Identifier。
        timFriendRequest.setAddType(1);
        timFriendRequest.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(timFriendRequest, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                Log.e("addFriend", "success");
            }
        });
        // Thumbnails are laid out four per row.
        mRvPhoto.setLayoutManager(new GridLayoutManager(context, 4));
        photoAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_frienddetail_img, photoUrls) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                Glide.with(mContext).load(item)
                        .into((ImageView) holder.getView(R.id.img_icon));
            }
        };
        // Any thumbnail opens the album screen with the full details bean; the tapped position is
        // not passed on.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, MineHealthCircleActivity.class);
            intent.putExtra("data", friendDetail);
            startActivity(intent);
        });

        // Tapping the avatar shows it alone in the image pager at index 0, passing the avatar
        // view's measured size.
        mImgHead.setOnClickListener(view -> {
            if (friendDetail == null) {
                return;
            }
            ImagePagerActivity.ImageSize mImageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            List<String> mLosUrls = new ArrayList<>();
            mLosUrls.add(friendDetail.getAvatar());
            ImagePagerActivity.startImagePagerActivity(context, mLosUrls, 0, mImageSize);
        });

        mRvPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_tag, R.id.ll_photo, R.id.ll_more, R.id.btn_send})
    public void onClick(View view) {
        // Rapid repeated taps, as judged by ClickUtils, are dropped before anything else.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Until details load, only the send button gets through, because it needs only userId and
        // the session id.
        if (friendDetail == null && view.getId() != R.id.btn_send) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tag://标签
                // The tag page address is built from the friend's server id and opened in the
                // hybrid web screen with that same id.
                String url = "http://h5.healthapp.example/wechat/note?dk=2&id=" + friendDetail.getId();
                HybridActivity.launchWithUserId(context, url, friendDetail.getId());
                break;
            case R.id.ll_photo://查看相册
                Intent photointent = new Intent(context, MineHealthCircleActivity.class);
                photointent.putExtra("data", friendDetail);
                startActivity(photointent);
                break;
            case R.id.ll_more://更多
                Intent moreintent = new Intent(context, CircleFriendDetailActivity.class);
                moreintent.putExtra("data", friendDetail);
                startActivity(moreintent);
                break;
            case R.id.btn_send://发消息
                // Messaging yourself is blocked by comparing the session user's id with the
                // profile's id.
                if (userSession.getId() == userId) {
                    showToast("请不要点击本人！");

                } else {
                    // When opened through startFromIm, finishing returns to the screen that opened
                    // this one instead of stacking a second chat screen.
                    if (fromIm) {
                        finish();
                    } else {
                        openChat();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the activity comes to the foreground, so the views show
        // current server data after returning from the screens opened here.
        getData();
    }
}
