/*
 * Sends a share request for the item described by the launching intent, along with text the user
 * types. The intent supplies title, id, forward_type and optionally url. initViews shows the
 * title, and initData registers the title bar's right text so that tapping it runs
 * onRightTextClick. onRightTextClick builds the request map and posts it through httpService. The
 * httpService field is filled by ShareCircleActivity_MembersInjector, and the two views are filled
 * by ShareCircleActivity_ViewBinding.
 */
package com.ralvidex.guohao.ui.share;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ShareParams;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.util.Map;

import javax.inject.Inject;

public class ShareCircleActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {


    /**
     * Written by ShareCircleActivity_MembersInjector.injectHttpService, and null until that runs,
     * so a tap before injection would fail.
     */
    @Inject
    HttpService httpService;


    @BindView(R.id.publish_input)
    EditText publishInput;
    @BindView(R.id.title_tv)
    TextView titleTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_circle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText(getIntent().getStringExtra("title"));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // After this, a tap on the title bar's right text calls onRightTextClick on this activity.
        titleBar.setOnTitleRightTextClickListener(this);


    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onRightTextClick() {
        Map<String, Object> params;
        // The intent's url extra chooses the payload. Without a url, the request carries only the
        // source item and the typed text. With a url, a ShareParams holding url and title is also
        // sent under "params".
        if (getIntent().getStringExtra("url") == null) {
            // src_id falls back to 0 when the intent has no id extra. forward_type is always 1,
            // while src_type copies the intent's own forward_type extra, which may be null.
            params = ParamsBuilder.create(3)
                    .put("src_id", getIntent().getIntExtra("id", 0))
                    .put("forward_type", 1)
                    .put("content", publishInput.getText().toString())
                    .put("src_type", getIntent().getStringExtra("forward_type"))
                    .build();
        } else {
            ShareParams shareParams = new ShareParams();
            shareParams.setUrl(getIntent().getStringExtra("url"));
            shareParams.setTitle(getIntent().getStringExtra("title"));
            params = ParamsBuilder.create(3)
                    .put("src_id", getIntent().getIntExtra("id", 0))
                    .put("forward_type", 1)
                    .put("params", shareParams)
                    .put("content", publishInput.getText().toString())
                    .put("src_type", getIntent().getStringExtra("forward_type"))
                    .build();
        }

        // The call runs on the schedulers from RxSchedulers and is tied to the activity's lifetime
        // by bindUntilDestroy. Only the success callback is overridden here.
        httpService.PostShare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(ShareCircleActivity.this) {
                    @Override
                    public void onResponse(BaseResponseBean result) {
                        // On success, the keyboard is hidden before the toast and finish, so it
                        // does not stay open as the screen closes.
                        KeyboardUtils.hideSoftInput(publishInput);
                        showToast("转发成功");
                        finish();
                    }
                });

    }
}
