/*
 * Paged list of the user's personal diary entries, each showing its text, time and first image,
 * with an ll_record button that opens HealthyPostRecordActivity to write a new entry. The base
 * list fragment gets its adapter and page request from the two create methods here. This class
 * restarts loading from the first page in two cases: on every resume, and on an onPostRecordEvent
 * delivered on the main thread once onViewAttached has registered the fragment with EventBus.
 * Tapping a row opens the entry by id in HybridActivity.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PersonalDiaryItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.eventbus.onPostRecordEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.HealthyPostRecordActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDiaryFragment extends BaseListFragment<PersonalDiaryItemBean> {
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_personaldiary;
    }

    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<PersonalDiaryItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<PersonalDiaryItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<PersonalDiaryItemBean, BaseViewHolder>(R.layout.item_personal_journal) {
            @Override
            protected void convert(BaseViewHolder helper, PersonalDiaryItemBean bean) {
                // created_at seconds are scaled by 1000L into the milliseconds Timestamp expects.
                // The long literal keeps the product from overflowing int.
                String dateTime = DateUtils2.formatTimestamp(new Timestamp(bean.getCreated_at() * 1000L), "yyyy-MM-dd HH:mm");
                helper.setText(R.id.content_tv, bean.getContent())
                        .setText(R.id.tv_time, dateTime);
                // A null or empty image list hides img_iv, and otherwise only the first image is
                // shown. Both hide branches are needed because a recycled row view may still be
                // VISIBLE from an earlier item.
                if (bean.getImages() != null) {
                    if ((bean.getImages().size() > 0)) {
                        helper.getView(R.id.img_iv)
                                .setVisibility(View.VISIBLE);
                        // Glide loads the first image asynchronously into img_iv after the view
                        // has been made visible.
                        Glide.with(mContext).load(bean.getImages()
                                .get(0))
                                .into(((ImageView) helper.getView(R.id.img_iv)));
                    }else {
                        helper.getView(R.id.img_iv)
                                .setVisibility(View.GONE);
                    }
                }else {
                    helper.getView(R.id.img_iv)
                            .setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(((baseRecyclerAdapter, view, i) -> {
            // Repeat taps in quick succession are ignored, so one tap opens one page.
            if (ClickUtils.isFastClick()){
                return;
            }
            // The tapped row's id is appended to a fixed page address, and the page is opened with
            // an empty title.
            HybridActivity.launchWithTitle(context,
                    "http://h5.healthapp.example/centerpt/wz_ll?dk=2&id="+((PersonalDiaryItemBean) baseRecyclerAdapter.getData().get(i)).getId(),"");
        }));
        return adapter;
    }


    @Override
    protected Observable<BaseResponseBean<BaseListBean<PersonalDiaryItemBean>>> createRequestObservable() {
        // Built the same way as in CaseHistoryFragment, but the request goes to getTwitterList.
        Map<String, String> params = getPageParams(0).build();
        return httpService.getTwitterList(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordPosted(onPostRecordEvent event) {
        getPager().setModeRefresh();
        loadData();
    }

    @OnClick(R.id.ll_record)
    public void onClick() {
        startActivity(new Intent(context, HealthyPostRecordActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on each resume, as a pull-down refresh does, so an entry posted
        // in HealthyPostRecordActivity appears once when the user comes back.
        getPager().setModeRefresh();
        loadData();
    }

    @Override
    protected void onViewAttached(View view) {
        // Registering here means events posted before the view is attached are not delivered to
        // onRecordPosted.
        super.onViewAttached(view);
        registerEventBus();
    }
}
