/*
 * Lets the user pick a gender and then either save it or hand it back to the caller. Tapping the
 * male or female row switches the two check images and sets selectedGender to 1 or 2. Submit
 * passes a fast-click guard and then checks the "apply" intent extra. Without that extra,
 * submitGender sends attribute_name "gender" to the server, and on success it stores the value in
 * UserCache and returns RESULT_OK. With the extra set, the choice goes back in the "result" extra
 * and no request is made.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.ralvidex.guohao.utils.ViewUtils;

import java.util.Map;

import javax.inject.Inject;

public class ModifyGenderActivity extends BaseActivity {
    @BindView(R.id.img_man)
    ImageView mImgMan;
    @BindView(R.id.img_girl)
    ImageView mImgGirl;

    /**
     * -1 means no row has been tapped yet; onViewClicked sets 1 for the male row and 2 for the
     * female row.
     */
    private int selectedGender = -1;
    @Inject
    HttpService   httpService;
    @Inject
    UserCache     userInfoStore;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modifygender;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * 提交性别
     */
    private void submitGender() {

        // This check covers only the server path; the "apply" branch in onViewClicked never
        // reaches it.
        if (selectedGender == -1) {
            showToast("请勾选性别");
            return;
        }

        Map<String, Object> bodyParams = ParamsBuilder.create(2)
                .put("attribute_name", "gender")
                .put("attribute_value", selectedGender)
                .build();

        httpService.modifyUserInfo(bodyParams)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {

                        // The cache is written only after the server accepts the change.
                        userInfoStore.setGender(selectedGender);
                        ToastUtils.show("性别修改成功");
                        // The result carries no data and only tells the caller that the save
                        // succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick({R.id.rl_man, R.id.rl_gilr, R.id.btn_submit})
    public void onViewClicked(View view) {
        // 点击确定按钮 防止重复点击
        if (view.getId() == R.id.btn_submit && ClickUtils.isFastClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.rl_man:
                ViewUtils.select(mImgMan);
                ViewUtils.unselect(mImgGirl);
                selectedGender = 1;
                break;
            case R.id.rl_gilr:
                ViewUtils.unselect(mImgMan);
                ViewUtils.select(mImgGirl);
                selectedGender = 2;
                break;
            case R.id.btn_submit:
                // If the caller sets any "apply" string extra, the choice is returned instead of
                // saved. For example, tapping the female row and then submit returns result=2. If
                // no row was tapped, the extra carries -1.
                if (getIntent().getStringExtra("apply") == null){
                    submitGender();
                }else {
                    Intent intent =new Intent();
                    intent.putExtra("result", selectedGender);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
        }
    }
}
