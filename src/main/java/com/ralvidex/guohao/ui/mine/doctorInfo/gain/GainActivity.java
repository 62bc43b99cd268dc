/*
 * Shows a list of gain items loaded through HttpService.getGainList, under a header with the
 * avatar and name from UserManager. The from_im extra picks the mode: by default a title action
 * opens PostGainActivity and tapping a row opens GainDetailActivity, while a launch through
 * start(Fragment) makes the screen a picker that returns the tapped item and closes. Loading and
 * list wiring come from ListDemoActivity, which this class feeds through createAdapter and
 * createRequestObservable.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import javax.inject.Inject;

public class GainActivity extends ListDemoActivity<GainItemBean> {

    @Inject
    UserManager profile;

    @Inject
    HttpService httpService;

    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private static final String FROM_IM_KEY = "from_im";
    /**
     * Public so the caller can read the picked GainItemBean back out of the result Intent under
     * this key.
     */
    public static final String GAIN_BEAN_KEY = "gain_bean";
    /**
     * Set in readIntent; any launch without the extra leaves it false, which gives the browse
     * mode.
     */
    private boolean fromIm;

    @Override
    protected int getLayoutId() {
        return R.layout.act_gain;
    }

    /**
     * Opens picker mode; the fragment gets the chosen item in onActivityResult under request code
     * 259.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), GainActivity.class);
        intent.putExtra(FROM_IM_KEY, true);
        fragment.startActivityForResult(intent, 259);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void readIntent(Intent intent) {
        fromIm = intent.getBooleanExtra(FROM_IM_KEY, false);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // In picker mode the post action is left off so the screen only offers selection.
        if (!fromIm) {
            titleBar.setRightText("发布成果");
            titleBar.setOnTitleRightTextClickListener(() -> {
                startActivity(PostGainActivity.class);
            });
        }
        Glide.with(context)
                .load(profile.getAvatar())
                .transform(new CircleTransform(context))
                .into(headIv);
        nameTv.setText(profile.getName());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseQuickAdapter adapter;
        adapter = new BaseQuickAdapter<GainItemBean, BaseViewHolder>(R.layout.item_gain) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GainItemBean gainItemBean) {
                // created_at is in seconds; the 1000L factor keeps the math in long, so
                // 2,000,000,000 becomes 2,000,000,000,000 ms instead of overflowing int.
                String date = DateUtils2.formatDate(gainItemBean.getCreated_at() * 1000L);
                String[] split = date.split("-");
                // A three-part string x-y-z is shown as "y-z" above "x"; any other shape leaves
                // tv_time as it was.
                if (split.length == 3) {
                    baseViewHolder.setText(R.id.tv_time, split[1] + "-" + split[2] + "\n" + split[0]);
                }
                baseViewHolder
                        .setText(R.id.title_tv, gainItemBean.getTitle())
                        .setText(R.id.content_tv, "摘要：" + gainItemBean.getContent());
            }
        };
        adapter.setOnItemClickListener((parent, view, position) -> {
            GainItemBean gainItemBean = (GainItemBean) adapter.getData().get(position);
            // opened from IM: hand the picked item back to the caller
            if (fromIm) {
                Intent data = new Intent();
                data.putExtra(GAIN_BEAN_KEY, gainItemBean);
                // RESULT_OK with the item lets the caller tell a pick from a back press, which
                // leaves the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK, data);
                finish();
                return;
            }
            GainDetailActivity.start(context, gainItemBean.getId());
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<GainItemBean>>> createRequestObservable() {
        return httpService.getGainList(createRequestParams(0).build());
    }
}
