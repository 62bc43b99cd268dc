/*
 * Changes the login password. Both fields must be non-empty after trimming and must match, and
 * then only the first value is sent under the key "password" through HttpService.modifyLoginPwd.
 * The request runs on the IO scheduler, returns on the main thread and is tied to the activity
 * through bindUntilDestroy. Success shows a toast and closes the screen, and a fast-click guard
 * keeps repeated taps on submit from sending twice.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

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
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

public class ModifyLoginPwdActivity extends BaseActivity {
    @Inject
    HttpService httpService;

    @BindView(R.id.et_newpwd)
    EditText mETNewpwd;
    @BindView(R.id.et_newpwd_again)
    EditText mEtNewpwdAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifypwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * 提交密码
     */
    private void submitPassword() {

        String mNewPwd = getTrimmedText(mETNewpwd);
        String mNewPwdAgain = getTrimmedText(mEtNewpwdAgain);
        // Both fields are checked before they are compared, so two empty fields are never accepted
        // as a match.
        if (TextUtils.isEmpty(mNewPwd) || TextUtils.isEmpty(mNewPwdAgain)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // The comparison is made after trimming, so "abc " matches "abc", while "abc" and "abd"
        // show the mismatch toast and send nothing.
        if (!mNewPwd.equals(mNewPwdAgain)) {
            ToastUtils.show("两次输入的密码不一致！");
            return;
        }

        Map<String, Object> bodyParams = ParamsBuilder.create(2)
                .put("password", mNewPwd)
                .build();

        // This uses the separate password endpoint instead of modifyUserInfo, and no local cache
        // is written on success.
        httpService.modifyLoginPwd(bodyParams)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        showToast("修改密码成功");
                        finish();
                    }
                });
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // 防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        submitPassword();
    }
}
