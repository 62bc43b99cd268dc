/*
 * Edits the remark a user keeps for a friend. The current remark arrives in the remark extra and
 * fills the text box, and the submit button posts the trimmed text together with the friend's id.
 * Only on a successful reply does the screen show a toast, set RESULT_OK and close.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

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

public class FriendRemarkActivity extends BaseActivity {
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @Inject
    HttpService httpService;





    private void submitRemark(){

        // target_uid comes from the int extra id and defaults to 0 when that extra is absent. name
        // is trimmed, so "  abc  " is sent as "abc", and text made only of whitespace is sent as
        // an empty string.
        Map params = ParamsBuilder.create(1)
                .put("target_uid",getIntent().getIntExtra("id",0))
                .put("name", tvRemark.getText().toString().trim())
                .build();
        httpService.postRemark(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("修改成功");
                        // The caller receives Activity.RESULT_OK, which lets it tell a saved
                        // remark apart from a plain back press.
                        setResult(Activity.RESULT_OK);
                        finish();

                    }
                });


   }


    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_remark;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvRemark.setText(getIntent().getStringExtra("remark"));
        btnSubmit.setOnClickListener(view -> {
            submitRemark();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
