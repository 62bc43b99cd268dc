package com.ralvidex.guohao.ui.im.paper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Paper list for one tab. In select mode a tap returns the paper to the caller; otherwise it opens
 * the paper's detail.
 */
public class PaperListFragment extends BaseListFragment<PaperItemBean> {

    private static final String publishOrNotKey = "publish_or_not";
    private boolean publishOrNot;

    @Inject
    HttpService httpService;

    /**
     * Kept in the arguments Bundle so it survives fragment recreation. Each call replaces any
     * arguments set earlier.
     */
    public void setPublishOrNot(boolean publishOrNot) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(publishOrNotKey, publishOrNot);
        setArguments(bundle);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing key reads as false, which means the unpublished list.
        publishOrNot = arguments.getBoolean(publishOrNotKey);
    }

    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_paper_item;
    }

    @Override
    protected BaseRecyclerAdapter<PaperItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<PaperItemBean, BaseViewHolder> adapter
                = new BaseRecyclerAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_mypaper) {
            @Override
            protected void convert(BaseViewHolder helper, PaperItemBean item) {
                helper.setText(R.id.tv_paper_title, item.getTitle())
                        .setText(R.id.tv_paper_desc, item.getContent());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            PaperItemBean bean = adapter.getData().get(position);
            // Assumes the host is MyPaperActivity. Any other host throws ClassCastException.
            MyPaperActivity activity = (MyPaperActivity) getActivity();
            if (activity.isSelectMode()) {
                Intent intent = new Intent();
                // The caller reads the chosen paper from the "paper_bean" extra.
                intent.putExtra("paper_bean", bean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            PaperDetailActivity.start(context, bean.getId());
        });

        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<PaperItemBean>>> createRequestObservable() {
        Map<String, String> params = getPageParams(1)
                .put("publish", String.valueOf(publishOrNot ? 1 : 2))
                .build();
        return httpService.getPaperList(params);
    }

    @Override
    public void onResume() {
        // Every load here, the first one too, starts again from the first page, as a pull-down does.
        getPager().setModeRefresh();
        super.onResume();
        // Reloads on every resume, including a return from PaperDetailActivity. The list therefore
        // reflects anything changed while away.
        loadData();
    }
}
