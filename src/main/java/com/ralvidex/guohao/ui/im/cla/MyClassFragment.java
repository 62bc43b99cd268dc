/*
 * Lists the user's classes for one pager tab: it requests pages from HttpService with the user id
 * and the tab index as type, and binds each item's cover, title, time, sign-up count and amount
 * into a row. The tab index travels through fragment arguments, so setTabPosition must be called
 * before the view is created; onCreateView reads it back, and it then picks the row icon, the time
 * label and the request type. Tapping a row while the host MyClassActivity reports it was opened
 * from IM returns the tapped bean as the activity result and closes it.
 */
package com.ralvidex.guohao.ui.im.cla;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.f_2;
import com.bumptech.glide.m;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.LazyListDemoVPFragmetnt;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyClassBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.user.UserManager;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

public class MyClassFragment extends LazyListDemoVPFragmetnt<MyClassBean> {

    private static final String tabPositionKey = "tab_position";
    /**
     * Indexed by tabPosition, so only tab indexes 0 to 2 can bind rows without going out of
     * bounds.
     */
    private static final int[] tabIcons = {
            R.drawable.icon_class_zb,
            R.drawable.icon_class_spz,
            R.drawable.icon_class_wz
    };
    private int tabPosition;

    @Inject
    HttpService httpService;
    @Inject
    UserManager userManager;

    /**
     * Stored in arguments rather than in the field so the value comes back when the system
     * re-creates the fragment; this replaces any arguments set earlier.
     */
    public void setTabPosition(int tabPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt(tabPositionKey, tabPosition);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on setTabPosition having set arguments; the field is filled here, before any rows
        // are bound or requests built.
        tabPosition = getArguments().getInt(tabPositionKey);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new NormalLinearItemDecoration(context,1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_demo;
    }

    @Override
    protected BaseQuickAdapter<MyClassBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<MyClassBean, BaseViewHolder> adapter
                = new BaseQuickAdapter<MyClassBean, BaseViewHolder>(R.layout.item_my_class) {

            @Override
            protected void a(BaseViewHolder helper, final MyClassBean item) {
                // Every row on a tab shows the same icon, chosen by the tab index.
                helper.b(R.id.img_tag, tabIcons[tabPosition]);
                // Tab 0 gets the live label and every other tab the plain time label.
                if (tabPosition == 0) {
                    helper.a(R.id.time_label, "直播:");
                } else {
                    helper.a(R.id.time_label, "时间:");
                }
                // The bound position is stored on the cover view so the asynchronous image load
                // can tell later whether this view still belongs to the same row.
                final int pos = helper.getLayoutPosition();
                final ImageView imageView = (ImageView) helper.e(R.id.img_cover);
                imageView.setTag(R.id.tag_dynamic_list_thumb, pos);
                // Builds a Bitmap request from the item's cover and a default drawable, then
                // delivers it to the target below instead of straight into the view.
                m<Bitmap> requestBuilder = (m<Bitmap>) d_2.c(p_3).j()
                        .b(item.getCover())
                        .a(R.drawable.im_skin_icon_imageload_default);
                requestBuilder.a(new c_2(imageView) {
                    @Override
                    public void a(@NonNull Bitmap bitmap, @Nullable f_2<? super Bitmap> transition) {
                        // 列表复用时只给仍属于该位置的视图设置图片
                        int index = (int) imageView.getTag(R.id.tag_dynamic_list_thumb);
                        // For example, a view bound at position 3 and then recycled for position 9
                        // carries tag 9, so a late bitmap for position 3 is dropped.
                        if (pos != index) return;
                        imageView.setImageBitmap(bitmap);
                    }
                });
                helper.a(R.id.tv_title, item.getTitle())
                        .a(R.id.tv_time, item.getCreated_at())
                        .a(R.id.tv_num, String.valueOf(item.getSignup_num()))
                        .a(R.id.tv_money, String.valueOf(item.getAmount()));
            }
        };

        adapter.a((BaseQuickAdapter.d_2) (adapter1, view, position) -> {
            // Taps repeated within ClickUtils' fast-click window are ignored.
            if (ClickUtils.isFastClick()) return;
            MyClassBean bean = (MyClassBean) adapter1.q().get(position);
            // The host activity is cast directly, so this fragment only works inside
            // MyClassActivity.
            MyClassActivity activity = (MyClassActivity) getActivity();
            // Only the IM case does anything; in any other case a tap has no effect.
            if (activity.isFromIm()) {
                Intent intent = new Intent();
                intent.putExtra("class_bean", bean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        });

        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<MyClassBean>>> createRequestObservable() {
        // The type sent is the tab index, so each tab fetches its own list for the same user id.
        Map<String, String> params = createRequestParams(1)
                .put("userid", ""+userManager.getUserId())
                .put("type", String.valueOf(tabPosition))
                .build();
        return httpService.getClassList(params);
    }
}
