/*
 * Binds health-circle feed rows to views: a header row showing the current user, an unread banner
 * and a cover image, then post rows whose body depends on view type (link, images or video). Every
 * post row gets the same author info, expandable text, likes, comments and a shared action popup.
 * Taps either open other screens or go to the HealthCirclePresenterImpl set through
 * setCommentListener, which carries deletes, likes, unlikes and comment boxes. Row positions sent
 * to the presenter come from getLayoutPosition at tap time. Expand state is written back to the
 * CircleItem so it survives view reuse.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ActionItem;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentConfig;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.ui.Interrogation.ConsultantNearActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBase;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.ForumHealthActivityBase;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.presenter.HealthCirclePresenterImpl;
import com.ralvidex.guohao.ui.mine.MakeMoneyWorkActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DensityUtils;
import com.ralvidex.guohao.utils.HtmlTextUtils;
import com.ralvidex.guohao.view.adapter.base.BaseMultiItemAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.dialog.CommentDialog;
import com.ralvidex.guohao.view.gh.ActionPopupWindow;
import com.ralvidex.guohao.view.gh.CommentListView;
import com.ralvidex.guohao.view.gh.ExpandTextView;
import com.ralvidex.guohao.view.gh.MultiImageView;
import com.ralvidex.guohao.view.gh.PraiseListView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class HealthCircleAdapter extends BaseMultiItemAdapter<CircleItem, BaseViewHolder> {

    /**
     * View-type ids registered in the constructor; convert compares the holder's view type against
     * them to choose which views to bind.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_DEFAULT = 1;
    private static final int TYPE_HEAD_PRIVATE = 0;
    private static final int TYPE_URL_PRIVATE = 1;
    private static final int TYPE_IMG_PRIVATE = 2;

    /**
     * Video cover sizes, converted from dp to pixels once when the class loads; the short and long
     * sides swap between landscape and portrait covers.
     */
    private static final int VIDEO_SHORT_SIDE = DensityUtils.dp2px(100);
    private static final int VIDEO_LONG_SIDE = DensityUtils.dp2px(160);
    private static final int VIDEO_SQUARE_SIZE = DensityUtils.dp2px(120);

    private Context mContext;
    private UserCache mCurrentUser;
    /**
     * Presenter that receives deletes, likes, unlikes and comment-box requests; each direct call
     * to it is preceded by a null check, so without it those taps do nothing, though CommentDialog
     * is still handed the field as it stands.
     */
    private HealthCirclePresenterImpl mCommentListener;
    private OnHeadClickListener mHeadClickListener;
    private int mDefaultType = TYPE_HEAD;
    private SnsMenuListener mSnsMenuListener;
    /**
     * One popup shared by every post row, created on the first tap of any row's menu button and
     * re-labelled and re-targeted each time it opens.
     */
    private ActionPopupWindow mSnsPopup;
    int mSelectedPosition = -1;

    /**
     * Registers one layout per view type: header, link post, image post and video post.
     */
    public HealthCircleAdapter(Context context, UserCache currentUser) {
        super(null);
        mContext = context;
        mCurrentUser = currentUser;
        addItemType(TYPE_HEAD, R.layout.head_circle);
        addItemType(TYPE_URL, R.layout.item_healthcircle_urlbody);
        addItemType(TYPE_IMG, R.layout.item_healthcircle_imgbody);
        addItemType(TYPE_VIDEO, R.layout.item_healthcircle_videobody);
    }

    public void setCommentListener(HealthCirclePresenterImpl commentListener) {
        mCommentListener = commentListener;
    }

    public void setHeadClickListener(OnHeadClickListener headClickListener) {
        mHeadClickListener = headClickListener;
    }

    /**
     * Binds one row: the header branch fills in the current user and unread banner, while every
     * other type shares the author, text, like, comment and menu binding before a switch adds the
     * type-specific body.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CircleItem item) {
        if (helper.getItemViewType() == TYPE_HEAD) {
            helper.setOnClickListener(R.id.img_headbg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadClickListener != null) {
                        mHeadClickListener.onHeadClick();
                    }
                }
            });
            // The banner shows only when the count string is non-null and not literally "0"; a
            // count of "3" shows "3个未读消息", while null or "0" hides it.
            if (item.getUnReadCount() != null
                    && (!item.getUnReadCount().equals("0"))) {
                helper.getView(R.id.ll_unRead).setVisibility(View.VISIBLE);
                helper.setText(R.id.unRead_tv, item.getUnReadCount() + "个未读消息");
                // The banner icon is loaded from the item, with the default avatar drawable as
                // placeholder and on error.
                Glide.with(mContext).load(item.getUnReadBackGround())
                        .error(R.drawable.main_touxiang)
                        .placeholder(R.drawable.main_touxiang)
                        .into((ImageView) helper.getView(R.id.unRead_iv));
            } else {
                helper.getView(R.id.ll_unRead).setVisibility(View.GONE);
            }

            // Opening the unread list hides the banner at once, without waiting for the count to
            // be refreshed.
            helper.setOnClickListener(R.id.ll_unRead, v -> {
                Intent intent = new Intent(context, HealthUnReadCircleActivity.class);
                context.startActivity(intent);
                helper.getView(R.id.ll_unRead).setVisibility(View.GONE);
            });
            // The header avatar opens the current user's own profile; taps flagged by
            // ClickUtils.isFastClick are dropped.
            helper.setOnClickListener(R.id.img_headicon, v -> {
                if (ClickUtils.isFastClick())
                    return;
                FriendDetailActivity.start(mContext, mCurrentUser.getId());
            });
            // Header name and avatar come from the current user, not the item; only the background
            // image comes from the item.
            helper.setText(R.id.tv_user_name, mCurrentUser.getName());
            Glide.with(mContext).load(mCurrentUser.getAvatar())
                    .error(R.drawable.main_touxiang)
                    .placeholder(R.drawable.main_touxiang)
                    .into((ImageView) helper.getView(R.id.img_headicon));
            Glide.with(mContext).load(item.getBackground())
                    .error(R.drawable.main_touxiang)
                    .placeholder(R.drawable.main_touxiang)
                    .into((ImageView) helper.getView(R.id.img_headbg));
        } else {
            // Captured so the delete listener sends the id of the post bound now.
            final String id = item.getId();
            helper.setText(R.id.nameTv, item.getUser().getName());
            final String headImg = item.getUser().getAvatar();
            final String circleContent = item.getContent();

            helper.setOnClickListener(R.id.circle_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The author avatar is loaded with all disk caching enabled and shaped by
            // CircleCropTransform.
            Glide.with(mContext).load(headImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.bg_no_photo)
                    .transform(new CircleCropTransform(mContext))
                    .into((ImageView) helper.getView(R.id.headIv));

            // Expand state lives on the CircleItem: it is applied before the text and written back
            // by the listener, so a reused view shows the state of the post it now holds, not the
            // one it held before.
            ExpandTextView expandTextView = helper.getView(R.id.contentTv);
            if (!TextUtils.isEmpty(circleContent)) {
                expandTextView.setExpand(item.isExpand());
                expandTextView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);
                    }
                });
                expandTextView.setText(HtmlTextUtils.fromHtml(circleContent));
            }
            // Empty or null content hides the text view, so whatever an earlier post left in it is
            // never seen.
            expandTextView.setVisibility(TextUtils.isEmpty(circleContent) ? View.GONE : View.VISIBLE);


            helper.setText(R.id.timeTv, item.getCreateTime());
            // Gender 1 selects the male icon; any other value gets the female icon.
            helper.setImageResource(R.id.img_gender, (item.getUser().getGender() == 1) ? R.drawable.icon_man : R.drawable.icon_nv);
            // Avatar and name both open the author's profile, behind the same fast-click check.
            helper.setOnClickListener(R.id.headIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick())
                        return;
                    FriendDetailActivity.start(mContext, item.getUser().getId());
                }
            });
            helper.setOnClickListener(R.id.nameTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick())
                        return;
                    FriendDetailActivity.start(mContext, item.getUser().getId());
                }
            });
            // Only the author may delete their own post
            helper.setVisible(R.id.deleteBtn, mCurrentUser.getId() == item.getUser().getId());
            // Deletion is passed to the presenter by post id; nothing is removed from the list
            // here.
            helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCommentListener != null) {
                        mCommentListener.deleteCircle(id);
                    }
                }
            });
            // The like and comment lists are captured so the click listeners below can index them
            // by the position the child views report.
            final List<FavortItem> favorters = item.getFavorters();
            final List<CommentItem> comments = item.getComments();
            final boolean isHaveFavort = item.hasFavort();
            final boolean isHaveComment = item.hasComment();
            PraiseListView praiseListView = helper.getView(R.id.praiseListView);
            // The like/comment area shows if either list has content; inside it each list is shown
            // or hidden on its own, so a post with likes but no comments shows only the like row.
            if (isHaveFavort || isHaveComment) {
                if (isHaveFavort) {
                    praiseListView.setOnItemClickListener(new PraiseListView.PraiseItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (ClickUtils.isFastClick())
                                return;
                            FriendDetailActivity.start(mContext, favorters.get(position).getUser().getId());
                        }
                    });
                    praiseListView.setDatas(favorters);
                    praiseListView.setVisibility(View.VISIBLE);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                final CommentListView commentList = helper.getView(R.id.commentList);
                if (isHaveComment) {
                    commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {
                            // The comment is looked up in the list captured at bind time, by the
                            // index the CommentListView reports.
                            CommentItem commentItem = comments.get(commentPosition);
                            if (mCurrentUser.getId() == (commentItem.getUser().getId())) {
                                // Own comment: offer the comment actions dialog
                                CommentDialog dialog = new CommentDialog(mContext, mCommentListener, commentItem, helper.getLayoutPosition(), mCurrentUser);
                                dialog.show();
                            } else {
                                // Someone else's comment: open the box to reply to it
                                if (mCommentListener != null) {
                                    CommentConfig config = new CommentConfig();
                                    // Layout position is read when the tap happens, so it reflects
                                    // the row's current place even if items moved since binding.
                                    config.circlePosition = helper.getLayoutPosition();
                                    config.commentPosition = commentPosition;
                                    config.commentType = CommentConfig.Type.REPLY;
                                    config.replyUser = commentItem.getUser();
                                    mCommentListener.openCommentBox(config);
                                }
                            }
                        }
                    });
                    // A long press opens the comment dialog for any comment, whoever wrote it,
                    // unlike the plain tap above.
                    commentList.setOnItemLongClickListener(new CommentListView.OnCommentLongClickListener() {
                        @Override
                        public void onCommentLongClick(int commentPosition) {
                            CommentItem commentItem = comments.get(commentPosition);
                            CommentDialog dialog = new CommentDialog(mContext, mCommentListener, commentItem, helper.getLayoutPosition(), mCurrentUser);
                            dialog.show();
                        }
                    });
                    commentList.setDatas(comments);
                    commentList.setVisibility(View.VISIBLE);
                } else {
                    commentList.setVisibility(View.GONE);
                }
                helper.setVisible(R.id.digCommentBody, true);
            } else {
                helper.setVisible(R.id.digCommentBody, false);
            }

            // Divider between likes and comments, only when both are shown
            helper.setVisible(R.id.lin_dig, (isHaveFavort && isHaveComment));
            helper.setOnClickListener(R.id.snsBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSnsPopup == null) {
                        mSnsPopup = new ActionPopupWindow(mContext);
                    }
                    // The user id is passed as a string to find this user's like id on the post;
                    // that id is kept for a later unlike.
                    String curUserId = String.valueOf(mCurrentUser.getId());
                    final String curUserFavortId = item.getCurUserFavortId(curUserId);
                    // First action toggles between "like" and "cancel" depending on whether the user already liked
                    mSnsPopup.getActionItems().get(0).mTitle = TextUtils.isEmpty(curUserFavortId) ? "赞" : "取消";
                    // A new listener is built on every open, so the shared popup always acts on
                    // the row and like state read at this tap.
                    mSnsPopup.setItemClickListener(new SnsMenuListener(helper.getLayoutPosition(), item, curUserFavortId));
                    mSnsPopup.update();
                    mSnsPopup.show(v);
                }
            });

            // The link tip is hidden for every post type before the type-specific body is bound.
            helper.setVisible(R.id.urlTipTv, false);

            // Only the image, link and video types bind extra views; any other non-header type
            // stops after the shared part.
            switch (helper.getItemViewType()) {
                case TYPE_IMG:
                    final List<PhotoInfo> photos = item.getPhotos();
                    MultiImageView multiImagView = helper.getView(R.id.multiImagView);
                    // A null or empty photo list hides the grid.
                    if (photos == null || photos.size() <= 0) {
                        multiImagView.setVisibility(View.GONE);
                    } else {
                        multiImagView.setVisibility(View.VISIBLE);
                        multiImagView.setList(photos);
                        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The tapped thumbnail's measured size and the full URL list go to
                                // the pager, with position choosing the photo shown first; for
                                // three photos and a tap on the second, the pager gets three URLs
                                // and index 1.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                List<String> photoUrls = new ArrayList<>();
                                for (PhotoInfo photoInfo : photos) {
                                    photoUrls.add(photoInfo.url);
                                }
                                ImagePagerActivity.startImagePagerActivity(mContext, photoUrls, position, imageSize);
                            }
                        });
                    }
                    break;
                case TYPE_URL:

                    // The link card shows the shared item's title, falling back to its author id
                    // when the title is null.
                    if (item.getOriginBean().getTitle() != null) {
                        helper.setText(R.id.urlContentTv, item.getOriginBean().getTitle());
                    } else {
                        helper.setText(R.id.urlContentTv, item.getOriginBean().getAuthorId());
                    }


                    Glide.with(mContext).load(item.getOriginBean().getAimg()).placeholder(R.mipmap.ic_launcher)
                            .into((ImageView) helper.getView(R.id.urlImageIv));
                    // Open the shared content according to its source type
                    helper.setOnClickListener(R.id.urlBody, v -> {

                        // A null source type makes the tap do nothing, as do unlisted types and
                        // the cases with an empty body.
                        if (item.getSrc_type()!=null){

                            // Cases that call Integer.parseInt need a decimal aid and throw
                            // NumberFormatException otherwise; the rest pass aid on as it is.
                            // Parsing also normalises the number, so an aid of "007" becomes id=7
                            // in a built URL.
                            switch(item.getSrc_type()) {
                                case "TUI_Health_circle_MoreCell":
                                    // The health-circle and lecture detail screens get aid as a
                                    // string extra, while the forum detail screen gets it parsed
                                    // to an int.
                                    Intent intent0 = new Intent(context, HealthyCircleDetailActivity.class);
                                    intent0.putExtra("id", item.getOriginBean().getAid());
                                    context.startActivity(intent0);
                                    break;
                                case "TUI_Paper_MoreCell":
                                    PaperDetailActivity.start(context, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Forum_MoreCell":
                                    Intent intent5 = new Intent(context, ForumHealthDetailActivity.class);
                                    intent5.putExtra("id", Integer.parseInt(item.getOriginBean().getAid()));
                                    context.startActivity(intent5);
                                    break;
                                case "TUI_Share_MoreCell":
                                    DoctorDetailActivity.start(context, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Adviser_list_MoreCell":
                                    Intent intent8 = new Intent(context, FindConsultantActivityBase.class);
                                    context.startActivity(intent8);
                                    break;
                                case "TUI_Prescription_MoreCell":
                                    RecipeDetailActivity.launch(context, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Lecture_MoreCell":
                                    Intent intent7 = new Intent(context, ClassDetailActivity.class);
                                    intent7.putExtra("id", item.getOriginBean().getAid());
                                    context.startActivity(intent7);
                                    break;
                                case "TUI_Results_MoreCell":
                                    GainDetailActivity.start(context, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Forum_list_MoreCell":
                                    Intent intent4 = new Intent(context, ForumHealthActivityBase.class);
                                    context.startActivity(intent4);
                                    break;
                                case "TUI_Lecture_list_MoreCell":
                                    Intent intent1 = new Intent(context, ChinessMedicineClassActivity.class);
                                    context.startActivity(intent1);
                                    break;
                                case "TUI_Market_news_MoreCell":
                                    // Web-page entries open through HybridActivity with an empty
                                    // title argument.
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/indexcenter/gh_xinwen?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Journal_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/centerpt/wz_ll?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Shop_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/mall/store_detail?dk=2&id=" + item.getOriginBean().getAid(), "");
                                    break;
                                case "TUI_Health_news_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + item.getOriginBean().getAid(), "");
                                    break;
                                case "TUI_Nearby_shop_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/mall/fujing_dp?dk=2", "");
                                    break;
                                case "TUI_Product_MoreCell":
                                case "TUI_PProduct_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/mall/wholesale?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Nearby_adviser_MoreCell":
                                    Intent intent6 = new Intent(context, ConsultantNearActivity.class);
                                    context.startActivity(intent6);
                                    break;
                                case "TUI_Cases_MoreCell":
                                    MedicalRecordActivitiy.launch(context, Integer.parseInt(item.getOriginBean().getAid()));
                                    break;
                                case "TUI_Consultant_introduction_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/consultant/gw_js?dk=2", "");
                                    break;
                                case "TUI_Ewm_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/fenxiao/code?dk=2", "");
                                    break;
                                case "TUI_Xz_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/xxjm?dk=2", "");
                                    break;
                                case "TUI_Wdsq_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/indexcenter/wo_shenqing?dk=2", "");
                                    break;
                                case "TUI_Lmjs_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/indexcenter/bkjs?dk=2", "");
                                    break;
                                case "TUI_Zqg_MoreCell":
                                    Intent intent9 = new Intent(context, MakeMoneyWorkActivity.class);
                                    context.startActivity(intent9);
                                    break;
                                case "TUI_Formula_MoreCell":
                                    break;
                                case "TUI_Tbtj_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/mall/tebietuijian?dk=2", "");
                                    break;
                                case "TUI_Zbxq_MoreCell":
                                    HybridActivity.launchWithTitle(context, "http://h5.health.example/mall/tender_detail?dk=2&id=" + Integer.parseInt(item.getOriginBean().getAid()), "");
                                    break;
                                case "TUI_Merge_forwarding_MoreCell":
                                    break;
                                default:
                                    break;

                            }

                        }
                    });

                    break;

                case TYPE_VIDEO:



                    // The URL is read once per bind and captured by the click listener below.
                    String videoUrl = item.getVideoUrl();

                    Glide.with(mContext).load(item.getVideoImgUrl()).into((ImageView) helper.getView(R.id.iv_user_image));

                    // Exactly 1.0 gives the square; for example 1.5 takes the next branch and gets
                    // long side wide by short side high, while 0.75 gets short side wide by long
                    // side high.
                    LinearLayout.LayoutParams params;
                    // Size the video cover by its aspect ratio: square, landscape or portrait
                    if (item.getVideoColumn() == 1.0) {

                        params = new LinearLayout.LayoutParams(VIDEO_SQUARE_SIZE, VIDEO_SQUARE_SIZE);

                    } else if (item.getVideoColumn() > 1.0) {
                        params = new LinearLayout.LayoutParams(VIDEO_LONG_SIDE, VIDEO_SHORT_SIDE);

                    } else {
                        params = new LinearLayout.LayoutParams(VIDEO_SHORT_SIDE, VIDEO_LONG_SIDE);
                    }
                    // The params replace those of videoBody on every bind, so a reused row never
                    // keeps the previous video's shape.
                    helper.getView(R.id.videoBody).setLayoutParams(params);


                    // Tapping the cover plays the video, passing the cover URL along.
                    helper.getView(R.id.videoBody).setOnClickListener(v -> {
                        PlayVideoActivity.start(mContext, videoUrl, item.getVideoImgUrl());
                    });
                    break;
            }
        }
    }

    /**
     * Callback for taps on the header background image.
     */
    public interface OnHeadClickListener {
        void onHeadClick();
    }

    /**
     * Handles the two popup actions for one post: position 0 likes or unlikes, and position 1
     * opens a public comment box.
     */
    private class SnsMenuListener implements ActionPopupWindow.ActionItemClickListener {
        private CircleItem item;
        /**
         * Starts at 0 and lives only as long as this listener; since one is created per popup
         * open, the 700 ms guard covers repeat taps within a single open.
         */
        private long lastClickTime = 0L;
        private int circlePosition;
        private String curUserFavortId;

        public SnsMenuListener(int circlePosition, CircleItem item, String curUserFavortId) {
            this.curUserFavortId = curUserFavortId;
            this.circlePosition = circlePosition;
            this.item = item;
        }

        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0:
                    // Ignore repeated taps within 700 ms
                    if (System.currentTimeMillis() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    if (mCommentListener != null) {
                        // The choice follows the title set when the popup opened: "赞" adds a like
                        // as the current user, and anything else cancels the like whose id was
                        // captured then.
                        if ("赞".equals(item.mTitle.toString())) {
                            mCommentListener.addFavor(circlePosition, mCurrentUser);
                        } else {
                            mCommentListener.cancelLike(circlePosition, curUserFavortId);
                        }
                    }
                    break;
                case 1:
                    if (mCommentListener != null) {
                        // A public comment carries only the post position, with no reply target or
                        // comment index.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = circlePosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        mCommentListener.openCommentBox(config);
                    }
                    break;
            }
        }
    }


}
