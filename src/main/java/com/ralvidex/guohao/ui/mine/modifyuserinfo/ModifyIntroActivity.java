/*
 * Edits the profile text. The field is filled in from the "data" extra, and submit passes a
 * fast-click guard before submitIntro runs. submitIntro trims the text, rejects it when empty and
 * sends attribute_name "profile" with the text through HttpService.modifyUserInfo. A successful
 * response shows a toast and closes the screen; UserCache is injected but not written here.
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
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * 修改个人简介
 */
public class ModifyIntroActivity extends BaseActivity {
    @Inject
    HttpService   httpService;
    @Inject
    UserCache     userInfoStore;
    /**
     * Holds the profile text and is bound from the view id tv_email in this layout.
     */
    @BindView(R.id.tv_email)
    EditText  mTvEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifyintro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing extra gives null, and setText(null) shows an empty field.
        mTvEmail.setText(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * 提交个人简介
     */
    private void submitIntro() {

        String intro = getTrimmedText(mTvEmail);

        // Input made only of spaces trims to empty and is rejected here, with no request sent.
        if(TextUtils.isEmpty(intro)){
            showToast("请输入简介");
            return;
        }

        Map<String, Object> bodyParams = ParamsBuilder.create(2)
                .put("attribute_name", "profile")
                .put("attribute_value",intro)
                .build();

        httpService.modifyUserInfo(bodyParams)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {

                        // No result code is set, so the caller does not receive the new text.
                        ToastUtils.show("个人简介改成功");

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
        submitIntro();
    }
}
