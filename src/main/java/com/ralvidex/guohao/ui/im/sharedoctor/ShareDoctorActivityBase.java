/*
 * A list screen that loads SignDoctorItemBean pages from httpService.getSignDoctorList and returns
 * the tapped item to its caller. BaseListActivity drives the flow: injectComponent fills
 * httpService, createRequestObservable supplies the request, and the adapter from
 * createListAdapter shows each row's name and avatar. A tap puts the item in the result intent
 * under DOCTOR_BEAN_EXTRA, sets RESULT_OK and finishes.
 */
package com.ralvidex.guohao.ui.im.sharedoctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.SignDoctorItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ShareDoctorActivityBase extends BaseListActivity<SignDoctorItemBean> {

    /**
     * Key under which the chosen item is put into the result intent.
     */
    public static final String DOCTOR_BEAN_EXTRA = "doctor_bean";

    /**
     * Started for a result with request code 263, so the calling fragment's onActivityResult must
     * check for that code.
     */
    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ShareDoctorActivityBase.class),
                263);
    }

    @Inject
    HttpService httpService;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<SignDoctorItemBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<SignDoctorItemBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<SignDoctorItemBean, BaseViewHolder>(
                R.layout.item_sharedoctor) {
            @Override
            protected void convert(BaseViewHolder helper, SignDoctorItemBean item) {
                // getDoctor() is dereferenced without a check, so every item must carry a doctor.
                SignDoctorItemBean.DoctorBean doctorBean = item.getDoctor();

                helper.setText(R.id.tv_user_name, doctorBean.getName());

                // The row position is stored as a tag on the image view so the asynchronous Glide
                // callback can tell whether the view still belongs to this row.
                final int position = helper.getLayoutPosition();
                final ImageView imageView = (ImageView) helper.getView(R.id.img_head_icon);
                imageView.setTag(R.id.tag_dynamic_list_thumb, position);
                Glide.with(mContext).asBitmap().load(doctorBean.getAvatar())
                        .placeholder(R.drawable.im_skin_icon_imageload_default).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Ignore results for a view that has since been recycled for another position
                        int tag = (int) imageView.getTag(R.id.tag_dynamic_list_thumb);
                        // For example, if the load started for position 3 but the view has since
                        // been rebound to position 7, the tag reads 7 and the stale bitmap is
                        // dropped.
                        if (position != tag) {
                            return;
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        };

        adapter.setOnItemClickListener(((item, view, position) -> {
            // Fast repeated taps are ignored so that setResult and finish do not run twice.
            if (ClickUtils.isFastClick()) {
                return;
            }

            // Reads the item from the adapter's current data by the tapped position.
            SignDoctorItemBean doctorItemBean = adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra(DOCTOR_BEAN_EXTRA, doctorItemBean);
            setResult(RESULT_OK, intent);
            finish();
        }));

        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<SignDoctorItemBean>>> createRequestObservable() {
        // Page parameters come from the base class's getPageParams, here given 0.
        return httpService.getSignDoctorList(getPageParams(0).build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sharedoctor;
    }
}
