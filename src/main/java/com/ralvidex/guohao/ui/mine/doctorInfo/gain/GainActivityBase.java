/*
 * Lists the doctor's published gains in two modes, chosen by the FROM_IM_KEY extra. Opened
 * normally, it shows a right-hand title button that launches PostGainActivity, reloads from the
 * first page when that screen returns RESULT_OK, and opens GainDetailActivity when an item is
 * tapped. Opened through start(Fragment), the button is absent, and tapping an item returns that
 * GainItemBean to the caller under GAIN_BEAN_KEY. The header shows the cached user's avatar and
 * name, and list pages come from httpService.getGainList.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GainActivityBase extends BaseListActivity<GainItemBean> {
    public static final String GAIN_BEAN_KEY = "gain_bean";
    private static final String FROM_IM_KEY = "from_im";
    @Inject
    UserCache userCache;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private boolean fromIm;
    @Inject
    HttpService httpService;

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra reads as false, so any launch other than start(Fragment) gets the normal
        // mode.
        fromIm = intent.getBooleanExtra(FROM_IM_KEY,false);
    }

    public  static  void start(Fragment fragment){
        Intent intent=new Intent(fragment.getActivity(),GainActivityBase.class);
        intent.putExtra(FROM_IM_KEY,true);
        // Results come back to the fragment's onActivityResult with request code 259 and, when an
        // item is picked, with the chosen bean.
        fragment.startActivityForResult(intent,259);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_gain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The publish button is offered only outside pick mode.
        if(!fromIm){
            titleBar.setRightText("发布成果");
            titleBar.setOnTitleRightTextClickListener(() -> startActivityForResult(new Intent(context, PostGainActivity.class), PostGainActivity.REQUEST_CODE_EDIT));
        }
        Glide.with(context).load(userCache.getAvatar()).transform(new CircleCropTransform(context))
                .into(headIv);
        nameTv.setText(userCache.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new post reloads the list from the first page, as a pull-down does.
        if (requestCode == PostGainActivity.REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            getPager().setModeRefresh();
            loadData();
        }
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        BaseRecyclerAdapter<GainItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<GainItemBean, BaseViewHolder>(R.layout.item_gain) {
            @Override
            protected void convert(BaseViewHolder helper, GainItemBean item) {
                // The timestamp is multiplied by 1000 to turn seconds into milliseconds. The long
                // literal keeps the product a long value.
                String date = DateUtils.formatDate(item.getCreated_at() * 1000l, "yyyy-MM-dd");
                String[] strings = date.split("-");
                // A yyyy-MM-dd string splits into year, month and day, which are shown as MM-dd on
                // one line with yyyy below it. If the split does not give exactly three parts, the
                // time view keeps whatever text it had before.
                if (strings != null && strings.length == 3) {
                    helper.setText(R.id.tv_time, strings[1] + "-" + strings[2] + "\n" + strings[0]);
                }
                helper.setText(R.id.title_tv, item.getTitle()).setText(R.id.content_tv, "摘要：" + item.getContent());

            }
        };

        adapter.setOnItemClickListener((parent, view, position) -> {
            GainItemBean bean= adapter.getData().get(position);
            // In pick mode the tapped bean goes back as the result and this list closes. Otherwise
            // only the bean's id is passed on, and the detail screen loads the gain itself.
            if(fromIm){
                Intent intent=new Intent();
                intent.putExtra(GAIN_BEAN_KEY,bean);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else  GainDetailActivity.start(context,bean.getId());


        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<GainItemBean>>> createRequestObservable() {
        return httpService.getGainList(getPageParams(0).build());
    }
}
