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

import javax.inject.Inject;

import io.reactivex.Observable;

/** One tab of MyPaperActivity: published or unpublished papers; a tap picks the paper (select mode) or opens it. */
public class PaperListFragment extends BaseListFragment<PaperItemBean> {
    private static final String EXTRA_PUBLISHED = "published";
    @Inject
    HttpService httpService;

    public void setPublished(boolean published) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_PUBLISHED, published);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_demo;
    }

    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<PaperItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<PaperItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_mypaper) {
            @Override
            protected void convert(BaseViewHolder holder, PaperItemBean item) {
                holder.setText(R.id.tv_paper_title, item.getTitle()).setText(R.id.tv_paper_desc, item.getContent());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            PaperItemBean bean = adapter.getData().get(position);
            MyPaperActivity activity = (MyPaperActivity) requireActivity();
            if (activity.isSelectMode()) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("paper_bean", bean));
                activity.finish();
            } else {
                PaperDetailActivity.start(activity, bean.getId());
            }
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<PaperItemBean>>> createRequestObservable() {
        return httpService.getPaperList(getPageParams(1).put("publish", requireArguments().getBoolean(EXTRA_PUBLISHED) ? "1" : "2").build());
    }
}
