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
 * Moves the account to a new phone number, confirmed by an SMS code sent to that number.
 */
public class ModifyPhoneActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    @Inject
    AppConfigManager appConfig;
    @Inject
    AppConfigManager settings;
    @Inject
    UserCache userProfile;

    private TextView tvPhone;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifyphone;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        tvPhone = findViewById(R.id.tv_phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        tvPhone.setText(userProfile.getTelephone());
    }

    private void sendCode() {
        String phone = getTrimmedText(etPhone);
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号码");
            return;
        }
        httpService.sendSms(ParamsBuilder.create(2).put("telephone", phone).put("scene", 4).build())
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
        String phone = getTrimmedText(etPhone);
        String code = getTrimmedText(etCode);
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToast("请输入手机号码和验证码");
            return;
        }
        httpService.modifyPhone(ParamsBuilder.create(2).put("telephone", phone).put("code", code).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        userProfile.setTelephone(phone);
                        showToast("手机号码修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        appConfig.cancelCountDown();
        super.onDestroy();
    }
}
