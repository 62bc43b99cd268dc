/*
 * Shows one forum topic, fetched by the "id" intent extra, and lets the user like it, comment on
 * it, reply to replies, delete their own replies and share it. initData calls loadDetail, whose
 * response is stored in forumItem and drawn by renderDetail: the header, the image and video grid,
 * an optional attachment card and the reply list with nested child replies. forumItem is the
 * shared state; every tap handler reads it, and most return early while it is still null. Sharing
 * to chats needs two steps: the share popup sets friendSharing before opening
 * TransmitCircleActivity, and forwardToChats later receives the picked chats over EventBus and
 * sends the card. onBackPressed returns the current reply and like counts to the caller.
 */
package com.ralvidex.guohao.ui.info;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.bean.ForumItemBean.RepliesBean;
import com.ralvidex.guohao.bean.ForumItemBean.RepliesBean.ChildrenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.SendFriendMessageEvent;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBase;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PlayVideoActivity;
import com.ralvidex.guohao.ui.mine.MakeMoneyWorkActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateFormatUtils;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.HtmlImageGetter;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.emojiUtils.EmojiUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.CommentPopup;
import com.ralvidex.guohao.view.popup.SharePopup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Health_circle_MoreCell;
import uikit.modules.chat.base.CallInfo;
import uikit.modules.message.MessageInfoUtil;

/**
 * 论坛健康详情
 */
public class ForumHealthDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar_img_back)
    ImageView titlebarImgBack;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.recycle_img)
    RecyclerView recycle_img;
    @BindView(R.id.img_head_icon)
    ImageView mImgHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    EditText mTvDesc;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.img_star)
    ImageView mImgStar;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.urlImageIv)
    ImageView urlImageIv;
    @BindView(R.id.urlContentTv)
    TextView urlContentTv;
    @BindView(R.id.urlBody)
    LinearLayout urlBody;
    @BindView(R.id.ig_right)
    ImageView igRight;
    @BindView(R.id.common_titlebar_contain)
    RelativeLayout commonTitlebarContain;

    private static final String FORUM_ITEM_KEY = "forum_item";

    /**
     * Null until the getForumDetail response arrives in loadDetail; toggleThumbUp flips its like
     * fields in place, so onBackPressed reports the latest counts.
     */
    private ForumItemBean forumItem;

    @Inject
    HttpService httpService;
    @Inject
    UserCache userManager;
    /**
     * Built on the first share tap and reused after that, so its title, link and card come from
     * the topic as it was at that first tap.
     */
    SharePopup sharePopup;
    /**
     * Shared by both long-press delete handlers; each long press by the author replaces it with a
     * fresh builder.
     */
    AlertDialog.Builder dialogBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forumhealthdetail;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The back arrow goes through onBackPressed rather than finish(), so the result extras
        // with the counts are still set.
        titlebarImgBack.setOnClickListener(view -> onBackPressed());
        igRight.setOnClickListener(view -> {
            // Before the detail loads there is no id or title to share, so the tap is ignored.
            if (forumItem == null) {
                return;
            }
            if(sharePopup == null) {
                String url = "http://h5.app.example/tribune/post?id=" + forumItem.getId();
                FavourContent favourContent = new FavourContent();
                // The topic title goes into the author-id field; renderDetail likewise shows
                // getAuthorId() of an attachment as the card's text.
                favourContent.setAuthorId(forumItem.getTitle());
                favourContent.setAid(forumItem.getId() + "");
                // Only the first image becomes the cover, and only when the list is non-empty, so
                // a topic without images is shared without one.
                if(forumItem.getImages() != null && forumItem.getImages().size() > 0) {
                    favourContent.setAimg(forumItem.getImages().get(0));
                }
                // Same type string that forwardToChats puts in the chat card's desc and that
                // renderDetail's attachment switch matches to open this screen again by aid.
                favourContent.setMyShareType("TUI_Forum_MoreCell");
                favourContent.setType("TUI_Forum_MoreCell");
                sharePopup = new SharePopup(this, false, forumItem.getTitle(), url, favourContent);
                sharePopup.setListener(new SharePopup.OnShareActionListener() {
                    @Override
                    public void onFriendShare() {
                        // Raised before opening the picker, so the SendFriendMessageEvent that
                        // comes back is acted on by this screen only.
                        friendSharing = true;
                        TransmitCircleActivity.start(ForumHealthDetailActivity.this);
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShareError() {
                    }
                });
            }
            sharePopup.showPopupWindow();
        });
        // Without this registration forwardToChats would never receive SendFriendMessageEvent.
        registerEventBus();
    }

    /** Set by the share popup's 好友, so only the screen that opened the friend picker sends the topic. */
    private boolean friendSharing;

    /** Sends the topic as a forum card to each chat picked in TransmitCircleActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardToChats(SendFriendMessageEvent event) {
        // Clearing the flag at once makes one share tap send at most one batch, even if more
        // events arrive later. friendSharing is set only inside the share listener, which is
        // reached only after the forumItem null check, so forumItem is loaded here.
        if (!friendSharing) return;
        friendSharing = false;
        // Card holds the topic id, title and, when there are images, the first one as cover,
        // mirroring what the share popup was given.
        TUI_Health_circle_MoreCell card = new TUI_Health_circle_MoreCell();
        card.setId(forumItem.getId());
        card.setTitle(forumItem.getTitle());
        if (forumItem.getImages() != null && forumItem.getImages().size() > 0) {
            card.setCover(forumItem.getImages().get(0));
        }
        // The card is wrapped with desc "TUI_Forum_MoreCell" and serialized with Gson as the
        // custom message body.
        Base_TUI_Bean<TUI_Health_circle_MoreCell> bean = new Base_TUI_Bean<>();
        bean.setData(card);
        bean.setDesc("TUI_Forum_MoreCell");
        // One message is built and sent per picked chat, each to the conversation given by that
        // chat's type and id; an empty list sends nothing but still clears the flag.
        for (CallInfo chat : event.getChatInfos()) {
            TIMMessage message = MessageInfoUtil.buildCustomMessage(new Gson().toJson(bean)).getTIMMessage();
            // The IM callbacks are posted back with runOnUiThread before a toast is shown; each
            // chat reports its own success or failure, so three chats give three toasts.
            TIMManager.getInstance().getConversation(chat.getType(), chat.getId()).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    runOnUiThread(() -> ToastUtils.show("发送成功"));
                }

                @Override
                public void onError(int code, String desc) {
                    runOnUiThread(() -> ToastUtils.show("发送失败"));
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The whole screen is filled only after this request answers; until then forumItem stays
        // null.
        loadDetail();
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        // Fills httpService and userManager; every request in this screen goes through
        // httpService.
        appComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // The caller gets back its own extras plus the current reply and like counts, so it can
        // update its own row; before the detail has loaded there is nothing to report.
        if (getIntent().getExtras() != null) {
            i.putExtras(getIntent().getExtras());
        }
        if (forumItem != null) {
            // Keys are read by the calling screen as they stand: "commonReply" for the reply count
            // and "lickCount" for the like count.
            i.putExtra("commonReply", forumItem.getReply_count());
            i.putExtra("lickCount", forumItem.getThumb_up_count());
            // RESULT_OK is set only after the detail has loaded; before that the caller gets the
            // default result.
            setResult(RESULT_OK, i);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ll_star, R.id.fl_comment})
    public void onClick(View view) {
        // A tap that the fast-click check flags is dropped, so a rapid double tap does not send
        // two like toggles or open two comment popups; so is one before the topic has loaded.
        if (ClickUtils.isFastClick() || forumItem == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_star:
                // The star is flipped at once for feedback; toggleThumbUp confirms it on success
                // and restores it from forumItem on error.
                mImgStar.setSelected(!forumItem.isIs_thumb_up());
                toggleThumbUp();
                break;
            case R.id.fl_comment:
                // Null reply id means the comment goes to the topic itself, not to a reply.
                showCommentPopup(null);
                break;
        }
    }

    /**
     * 指定回复
     *
     * @param reply_id
     */
    private void showCommentPopup(final String reply_id) {
        // The popup's listener gets the input view; its text, trimmed, becomes the comment body.
        CommentPopup commentPopup = new CommentPopup(this).setListener(view -> {
            // Empty or whitespace-only input stops here with a prompt and sends nothing.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                ToastUtils.show("请输入评论内容");
                return;
            }
            Map<String, Object> map;
            // Both branches send the same three keys; only reply_id differs, null for a top-level
            // comment or the tapped reply's id to answer it.
            if (reply_id == null) {
                map = ParamsBuilder.create(3).put("topic_id", forumItem.getId()).put("reply_id", null)
                        .put("content", view.getText().toString().trim()).build();
            } else {
                map = ParamsBuilder.create(3).put("topic_id", forumItem.getId()).put("reply_id", reply_id)
                        .put("content", view.getText().toString().trim()).build();
            }

            // bindUntilDestroy ties the request to this screen's lifetime; the result goes to
            // AddCommentObserver.
            httpService.Reply(map).compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new AddCommentObserver(this, ForumHealthDetailActivity.this));
        });
        commentPopup.showPopupWindow();
    }

    private void renderDetail() {
        // The "common" extra opens the comment popup as soon as the topic is shown, so the caller
        // can land the user straight in the comment box.
        if (getIntent().getBooleanExtra("common", false)) {
            showCommentPopup(null);
        }
        // The attachment card is shown only when the topic has an attachment, with its image and
        // its getAuthorId() text.
        if (forumItem.getAttach() != null) {
            urlBody.setVisibility(View.VISIBLE);
            Glide.with(context).load(forumItem.getAttach().getOriginBean().getAimg())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(urlImageIv);
            urlContentTv.setText(forumItem.getAttach().getOriginBean().getAuthorId());
        } else {
            urlBody.setVisibility(View.GONE);
        }
        // A non-null but empty image list still makes the grid visible, with no cells.
        if (forumItem.getImages() != null) {
            recycle_img.setVisibility(View.VISIBLE);
            BaseRecyclerAdapter<String, BaseViewHolder> imgAdapetr = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, forumItem.getImages()) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    // Any URL containing "video" is treated as a video: the play button is shown
                    // and the URL with the "?vframe/jpg/offset/2" suffix is loaded as the
                    // thumbnail.
                    if (item.contains("video")) {
                        helper.getView(R.id.video_play_btn).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item + "?vframe/jpg/offset/2").placeholder(R.drawable.im_aio_image_fail_round)
                                .centerCrop().into((ImageView) helper.getView(R.id.img_icon));
                    } else {
                        Glide.with(mContext).load(item).placeholder(R.drawable.im_aio_image_fail_round)
                                .centerCrop().into((ImageView) helper.getView(R.id.img_icon));
                        // The play button is hidden explicitly because a holder reused from a
                        // video cell would otherwise keep it visible.
                        helper.getView(R.id.video_play_btn).setVisibility(View.GONE);
                    }
                }
            };
            // Three columns, so seven images fill rows of 3, 3 and 1.
            recycle_img.setLayoutManager(new GridLayoutManager(context, 3));
            imgAdapetr.setOnItemClickListener((adapter, view, position) -> {
                // Tapped video URLs open the player, given the same URL for both arguments; tapped
                // images open the pager at that position with the cell's measured size.
                if (forumItem.getImages().get(position).contains("video")) {
                    PlayVideoActivity.start(context, forumItem.getImages().get(position), forumItem.getImages().get(position));
                } else {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // The pager gets a new list holding the same URLs in order, so its positions
                    // match the grid's.
                    List<String> strings = new ArrayList<>();
                    for (String s : forumItem.getImages()) {
                        strings.add(s);
                    }
                    ImagePagerActivity.start(context, strings, position, imageSize);
                }
            });
            recycle_img.setAdapter(imgAdapetr);
            // Turning off nested scrolling leaves scrolling to the outer page, so the grid does
            // not scroll on its own.
            recycle_img.setNestedScrollingEnabled(false);
        } else {
            recycle_img.setVisibility(View.GONE);
        }
        // The card is gone when there is no attachment, so taps come with one; any exception
        // inside, such as a NumberFormatException from a non-numeric aid, is caught and printed,
        // and the tap just does nothing.
        urlBody.setOnClickListener(v -> {
            try {
                // src_type picks the screen to open; types whose target takes an int id parse the
                // aid with Integer.parseInt ("42" becomes 42), others add the aid to the link as
                // the plain string.
                switch (forumItem.getAttach().getSrc_type()) {
                    case "TUI_Health_circle_MoreCell":
                        //健康圈
                        Intent pengyouquan = new Intent(context, HealthyCircleDetailActivity.class);
                        pengyouquan.putExtra("id", forumItem.getAttach().getOriginBean().getAid());
                        context.startActivity(pengyouquan);
                        break;
                    case "TUI_Lecture_list_MoreCell":
                        //讲堂分类
                        Intent spj = new Intent(context, ChinessMedicineClassActivity.class);
                        context.startActivity(spj);
                        break;
                    case "TUI_Lecture_MoreCell":
                        //讲堂视频
                        Intent sp = new Intent(context, ClassDetailActivity.class);
                        sp.putExtra("id", forumItem.getAttach().getOriginBean().getAid());
                        context.startActivity(sp);
                        break;
                    case "TUI_Forum_list_MoreCell":
                        //论坛
                        Intent lunTan = new Intent(context, ForumHealthActivityBase.class);
                        context.startActivity(lunTan);
                        break;
                    // Opens another instance of this same screen; the parsed aid goes into the
                    // "id" extra that its loadDetail reads.
                    case "TUI_Forum_MoreCell":
                        //论坛
                        Intent lunTanSub =
                                new Intent(context, ForumHealthDetailActivity.class);
                        lunTanSub.putExtra("id",
                                Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        context.startActivity(lunTanSub);
                        break;
                    case "TUI_Adviser_list_MoreCell":
                        //顾问
                        Intent zixun = new Intent(context, FindConsultantActivityBase.class);
                        context.startActivity(zixun);
                        break;
                    case "TUI_Consultation_details_MoreCell":
                        // A bad aid here is caught by this inner try, so the outer catch is not
                        // reached for this type.
                        try {
                            //咨询详情
                            Intent sp2 = new Intent(context, ConsultationDetailActivity.class);
                            sp2.putExtra("id", Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                            startActivity(sp2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "TUI_Prescription_MoreCell":
                        //处方
                        RecipeDetailActivity.launch(context, Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        break;
                    case "TUI_Results_MoreCell":
                        GainDetailActivity.start(context, Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        break;
                    case "TUI_Share_MoreCell":
                        //分享的顾问  顾问详情
                        DoctorDetailActivity.start(context, Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        break;
                    case "TUI_Cases_MoreCell":
                        //病历
                        MedicalRecordActivitiy.launch(context, Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        break;
                    case "TUI_Journal_MoreCell":
                        //文章
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/centerpt/wz_ll?dk=2&id=" + Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()), "");
                        break;
                    case "TUI_Paper_MoreCell":
                        //分享的文章  论文
                        PaperDetailActivity.start(context, Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()));
                        break;
                    case "TUI_Consultant_introduction_MoreCell":
                        //顾问介绍
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/consultant/gw_js?dk=2", "");
                        break;
                    case "TUI_Formula_MoreCell":
                        //分享的药方

                        break;
                    case "TUI_Merge_forwarding_MoreCell":
                        //合并转发

                        break;
                    case "TUI_Xz_MoreCell":
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/xxjm?dk=2", "");
                        break;
                    case "TUI_Ewm_MoreCell":
                        //二维码
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/fenxiao/code?dk=2", "");
                        break;
                    case "TUI_Wdsq_MoreCell":
                        //顾问申请
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/indexcenter/wo_shenqing?dk=2", "");
                        break;
                    case "TUI_Lmjs_MoreCell":
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/indexcenter/bkjs?dk=2", "");
                        break;
                    case "TUI_Market_news_MoreCell":
                        //商城资讯
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/indexcenter/gh_xinwen?dk=2&id=" + Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()), "");
                        break;
                    case "TUI_Health_news_MoreCell":
                        //健康资讯
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + forumItem.getAttach().getOriginBean().getAid(), "");
                        break;
                    case "TUI_PProduct_MoreCell":
                    case "TUI_Product_MoreCell":
                        //商品
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/mall/wholesale?dk=2&id=" + Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()), "");
                        break;
                    case "TUI_Shop_MoreCell":
                        //店铺
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/mall/store_detail?dk=2&id=" + forumItem.getAttach().getOriginBean().getAid(), "");
                        break;
                    case "TUI_Tbtj_MoreCell":
                        //特别推荐
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/mall/tebietuijian?dk=2", "");
                        break;
                    case "TUI_Zbxq_MoreCell":
                        //招标详情
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/mall/tender_detail?dk=2&id=" + Integer.parseInt(forumItem.getAttach().getOriginBean().getAid()), "");
                        break;
                    case "TUI_Zqg_MoreCell":
                        //赚钱馆
                        openActivity(MakeMoneyWorkActivity.class);
                        break;
                    case "TUI_Nearby_shop_MoreCell":
                        //周边店铺
                        HybridActivity.launchWithTitle(context, "http://h5.app.example/mall/fujing_dp?dk=2", "");
                        break;

                    case "TUI_Nearby_adviser_MoreCell":
                        //周边顾问
                        Intent nearby = new Intent(context, ConsultantNearActivity.class);
                        context.startActivity(nearby);

                        break;
                    // Unknown types do nothing.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        titlebarTitle.setText(forumItem.getTitle());
        //显示头像
        Glide.with(context).asBitmap().load(forumItem.getUser().getAvatar())
                .transform(new CircleCropTransform(context))
                .placeholder(R.drawable.icon_friend)
                .into(mImgHeadIcon);
        mImgHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile by user id.
                FriendDetailActivity.start(context, forumItem.getUser().getId());
            }
        });

        mTvName.setText(forumItem.getUser().getName());
        // created_at is in seconds; the long 1000L makes the product a long, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms without int overflow.
        long stamp = forumItem.getCreated_at() * 1000L;
        mTvTime.setText(DateFormatUtils.format(new Date(stamp)));
        mTvTitle.setText(forumItem.getTitle());
        // Newlines are turned into <br> before HTML parsing, which would otherwise fold them into
        // spaces: "a\nb" becomes "a<br>b".
        String contentr = forumItem.getContent().replace("\n", "<br>");
        // HtmlImageGetter supplies drawables for any <img> tags, loaded into mTvDesc.
        mTvDesc.setText(Html.fromHtml(contentr, new HtmlImageGetter(mTvDesc, context), null));
        // Emoji are applied over the whole text after HTML parsing, from 0 to the full length.
        EmojiUtils.addEmoji(context, mTvDesc.getText(), 0, mTvDesc.getText().toString().length());
        mTvStar.setText(String.valueOf(forumItem.getThumb_up_count()));
        mImgStar.setSelected(forumItem.isIs_thumb_up());
        mTvComment.setText(String.valueOf(forumItem.getReply_count()));

        // With a null list no adapter is set up and the reply area stays empty.
        List<RepliesBean> replies = forumItem.getReplies();
        if (replies != null) {
            BaseRecyclerAdapter<RepliesBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<RepliesBean, BaseViewHolder>(R.layout.item_forumhealth_comment, replies) {
                @Override
                protected void convert(BaseViewHolder helper, RepliesBean item) {
                    // Captured per bind so the avatar load below can check it still belongs to
                    // this row.
                    final int position = helper.getLayoutPosition();

                    // The tag is overwritten on every bind, so it always holds the position the
                    // holder shows now.
                    helper.getView(R.id.img_head_icon).setTag(R.id.tag_dynamic_list_thumb, position);
                    Glide.with(mContext).asBitmap().load(item.getUser().getAvatar())
                            .transform(new CircleCropTransform(mContext))
                            .placeholder(R.drawable.icon_friend)
                            .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.img_head_icon)) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // the holder may have been recycled for another row meanwhile
                                    if (position != (Integer) view.getTag(R.id.tag_dynamic_list_thumb)) {
                                        return;
                                    }
                                    ((ImageView) helper.getView(R.id.img_head_icon)).setImageBitmap(resource);
                                }
                            });
                    // Tapping a reply's avatar opens that replier's profile.
                    helper.getView(R.id.img_head_icon).setOnClickListener(view -> FriendDetailActivity.start(mContext, item.getUser().getId()));
                    helper.setText(R.id.tv_name, item.getUser().getName())
                            .setText(R.id.tv_position, String.format("%1$d楼", position + 2));
                    EditText contentView = (EditText) helper.getView(R.id.tv_content);
                    contentView.setText(item.getContent());
                    // Emoji are applied over the whole reply text, as for the topic body.
                    EmojiUtils.addEmoji(mContext, contentView.getText(), 0, contentView.getText().toString().length());
                    long stamp = item.getCreated_at() * 1000L;
                    helper.setText(R.id.tv_time, DateFormatUtils.format(new Date(stamp)));
                    List<ChildrenBean> childs = item.getChildren();
                    RecyclerView childView = (RecyclerView) helper.getView(R.id.rv_child);
                    // Each bind builds a fresh child adapter for this reply's children; a null or
                    // empty list hides the nested list, so a reused holder does not show old
                    // children.
                    if (childs != null && childs.size() > 0) {
                        childView.setVisibility(View.VISIBLE);
                        BaseRecyclerAdapter<ChildrenBean, BaseViewHolder> childAdapter = new BaseRecyclerAdapter<ChildrenBean, BaseViewHolder>(R.layout.item_forumhealth_comment_child, childs) {
                            @Override
                            protected void convert(BaseViewHolder helper, ChildrenBean item) {

                                // Title line is the child author's name, "发表于" and the time in
                                // "yyyy-MM-dd HH:mm", with created_at converted from seconds.
                                helper.setText(R.id.tv_child_title, item.getUser().getName() + "发表于" + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                        .setText(R.id.tv_child_text, item.getContent());
                            }
                        };
                        childAdapter.setOnItemLongClickListener((adapter1, view22, position2) -> {
                            // Only the author of a child comment gets the delete dialog; long
                            // presses by anyone else do nothing.
                            if (((ChildrenBean) adapter1.getData().get(position2)).getUserid() == UserCache.getInstance().getId()) {
                                dialogBuilder = new AlertDialog.Builder(mContext);
                                dialogBuilder.setMessage("确定删除评论吗？");
                                dialogBuilder.setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    // The id sent is that of the long-pressed child, read again
                                    // from the adapter's data when the dialog is confirmed.
                                    params.put("id", String.valueOf(((ChildrenBean) adapter1.getData().get(position2)).getId()));
                                    httpService.deleteForumReply(params).compose(RxSchedulers.applySchedulers())
                                            .compose(bindUntilDestroy())
                                            .subscribe(new DeleteCommentObserver(this, ForumHealthDetailActivity.this, childAdapter, position2));


                                });
                                dialogBuilder.setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                dialogBuilder.show();
                                // True consumes the long press; the false below lets non-author
                                // presses pass on unhandled.
                                return true;
                            }

                            return false;
                        });
                        childView.setLayoutManager(new LinearLayoutManager(mContext));
                        childView.setAdapter(childAdapter);
                    } else {
                        childView.setVisibility(View.GONE);
                    }
                }
            };
            // A tap on a reply opens the comment popup with that reply's id as a string, so the
            // new comment is sent as an answer to it.
            adapter.setOnItemClickListener((adapter1, view, position) ->
                    showCommentPopup(((RepliesBean) adapter1.getData().get(position)).getId() + ""));
            adapter.setOnItemLongClickListener((adapter1, view, position) -> {
                // Only the reply's author gets the delete dialog, compared against
                // UserCache.getInstance().getId().
                if (((RepliesBean) adapter1.getData().get(position)).getUserid() == UserCache.getInstance().getId()) {
                    dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setMessage("确定删除评论吗？");
                    dialogBuilder.setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        Map<String, String> params = new HashMap<>();
                        params.put("id", String.valueOf(((RepliesBean) adapter1.getData().get(position)).getId()));
                        httpService.deleteForumReply(params).compose(RxSchedulers.applySchedulers())
                                .compose(bindUntilDestroy())
                                .subscribe(new ForumHealthRefreshObserver(this, ForumHealthDetailActivity.this));

                    });
                    dialogBuilder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    dialogBuilder.show();
                    return true;
                }
                return false;
            });
            mRvComment.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is off so the reply list scrolls with the page, like the image
            // grid.
            mRvComment.setNestedScrollingEnabled(false);
            mRvComment.setAdapter(adapter);
        }
    }

    final void loadDetail() {
        // A missing "id" extra sends topic_id 0.
        Map<String, String> params = ParamsBuilder.create(1).put("topic_id", getIntent().getIntExtra("id", 0)).build();
        httpService.getForumDetail(params).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new NormalObserver<BaseResponseBean<ForumItemBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ForumItemBean> responeBean) {
                        // renderDetail reads the user, content and counts of forumItem, so it runs
                        // only once the response has been stored.
                        forumItem = responeBean.getData();
                        renderDetail();
                    }
                });
    }

    private void toggleThumbUp() {
        // The request carries only the topic id and no target state, so each call asks the server
        // to switch the like state.
        Map<String, Object> params = ParamsBuilder.create(1).put("topic_id", forumItem.getId()).build();
        httpService.thumbUp(params).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new NormalObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responeBean) {
                        // The new state is derived from the state before the call: count 5 and not
                        // liked shows 6 and a selected star; count 5 and liked shows 4 and an
                        // unselected star.
                        int thumbCount = forumItem.getThumb_up_count();
                        boolean hasThumb = forumItem.isIs_thumb_up();
                        mTvStar.setText(String.valueOf(hasThumb ? thumbCount - 1 : thumbCount + 1));
                        mImgStar.setSelected(!hasThumb);
                        // Pre-increment and pre-decrement store the same number that was just
                        // shown, so the label and forumItem stay equal.
                        forumItem.setThumb_up_count(hasThumb ? --thumbCount : ++thumbCount);
                        forumItem.setIs_thumb_up(!hasThumb);

                        // "取消成功" is shown when a like was removed, "成功" when one was added.
                        ToastUtils.show(hasThumb ? "取消成功" : "成功");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeException e) {
                        super.onError(e);
                        // forumItem was not changed on failure, so this undoes the optimistic flip
                        // made in onClick.
                        mImgStar.setSelected(forumItem.isIs_thumb_up());
                    }
                });

    }


}
