/*
 * Offers a bottom share sheet that either hands the shared content to in-app hybrid pages or
 * shares a web link to WeChat friends or the WeChat circle through the Umeng share library. Two
 * constructors fill the same layout and differ only in which secondary entries they hide. On each
 * tap, onClick first makes sure shareUrl carries an inviteId query parameter holding the current
 * user id, then dispatches on the tapped view and closes the sheet. Listener callbacks cover the
 * friend-share tap and share errors.
 */
package com.ralvidex.guohao.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ViewClickUtils;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

public class SharePopup extends BasePopupWindow implements View.OnClickListener{
    private View circleView;
    private View forumView;
    private View friendView;
    private View favourView;
    private View wechatCircleView;
    private View wechatFriendView;
    private OnShareActionListener listener;
    /**
     * The host has to be a BaseActivity, or the casts in both constructors throw
     * ClassCastException; it is used to launch the hybrid pages and to start the share actions.
     */
    BaseActivity hostActivity;

    private FavourContent favourContent;
    private String shareTitle;
    private String shareUrl;
    /**
     * Rebuilt on each WeChat share tap and kept only as the last thumbnail used.
     */
    private UMImage thumbImage;

    @SuppressLint("CheckResult")
    public SharePopup(Activity activity, String shareTitle, String shareUrl, FavourContent favourContent, boolean hideSecondary) {
        super(activity);

        setContentView(R.layout.popup_share);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        this.shareTitle = shareTitle;
        hostActivity = (BaseActivity) activity;
        this.favourContent = favourContent;


        circleView = findViewById(R.id.share_circle);
        forumView = findViewById(R.id.share_forum);
        friendView = findViewById(R.id.share_friend);
        favourView = findViewById(R.id.share_favour);
        wechatCircleView = findViewById(R.id.share_wechat_circle);
        wechatFriendView = findViewById(R.id.share_wechat_friend);
        // shareUrl may be null; onClick then skips the inviteId step and the WeChat branches pass
        // it on unchanged.
        this.shareUrl = shareUrl;
        if(hideSecondary){
            friendView.setVisibility(View.GONE);
            forumView.setVisibility(View.GONE);
            findViewById(R.id.second_ll).setVisibility(View.GONE);
        }
        ViewClickUtils.bindClick(this, circleView, forumView, friendView, favourView, wechatCircleView, wechatFriendView);

    }


    @SuppressLint("CheckResult")
    public SharePopup(Activity activity, boolean hideFriend, String shareTitle, String shareUrl, FavourContent favourContent) {
        super(activity);

        setContentView(R.layout.popup_share);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        this.shareTitle = shareTitle;
        hostActivity = (BaseActivity) activity;
        this.favourContent = favourContent;
        this.shareUrl = shareUrl;


        circleView = findViewById(R.id.share_circle);
        forumView = findViewById(R.id.share_forum);
        friendView = findViewById(R.id.share_friend);
        favourView = findViewById(R.id.share_favour);
        wechatCircleView = findViewById(R.id.share_wechat_circle);
        wechatFriendView = findViewById(R.id.share_wechat_friend);

        if(hideFriend){
            friendView.setVisibility(View.GONE);
        }

        if(favourContent==null){
            forumView.setVisibility(View.GONE);
            findViewById(R.id.second_ll).setVisibility(View.GONE);
        }


        ViewClickUtils.bindClick(this, circleView, forumView, friendView, favourView, wechatCircleView, wechatFriendView);
    }

    public OnShareActionListener getListener() {
        return listener;
    }

    public SharePopup setListener(OnShareActionListener listener) {
        this.listener = listener;
        return this;
    }



    /**
     * onFriendShare is sent for the share_friend entry, and onShareError comes from the error
     * callback of either WeChat share.
     */
    public interface OnShareActionListener {
        void onFriendShare();

        void onDismiss();

        void onShareError();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // 分享链接没有邀请人时追加当前用户id
        if (shareUrl != null) {
            Uri uri = Uri.parse(shareUrl);
            // getQueryParameter returns null when the key is absent, and isEmpty also treats an
            // empty value as missing. For example, a link whose query is a=1 becomes
            // a=1&inviteId=42 for user 42. The rewritten link is stored back, so later taps find
            // inviteId and leave it alone.
            if (TextUtils.isEmpty(uri.getQueryParameter("inviteId"))) {
                Uri.Builder build = uri.buildUpon();
                build.appendQueryParameter("inviteId", String.valueOf(UserCache.getInstance().getId()));
                shareUrl = build.build().toString();
            }
        }
        if (id == R.id.share_circle) {
            // The three hybrid entries pass an empty second string and favourContent as Gson JSON;
            // a null favourContent serialises to the text null.
            HybridActivity.launchWithJson(hostActivity, "http://h5.portal.example/wechat/sendChat?fx=1&dk=2", "", new Gson().toJson(favourContent));
            dismiss(true);
        }else if (id == R.id.share_forum) {
            HybridActivity.launchWithJson(hostActivity, "http://h5.portal.example/tribune/sendPost?dk=2", "", new Gson().toJson(favourContent));
            dismiss(true);
        }else if (id == R.id.share_favour) {
            HybridActivity.launchWithJson(hostActivity, "http://h5.portal.example/centermem/wo_shoucang?fx=1&dk=2", "", new Gson().toJson(favourContent));
            dismiss(true);
        }else if (id == R.id.share_wechat_friend) {
            // shareUrl already holds inviteId here because the rewrite above runs first.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            // Falls back to the bundled share icon when there is no content or no image address.
            if(favourContent==null||TextUtils.isEmpty(favourContent.getAimg())){
                thumbImage = new UMImage(hostActivity,R.mipmap.icon_wechat_share);
            }else {
                String imgUrl = favourContent.getAimg();
                // Adds the imageView2 query suffix unless the address already contains one, so a
                // processed address is not suffixed twice.
                if (!imgUrl.contains("imageView2/")) {
                    imgUrl += "?imageView2/0/h/50";
                }
                thumbImage = new UMImage(hostActivity,imgUrl);
            }
            thumbImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(thumbImage);  //缩略图
            // Without content the description is the two-dot placeholder; with content it is
            // getAdescribe().
            web.setDescription(favourContent!=null?favourContent.getAdescribe():"..");
            // The callbacks only log, except cancel, which also shows a toast, and error, which
            // also notifies the listener. The popup closes
            // right after share() is called, without waiting for any callback.
            new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("start","start");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.e("result", "result");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.e("onError", "onError");
                    if (listener != null) listener.onShareError();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.e("onCancel", "onCancel");
                    ToastUtils.showToast("取消分享");
                }
            }).share();
            dismiss(true);
        }else if (id == R.id.share_wechat_circle) {
            // Same steps as the friend share but aimed at WEIXIN_CIRCLE; here the suffix check is
            // written as one conditional expression.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            if(favourContent==null||TextUtils.isEmpty(favourContent.getAimg())){
                thumbImage = new UMImage(hostActivity,R.mipmap.icon_wechat_share);
            }else {
                // The images are on Qiniu (the upload host), so the same thumbnail query as above.
                String imgUrl = favourContent.getAimg();
                thumbImage = new UMImage(hostActivity, imgUrl.contains("imageView2/") ? imgUrl : imgUrl + "?imageView2/0/h/50");
            }
            web.setThumb(thumbImage);  //缩略图
            web.setDescription(favourContent!=null?favourContent.getAdescribe():"..");
            new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new UMShareListener() {
                //开始分享
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("start","start");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.e("result", "result");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.e("onError", "onError");
                    if (listener != null) listener.onShareError();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.e("onCancel", "onCancel");
                    ToastUtils.showToast("取消分享");
                }
            }).share();
            dismiss(true);
        }else if (id == R.id.share_friend) {
            // The popup shares nothing itself for this entry; the listener does all the work.
            if (listener != null) listener.onFriendShare();
            dismiss(true);
        }
    }



    /**
     * 创建隐藏动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        Animation show = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
        return show;
    }

    /**
     * 创建显示动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        Animation show = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
        return show;
    }
}
