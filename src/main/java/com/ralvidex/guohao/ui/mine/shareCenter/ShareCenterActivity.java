/*
 * Shows the signed-in user's profile header and two money figures on the share-center screen, and
 * sends taps on five rows and a withdraw button to other screens. Base-class callbacks drive it:
 * injectComponent fills userSession and httpService, initData fills the header from the cached
 * session, and initViews starts loadBalance, whose reply writes the balance and benefit figures.
 * onClick reads the cash view's text when it opens the reckoning screen, so what it passes on is
 * whatever the last balance reply wrote there, or the layout's own text if no reply has arrived
 * yet.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BalanceBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.RxSchedulers;

import javax.inject.Inject;

public class ShareCenterActivity extends BaseActivity {

    /**
     * Cached session, set by the members injector; supplies the avatar, name, telephone, doctor
     * flag and the id appended to one of the hybrid pages.
     */
    @Inject
    UserCache userSession;
    @Inject
    HttpService httpService;


    @BindView(R.id.img_usericon)
    ImageView mImgUsericon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_cash)
    TextView mTvMoneyCash;
    @BindView(R.id.member_role)
    TextView memberRole;

    /**
     * Requests the balance through the base class's schedulers and bindUntilDestroy transformers;
     * the MyObserver subclass receives this activity and overrides only onResponse.
     */
    private void loadBalance() {
        httpService.getBalance()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<BalanceBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BalanceBean> bean) {
                        // The balance value goes into mTvMoneyCash and the benefit value into
                        // mTvMoney; the ll_share_bottom_2 branch forwards mTvMoneyCash's text as
                        // "balance", so swapping these two lines changes what the reckoning screen
                        // shows.
                        mTvMoneyCash.setText(bean.getData().getBalance());
                        mTvMoney.setText(bean.getData().getBenefit());
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadBalance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sharecenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The same drawable serves as placeholder while loading and as the fallback when loading
        // fails, so the icon is never left blank.
        Glide.with(context).load(userSession.getAvatar()).error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang).into(mImgUsericon);
        mTvName.setText(userSession.getName());
        // The %1$s slot receives the session telephone, placed after the fixed account label.
        mTvDesc.setText(String.format("账户：%1$s", userSession.getTelephone()));

        // Both branches make the role view visible; they differ only in label text, text colour
        // and background shape, with the doctor flag choosing the first set.
        if (userSession.isDoctor()) {
            memberRole.setVisibility(View.VISIBLE);
            memberRole.setText("认证医师");
            memberRole.setTextColor(getResources().getColor(R.color.red_dark));
            memberRole.setBackground(getResources().getDrawable(R.drawable.shape_doctor_confirm));
        } else {
            memberRole.setVisibility(View.VISIBLE);
            memberRole.setText("普通用户");
            memberRole.setTextColor(getResources().getColor(R.color.blue_5a80b5));
            memberRole.setBackground(getResources().getDrawable(R.drawable.shape_normal_confirm));
        }
    }

    /**
     * Shared handler for the five share rows and the withdraw button; the view id picks the
     * branch.
     */
    @OnClick({R.id.ll_share_bottom_1, R.id.ll_share_bottom_2, R.id.ll_share_bottom_3, R.id.ll_share_bottom_4, R.id.ll_share_bottom_5, R.id.btn_withdraw})
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Withdrawing here only shows a toast pointing to the wallet; no request is made.
            case R.id.btn_withdraw://提现
                showToast("请到钱包提现");
                break;
            case R.id.ll_share_bottom_1:
                openActivity(ShareOrderActivityBase.class);
                break;
            case R.id.ll_share_bottom_2:

                // The trimmed text of the cash view travels as the "balance" extra, which
                // ShareReckoningActivity writes straight into its balance view.
                Intent intent = new Intent(context, ShareReckoningActivity.class);
                intent.putExtra("balance",mTvMoneyCash.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_share_bottom_3:
                // The three hybrid branches pass an empty string as the title argument.
                HybridActivity.launchWithTitle(context,
                        "http://h5.clinic.example/fenxiao/fxhy?dk=2","");

                break;
            case R.id.ll_share_bottom_4:
                // The session id is appended as the id query parameter, so each user gets a page
                // for their own id.
                HybridActivity.launchWithTitle(context,
                        "http://h5t.clinic.example/#/pages/fenxiao/code?isShare=1&dk=2" + "&id=" + userSession.getId(), "");
                break;
            case R.id.ll_share_bottom_5:
                HybridActivity.launchWithTitle(context,
                        "http://h5.clinic.example/centermem/yonghu_xieyi?dk=2&id=784", "");
                break;
        }
    }
}
