/*
 * Builds a bottom long-press action sheet for a photo whose visible entries are chosen by
 * constructor flags, and routes taps to an OnShareListener. The constructor looks up every entry
 * view, hides those the flags rule out and binds all ten to this class as click handler. Each tap
 * other than cancel calls the matching listener method when a listener is set, and every handled
 * tap then closes the sheet with dismiss(true). setListenModText only changes the text of the
 * listen_mod_text view.
 */
package com.ralvidex.guohao.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.ViewClickUtils;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

public class PhotoSharePopup extends BasePopupWindow implements View.OnClickListener{
    private View shareFriendView;
    private View shareWechatView;
    private View shareCircleView;
    private View addFavourView;
    private View saveView;
    private View cancelView;
    private View callBlackView;
    private View moreView;
    private View listenModView;
    private View copyLinkView;
    private OnShareListener listener;
    private TextView listenModText;

    /**
     * The flags act independently except for listen mode; for example allowShare false with
     * showListenMod true hides the share_wechat, share_circle and save entries, shows listen mode
     * and hides share_friend.
     */
    public PhotoSharePopup(Activity activity, boolean allowShare, boolean hideFavour, boolean showListenMod, boolean hideCallBlack, boolean hideCopyLink) {
        super(activity);

        setContentView(R.layout.popup_photo_long_click);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        shareFriendView =findViewById(R.id.share_friend);
        shareWechatView =findViewById(R.id.share_wechat);
        shareCircleView =findViewById(R.id.share_circle);
        addFavourView =findViewById(R.id.add_favour);
        listenModView =findViewById(R.id.listen_mod);
        copyLinkView =findViewById(R.id.copy_ll);
        saveView =findViewById(R.id.save);
        cancelView =findViewById(R.id.cancel);
        callBlackView =findViewById(R.id.call_black);
        moreView =findViewById(R.id.more_tv);
        listenModText = (TextView) findViewById(R.id.listen_mod_text);
        if(hideCallBlack){
            callBlackView.setVisibility(View.GONE);
        }
        if(!allowShare){
            shareWechatView.setVisibility(View.GONE);
            shareCircleView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
        }
        if(hideCopyLink){
            copyLinkView.setVisibility(View.GONE);
        }
        if(hideFavour){
            addFavourView.setVisibility(View.GONE);
        }
        // Listen mode starts hidden whatever the layout says, and only showListenMod brings it
        // back; when it does, it takes the place of share_friend, which is hidden.
        listenModView.setVisibility(View.GONE);
        if(showListenMod){
            listenModView.setVisibility(View.VISIBLE);
            shareFriendView.setVisibility(View.GONE);
        }

        // Hidden entries are bound as well; while they are GONE they receive no taps.
        ViewClickUtils.bindClick(this, shareFriendView, shareWechatView, shareCircleView, addFavourView, saveView, cancelView, callBlackView, moreView, listenModView, copyLinkView);
    }
    /**
     * Only the text changes; whether the listen-mode entry is visible is still decided by the
     * constructor flag alone.
     */
    public void setListenModText(String content) {
        listenModText.setText(content);
    }

    public OnShareListener getListener() {
        return listener;
    }

    /**
     * Returns this for chaining; with no listener set, taps still close the sheet but notify
     * nobody.
     */
    public PhotoSharePopup setListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }



    public interface OnShareListener {
        void onShareFriend();
        void onShareWechat();
        void onShareCircle();
        void onAddFavour();
        void onSave();
        void onCallBlack();
        void onMore();
        void onListenMod();
        void onCopyLink();
    }

    @Override
    public void onClick(View v) {
        // The id tests form three separate if chains, but the ids are distinct, so at most one
        // branch runs per tap; for example a save tap falls through the first two chains and
        // matches in the third.
        int id = v.getId();
        if (id == R.id.share_friend) {
            if (listener != null) listener.onShareFriend();
            dismiss(true);
        }else if (id == R.id.share_wechat) {
            if (listener != null) listener.onShareWechat();
            dismiss(true);
        }
        if (id == R.id.share_circle) {
            if (listener != null) listener.onShareCircle();
            dismiss(true);
        }else if (id == R.id.add_favour) {
            if (listener != null) listener.onAddFavour();
            dismiss(true);
        }
        if (id == R.id.save) {
            if (listener != null) listener.onSave();
            dismiss(true);
        }else if (id == R.id.call_black) {
            if (listener != null) listener.onCallBlack();
            dismiss(true);
        }else if (id == R.id.more_tv) {
            if (listener != null) listener.onMore();
            dismiss(true);
        }else if (id == R.id.cancel) {
            // Cancel has no listener method; it only closes the sheet.
            dismiss(true);
        }else if(id == R.id.listen_mod){
            if (listener != null) listener.onListenMod();
            dismiss(true);
        }else if(id == R.id.copy_ll){
            if (listener != null) listener.onCopyLink();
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
