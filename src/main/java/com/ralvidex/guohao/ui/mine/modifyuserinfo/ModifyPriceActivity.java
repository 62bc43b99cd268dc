package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import javax.inject.Inject;

/**
 * A doctor's consultation fee.
 */
public class ModifyPriceActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    @Inject
    UserCache userProfile;

    private EditText etPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifyprice;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        etPrice = findViewById(R.id.et_price);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String price = getTrimmedText(etPrice);
        if (TextUtils.isEmpty(price)) {
            showToast("请输入问诊价格");
            return;
        }
        httpService.modifyUserInfo(ParamsBuilder.create(2).put("attribute_name", "inquiry_fee").put("attribute_value", price).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        showToast("问诊价格修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
