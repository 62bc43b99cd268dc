/*
 * Rates a doctor after a consultation. The launch intent carries the doctor's user id and the
 * order id. initViews loads the doctor's profile into the header and keeps it in doctorDetail,
 * which the link to other ratings needs. The four tag views hold their on/off state in their own
 * selected flag, toggled in onClick, and submitRating reads those flags together with the star bar
 * and comment box to post one rating request. Every tap first passes ClickUtils.isFastClick, so a
 * rapid second tap, even on a tag, is dropped.
 */
package com.ralvidex.guohao.ui.im.estimate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.star.StarBarView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description 接诊评价
 */
public class EstimateActivity extends BaseActivity {
    @BindView(R.id.img_head_icon)
    ImageView      mImgHeadIcon;
    @BindView(R.id.tv_name)
    TextView       mTvName;
    @BindView(R.id.tv_star)
    TextView       mTvStar;
    @BindView(R.id.tv_desc)
    TextView       mTvDesc;
    @BindView(R.id.sbv_starbar)
    StarBarView    mSbvStarbar;
    @BindView(R.id.tv_tag_one)
    TextView       mTvTagOne;
    @BindView(R.id.tv_tag_two)
    TextView       mTvTagTwo;
    @BindView(R.id.tv_tag_three)
    TextView       mTvTagThree;
    @BindView(R.id.tv_tag_four)
    TextView       mTvTagFour;
    @BindView(R.id.et_content)
    EditText       mEtContent;
    @Inject
    HttpService    httpService;
    @Inject
    Gson           gson;
    /**
     * Extra keys shared by both launchers and by handleIntent.
     */
    private static final String UID_EXTRA             = "uid";
    private static final String CONSULTATION_ID_EXTRA = "ConsultationId";
    /**
     * Null until the profile request succeeds; the link to other ratings checks it before use.
     */
    private DoctorDetailBean    doctorDetail;
    private int                 userId;
    private int                 orderId;

    /**
     * Both launchers send the same extras and request code 264; this one returns the result to the
     * activity.
     */
    public static void start(Activity activity, int userId, int orderId) {
        Intent intent = new Intent(activity, EstimateActivity.class);
        intent.putExtra(UID_EXTRA, userId);
        intent.putExtra(CONSULTATION_ID_EXTRA, orderId);
        activity.startActivityForResult(intent, 264);
    }

    /**
     * Uses the platform Fragment and takes its host activity as the Intent context, while the
     * result goes to the fragment itself.
     */
    public static void startFromFragment(Fragment fragment, int userId, int orderId) {
        Intent intent = new Intent(fragment.getActivity(), EstimateActivity.class);
        intent.putExtra(UID_EXTRA, userId);
        intent.putExtra(CONSULTATION_ID_EXTRA, orderId);
        fragment.startActivityForResult(intent, 264);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_estimate;
    }

    private void fillDoctorInfo() {
        // Called only after the profile response has set doctorDetail, so it does not null-check
        // it.
        Glide.with(mContext)
                .load(doctorDetail.getAvatar())
                .transform(new CircleCropTransform(mContext))
                .into(mImgHeadIcon);
        mTvName.setText(doctorDetail.getName());
        // The empty-string prefix passes a CharSequence, so setText never reads the value as a
        // string resource id.
        mTvStar.setText("" + doctorDetail.getRating_star());
        mTvDesc.setText(doctorDetail.getIntroduction());
    }

    /**
     * Adds the tag's visible text only when the view is selected, so the text sent is exactly what
     * the user saw.
     */
    private void collectSelectedTag(TextView textView, List<String> dataList) {
        if (textView.isSelected()) {
            dataList.add(textView.getText().toString());
        }
    }

    private void submitRating() {
        // Tags are gathered in fixed order one to four. With tags two and four selected the list
        // is [text of two, text of four], and with none selected it is empty but still sent.
        float locationStar = mSbvStarbar.getStarRating();
        ArrayList<String> tagList = new ArrayList<>();
        collectSelectedTag(mTvTagOne, tagList);
        collectSelectedTag(mTvTagTwo, tagList);
        collectSelectedTag(mTvTagThree, tagList);
        collectSelectedTag(mTvTagFour, tagList);
        String content = mEtContent.getText().toString();
        // An empty comment stops here with a toast and no request; spaces alone count as content
        // because no trimming is done.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // userId and orderId go out as read from the intent, so a launch without extras posts -1
        // for both.
        Map<String, Object> params = ParamsBuilder.create(2)
                                                  .put("target_uid", userId)
                                                  .put("type", 1)
                                                  .put("star", locationStar)
                                                  .put("tags", tagList)
                                                  .put("content", content)
                                                  .put("order_id", orderId)
                                                  .build();
        httpService.ratingDoctor(params)
                   .compose(RxSchedulers.applySchedulers())
                   .compose(bindToLifecycle())
                   .subscribe(
                       new MyObserver<BaseResponseBean>(this) {
                           @Override
                           public void onResponse(BaseResponseBean responseBean) {
                               ToastUtils.show("评价成功！");
                               // finish runs without setResult, so the launcher's onActivityResult
                               // for code 264 sees the default cancelled result.
                               finish();
                           }
                       }
                   );
    }

    @Override
    protected void handleIntent(Intent intent) {
        // -1 marks a missing extra, and it is passed on to both requests unchanged.
        userId = intent.getIntExtra(UID_EXTRA, -1);
        orderId = intent.getIntExtra(CONSULTATION_ID_EXTRA, -1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The profile endpoint takes the user id as a string, while the rating request sends it as
        // an int.
        Map<String, String> params = ParamsBuilder.create(1)
                                                  .put("userid", String.valueOf(userId))
                                                  .build();
        httpService.getDoctorDetail(params)
                   .compose(RxSchedulers.applySchedulers())
                   .compose(bindToLifecycle())
                   .subscribe(
                       new MyObserver<BaseResponseBean<DoctorDetailBean>>(this) {
                           @Override
                           public void onResponse(BaseResponseBean<DoctorDetailBean> responseBean) {
                               doctorDetail = responseBean.getData();
                               fillDoctorInfo();
                           }
                       }
                   );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_otherstar, R.id.tv_tag_one, R.id.tv_tag_two, R.id.tv_tag_three, R.id.tv_tag_four, R
        .id.ll_redpackage})
    public void onClick(View view) {
        // The throttle check comes before the switch, so it also swallows quick tag toggles.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                submitRating();
                break;
            case R.id.tv_tag_one:
                // Flipping selected is the only place tag state changes, and submitRating reads it
                // back.
                mTvTagOne.setSelected(!mTvTagOne.isSelected());
                break;
            case R.id.tv_tag_two:
                mTvTagTwo.setSelected(!mTvTagTwo.isSelected());
                break;
            case R.id.tv_tag_three:
                mTvTagThree.setSelected(!mTvTagThree.isSelected());
                break;
            case R.id.tv_tag_four:
                mTvTagFour.setSelected(!mTvTagFour.isSelected());
                break;
            case R.id.ll_redpackage:
                // Passes the user id to RedPackageActivity as a string.
                RedPackageActivity.start(mContext, String.valueOf(userId));
                break;
            case R.id.tv_otherstar:
                // Ignored until the profile has loaded, because the page address needs the
                // doctor's own userid.
                if (doctorDetail == null) {
                    break;
                }
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.clinic.example/chat/comment?dk=2&userId=" + doctorDetail.getUserid(),
                    ""
                );
                break;
        }
    }
}
