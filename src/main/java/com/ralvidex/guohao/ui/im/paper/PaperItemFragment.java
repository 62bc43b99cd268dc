package com.ralvidex.guohao.ui.im.paper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.LazyListDemoVPFragmetnt;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

/**
 * Paper list for one tab. In select mode a tap returns the paper to the caller; otherwise it opens
 * the paper's detail.
 */
public class PaperItemFragment extends LazyListDemoVPFragmetnt<PaperItemBean> {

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
    protected BaseQuickAdapter<PaperItemBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<PaperItemBean, BaseViewHolder> adapter
                = new BaseQuickAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_mypaper) {
            @Override
            protected void a(BaseViewHolder helper, PaperItemBean item) {
                helper.a(R.id.tv_paper_title, item.getTitle())
                        .a(R.id.tv_paper_desc, item.getContent());
            }
        };
        adapter.a((BaseQuickAdapter.d_2) (adapter1, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            PaperItemBean bean = (PaperItemBean) adapter1.q().get(position);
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
    protected ab<BaseResponseBean<BaseListBean<PaperItemBean>>> createRequestObservable() {
        Map<String, String> params = createRequestParams(1)
                .put("publish", String.valueOf(publishOrNot ? 1 : 2))
                .build();
        return httpService.getPaperList(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from PaperDetailActivity. The list therefore
        // reflects anything changed while away.
        loadData();
    }
}
