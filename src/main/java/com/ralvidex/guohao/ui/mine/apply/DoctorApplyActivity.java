/*
 * Shows the entry screen of the doctor application and routes the user from it. On start it asks
 * the server for the user's doctor status. Status 1 sends the user to a hybrid waiting page and
 * closes this screen. Status 2 makes both options show a toast and do nothing. Otherwise either
 * option opens the first form step, and only one of them passes the "type" extra. An
 * OnApplySuccessEvent closes the screen.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorStatusBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.OnApplySuccessEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.utils.RxSchedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorApplyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_choose;
    }

    @Inject HttpService httpService;
    /**
     * Set by the status response in initViews. It stays null until that response arrives, so
     * clicks before then are not blocked.
     */
    DoctorStatusBean doctorStatus;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        httpService.GetDoctorStatus()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<DoctorStatusBean>>(DoctorApplyActivity.this) {
                    @Override
                    public void onResponse(BaseResponseBean<DoctorStatusBean> response) {
                        // Status 1 opens the hybrid waiting page with an empty title and finishes
                        // this screen.
                        doctorStatus = response.getData();
                        //如果审核中
                        if (doctorStatus.getDoctor_auditing_status() == 1)
                        {
                            HybridActivity.launchWithTitle(context,"http://h5.clinic.example/waiting/wait_dt?dk=2","");
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is needed so that onApplySuccess receives the event.
        registerEventBus();
        initTitleBar();
    }

    @OnClick({R.id.rl_1, R.id.rl_2})
    public void onClick(View view) {
        // Status 2 blocks both options. A null status, because the response is pending or has
        // failed, lets the click through.
        if (doctorStatus!=null&&doctorStatus.getDoctor_auditing_status()==2)
        {
            showToast("您已经是医生了");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_1:
                Intent intent = new Intent(context, DoctorApplyStep1Activity.class);
                // Step 1 checks only whether "type" is non-null. So rl_1 leads to
                // setIsauditing(true) and rl_2 to setIsauditing(false).
                intent.putExtra("type","type");
                startActivity(intent);
                break;
            case R.id.rl_2:
                startActivity(new Intent(context, DoctorApplyStep1Activity.class));
                break;
            default:
        }
    }

    /**
     * Runs on the main thread and closes this chooser when the application succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySuccess(OnApplySuccessEvent event) {
        finish();
    }
}
