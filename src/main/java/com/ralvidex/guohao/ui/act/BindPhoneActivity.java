/*
 * Screen where a user enters a phone number and asks for an SMS code to bind that phone. A click
 * on the get-code view runs sendVerifyCode, which checks the number, posts it to the SMS endpoint
 * and, on success, opens the verification screen with the number and finishes itself. The HTTP
 * service is injected through injectComponent and the phone field is bound from the layout, so
 * both must be in place before the first click.
 */
package com.ralvidex.guohao.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_binding_phone;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    private void sendVerifyCode() {
        final String phone = getTrimmedText(this.etPhone);
        // Only emptiness and length are checked here: any 11-character string passes on to the
        // server.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
        } else if (phone.length() != 11) {
            ToastUtils.show("手机号码格式错误！");
        } else {
            // Scene is 5 here, while PhoneLoginActivity sends 1 for the same sendSms call.
            Map<String, Object> params = ParamsBuilder.create(2).put("telephone", phone).put("scene", 5).build();
            this.httpService.sendSms(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
                @Override
                public void onResponse(BaseResponseBean data) {
                    ToastUtils.show("发送成功");
                    VerifityPhoneActivity.start(BindPhoneActivity.this.context, phone, true);
                    // Finishing here means going back from the verification screen does not return
                    // to this one.
                    BindPhoneActivity.this.finish();
                }
            });
        }
    }

    @OnClick({R.id.get_code_tv})
    public void onClick() {
        sendVerifyCode();
    }
}
