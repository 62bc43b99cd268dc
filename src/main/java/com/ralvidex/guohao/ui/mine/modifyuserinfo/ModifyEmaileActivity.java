/*
 * Lets the user change the account email. The submit tap passes a fast-click guard, then
 * submitEmail reads the trimmed text and checks it with StringUtils2.isEmail. It sends
 * attribute_name "email" with the new value through HttpService.modifyUserInfo, on the IO
 * scheduler with the result on the main thread and tied to the activity through bindUntilDestroy.
 * Only a successful response writes the email into UserCache, shows a toast and closes the screen.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

public class ModifyEmaileActivity extends BaseActivity {
    /**
     * Set by ModifyEmaileActivity_ViewBinding, so it is null before binding and again after
     * unbind.
     */
    @BindView(R.id.tv_email)
    EditText  mTvEmail;
    @Inject
    HttpService   httpService;
    @Inject
    UserCache     userInfoStore;


    @Override
    protected int getLayoutId() {
        return R.layout.act_modifyemail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * 提交邮箱
     */
    private void submitEmail() {

        String email = getTrimmedText(mTvEmail);

        // An address that fails the check only shows a toast and returns, so no request is made.
        if(!StringUtils2.isEmail(email)){
            showToast("请输入正确的邮箱地址");
            return;
        }

        Map<String, Object> bodyParams = ParamsBuilder.create(2)
                .put("attribute_name", "email")
                .put("attribute_value",email)
                .build();

        httpService.modifyUserInfo(bodyParams)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        // The cache changes only after the server has accepted the value, so the
                        // local copy does not get ahead of the server; errors are left to
                        // MyObserver.
                        userInfoStore.setEmail(email);
                        ToastUtils.show("邮箱修改成功");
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
        if (ClickUtils.isFastClick()){
            return;
        }
        submitEmail();
    }
}
