/*
 * Feedback screen: submitting sends the trimmed email and content to the server and closes the
 * screen when a response arrives. Empty fields produce a toast and no request.
 */
package com.ralvidex.guohao.ui.mine;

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
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功能：意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.et_email)
    EditText etEmail;

    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Both values are trimmed before checking, so input made only of whitespace counts as
        // empty.
        if (etContent.getText().toString().trim().equals("")||etEmail.getText().toString().trim().equals("")){
            showToast("请填写完整资料");
        } else {
            Map params = ParamsBuilder.create(7)
                    .add("email", etEmail.getText().toString().trim())
                    .add("content", etContent.getText().toString().trim())
                    .build();
            // The email and content sent are the trimmed strings, not the raw text.
            httpService.postFeedBack(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean>(this) {
                        @Override
                        public void onResponse(BaseResponseBean bean) {
                            // Only onResponse is overridden, so failures get whatever default
                            // handling MyObserver provides; the screen closes only on a delivered
                            // response.
                            finish();
                            showToast("提交成功");
                        }
                    });
        }
    }
}
