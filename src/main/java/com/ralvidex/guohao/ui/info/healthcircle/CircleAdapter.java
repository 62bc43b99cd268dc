/*
 * Binds a feed of CircleItem rows to a RecyclerView: one header row for the current user and
 * unread notices, and post rows whose body is a link card, a photo grid or a video thumbnail,
 * chosen by the item's view type. The constructor pairs each type with a layout. convert fills a
 * recycled holder on every bind and re-attaches every listener so each one captures the item being
 * shown. Likes, comments, replies and deletions are not carried out here: they go out through the
 * CircleCallback given to setCallback, tagged with the row's layout position. The shared
 * ActionPopupWindow and CommentDialog collect the user's choice.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.b.j_2;
import com.bumptech.glide.m;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ActionItem;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentConfig;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivity;
import com.ralvidex.guohao.ui.user.UserManager;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.ForumHealthActivity;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.contract.CircleCallback;
import com.ralvidex.guohao.ui.mine.MakeMoneyWorkActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.TextFormatter;
import com.ralvidex.guohao.view.dialog.CommentDialog;
import com.ralvidex.guohao.view.gh.ActionPopupWindow;
import com.ralvidex.guohao.view.gh.CommentListView;
import com.ralvidex.guohao.view.gh.ExpandTextView;
import com.ralvidex.guohao.view.gh.MultiImageView;
import com.ralvidex.guohao.view.gh.PraiseListView;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseMultiItemQuickAdapter<CircleItem, BaseViewHolder>
{
    public static final int typeHead = 0;
    public static final int typeContent = 1;

    /**
     * These repeat the values of typeHead, typeUrl and typeImage (0, 1, 2), so convert's checks
     * and switch cases match the types registered in the constructor; changing one set without the
     * other would send rows into the wrong branch.
     */
    private static final int privateTypeHead = 0;
    private static final int privateTypeUrl = 1;
    private static final int privateImageType = 2;
    private int pendingPosition = 0;

    private CircleCallback callback;

    /**
     * 以下为圈子中一般类型的几种展示类型
     */
    public static final int typeUrl = 1;//展示URL
    public static final int typeImage = 2;//展示图片列表
    public static final int typeVideo = 3;//展示视频

    /**
     * Box sizes come from passing the bases 100, 160 and 120 through a_2.a; the video case of
     * convert picks a square, wide or tall box from these by getVideoColumn.
     */
    private static final int videoShortSide = uikit.a.a.a_2.a(100);
    private static final int videoLongSide = uikit.a.a.a_2.a(160);
    private static final int videoSquareSize = uikit.a.a.a_2.a(120);

    private Context context;
    /**
     * Created on the first snsBtn tap and then reused by every row; each tap rewrites its first
     * title and its listener for the row that was tapped.
     */
    private ActionPopupWindow actionPopup;
    private ActionClickListener popupListener;
    private HeaderClickListener headerClickListener;
    /**
     * Supplies the header's name, avatar and id, and the id compared with post and comment authors
     * to decide delete visibility and whether a comment tap opens a dialog or a reply.
     */
    private UserManager currentUser;
    int selectedPosition = -1;

    /**
     * super(null) passes no initial data. Each addItemType pairs a view type value with the layout
     * used for rows of that type.
     */
    public CircleAdapter(Context context, UserManager mCurrentUser)
    {
        super(null);
        this.context = context;
        this.currentUser = mCurrentUser;
        addItemType(typeHead, R.layout.head_circle);
        addItemType(typeUrl, R.layout.item_healthcircle_urlbody);
        addItemType(typeImage, R.layout.item_healthcircle_imgbody);
        addItemType(typeVideo, R.layout.item_healthcircle_videobody);
    }

    public void setCallback(CircleCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CircleItem item)
    {
        // View type 0 is the header. Every other type is a post row, whose common parts are bound
        // first and whose body is chosen by the switch at the end.
        if(baseViewHolder.getItemViewType() == privateTypeHead)
        {
            // The background tap is forwarded only when setHeaderClickListener has supplied a
            // listener.
            baseViewHolder.setOnClickListener(R.id.img_headbg, (View view) -> {
                if(headerClickListener != null)
                    headerClickListener.onHeaderClick();
            });
            // 是否显示未读消息
            if ((item.getUnReadCount() != null) && !item.getUnReadCount().equals("0")) {
                // 显示未读数据
                baseViewHolder.getView(R.id.ll_unRead).setVisibility(View.VISIBLE);
                // Example: an unread count of "5" gives the text 5个未读消息. A null count or "0" hides
                // the whole ll_unRead block instead.
                baseViewHolder.setText(R.id.unRead_tv, item.getUnReadCount() + "个未读消息");
                ((m) ((m) com.bumptech.glide.d_2.c(context).b(item.getUnReadBackGround())
                        .c(R.drawable.main_touxiang))
                        .a(R.drawable.main_touxiang))
                        .a((ImageView) baseViewHolder.getView(R.id.unRead_iv));
            } else {
                // 无未读数据
                baseViewHolder.getView(R.id.ll_unRead).setVisibility(View.GONE);
            }
            // Opening the unread list hides the block on this view only. The item's unread count
            // is not changed, so a later rebind of the header shows the block again while the
            // count is still nonzero.
            baseViewHolder.setOnClickListener(R.id.ll_unRead, (View view) ->  {
                Intent intent = new Intent(mContext, HealthUnReadCircleActivity.class);
                mContext.startActivity(intent);
                // 未读消息置零
                baseViewHolder.getView(R.id.ll_unRead).setVisibility(View.GONE);
            });
            // Tapping the avatar opens the current user's own profile, and isFastDoubleClick drops
            // repeated taps.
            baseViewHolder.setOnClickListener(R.id.img_headicon, view -> {
                if (!ClickUtils.isFastDoubleClick())
                    FriendDetailActivity.start(context, this.currentUser.getUserId());
            });
            // The name and avatar come from currentUser, not from the item; only the unread data
            // and the background image come from the header item.
            baseViewHolder.setText(R.id.tv_user_name, this.currentUser.getUserName());
            ((m) ((m) com.bumptech.glide.d_2.c(context).b(this.currentUser.getAvatar())
                    .c(R.drawable.main_touxiang))
                    .a(R.drawable.main_touxiang))
                    .a((ImageView)baseViewHolder.getView(R.id.img_headicon));
            //背景封面图
            ((m) ((m) com.bumptech.glide.d_2.c(context).b(item.getBackground())
                    .c(R.drawable.main_touxiang))
                    .a(R.drawable.main_touxiang))
                    .a((ImageView)baseViewHolder.getView(R.id.img_headbg));
        }
        else
        {
            // id is captured as final for the delete listener, which runs after this bind has
            // returned.
            final String id = item.getId();
            //显示名称
            baseViewHolder.setText(R.id.nameTv, item.getUser().getName());
            final String headUrl = item.getUser().getAvatar();

            baseViewHolder.setOnClickListener(R.id.circle_item, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            ((m) ((m) ((m) com.bumptech.glide.d_2.c(context).b(headUrl)
                    .a(j_2.a))
                    .a(R.color.bg_no_photo))
                    .a(new CircleTransform(context)))
                    .a((ImageView) baseViewHolder.getView(R.id.headIv));

            // Text is set only when content is present. The expand flag is read from the item and
            // written back to it, so the expanded or collapsed state stays with the post as the
            // view is recycled.
            String content = item.getContent();
            ExpandTextView expandTextView = baseViewHolder.getView(R.id.contentTv);
            if (!TextUtils.isEmpty(content))
            {
                expandTextView.setExpand(item.isExpand());
                expandTextView.setExpandStatusListener(isExpand -> item.setExpand(isExpand));
                expandTextView.setText(TextFormatter.format(content));
            }
            // Visibility is set on every bind, not only in the empty case, because a recycled view
            // may still be hidden from an earlier post that had no text.
            expandTextView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

            baseViewHolder.setText(R.id.timeTv, item.getCreateTime());
            int gender = item.getUser().getGender();
            // 性别: 1为男，其余为女
            if (gender == 1)
            {
                baseViewHolder.setImageResource(R.id.img_gender, R.drawable.icon_man);
            }
            else
            {
                baseViewHolder.setImageResource(R.id.img_gender, R.drawable.icon_nv);
            }
            // The avatar and the name both open the author's profile, and each has its own guard
            // against fast repeated taps.
            baseViewHolder.setOnClickListener(R.id.headIv, view -> {
                // 防止快速点击
                if (ClickUtils.isFastDoubleClick())
                    return;
                FriendDetailActivity.start(context, item.getUser().getId());
            });
            //跳转用户详情
            baseViewHolder.setOnClickListener(R.id.nameTv, view -> {
                // 防止快速点击
                if (ClickUtils.isFastDoubleClick())
                    return;
                FriendDetailActivity.start(context, item.getUser().getId());
            });
            //显示删除按钮
            baseViewHolder.setVisible(R.id.deleteBtn,this.currentUser.getUserId() == item.getUser().getId());
            // The delete button is visible only when the current user's id equals the author's id.
            // A tap passes the post id to the callback and is dropped when no callback is set.
            baseViewHolder.setOnClickListener(R.id.deleteBtn, view -> {
                if (callback != null)
                {
                    callback.deleteCircle(id);
                }
            });

            // These are captured as final so the click listeners below index into this item's own
            // favorters and comments, the same lists handed to the list views.
            final List <FavortItem> favorters=item.getFavorters();
            final List <CommentItem> comments=item.getComments();

            boolean isHasFavort=item.hasFavort();
            boolean hasComment=item.hasComment();

            final PraiseListView praiseListView = baseViewHolder.getView(R.id.praiseListView);
            // digCommentBody shows when there is at least one like or comment, each inner list is
            // shown or hidden on its own, and lin_dig appears only when both exist. Example: likes
            // but no comments shows the body and praiseListView and hides commentList and lin_dig.
            if (isHasFavort||hasComment)
            {
                if (isHasFavort)
                {
                    //显示点赞的人
                    praiseListView.setOnItemClickListener((int p)->{
                        // 防止快速点击
                        if (ClickUtils.isFastDoubleClick())
                            return;
                        // p is the index of the tapped liker within favorters.
                        FriendDetailActivity.start(context, favorters.get(p).getUser().getId());
                    });

                    praiseListView.setDatas(favorters);
                    praiseListView.setVisibility(View.VISIBLE);
                }
                else
                {
                    praiseListView.setVisibility(View.GONE);
                }

                final CommentListView commentList = baseViewHolder.getView(R.id.commentList);

                if (hasComment)
                {
                    // Tapping one's own comment opens CommentDialog. Tapping another user's
                    // comment asks the callback for a REPLY input aimed at that comment's author.
                    // getLayoutPosition is read at tap time, so it reflects rows inserted or
                    // removed since this bind.
                    commentList.setOnItemClickListener((int commentPosition) -> {
                        CommentItem commentItem = comments.get(commentPosition);
                        //如果是自己评论 可以删除 否者回复别人
                        if (currentUser.getUserId()==commentItem.getUser().getId())
                        {
                            CommentDialog dialog = new CommentDialog(context, callback,
                                    commentItem, baseViewHolder.getLayoutPosition(), currentUser);
                            dialog.show();
                        }
                        else
                        {
                            //响应列表内的item点击事件
                            if (callback != null)
                            {
                                // circlePosition and commentPosition tell the callback which post
                                // and which comment the reply belongs to, and replyUser tells it
                                // whom the reply answers.
                                CommentConfig config = new CommentConfig();
                                config.circlePosition = baseViewHolder.getLayoutPosition();
                                config.commentPosition = commentPosition;
                                config.commentType = CommentConfig.Type.REPLY;
                                config.replyUser=commentItem.getUser();
                                callback.showCommentInput(config);
                            }
                        }
                    });
                    // 长按弹出评论操作框
                    commentList.setOnItemLongClickListener(new CommentListView.CommentLongClickListener() {
                        @Override
                        public void onItemLongClick(int p) {
                            // A long press opens CommentDialog for any comment, one's own or
                            // another user's, whereas a plain tap does so only for one's own.
                            CommentItem commentItem = comments.get(p);
                            CommentDialog dialog = new CommentDialog(context, callback,
                                    commentItem, baseViewHolder.getLayoutPosition(), currentUser);
                            dialog.show();
                        }
                    });

                    commentList.setDatas(comments);
                    commentList.setVisibility(View.VISIBLE);
                }
                else
                {
                    commentList.setVisibility(View.GONE);
                }

                baseViewHolder.setVisible(R.id.digCommentBody, true);

            } else
            {
                baseViewHolder.setVisible(R.id.digCommentBody, false);
            }
            if (isHasFavort&&hasComment)
            {
                baseViewHolder.setVisible(R.id.lin_dig, true);
            }
            else
            {
                baseViewHolder.setVisible(R.id.lin_dig, false);
            }

            // 点赞、评论
            baseViewHolder.setOnClickListener(R.id.snsBtn, (View view) -> {
                if (actionPopup == null)
                {
                    actionPopup = new ActionPopupWindow(context);
                }
                // A nonempty favort id means the current user has already liked the post, so the
                // first action reads 取消; otherwise it reads 赞. ActionClickListener later compares
                // this title to choose between adding and removing the like.
                String curentFavortId=item.getCurUserFavortId(String.valueOf(currentUser.getUserId()));
                //底部点赞和评论弹框
                ((ActionItem) actionPopup.getActionItems().get(0)).mTitle = !TextUtils.isEmpty(curentFavortId) ? "取消" : "赞";
                // A new listener on each tap binds the shared popup to this row's layout position,
                // item and favort id, replacing the listener left by whichever row opened it
                // before.
                actionPopup.setItemClickListener(new ActionClickListener(baseViewHolder.getLayoutPosition(), item, curentFavortId));
                actionPopup.update();
                actionPopup.showPopupWindow(view);
            });

            //显示URL
            baseViewHolder.setVisible(R.id.urlTipTv, false);
            // Body by view type: 1 is the link card, 2 the photo grid and 3 the video. Type 0
            // never reaches this switch because the header branch handles it.
            switch (baseViewHolder.getItemViewType())
            {
                case privateTypeUrl:
                /*显示*/
                {
                    // When the origin has no title, its author id is shown as the card text
                    // instead.
                    if (item.getOriginBean().getTitle() != null) {
                        baseViewHolder.setText(R.id.urlContentTv, item.getOriginBean().getTitle());
                    } else {
                        baseViewHolder.setText(R.id.urlContentTv, item.getOriginBean().getAuthorId());
                    }
                    ((m) com.bumptech.glide.d_2.c(context).b(item.getOriginBean().getAimg()).a(R.mipmap.ic_launcher))
                            .a((ImageView)baseViewHolder.getView(R.id.urlImageIv));

                    // 响应跳转
                    baseViewHolder.setOnClickListener(R.id.urlBody, view -> {
                        // src_type selects the destination, and a null or unmatched value does
                        // nothing. Cases that call Integer.parseInt on getAid need an aid that
                        // parses as an int, otherwise parseInt throws NumberFormatException. The
                        // health-circle, lecture, health-news and shop cases pass the aid string
                        // unchanged.
                        if (item.getSrc_type() != null) {
                            switch (item.getSrc_type()) {
                                case "TUI_Nearby_adviser_MoreCell":
                                    // 附近顾问
                                    Intent nearConsultIntent = new Intent(mContext, ConsultantNearActivity.class);
                                    mContext.startActivity(nearConsultIntent);
                                    break;
                                case "TUI_Nearby_shop_MoreCell":
                                    // 附近门店
                                    HybridActivity.start(mContext, "http://h5.portal.example/mall/fujing_dp?dk=2", "");
                                    break;
                                case "TUI_Health_circle_MoreCell":
                                    // 健康圈
                                    Intent healthIntent = new Intent(mContext, HealthyCircleDetailActivity.class);
                                    healthIntent.putExtra("id", item.getOriginBean().getAid());
                                    mContext.startActivity(healthIntent);
                                    break;
                                case "TUI_Consultant_introduction_MoreCell":
                                    // 顾问介绍
                                    HybridActivity.start(mContext, "http://h5.portal.example/consultant/gw_js?dk=2", "");
                                    break;
                                case "TUI_Forum_list_MoreCell":
                                    // 养生问答列表
                                    Intent forumIntent = new Intent(mContext, ForumHealthActivity.class);
                                    mContext.startActivity(forumIntent);
                                    break;
                                case "TUI_Forum_MoreCell":
                                    // 养生问答
                                    Intent forumDetailIntent = new Intent(mContext, ForumHealthDetailActivity.class);
                                    // This activity receives the id as an int extra, whereas
                                    // HealthyCircleDetailActivity and ClassDetailActivity receive
                                    // the aid as a string.
                                    forumDetailIntent.putExtra("id", Integer.parseInt(item.getOriginBean().getAid()));
                                    mContext.startActivity(forumDetailIntent);
                                    break;
                                case "TUI_Lecture_list_MoreCell":
                                    // 中医课程列表
                                    Intent lectureIntent = new Intent(mContext, ChinessMedicineClassActivity.class);
                                    mContext.startActivity(lectureIntent);
                                    break;
                                case "TUI_Lecture_MoreCell":
                                    // 讲课详情
                                    Intent lectureDetailIntent = new Intent(mContext, ClassDetailActivity.class);
                                    lectureDetailIntent.putExtra("id", item.getOriginBean().getAid());
                                    mContext.startActivity(lectureDetailIntent);
                                    break;
                                case "TUI_Merge_forwarding_MoreCell":
                                    // 合并转发
                                    break;
                                case "TUI_Paper_MoreCell":
                                    // 论文
                                    PaperDetailActivity.start(mContext, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Results_MoreCell":
                                    // 成果
                                    GainDetailActivity.start(mContext, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Journal_MoreCell":
                                    // 期刊 wz_ll
                                    HybridActivity.start(mContext, "http://h5.portal.example/centerpt/wz_ll?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Cases_MoreCell":
                                    // 病例
                                    MedicalRecordActivitiy.start(mContext, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Market_news_MoreCell":
                                    // 市场资讯 xinwen
                                    HybridActivity.start(mContext, "http://h5.portal.example/indexcenter/gh_xinwen?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Health_news_MoreCell":
                                    HybridActivity.start(mContext, "http://h5.portal.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + item.getOriginBean().getAid(), "");
                                    // 健康资讯
                                    break;
                                case "TUI_Shop_MoreCell":
                                    // 门店
                                    HybridActivity.start(mContext, "http://h5.portal.example/mall/store_detail?dk=2&id=" + item.getOriginBean().getAid(), "");
                                    break;
                                case "TUI_Share_MoreCell":
                                    // 分享
                                    DoctorDetailActivity.start(mContext, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Zbxq_MoreCell":
                                    // 招标详情
                                    HybridActivity.start(mContext, "http://h5.portal.example/mall/tender_detail?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Tbtj_MoreCell":
                                    // 特别推荐
                                    HybridActivity.start(mContext, "http://h5.portal.example/mall/tebietuijian?dk=2", "");
                                    break;
                                // Both product types open the same page.
                                case "TUI_PProduct_MoreCell":
                                case "TUI_Product_MoreCell":
                                    // 产品
                                    HybridActivity.start(mContext, "http://h5.portal.example/mall/wholesale?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Prescription_MoreCell":
                                    // 处方
                                    RecipeDetailActivity.start(mContext, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Formula_MoreCell":
                                    // 方剂
                                    break;
                                case "TUI_Zqg_MoreCell":
                                    // 赚钱工作
                                    Intent makeMoneyIntent = new Intent(mContext, MakeMoneyWorkActivity.class);
                                    mContext.startActivity(makeMoneyIntent);
                                    break;
                                case "TUI_Adviser_list_MoreCell":
                                    // 顾问列表
                                    Intent findConsultanIntent = new Intent(mContext, FindConsultantActivity.class);
                                    mContext.startActivity(findConsultanIntent);
                                    break;
                                case "TUI_Ewm_MoreCell":
                                    // 二维码
                                    HybridActivity.start(mContext, "http://h5.portal.example/fenxiao/code?dk=2", "");
                                    break;
                                case "TUI_Xz_MoreCell":
                                    HybridActivity.start(mContext, "http://h5.portal.example/xxjm?dk=2", "");
                                    break;
                                case "TUI_Wdsq_MoreCell":
                                    // 我的申请
                                    HybridActivity.start(mContext, "http://h5.portal.example/indexcenter/wo_shenqing?dk=2", "");
                                    break;
                                case "TUI_Lmjs_MoreCell":
                                    HybridActivity.start(mContext, "http://h5.portal.example/indexcenter/bkjs?dk=2", "");
                                    break;
                            }
                        }
                    });
                    break;
                }

                case privateImageType:
                /*显示图片*/
                {
                    // photos is captured by the click listener below. A null or empty list hides
                    // the grid, so a recycled view does not keep an earlier post's images.
                    List<PhotoInfo> photos = item.getPhotos();
                    MultiImageView multiImageView = baseViewHolder.getView(R.id.multiImagView);
                    if (photos != null && photos.size() > 0) {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(photos);
                        multiImageView.setOnItemClickListener(new MultiImageView.ImageClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // On a tap every photo's url is collected in order and passed with
                                // the tapped index and the tapped view's measured size. Example:
                                // tapping the third of four photos passes four urls and position
                                // 2.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                List<String> photoUrls = new ArrayList<>();

                                for (PhotoInfo photoInfo : photos) {
                                    photoUrls.add(photoInfo.url);
                                }
                                ImagePagerActivity.start(context, photoUrls, position, imageSize);
                            }
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }
                    break;
                }
                case typeVideo:
                    /*显示视频*/
                {
                    final String videoUrl = item.getVideoUrl();
                    uikit.component.c.a.a.b_2.a((ImageView)baseViewHolder.getView(R.id.iv_user_image),
                            item.getVideoImgUrl(), null);
                    LinearLayout.LayoutParams videoParams;
                    // Box shape from getVideoColumn: 1 gives a square from the 120 base; above 1
                    // gives a wide box, 160 base wide by 100 base high; 0 or below gives a tall
                    // box, 100 base wide by 160 base high.
                    if(item.getVideoColumn() == 1)
                    {
                        videoParams = new LinearLayout.LayoutParams(videoSquareSize,
                                videoSquareSize);
                    }
                    else if(item.getVideoColumn() > 1){
                        videoParams = new LinearLayout.LayoutParams(videoLongSide,
                                videoShortSide);
                    }
                    else
                    {
                        videoParams = new LinearLayout.LayoutParams(videoShortSide,
                                videoLongSide);
                    }
                    baseViewHolder.getView(R.id.videoBody).setLayoutParams(videoParams);

                    // The tap plays the videoUrl read at bind time and passes the item's thumbnail
                    // url.
                    baseViewHolder.getView(R.id.videoBody).setOnClickListener((View v) -> {
                        PlayVideoActivity.start(context, videoUrl, item.getVideoImgUrl());
                    });
                }
                    break;
            }
        }
    }

    /**
     * 自定义按钮响应事件，如点赞、评论等按钮事件
     */
    private class ActionClickListener implements ActionPopupWindow.ActionPopupListener
    {

        /**
         * These hold the row's layout position, item and favort id as they were when snsBtn opened
         * the popup.
         */
        private String favortId;
        private int circlePosition;
        private CircleItem circleItem;
        //防止快速点击
        private long lastClickTime = 0;


        public ActionClickListener(int circlePosition, CircleItem circleItem, String favortId) {
            this.favortId = favortId;
            this.circlePosition = circlePosition;
            this.circleItem = circleItem;
        }

        /**
         * Position 0 adds or removes the current user's like, position 1 opens a public comment
         * input, and any other position is ignored. A like tap within 700 ms of the previous one
         * on this listener is dropped. Because snsBtn creates a new listener each time,
         * lastClickTime starts at 0 and the first like after opening always passes. Example: taps
         * at 0 and 500 ms keep only the first; a tap at 800 ms passes.
         */
        @Override
        public void onItemClick(ActionItem item, int position)
        {
            switch (position)
            {
                case 0://点赞
                    if ((System.currentTimeMillis() - lastClickTime) < 700) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    if (callback != null)
                    {
                        // 赞 means the post is not yet liked, so a like is added for currentUser;
                        // any other title removes the like identified by favortId.
                        if("赞".equals(item.mTitle.toString()))
                        {
                            callback.addFavort(circlePosition,currentUser);
                        }
                        else
                        {
                            callback.deleteFavort(circlePosition,favortId);
                        }
                    }
                    break;
                case 1://评论
                    if (callback != null)
                    {
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = circlePosition;
                        // A PUBLIC comment sets no commentPosition or replyUser, unlike the REPLY
                        // config built in convert.
                        config.commentType = CommentConfig.Type.PUBLIC;
                        callback.showCommentInput(config);
                    }
                    break;
            }
        }
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener)
    {
        this.headerClickListener = headerClickListener;
    }

    /**
     * Called when the header background image is tapped, and only if a listener has been set
     * through setHeaderClickListener.
     */
    public interface HeaderClickListener
    {
        void onHeaderClick();
    }
}
