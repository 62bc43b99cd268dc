/*
 * Shows one course by the id in the launching intent. It fetches the course detail and fills the
 * cover, then picks a video player, a stream or a text layout from the course type, and finally
 * builds the tab pager or, on reloads, pushes the new data into the fragments already there. The
 * sign-up and follow buttons call the HTTP service and update the shared classDetail in place. A
 * paid sign-up goes through a payment screen, and an OK result reloads the detail. Playback waits
 * for a running shared-element enter transition to end. Back presses and the lifecycle callbacks
 * leave fullscreen and release the player.
 */
package com.ralvidex.guohao.ui.info;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ClassDetailBean;
import com.ralvidex.guohao.bean.SignClassBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.fragment.ClassCorrelationFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassDetailFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassListFragment;
import com.ralvidex.guohao.ui.info.adapter.ClassDetailPagerAdapter;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.TransitionListenerAdapter;
import com.ralvidex.guohao.view.viewpager.SuperViewPager;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ClassDetailActivity extends BaseActivity {

    /**
     * Request code for the payment screen; onActivityResult matches it to know a payment has come
     * back.
     */
    private static int payRequestCode = 136;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tab_view)
    TabLayout tabView;
    @BindView(R.id.doctor_vp)
    SuperViewPager doctorVp;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.un_sign)
    TextView un_sign;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.top_pic)
    ImageView topPic;
    @BindView(R.id.text_class_iv)
    ImageView text_class_iv;
    /**
     * Null until the first detail response arrives. The text-class click and the progress
     * listener read it without a check, so they assume the course has loaded.
     */
    ClassDetailBean classDetail;
    private String courseId = "";

    /**
     * Tab fragments in tab order; filled in initData and handed to the pager adapter when the
     * first detail arrives.
     */
    private List<Class<? extends BaseUiFragment>> fragmentClasses;


    /**
     * Stays false until reloadWithCourseId or a successful payment sets it. From then on every
     * detail response updates the existing fragments instead of building a new adapter.
     */
    private boolean needsReload = false;
    /**
     * Its mode decides whether progress is shown as the dialog (mode 1) or as a toast.
     */
    private PagingState activityState = new PagingState();
    private ClassDetailPagerAdapter pagerAdapter;
    @Inject
    HttpService httpService;


    /**
     * Rebuilt by each initVideoPlayer call; its listener is released before rebuilding and again
     * in onDestroy.
     */
    OrientationUtils orientationUtils;
    GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * Called from the type 2 branch of every detail response, so it can run more than once per
     * activity. That is why the previous orientation helper is released before a new one is made.
     */
    private void initVideoPlayer() {
        // 创建UI配置对象
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // 创建屏幕旋转工具
        if (orientationUtils != null) {
            // Drops the old helper's listener so that only the newest helper reacts to rotation.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation stays off until the onPrepared callback enables it.
        orientationUtils.setEnable(false);
        // The back image is hidden while the video covers the header; the preview-limit branch
        // below shows it again.
        mImgBack.setVisibility(View.GONE);
        videoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Checked on every progress tick. Past the limit, a course without sign-up is paused
            // and the prompt appears, and any later tick past the limit pauses it again.
            if (currentPosition > 90000) {//试看时间
                //如果没有报名不能继续看
                if (!classDetail.isHas_signup()) {
                    videoPlayer.onVideoPause();
                    un_sign.setText("报名课程可继续观看");
                    un_sign.setVisibility(View.VISIBLE);
                    mImgBack.setVisibility(View.VISIBLE);
                }
            }
        });
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation is allowed only once the source is prepared.
                orientationUtils.setEnable(true);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Returns the screen to portrait when the player leaves fullscreen.
                if (orientationUtils != null)
                    orientationUtils.backToProtVideo();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        }); //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {//直接横屏
            // Rotates first, then moves the player into window fullscreen.
            orientationUtils.resolveByClick();
            videoPlayer.startWindowFullscreen(ClassDetailActivity.this, false, true);
        });
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    /**
     * The request type comes from the local flag. For example, has_follow true sends "unfollow".
     * The flag and the label flip only when onResponse runs.
     */
    private void toggleFollow() {
        // courseId is the course shown, also after reloadWithCourseId.
        Map stringStringMap = ParamsBuilder.create(2).put("id", courseId)
                .put("type", classDetail.isHas_follow() ? "unfollow" : "follow").build();
        httpService.PosFollow(stringStringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        // Reads the flag before flipping it, so the branch matches the type that
                        // was sent.
                        if (classDetail.isHas_follow()) {
                            classDetail.setHas_follow(false);
                            tv_follow.setText("点击关注");
                            ClassDetailActivity.this.showToast("取消关注成功");
                        } else {
                            classDetail.setHas_follow(true);
                            tv_follow.setText("已关注");
                            ClassDetailActivity.this.showToast("关注成功");
                        }
                    }
                });
    }

    /**
     * Starts true. initViews narrows it to whether a shared enter transition is really running,
     * and the transition's end listener clears it, after which playback starts at once.
     */
    private boolean sharedTransitionEnabled = true;
    private Transition enterTransition;
    /**
     * Set only when startVideoPlayback deferred playback; the end listener starts the player only
     * in that case.
     */
    private boolean playbackPending = false;

    /**
     * Returns true only when the window has a shared-element enter transition and a one-shot end
     * listener has been added to it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean setupSharedElementTransition() {
        enterTransition = getWindow().getSharedElementEnterTransition();
        if (enterTransition != null) {
            // we have a transition set up so we'll need to be called back when it completes
            enterTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    sharedTransitionEnabled = false;
                    if (playbackPending) {
                        videoPlayer.startPlayLogic();
                    }
                    // The listener removes itself, so a later run of the same transition does not
                    // start playback again.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Called only for the first detail response; it hands the fragment classes, the detail and the
     * course id to the adapter and ties the tabs to the pager.
     */
    private void setupViewPager(ClassDetailBean details) {
        pagerAdapter = new ClassDetailPagerAdapter(getSupportFragmentManager(), fragmentClasses, details, courseId);
        doctorVp.setAdapter(pagerAdapter);
        tabView.setupWithViewPager(doctorVp);
    }

    /**
     * Fetches the detail for the current courseId. Its response handler is the one place the
     * screen is rebuilt from classDetail, so course switches and returns from payment both go
     * through it.
     */
    private void loadCourseDetail() {
        Map stringStringMap = ParamsBuilder.create(1).put("id", courseId).build();
        httpService.getCourseDetail(stringStringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<ClassDetailBean>>(this) {
                      @Override
                      public void onResponse(BaseResponseBean<ClassDetailBean> response) {
                          // Each response replaces classDetail, so later taps and the progress
                          // listener see the new object.
                          classDetail = response.getData();
                          RequestBuilder<Drawable> imageRequest = Glide.with(ClassDetailActivity.this.context).load(classDetail.getCover())
                                  .error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang);
                          imageRequest.into(topPic);
                          // Type 2 needs both content and a URL. A type 2 course without them, or
                          // a type outside 1 to 3, matches no branch, and the views keep their
                          // previous visibility.
                          if (classDetail.getType() == 2 && classDetail.getContent() != null && classDetail.getContent().getUrl() != null) {
                              initVideoPlayer();
                              topPic.setVisibility(View.GONE);
                              un_sign.setVisibility(View.GONE);
                              videoPlayer.setVisibility(View.VISIBLE);
                              //直接显示视频
                              ImageView imageView = new ImageView(ClassDetailActivity.this.context);
                              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                              RequestBuilder<Drawable> request = Glide.with(ClassDetailActivity.this.context).load(classDetail.getCover())
                                      .error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang);
                              request.into(imageView);
                              videoPlayer.setThumbImageView(imageView);
                              //开始
                              videoPlayer.setUp(classDetail.getContent().getUrl(), true, "");
                              startVideoPlayback();
                          } else if (classDetail.getType() == 3) {
                              if (classDetail.isHas_signup()) {
                                  if (classDetail.getContent() != null && classDetail.getContent().getPlay() != null) {
                                      un_sign.setVisibility(View.GONE);
                                      topPic.setVisibility(View.GONE);
                                      videoPlayer.setVisibility(View.VISIBLE);
                                      ImageView imageView = new ImageView(ClassDetailActivity.this.context);
                                      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                      RequestBuilder<Drawable> request = Glide.with(ClassDetailActivity.this.context).load(classDetail.getCover())
                                              .error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang);
                                      request.into(imageView);
                                      videoPlayer.setThumbImageView(imageView);
                                      //开始
                                      videoPlayer.setUp(classDetail.getContent().getPlay(), true, "");
                                      startVideoPlayback();
                                  } else {
                                      un_sign.setVisibility(View.VISIBLE);
                                      videoPlayer.setVisibility(View.GONE);
                                      un_sign.setText("直播还没又开始哦....");
                                  }
                              } else {
                                  un_sign.setVisibility(View.VISIBLE);
                                  un_sign.setText("报名课程可观看直播");
                                  videoPlayer.setVisibility(View.GONE);
                              }
                          } else if (classDetail.getType() == 1) {
                              //文字排版
                              text_class_iv.setVisibility(View.VISIBLE);
                              un_sign.setVisibility(View.GONE);
                              topPic.setVisibility(View.VISIBLE);
                              videoPlayer.setVisibility(View.GONE);
                          }
                          //更新数据
                          if (needsReload) {
                              List<Fragment> fragments = getSupportFragmentManager().getFragments();
                              for (Fragment fragment : fragments) {
                                  if (fragment instanceof ClassDetailFragment) {
                                      ((ClassDetailFragment) fragment).setDetail(classDetail);
                                  } else if (fragment instanceof ClassListFragment) {
                                      ((ClassListFragment) fragment).setCourseId(classDetail.getId() + "");
                                  } else if (fragment instanceof ClassCorrelationFragment) {
                                      ((ClassCorrelationFragment) fragment).setCourseId(classDetail.getId() + "");
                                  }
                              }
                          } else {
                              // First load: builds the pager and its tabs.
                              setupViewPager(response.getData());
                          }
                          if (classDetail.isHas_follow()) {
                              tv_follow.setText("已关注");
                          } else {
                              tv_follow.setText("点击关注");
                          }
                          if (classDetail.isHas_signup()) {
                              tv_sign.setText("已报名");
                              // Once signed up the button stops taking taps, so a second sign-up
                              // request cannot start from it.
                              tv_sign.setClickable(false);
                          } else {
                              tv_sign.setText("我要报名");
                              tv_sign.setClickable(true);
                          }
                      }
                  }
                );
    }


    /**
     * Between postponing and restarting the enter transition, the player takes the shared name, so
     * the transition can animate into it. Playback is only flagged here and starts in the end
     * listener.
     */
    private void startVideoPlayback() {
        // On Lollipop and later, while the shared enter transition runs, playback starts when
        // it ends; otherwise it starts at once.
        if (sharedTransitionEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, TRANSITION_NAME);
            playbackPending = true;
            startPostponedEnterTransition();
        } else {
            //直接播放视频
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Dismisses the dialog only in mode 1, the mode in which showProgress shows it.
     */
    @Override
    public void dismissProgressDialog() {
        if (activityState.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    /**
     * Runs the setup in order: mode, course id, transition check, then the first fetch.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        activityState.setModeFirst();
        courseId = getIntent().getStringExtra("id");
        // A shared enter transition runs only when the caller opened this screen with one and says
        // so with the TRANSITION_NAME extra; otherwise playback starts at once.
        if (sharedTransitionEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both parts must hold. For example, the extra is true but the window has no shared
            // transition: the flag becomes false and playback starts at once.
            sharedTransitionEnabled = getIntent().getBooleanExtra(TRANSITION_NAME, false) && setupSharedElementTransition();
        }
        loadCourseDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order here is the tab order: detail, list, then related courses.
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ClassDetailFragment.class);
        fragmentClasses.add(ClassListFragment.class);
        fragmentClasses.add(ClassCorrelationFragment.class);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_classdetail;
    }


    @Override
    public void showProgress(String message) {
        if (activityState.getMode() == 1) {
            super.showProgress(message);
        } else if (activityState.getMode() == 2) {
            showToast(message);
        } else {
            showToast(message);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the payment request reloads; needsReload makes that response
        // refresh the fragments instead of adding a second adapter.
        if (requestCode == payRequestCode && resultCode == RESULT_OK) {
            loadCourseDetail();
            needsReload = true;
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns the screen to portrait before deciding whether the press only leaves
            // fullscreen.
            orientationUtils.backToProtVideo();
        }
        // When backFromWindowFull returns true, the back press is consumed here and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @TargetApi(19)
    @Override
    protected void onDestroy() {
        // Clears the callbacks before releasing the player, so no player event reaches this
        // activity while it is torn down.
        super.onDestroy();
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        videoPlayer.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.img_back, R.id.tv_sign, R.id.ll_follow,R.id.text_class_iv})
    public void onViewClicked(View view) {
        // Tap handler for the back image, sign-up, follow and text-class views.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sign:
                // Taps before the first response arrives do nothing.
                if (classDetail != null) {
                    Map stringStringMap = ParamsBuilder.create(1).put("id", courseId).build();
                    httpService.Sign_Course(stringStringMap)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLifecycle())

                            .subscribe(new MyObserver<BaseResponseBean<SignClassBean>>(this) {
                                @Override
                                public void onResponse(BaseResponseBean<SignClassBean> response) {
                                    // Paid 1 means the sign-up is complete. Otherwise a non-zero
                                    // amount goes to payment. For example, "12.5" opens
                                    // PayForClassActivity, while "0" or "0.0" marks the course
                                    // signed up at once.
                                    if (response.getData().getPaid() == 1) {
                                        classDetail.setHas_signup(true);
                                        tv_sign.setText("已经报名");
                                    } else {
                                        //先报名，然后可能需要支付
                                        if (!classDetail.getAmount().equals("0") && !classDetail.getAmount().equals("0.0")) {
                                            //去支付
                                            Intent intent = new Intent(ClassDetailActivity.this, PayForClassActivity.class);
                                            // The order id extra is filled with the course id from
                                            // the sign-up response.
                                            intent.putExtra("order_id", response.getData().getCourse_id());
                                            intent.putExtra("user", classDetail.getUser());
                                            intent.putExtra("price", classDetail.getAmount());
                                            // The request code brings the result back to
                                            // onActivityResult, which reloads the detail after a
                                            // successful payment.
                                            startActivityForResult(intent, payRequestCode);
                                        } else {
                                            classDetail.setHas_signup(true);
                                            tv_sign.setText("已经报名");
                                        }
                                    }
                                }
                            });
                }
                break;
            case R.id.ll_follow:
                if (classDetail != null) {
                    toggleFollow();
                }
                break;
            case R.id.text_class_iv:
                // The text course opens only after sign-up and gets the whole detail object as the
                // "data" extra.
                if(classDetail.isHas_signup()){
                    Intent intent = new Intent(context, TextClassActivity.class);
                    intent.putExtra("data",classDetail);
                    startActivity(intent);
                }else {
                    showToast("请先报名");
                }
                break;
        }
    }

    /**
     * 取消模态对话框
     */
    @Override
    public void hideProgress() {
        // Hides progress only in mode 1, matching showProgress and dismissProgressDialog.
        if (activityState.getMode() == 1) {
            super.hideProgress();
        }
    }

    /**
     * Switches the screen to another course in place. The id becomes text (17 becomes "17"), the
     * pager goes back to the first tab, and the refetch then updates the existing fragments
     * because needsReload is true.
     */
    public void reloadWithCourseId(int courseId) {
        needsReload = true;
        this.courseId = courseId + "";
        //重新加载
        doctorVp.setCurrentItem(0);
        loadCourseDetail();
    }

    /**
     * Used both as the key of the intent's boolean extra and as the shared transition name given
     * to the player.
     */
    public final static String TRANSITION_NAME = "IMG_TRANSITION";
}
