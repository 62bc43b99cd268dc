package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import javax.inject.Inject;

/**
 * Sets the 6-digit pay password, confirmed by an SMS code sent to the bound phone.
 */
public class ModifyPayPwdActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    @Inject
    AppConfigManager appConfig;

    private TextView tvPhone;
    private TextView tvGetCode;
    private EditText etCode;
    private EditText etPwd;
    private EditText etPwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifypaypwd;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        tvPhone = findViewById(R.id.tv_phone);
        tvGetCode = findViewById(R.id.tv_get_code);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_newpwd);
        etPwdAgain = findViewById(R.id.et_newpwd_again);
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        tvPhone.setText(UserCache.getInstance().getTelephone());
    }

    private void sendCode() {
        httpService.sendSms(ParamsBuilder.create(2).put("telephone", UserCache.getInstance().getTelephone()).put("scene", 3).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        appConfig.startCountDown(tvGetCode);
                    }
                });
    }

    private void submit() {
        String code = getTrimmedText(etCode);
        String pwd = getTrimmedText(etPwd);
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (!pwd.matches("\\d{6}")) {
            showToast("支付密码为6位数字");
        } else if (!pwd.equals(getTrimmedText(etPwdAgain))) {
            showToast("两次输入的密码不一致！");
        } else {
            httpService.modifyPayPwd(ParamsBuilder.create(2).put("code", code).put("pay_password", pwd).build())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean>(this) {
                        @Override
                        public void onResponse(BaseResponseBean bean) {
                            UserCache.getInstance().setHasPayPassword(true);
                            showToast("支付密码设置成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        appConfig.cancelCountDown();
        super.onDestroy();
    }
}
