/*
 * Lets the user pick one signed doctor from a list and returns that choice to the caller as an
 * activity result. The ListDemoActivity base class loads the list through createRequestObservable
 * and shows rows through the adapter built in createAdapter. The static start method opens the
 * screen for a result with request code 263. Tapping a row puts the chosen item under
 * EXTRA_DOCTOR_BEAN, sets RESULT_OK and finishes the activity.
 */
package com.ralvidex.guohao.ui.im.sharedoctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.SignDoctorItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import javax.inject.Inject;

public class ShareDoctorActivity extends ListDemoActivity<SignDoctorItemBean> {
    /**
     * Key under which the selected SignDoctorItemBean is returned in the result Intent.
     */
    public static final String EXTRA_DOCTOR_BEAN = "doctor_bean";

    /**
     * The calling fragment receives the pick in its onActivityResult with request code 263. The
     * fragment must be attached, because its host activity is used as the Intent's context.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ShareDoctorActivity.class);
        fragment.startActivityForResult(intent, 263);
    }

    @Inject HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_sharedoctor;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseQuickAdapter<SignDoctorItemBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<SignDoctorItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<SignDoctorItemBean, BaseViewHolder>(R.layout.item_sharedoctor) {
            @Override
            protected void convert(BaseViewHolder helper, SignDoctorItemBean item) {
                SignDoctorItemBean.DoctorBean doctorBean = item.getDoctor();
                helper.setText(R.id.tv_user_name, doctorBean.getName());
                // The position is captured now so the image callback below can check whether this
                // view still belongs to the same row.
                final int position = helper.getLayoutPosition();

                final ImageView imageView = helper.getView(R.id.img_head_icon);
                // Stamps the row position on the image view. The load callback compares against
                // this stamp before showing its bitmap.
                imageView.setTag(R.id.tag_dynamic_list_thumb, position);

                Glide.with(mContext)
                        .asBitmap()
                        .load(doctorBean.getAvatar())
                        .placeholder(R.drawable.im_skin_icon_imageload_default)
                        .into(new BitmapImageViewTarget(imageView) {
                            // This override replaces the target's own display step, so a bitmap
                            // reaches the view only after the tag check below passes.
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // the view may have been recycled for another row meanwhile
                                if (position != ((Integer) imageView.getTag(R.id.tag_dynamic_list_thumb)).intValue()) {
                                    return;
                                }
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        };

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Drops a rapid repeat tap, so setResult and finish run only once for a burst of taps.
            if (ClickUtils.isFastClick()) {
                return;
            }
            SignDoctorItemBean item = adapter.getData().get(position);

            Intent intent = new Intent();
            // This putExtra overload compiles only because SignDoctorItemBean is Serializable or
            // Parcelable. The caller reads the item back under the same key.
            intent.putExtra(EXTRA_DOCTOR_BEAN, item);

            // RESULT_OK together with the extra is the only result this screen sets. Leaving by
            // back press gives the caller no item.
            setResult(RESULT_OK, intent);
            finish();
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<SignDoctorItemBean>>> createRequestObservable() {
        // The base list screen calls this to build the request. The request sends only the
        // parameters from createRequestParams; this screen adds no filters of its own.
        return httpService.getSignDoctorList(createRequestParams(0).build());
    }
}
