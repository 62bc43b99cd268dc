/*
 * Screen for changing the user's display name. When submit is pressed and the fast-click guard
 * passes, submitNewName reads the EditText and rejects an empty name or one containing "医生". It
 * then sends a nickname update through HttpService. On success it updates the shared UserCache,
 * broadcasts UpdateHeadEvent, returns RESULT_OK and closes the screen.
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
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 修改用户名
 */
public class ModifyUserNameActivity extends BaseActivity {

    /**
     * This field and the one below are filled by ModifyUserNameActivityInjector when
     * injectComponent runs.
     */
    @Inject
    HttpService httpService;
    @Inject
    UserCache userProfile;

    @BindView(R.id.tv_name)
    EditText mTvName;

    /**
     * Checks run in a fixed order before any request is sent. For example, "" gives the "请输入您的新名字"
     * toast, and "王医生" passes the empty check but then gives the "医生" toast; in both cases nothing
     * is sent.
     */
    private void submitNewName() {
        final String newName = getTrimmedText(mTvName);
        if (TextUtils.isEmpty(newName)) {
            showToast("请输入您的新名字");
            return;
        }

        if (newName.contains("医生")) {
            showToast("名字中不能包含\"医生\"");
            return;
        }

        // The server receives a generic attribute update: attribute_name selects nickname, and
        // attribute_value carries the new name.
        Map<String, String> params = ParamsBuilder.create(2)
                .put("attribute_name", "nickname")
                .put("attribute_value", newName)
                .build();

        // The observer is created with this activity, and the chain also goes through
        // bindUntilDestroy. onResponse changes state and calls finish, so it depends on the
        // activity still being usable.
        httpService
                .modifyUserInfo(params)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean o) {
                        // newName is captured by the callback because it is final. The cache is
                        // updated only after the server accepts the change, never optimistically.
                        userProfile.setName(newName);
                        ToastUtils.show("姓名修改成功");
                        EventBus.getDefault().post(new UpdateHeadEvent());
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // name changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tv_name as an EditText and btn_submit, or the generated binding
        // throws.
        return R.layout.act_modifyusername;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        // This call runs the members injector that fills httpService and userProfile.
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * The generated binding wires btn_submit to this method with no arguments.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The extra fast-click check drops taps that come too close together, so a burst of taps
        // sends at most one request.
        if (ClickUtils.isFastClick()) {
            return;
        }

        submitNewName();
    }
}
