/*
 * Shows one health-circle post in full, loaded by the id passed in the starting intent. getData
 * fetches the post, and bindCircleItem turns the server bean into a CircleItem. It then fills the
 * header, text, like list, comment list and one of three media layouts: link, images or video. The
 * snsBtn popup lets the user like or unlike the post or open the comment box. A like or a comment
 * is sent to the server, and on success getData runs again and rebuilds the whole screen from
 * fresh data. circleItem is set only when the first detail response arrives, and both the like and
 * the comment paths read it.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ActionItem;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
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
import com.ralvidex.guohao.ui.mine.MakeMoneyWorkActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateFormatUtils;
import com.ralvidex.guohao.utils.HtmlTextUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.gh.ActionPopupWindow;
import com.ralvidex.guohao.view.gh.CommentListView;
import com.ralvidex.guohao.view.gh.ExpandTextView;
import com.ralvidex.guohao.view.gh.MultiImageView;
import com.ralvidex.guohao.view.gh.PraiseListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.utils.DensityUtils;

public class HealthyCircleDetailActivity extends BaseActivity {
    /**
     * Pixel sizes are converted from dp once, when the class loads. shortSize and longSize are the
     * two sides of a non-square video frame: longSize by shortSize for a landscape frame,
     * shortSize by longSize for a portrait one.
     */
    private static final int shortSize = DensityUtils.dp2px(100);
    private static final int longSize = DensityUtils.dp2px(160);

    /**
     * Side length of the video frame when the video column value is exactly 1.
     */
    private static final int squareSize = DensityUtils.dp2px(120);
    /**
     * Shown only when the post has both likes and comments; with one or neither it is hidden.
     */
    @BindView(R.id.lin_dig)
    View linDig;
    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.contentTv)
    ExpandTextView contentTv;
    @BindView(R.id.multiImagView)
    MultiImageView multiImagView;
    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.video_play_btn)
    ImageView videoPlayBtn;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.digCommentBody)
    LinearLayout digCommentBody;
    @BindView(R.id.videoBody)
    RelativeLayout videoBody;
    @BindView(R.id.urlTipTv)
    TextView urlTipTv;
    @BindView(R.id.urlContentTv)
    TextView urlContentTv;
    @BindView(R.id.urlImageIv)
    ImageView urlImageIv;
    @BindView(R.id.urlBody)
    LinearLayout urlBody;
    @BindView(R.id.commentList)
    CommentListView commentList;
    @BindView(R.id.snsBtn)
    ImageView snsBtn;
    @BindView(R.id.praiseListView)
    PraiseListView praiseListView;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    /**
     * View model built fresh by bindCircleItem on every detail response; listeners set during a
     * bind read the instance that existed at that time.
     */
    CircleItem circleItem;
    /**
     * Raw data from the most recent detail response; each refresh overwrites it.
     */
    CircleBean.ItemsBean circleData;
    /**
     * Created on the first snsBtn tap and reused afterwards; its first item's title is rewritten
     * on each tap.
     */
    private ActionPopupWindow actionPopup;
    @Inject
    HttpService apiService;
    @Inject
    UserCache sessionManager;
    @Override
    protected int getLayoutId() {
        return R.layout.item_healthcircle_detail;
    }
    /**
     * 获取动态详情
     */
    private void getData(){
        // The post id comes from the "id" extra, put as a number or as its text.
        Map<String,String> params= ParamsBuilder.create(1).put("id",String.valueOf(getIntent().getExtras().get("id"))).build();
        apiService.getTimeLineDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<CircleBean.ItemsBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CircleBean.ItemsBean> response) {
                        // Every successful response replaces the whole model, so like and comment
                        // changes shown on screen always come from the server rather than from
                        // local edits.
                        circleData=response.getData();
                        bindCircleItem();
                    }
                });
        // Each refresh sets this listener again; setOnClickListener replaces the previous one, so
        // one tap sends one comment.
        sendIv.setOnClickListener(v-> sendComment());
    }

    /**
     * Converts circleData into circleItem (user, likes, comments, type and media) and then binds
     * every view from circleItem. Each listener is set again on each call.
     */
    private void bindCircleItem() {
        //设置内容
        CircleBean.ItemsBean itemsBean=circleData;
        circleItem=new CircleItem();
        // Copies the poster's avatar, name, id and gender into the generic user model that the
        // header binding reads.
        circleItem.setId(String.valueOf(itemsBean.getId()));
        UserBean.InfoBean userBean=new UserBean.InfoBean();
        CircleBean.ItemsBean.UserBean user= itemsBean.getUser();
        userBean.setAvatar(user.getAvatar());
        userBean.setName(user.getName());
        userBean.setId(user.getId());
        userBean.setGender(user.getGender());
        circleItem.setUser(userBean);
        circleItem.setContent(itemsBean.getContent().getContent());
        // created_at is in seconds; multiplying by 1000L does the math in long. Example:
        // 1,600,000,000 s becomes 1,600,000,000,000 ms, which is far beyond int range.
        circleItem.setCreateTime(DateFormatUtils.format(new Date(itemsBean.getCreated_at()*1000L)));
        List<FavortItem> favortItems=new ArrayList<>();
        List<CircleBean.ItemsBean.StarBean> stars=itemsBean.getStars();
        // A null or empty star list leaves favortItems empty, so the like list is hidden later
        // instead of failing.
        if(stars!=null&&stars.size()!=0){
            for (int i = 0; i <stars.size() ; i++) {
                CircleBean.ItemsBean.StarBean starBean= stars.get(i);
                UserBean.InfoBean starBeanUser=new UserBean.InfoBean();
                FavortItem favortItem=new FavortItem();
                // The star's own id is used both as the like item's id and as the liking user's
                // id.
                favortItem.setId(String.valueOf(starBean.getId()));
                starBeanUser.setName(starBean.getName());
                starBeanUser.setId(starBean.getId());
                favortItem.setUser(starBeanUser);
                favortItems.add(favortItem);
            }
        }
        circleItem.setFavorters(favortItems);
        List<CommentItem> commentItems=new ArrayList<>();
        List<CircleBean.ItemsBean.RatingsBean> ratingsBeans=itemsBean.getRatings();
        // Each rating becomes a comment with its author; at_user is optional and, when present,
        // becomes the user this comment replies to.
        if(ratingsBeans!=null&&ratingsBeans.size()!=0){
            for (int i = 0; i < ratingsBeans.size(); i++) {
                CircleBean.ItemsBean.RatingsBean ratingsBean=ratingsBeans.get(i);
                UserBean.InfoBean ratingsBeanUser=new UserBean.InfoBean();
                CommentItem commentItem=new CommentItem();
                commentItem.setContent(ratingsBean.getContent());
                ratingsBeanUser.setName(ratingsBean.getUser().getName());
                ratingsBeanUser.setId(ratingsBean.getUser().getId());
                commentItem.setUser(ratingsBeanUser);
                commentItem.setId(String.valueOf(ratingsBean.getId()));
                CircleBean.ItemsBean.RatingsBean.UserBean toReplyUser=ratingsBean.getAt_user();
                if(toReplyUser!=null){
                    UserBean.InfoBean replyUser=new UserBean.InfoBean();
                    replyUser.setName(toReplyUser.getName());
                    replyUser.setId(toReplyUser.getId());
                    commentItem.setToReplyUser(replyUser);
                }
                commentItems.add(commentItem);
            }
        }
        circleItem.setComments(commentItems);
        // Maps the server type to a view type. Server type 2 becomes "1" (link), and the origin is
        // kept for the link target. The video branch below can still override this with "3".
        if(itemsBean.getType()==2){
            circleItem.setType("1");
            circleItem.setSrc_type(itemsBean.getContent().getSrc_type());
            // The origin is copied only when present. The link layout below checks it before use.
            if(itemsBean.getContent().getOrigin()!=null){
                circleItem.setOriginBean(itemsBean.getContent().getOrigin());
            }
        }
        //设置参数
        if(itemsBean.getContent().getVideo()==null){
            // Without a video, the post shows its images; a null or empty image list leaves an
            // empty photo list, and the image layout then hides the grid.
            List<MediaBean> list=itemsBean.getContent().getImages();
            List<PhotoInfo> photoInfos=new ArrayList<>();
            if(list!=null&&list.size()!=0){
                for (int i = 0; i <list.size() ; i++) {
                    PhotoInfo photoInfo=new PhotoInfo();
                    photoInfo.url=list.get(i).url;
                    // Every photo gets a fixed 640 by 800 size, whatever the real image size is.
                    photoInfo.w=640;
                    photoInfo.h=800;
                    photoInfos.add(photoInfo);
                }
            }
            // Only server type 1 becomes the image type "2"; a type 2 post without video keeps the
            // link type "1" set above.
            if(itemsBean.getType()==1){
                circleItem.setType("2");
            }
            circleItem.setPhotos(photoInfos);
        }else {
            // Any post with a video becomes type "3", whatever its server type.
            circleItem.setType("3");
            circleItem.setVideoUrl(itemsBean.getContent().getVideo().url);
            circleItem.setVideoColumn(itemsBean.getContent().getVideo().column);
            // The cover image URL is built by appending a query to the video URL, so the cover
            // comes from the same address as the video.
            circleItem.setVideoImgUrl(itemsBean.getContent().getVideo().url+"?vframe/jpg/offset/0");
        }

        //设置内容
        Glide.with(context).load(circleItem.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bg_no_photo).transform(new CircleCropTransform(context)).into(headIv);
        // The expand state lives on circleItem, and the listener writes every toggle back to it,
        // so the text view and the model stay in step.
        String content = circleItem.getContent();
        if(!TextUtils.isEmpty(content)){
            contentTv.setExpand(circleItem.isExpand());
            contentTv.setExpandStatusListener(isExpand -> circleItem.setExpand(isExpand));
            contentTv.setText(HtmlTextUtils.fromHtml(content));
        }
        // Empty or null content hides the text view entirely.
        contentTv.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);
        String time = circleItem.getCreateTime();
        timeTv.setText(time);
        nameTv.setText(circleItem.getUser().getName());
        // Gender 1 shows the male icon; any other value, including 0, shows the other icon.
        imgGender.setImageResource(circleItem.getUser().getGender()==1?R.drawable.icon_man:R.drawable.icon_nv);
        headIv.setOnClickListener(v -> {
            // A fast repeat tap is ignored, so the friend page is opened once per deliberate tap.
            if (ClickUtils.isFastClick()) {
                return;
            }
            FriendDetailActivity.start(context,circleItem.getUser().getId());
        });
        nameTv.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            FriendDetailActivity.start (context,circleItem.getUser().getId());
        });

        // The delete button is always hidden on this detail screen.
        deleteBtn.setVisibility(View.GONE);
        //处理点赞列表和评论列表
        final List<FavortItem> favorters = circleItem.getFavorters();
        final List<CommentItem> comments = circleItem.getComments();

        boolean hasFavort = circleItem.hasFavort();
        boolean hasComment = circleItem.hasComment();


        // The like and comment area is shown if either list has entries; inside it, each list is
        // shown or hidden on its own.
        if (hasFavort || hasComment) {
            if (hasFavort) {//有赞
                praiseListView.setOnItemClickListener(position -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // position indexes the favorters list captured during this bind, which is the
                    // same list passed to setDatas below.
                    FriendDetailActivity.start (context,favorters.get(position).getUser().getId());
                });
                praiseListView.setDatas(favorters);
                praiseListView.setVisibility(View.VISIBLE);
            } else {//没赞
                praiseListView.setVisibility(View.GONE);
            }
            if (hasComment) {//有评论
                commentList.setDatas(comments);
                commentList.setVisibility(View.VISIBLE);
            } else {//没有评论
                commentList.setVisibility(View.GONE);
            }
            digCommentBody.setVisibility(View.VISIBLE);
        } else {//没有点赞也没有评论
            digCommentBody.setVisibility(View.GONE);
        }


        // linDig needs both lists, while digCommentBody needs only one of them.
        if (hasFavort && hasComment) {
            linDig.setVisibility(View.VISIBLE);
        } else {
            linDig.setVisibility(View.GONE);
        }

        snsBtn.setOnClickListener(v -> {
            if (actionPopup == null) {
                actionPopup = new ActionPopupWindow(context);
            }
            //设置内容为赞还是取消
            String curUserFavortId = circleItem.getCurUserFavortId(String.valueOf(sessionManager.getId()));
            ((ActionItem) actionPopup.getActionItems().get(0)).mTitle = TextUtils.isEmpty(curUserFavortId) ? "赞" : "取消";
            // A new listener is made for each opening, tied to the circleItem that exists when the
            // popup is opened.
            actionPopup.setItemClickListener(new ActionClickListener(circleItem));
            actionPopup.update();
            actionPopup.show(v);

        });

        // urlTipTv is always hidden here, whatever the type.
        urlTipTv.setVisibility(View.GONE);
        //通过类型显示多媒体数据（图片、链接和视频）
        String type = circleItem.getType();
        // Exactly one media area is shown per type: "1" shows the link body, "2" the image grid
        // and "3" the video frame.
        switch (type) {
            case "1"://链接
                multiImagView.setVisibility(View.GONE);
                urlBody.setVisibility(View.VISIBLE);
                videoBody.setVisibility(View.GONE);
                //设置链接
                if (circleItem.getOriginBean() != null) {
                    // The link text shows the origin's author id.
                    urlContentTv.setText(circleItem.getOriginBean().getAuthorId());
                    Glide.with(context).load(circleItem.getOriginBean().getAimg()).placeholder(R.mipmap.ic_launcher).into(urlImageIv);
                }
                urlBody.setOnClickListener(view -> {
                    // A link without an origin ignores taps.
                    if (circleItem.getOriginBean() == null) {
                        return;
                    }
                    // src_type chooses the destination, and the origin's aid is the target id.
                    // Cases that call Integer.parseInt need a numeric aid. Listed cases that have
                    // no body, and any src_type not listed, do nothing.
                    switch (circleItem.getSrc_type()) {//link

                        case "TUI_Health_news_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + circleItem.getOriginBean().getAid(), "");
                            break;
                        case "TUI_Adviser_list_MoreCell":
                            Intent intent1=new Intent(context, FindConsultantActivityBase.class);
                            context.startActivity(intent1);
                            break;
                        case "TUI_Consultant_introduction_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/consultant/gw_js?dk=2", "");
                            break;
                        case "TUI_Journal_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/centerpt/wz_ll?dk=2&id=" + circleItem.getOriginBean().getAid(), "");
                            break;
                        case "TUI_Prescription_MoreCell":
                            RecipeDetailActivity.launch(context, Integer.parseInt(circleItem.getOriginBean().getAid()));
                            break;
                        case "TUI_Health_circle_MoreCell":
                            // Opens this same screen for the linked post; the aid goes in as the
                            // "id" extra that getData reads.
                            Intent intent2 = new Intent(context, HealthyCircleDetailActivity.class);
                            intent2.putExtra("id", circleItem.getOriginBean().getAid());
                            context.startActivity(intent2);
                            break;
                        case "TUI_Share_MoreCell"://会诊
                            DoctorDetailActivity.start(context, Integer.parseInt(circleItem.getOriginBean().getAid()));
                            break;
                        case "TUI_Forum_MoreCel":
                            Intent intent = new Intent(context, ForumHealthDetailActivity.class);
                            intent.putExtra("id", circleItem.getOriginBean().getAid());
                            context.startActivity(intent);
                            break;
                        case "TUI_Forum_list_MoreCell":
                            Intent intent3 = new Intent(context, ForumHealthActivityBase.class);
                            context.startActivity(intent3);
                            break;
                        case "TUI_Market_news_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/indexcenter/gh_xinwen?dk=2&id=" + circleItem.getOriginBean().getAid(), "");
                            break;
                        case "TUI_Lecture_MoreCell":
                            Intent classItent = new Intent(context, ClassDetailActivity.class);
                            classItent.putExtra("id", circleItem.getOriginBean().getAid());
                            context.startActivity(classItent);
                            break;
                        case "TUI_Lecture_list_MoreCell":
                            Intent classList = new Intent(context, ChinessMedicineClassActivity.class);
                            context.startActivity(classList);
                            break;
                        case "TUI_Cases_MoreCell":
                            MedicalRecordActivitiy.launch(context, Integer.parseInt(circleItem.getOriginBean().getAid()));
                            break;
                        case "TUI_Results_MoreCell"://科研
                            GainDetailActivity.start(context, Integer.parseInt(circleItem.getOriginBean().getAid()));
                            break;
                        case "TUI_Shop_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/store_detail?dk=2&id=" + circleItem.getOriginBean().getAid(), "");
                            break;
                        case "TUI_Paper_MoreCell"://论文详情
                            PaperDetailActivity.start(context, Integer.parseInt(circleItem.getOriginBean().getAid()));
                            break;
                        case "TUI_Ewm_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/fenxiao/code?dk=2","");
                            break;
                        case "TUI_Xz_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/xxjm?dk=2","");
                            break;
                        case "TUI_Wdsq_MoreCell":
                            HybridActivity.launchWithTitle(context,"http://h5.mobile.example/indexcenter/wo_shenqing?dk=2","");
                            break;
                        case "TUI_Lmjs_MoreCell":
                            HybridActivity.launchWithTitle(context,"http://h5.mobile.example/indexcenter/bkjs?dk=2","");
                            break;
                        case "TUI_Zqg_MoreCell":
                            openActivity(MakeMoneyWorkActivity.class);
                            break;
                        case "TUI_Tbtj_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/tebietuijian?dk=2","");
                            break;
                        case "TUI_Product_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/wholesale?dk=2&id=" + Integer.parseInt(circleItem.getOriginBean().getAid()), "");
                            break;
                        case "TUI_Zbxq_MoreCell"://招标详情
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/tender_detail?dk=2&id=" + Integer.parseInt(circleItem.getOriginBean().getAid()), "");
                            break;
                        case "TUI_Nearby_adviser_MoreCell":
                            Intent intent4=new Intent(context,ConsultantNearActivity.class);
                            context.startActivity(intent4);
                            break;
                        case "TUI_Nearby_shop_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/fujing_dp?dk=2","");
                            break;
                        // Merged forwards and formulas are accepted but open nothing.
                        case "TUI_Merge_forwarding_MoreCell"://合并转发
                            break;
                        case "TUI_Formula_MoreCell"://配方
                            break;
                        case "TUI_PProduct_MoreCell":
                            HybridActivity.launchWithTitle(context, "http://h5.mobile.example/mall/wholesale?dk=2&id=" + Integer.parseInt(circleItem.getOriginBean().getAid()), "");
                            break;
                        default:

                            break;
                    }
                });
                break;
            case "2"://图片
                multiImagView.setVisibility(View.VISIBLE);
                urlBody.setVisibility(View.GONE);
                videoBody.setVisibility(View.GONE);
                List<PhotoInfo> photos=circleItem.getPhotos();
                // A non-empty photo list fills the grid; an empty one hides it, even though the
                // case made it visible just above.
                if (photos != null && photos.size() > 0) {
                    multiImagView.setVisibility(View.VISIBLE);
                    multiImagView.setList(photos);
                    multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 图片预览
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            List<String> photoUrls = new ArrayList<>();
                            for (PhotoInfo photoInfo : photos) {
                                photoUrls.add(photoInfo.url);
                            }
                            ImagePagerActivity.start(context,photoUrls, position, imageSize);
                        }
                    });
                } else {
                    multiImagView.setVisibility(View.GONE);
                }
                break;
            case "3"://视频
                multiImagView.setVisibility(View.GONE);
                urlBody.setVisibility(View.GONE);
                videoBody.setVisibility(View.VISIBLE);
                String videoUrl = circleItem.getVideoUrl();
                // The cover frame is loaded into the video frame's image view.
                Glide.with(context).load(circleItem.getVideoImgUrl()).into(ivUserImage);
                //求出当前视频的宽高
                LinearLayout.LayoutParams videoParams=null;
                // Frame size comes from the video column value. For example, column 1 gives a
                // 120dp by 120dp square, column 2 gives 160dp wide by 100dp high, and column 0 or
                // a negative value gives 100dp wide by 160dp high.
                if (circleItem.getVideoColumn() == 1) {
                    videoParams = new LinearLayout.LayoutParams(squareSize, squareSize);
                } else if (circleItem.getVideoColumn() > 1) {
                    videoParams = new LinearLayout.LayoutParams(longSize, shortSize);
                } else {
                    videoParams = new LinearLayout.LayoutParams(shortSize, longSize);
                }
                videoBody.setLayoutParams(videoParams);
                // The player is told whether the frame is landscape, using the same column > 1
                // test as the sizing.
                videoBody.setOnClickListener(v -> VideoViewActivity.start(context,videoUrl, circleItem.getVideoImgUrl(), circleItem.getVideoColumn() > 1));
                break;
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the detail load; every view is filled only when the response arrives.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }
    /**
     * Handles the two popup actions: position 0 sends a like or an unlike for the post, and
     * position 1 opens the comment input.
     */
    private class ActionClickListener implements ActionPopupWindow.ActionItemClickListener {

        private CircleItem circleItem;
        /**
         * Kept per listener instance, and a new instance is made each time the popup opens, so the
         * throttle covers repeat taps on one listener only.
         */
        private long lastClickTime = 0;

        public ActionClickListener(CircleItem circleItem) {
            this.circleItem = circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            switch (position) {
                case 0://赞
                    // Taps less than 700 ms apart are dropped. For example, taps at 0 ms and 500
                    // ms send one request, and taps at 0 ms and 800 ms send two.
                    if (System.currentTimeMillis() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    Map<String,Integer> params;
                    // The title set when the popup opened decides the request: "赞" sends type 1
                    // (like), and anything else sends type 0 (unlike). The post id must parse as
                    // an int.
                    if("赞".equals(actionItem.mTitle.toString())){
                        params= ParamsBuilder.create(2).put("id", Integer.parseInt(circleItem.getId()))
                                .put("type",1).build();
                    }else {
                        params= ParamsBuilder.create(2).put("id", Integer.parseInt(circleItem.getId()))
                                .put("type",0).build();
                    }
                    apiService.star(params)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindUntilDestroy())
                            .subscribe(new MyObserver<BaseResponseBean>(HealthyCircleDetailActivity.this) {
                                @Override
                                public void onResponse(BaseResponseBean response) {
                                    // The like is not applied locally; the screen refetches the
                                    // post so the like list and the popup title reflect the
                                    // server.
                                    getData();
                                }
                            });
                    break;
                case 1://评论
                    // Shows the input row; the text is sent by the sendIv listener that getData
                    // sets.
                    editTextBodyLl.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }


    /**
     * Posts the trimmed input text as a comment on the current post. Here the id is sent as the
     * String in circleItem, while the like request parses it to an int. On success the post is
     * reloaded and the input row is hidden again.
     */
    public void sendComment() {
        Map<String, Object> params = ParamsBuilder.create(2).put("id",circleItem.getId())
                .put("content", circleEt.getText().toString().trim())
               .build();
        apiService.rating(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<CircleBean.ItemsBean.RatingsBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CircleBean.ItemsBean.RatingsBean> response) {
                        getData();
                        editTextBodyLl.setVisibility(View.GONE);
                    }
                });
    }
}
