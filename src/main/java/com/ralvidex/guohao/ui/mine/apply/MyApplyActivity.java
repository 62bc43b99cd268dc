/*
 * Shows a menu of application entries and routes each tap to the matching flow. onClick drops
 * rapid repeat taps, then opens a native screen, checks the doctor flag in the injected UserCache,
 * loads the hospital application record from the server, or opens a fixed web page in
 * HybridActivity. The hospital branch is asynchronous: the request runs on an IO thread, is tied
 * to the activity lifecycle, and its result picks the next screen on the main thread. Dagger fills
 * userManager through injectComponent.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.HospitalBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.support.GhClient;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.hospital.HospitalStatusActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.popup.SharePopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyApplyActivity extends BaseActivity {
    @Inject
    UserCache userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_myapply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.rl_applyAgent, R.id.rl_applyConsultant, R.id.rl_applyStore, R.id.rl_applyHealthConsultant, R.id.rl_applyClass, R.id.share_circle, R.id.rl_applyhospital,R.id.back_iv})
    public void onClick(View view) {
        // Returns early when ClickUtils judges the tap too soon after the last one, so a double
        // tap cannot start two requests or two screens.
        if (ClickUtils.isFastClick()) return;
            switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.rl_applyhospital:
                // bindToLifecycle drops the result if the activity is torn down before the
                // response arrives, and observeOn moves the callbacks to the main thread so they
                // can start activities and show toasts.
                GhClient.INSTANCE.getClient().getApplyDetail()
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<BaseResponseBean<HospitalBean>>(this) {
                            @Override
                            public void onError(ExceptionHandle.ResponeException e) {
                                // Only an error whose message matches this exact text leads to the
                                // application form; any other error does nothing in this override.
                                if (e.message.equals("未创建医馆")) {
                                    openActivity(ApplyHospitalActivity.class);
                                }
                            }

                            @Override
                            public void onResponse(BaseResponseBean<HospitalBean> t) {
                                // Chooses by auditing_status: a null response or status 0 opens
                                // the application form, 2 marks the user as owning a hospital and
                                // notifies listeners, and any other value, for example 1, opens
                                // the status screen with the record attached under the key data.
                                if (t == null || t.getData().getAuditing_status() == 0) {
                                    openActivity(ApplyHospitalActivity.class);
                                } else {
                                    if (t.getData().getAuditing_status() == 2) {
                                        ToastUtils.show("审核已通过");
                                        // The flag goes to the UserCache singleton, then
                                        // UpdateHeadEvent is posted on the default EventBus so
                                        // subscribers can refresh after the change.
                                        UserCache.getInstance().setHasHospital(true);
                                        EventBus.getDefault().post(new UpdateHeadEvent());
                                    } else {
                                        Intent intent = new Intent(context, HospitalStatusActivity.class);
                                        intent.putExtra("data", t.getData());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                break;

            case R.id.rl_applyClass:
                // Only doctors can post a course; others get a hint pointing to the doctor
                // application.
                if (userManager.isDoctor()) {
                    startActivity(new Intent(context, PostOnlineCourseActivity.class));
                } else {
                    showToast("点击申请问诊医师即可开通");
                }
                break;
            case R.id.rl_applyConsultant:
                // Doctors are told they are already registered instead of entering the application
                // again.
                if (userManager.isDoctor()) {
                    showToast("您已经是注册医师了");
                } else {
                    openActivity(DoctorApplyActivity.class);
                }
                break;
            // The three web-backed entries reuse url and open a fixed page in HybridActivity with
            // an empty title.
            case R.id.rl_applyAgent:
                String url = "http://h5.app-portal.example/jxsys/dls?dk=2";//代理
                HybridActivity.launchWithTitle(context, url, "");
                break;
            case R.id.rl_applyHealthConsultant:
                url = "http://h5.app-portal.example/consultant/gw_js?dk=2";//顾问
                HybridActivity.launchWithTitle(context, url, "");
                break;
            case R.id.rl_applyStore:
                url = "http://h5.app-portal.example/waiting/no_kd?dk=2";//开店
                HybridActivity.launchWithTitle(context, url, "");
                break;
            case R.id.share_circle:
                // A new popup is built on each tap and kept in sharePopup.
                FavourContent favourContent = new FavourContent();
                favourContent.setAdescribe("杏林堂我的申请");
                sharePopup = new SharePopup(this, "我的申请", "http://h5.app-portal.example/indexcenter/wo_shenqing", favourContent, true);
                sharePopup.showPopupWindow();
                break;
        }
    }

    SharePopup sharePopup;
}
