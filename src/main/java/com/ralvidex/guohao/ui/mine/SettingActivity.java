/*
 * Runs the settings screen. A push toggle is saved in Hawk under "pushSetting". Six tappable rows
 * all go to one onClick switch: two fetch a numbered news item and show it in
 * LoadHtmlTextActivity, two open local screens, one opens a hybrid page, and one logs out. Logout
 * is ordered in steps: the server call must succeed, then local session data is cleared, listeners
 * are told, the screen finishes, and finally the TIM logout ends the process. Network calls are
 * tied to this activity's lifetime through bindUntilDestroy.
 */
package com.ralvidex.guohao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.LoadHtmlData;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.onUserLogOutEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.SettingOptionView;

import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Bound by SettingActivity_ViewBinding. It is null until binding runs and null again after
     * unbind.
     */
    @BindView(R.id.push_switch)
    SettingOptionView pushSwitch;

    /**
     * Both injected fields are set by SettingActivityInjector through injectComponent, so they are
     * null until that runs.
     */
    @Inject
    HttpService httpService;

    @Inject
    UserCache userManager;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // When nothing is stored under "pushSetting" yet, the switch shows as on.
        pushSwitch.setChecked(Hawk.get("pushSetting", true));
        // Each change is written at once, so the stored value always matches the switch without a
        // separate save step.
        pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> Hawk.put("pushSetting", isChecked));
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
     * Every id here must also be wired in SettingActivity_ViewBinding. An id listed here but not
     * bound there never reaches this method.
     */
    @OnClick({R.id.rl_doctor, R.id.rl_help, R.id.rl_logout, R.id.rl_about,R.id.rl_user,R.id.rl_user1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_doctor:
                // Asks for news item 773, subscribed with RxSchedulers' schedulers and ended by
                // bindUntilDestroy. If the activity is destroyed first, onResponse does not open
                // the page.
                httpService.getNews(773)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindUntilDestroy())
                        .subscribe(new MyObserver<BaseResponseBean<LoadHtmlData>>(SettingActivity.this) {
                            @Override
                            public void onResponse(BaseResponseBean<LoadHtmlData> data) {
                                LoadHtmlTextActivity.Companion.start(context,data.getData());
                            }
                        });

                break;
            case R.id.rl_help:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.rl_logout:
                logOut();
                break;
            case R.id.rl_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.rl_user:
                // The final true is the show-title flag, so the page opens with the given title.
                HybridActivity.launchWithShowTitle(this, "https://www.clinic-app.example/web/mobile/weixin_mb/xxjm.html", "《隐私政策》",true);
                break;
            case R.id.rl_user1:
                // Does the same as the rl_doctor case, but fetches item 772.
                httpService.getNews(772)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindUntilDestroy())
                        .subscribe(new MyObserver<BaseResponseBean<LoadHtmlData>>(SettingActivity.this) {
                            @Override
                            public void onResponse(BaseResponseBean<LoadHtmlData> data) {
                                LoadHtmlTextActivity.Companion.start(context,data.getData());
                            }
                        });
                break;


        }
    }

    /**
     * Only onResponse is overridden. Local session data is therefore cleared only after the server
     * logout call succeeds.
     */
    private void logOut() {
        httpService.logOut()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean value) {
                        // The cache is cleared before the event is posted, so MineFragment's
                        // logout handler rebinds its rows against the emptied cache.
                        userManager.clear();
                        Hawk.delete("ThirdUser");
                        EventBus.getDefault().post(new onUserLogOutEvent());
                        // setPackage limits the broadcast to this app's own package. Receivers
                        // listening for HybridActivity.LOGOUT_ACTION can then drop their own
                        // session state.
                        sendBroadcast(new Intent(HybridActivity.LOGOUT_ACTION).setPackage(getPackageName()));
                        finish();
                        // TIM logout runs last because both of its callbacks kill the process.
                        // Anything placed after this call may never run.
                        logOutTim();
                    }
                });
    }


    /**
     * The TIM logout result is logged, then the process is ended either way. A failure neither
     * stops nor undoes the app-side logout.
     */
    private void logOutTim() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.log("==TIM==onError==" + "logout fail: " + i + "=" + s);
                // The value returned by getProcessStage is passed as the process id to kill. This
                // same call appears in both callbacks, so the process is ended whether or not TIM
                // logout succeeds.
                android.os.Process.killProcess(GHApplication.getInstance().getProcessStage());
            }

            @Override
            public void onSuccess() {
                LogUtils.log("==TIM==onSuccess==");
                android.os.Process.killProcess(GHApplication.getInstance().getProcessStage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }
}
