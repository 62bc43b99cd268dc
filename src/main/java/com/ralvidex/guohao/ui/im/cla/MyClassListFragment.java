/*
 * Shows one page of classes for a given tab. It requests them from HttpService with the user's id
 * and the tab index as the type, and draws each row with a tab-specific icon and label plus a
 * cover image loaded by Glide. The tab index arrives as a fragment argument set by setTabPosition
 * and is read in onCreateView, so it must be set before the view is built. A row tap returns the
 * tapped bean and finishes the activity, but only when the host MyClassActivity was opened as a
 * picker.
 */
package com.ralvidex.guohao.ui.im.cla;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListFragment;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyClassBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class MyClassListFragment extends BaseListFragment<MyClassBean> {

    /**
     * Indexed by tabPosition, so it needs one entry per page. The three entries match the three
     * pages MyClassActivity builds.
     */
    private static final int[] tabIcons = new int[]{R.drawable.icon_class_zb, R.drawable.icon_class_spz,
            R.drawable.icon_class_wz};

    private static final String EXTRA_TAB_POSITION = "tab_position";
    @Inject
    HttpService httpService;
    @Inject
    UserCache userManager;
    /**
     * Page index from 0 to 2, copied from the arguments in onCreateView. It selects the row icon
     * and label and is sent as the request type.
     */
    private int tabPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.list_demo;
    }

    @Override
    protected void onRecyclerViewCreated(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected BaseRecyclerAdapter<MyClassBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<MyClassBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<MyClassBean, BaseViewHolder>(R.layout.item_my_class) {
            @Override
            protected void convert(BaseViewHolder holder, MyClassBean item) {
                // Tab 0 gets the first icon and the "直播:" label; any other tab gets the "时间:"
                // label. For example, tab 2 gets the third icon and "时间:".
                holder.setImageResource(R.id.img_tag, tabIcons[tabPosition]);
                if (tabPosition == 0) {
                    holder.setText(R.id.time_label,"直播:");
                } else {
                    holder.setText(R.id.time_label,"时间:");
                }
                // The layout position is stored on the image view so the Glide callback can tell
                // whether the view still shows the row the bitmap was loaded for.
                int position = holder.getLayoutPosition();
                ImageView imageView = (ImageView) holder.getView(R.id.img_cover);
                imageView.setTag(R.id.tag_dynamic_list_thumb, position);
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.getCover())
                        .placeholder(R.drawable.im_skin_icon_imageload_default)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The view may have been recycled for another row while loading
                                if (position != (int) imageView.getTag(R.id.tag_dynamic_list_thumb)) {
                                    return;
                                }
                                imageView.setImageBitmap(resource);
                            }
                        });

                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreated_at())
                        .setText(R.id.tv_num, String.valueOf(item.getSignup_num()))
                        .setText(R.id.tv_money, String.valueOf(item.getAmount()));

            }
        };
        // Fast double taps are dropped, so one selection cannot set the result twice.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            MyClassBean item = (MyClassBean) adapter1.getData().get(position);
            // The cast assumes the fragment lives in MyClassActivity. Outside picker mode the tap
            // does nothing.
            MyClassActivity activity = (MyClassActivity) getActivity();
            if (activity.isFromIm()) {
                Intent intent = new Intent();
                // The caller reads the chosen bean back under EXTRA_CLASS_BEAN.
                intent.putExtra(MyClassActivity.EXTRA_CLASS_BEAN, item);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<MyClassBean>>> createRequestObservable() {
        // userid becomes a String through concatenation, and type is the tab index as text; for
        // example, tab 1 sends type "1". The request reads httpService and userManager, so
        // injection must have run before the first request.
        Map<String, String> params = getPageParams(1)
                .put("userid", "" + userManager.getId())
                .put("type", String.valueOf(tabPosition))
                .build();
        return httpService.getClassList(params);
    }

    public void setTabPosition(int position) {
        // A fresh Bundle replaces any earlier arguments. ClassPagerAdapter.getItem calls this
        // before the fragment is added to the manager.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TAB_POSITION, position);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView so tabPosition is set before the base class builds the
        // view. The arguments must already have been set through setTabPosition.
        tabPosition = getArguments().getInt(EXTRA_TAB_POSITION);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void injectDependencies(FragmentComponent fragmentComponent) {
        // Hands the fragment to the component, which fills httpService and userManager.
        fragmentComponent.inject(this);
    }


}
