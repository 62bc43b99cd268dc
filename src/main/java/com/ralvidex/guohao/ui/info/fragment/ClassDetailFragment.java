/*
 * Shows a course's detail, meaning its title, view count, the owner's avatar and the teacher and
 * course intros, and offers a share popup. The detail comes either from the arguments bundle, read
 * in initViews, or from setDetail, which rebinds the views and drops the cached popup. bindData
 * reads every field from detail, so it only runs once a detail is present.
 */
package com.ralvidex.guohao.ui.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ClassDetailBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.view.popup.SharePopup;

import com.bumptech.glide.Glide;

public class ClassDetailFragment extends BaseUiFragment {
    private static final String ARG_KEY = "data";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.tv_teacher_intro)
    TextView tvTeacherIntro;
    @BindView(R.id.tv_class_intro)
    TextView tvClassIntro;
    /**
     * Course currently shown; bindData and the share popup both read from it.
     */
    ClassDetailBean detail;
    /**
     * Built lazily on the first share tap and set back to null by setDetail.
     */
    SharePopup sharePopup;

    private void bindData() {
        tvTitle.setText(detail.getTitle());
        // The sign-up count is shown only when the signed-in user's id equals the course owner's
        // id; anyone else sees the view count alone.
        if (UserCache.getInstance().getId() == detail.getUser().getId()) {
            tvInfo.setText("浏览过的人数：" + detail.getRead_num() + " 报名人数：" + detail.getSignup_num());
        } else {
            tvInfo.setText("浏览过的人数：" + detail.getRead_num());
        }
        tvTeacherIntro.setText(detail.getUser().getIntro());
        tvClassIntro.setText(detail.getIntro());
        // The avatar is disk-cached in all forms, shows a placeholder colour while loading and is
        // cropped to a circle.
        Glide.with(getActivity()).load(detail.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.bg_no_photo)
                .transform(new CircleCropTransform(getActivity()))
                .into(headIv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_class_detail;
    }

    @Override
    protected void initViewData(View view) {
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // Without arguments nothing is bound here, and detail stays null until setDetail runs.
            detail = (ClassDetailBean) getArguments().get(ARG_KEY);
            bindData();
        }
        tvShare.setOnClickListener(view -> {
            // The popup is built on the first tap, from the detail at that moment. A later
            // setDetail call clears it, so the next tap builds it again.
            if (sharePopup == null) {
                // The share link is formed from the course id, and the favour content carries the
                // course title, id, cover and intro.
                String mUrl = "http://h5.app.example/classroom/KTzhibo?id=" + detail.getId();
                FavourContent mFavourContent = new FavourContent();
                mFavourContent.setAuthorId(detail.getTitle());
                mFavourContent.setAid(detail.getId() + "");
                mFavourContent.setAimg(detail.getCover());
                mFavourContent.setAdescribe(detail.getIntro());
                mFavourContent.setMyShareType("TUI_Lecture_MoreCell");
                mFavourContent.setType("TUI_Lecture_MoreCell");
                sharePopup = new SharePopup(getActivity(), true, detail.getTitle(), mUrl, mFavourContent);
            }
            sharePopup.showPopupWindow();
        });
    }

    /**
     * Stores the detail as a Parcelable under ARG_KEY for initViews to read back.
     */
    public void setDetailArgument(ClassDetailBean detail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_KEY, detail);
        setArguments(bundle);
    }

    /**
     * Rebinds at once, so the views must already be bound when this is called.
     */
    public void setDetail(ClassDetailBean detail) {
        this.detail = detail;
        sharePopup = null;
        bindData();
    }
}
