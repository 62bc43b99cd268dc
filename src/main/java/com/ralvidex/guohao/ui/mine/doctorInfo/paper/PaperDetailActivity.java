/*
 * Shows a single paper by id, with its title, date, text and an optional three-column grid of
 * images, plus a share popup and a back button. start puts the id into the launch intent,
 * handleIntent reads it into paperId, and initViews requests the detail from the server. The
 * response is kept in the item field, which image clicks and the share button read later. Until
 * the response arrives, item is null and tapping share does nothing.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.PaperBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaperDetailActivity extends BaseActivity {
    private static final String PAPER_ID_EXTRA = "paperid";
    @Inject
    HttpService httpService;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycle_img)
    RecyclerView recycle_img;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
     * activity, such as an application context.
     */
    public static void start(Context context, int paperId) {
        Intent starter = new Intent(context, PaperDetailActivity.class);

        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(PAPER_ID_EXTRA, paperId);

        context.startActivity(starter);
    }


    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Zero when the launch intent has no paper id extra.
     */
    private int paperId;

    @Override
    protected void handleIntent(Intent intent) {
        paperId = intent.getIntExtra(PAPER_ID_EXTRA, 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Uses paperId as set by handleIntent, so handleIntent must have run before this.
        loadDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_paper_detail;
    }


    public void loadDetail() {

        Map<String, String> map = ParamsBuilder.create(1).put("id", String.valueOf(paperId)).build();
        // The request passes through RxSchedulers.ioToMain and bindToLifecycle before subscribing,
        // and onResponse writes straight to the views.
        httpService.getPaperDetail(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<PaperBean.ItemsBean>>(this) {

                    @Override
                    public void onResponse(BaseResponseBean<PaperBean.ItemsBean> mRespResult) {
                        // Saved in the field so that image clicks and the share button can use it
                        // after this callback returns.
                        item = mRespResult.getData();

                        tvTitle.setText(item.getTitle());
                        // created_at is in seconds, and multiplying by 1000L converts it to
                        // milliseconds, for example 1600000000 to 1600000000000.
                        tvDate.setText(DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd"));
                        tvContent.setText(item.getContent());
                        // A null image list hides the grid, while an empty list still shows the
                        // grid with no cells.
                        if (item.getImages() != null) {
                            recycle_img.setVisibility(View.VISIBLE);
                            final BaseRecyclerAdapter<String, BaseViewHolder> adapterImg = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, item.getImages()) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    // Inside convert, item is the image URL for this cell, not the
                                    // paper field, and the placeholder shows until the image
                                    // loads.
                                    Glide.with(mContext).load(item).placeholder(R.drawable.im_aio_image_fail_round).centerCrop().into((ImageView) helper.getView(R.id.img_icon));
                                }

                            };

                            // Three images per row.
                            recycle_img.setLayoutManager(new GridLayoutManager(PaperDetailActivity.this.context, 3));
                            adapterImg.setOnItemClickListener((adapter, view, position) -> {
                                // The tapped cell's measured size goes to the image pager together
                                // with the tapped position.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                final List<String> arrayList = new ArrayList<>();
                                // Copies the paper's image URLs into a new list, reading the field
                                // at the time of the tap.
                                for (String filePath : item.getImages()) {
                                    arrayList.add(filePath);
                                }
                                ImagePagerActivity.start(PaperDetailActivity.this.context, arrayList, position, imageSize);
                            });
                            recycle_img.setAdapter(adapterImg);
                            recycle_img.setNestedScrollingEnabled(false);
                        }else{
                            recycle_img.setVisibility(View.GONE);
                        }

                    }
                });


    }

    PaperBean.ItemsBean item;

    @OnClick({R.id.titlebar_img_back, R.id.share_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                onBackPressed();
                break;
            case R.id.share_circle:
                // nothing to share until the detail has loaded
                if (item == null) break;
                // The popup is built once, from whichever paper was loaded at the first tap, and
                // is reused on later taps.
                if (sharePopup == null) {
                // The share link carries the item's user id and the paper id as query parameters.
                String url = "http://h5.app-host.example/centerdt/sisDetail?type=paper&user_id=" + item.getUserid() + "&id=" + item.getId();
                FavourContent content = new FavourContent();
                content.setAuthorId(item.getTitle());
                content.setAdescribe(item.getContent());
                content.setAid(String.valueOf(item.getId()) );
                // The first image becomes the share thumbnail only when the list exists and is not
                // empty.
                if (item.getImages() !=null&&item.getImages().size()>0){
                    content.setAimg(item.getImages().get(0));
                }
                content.setType("TUI_Paper_MoreCell");
                content.setMyShareType("TUI_Paper_MoreCell");
                sharePopup = new SharePopup(this, true, item.getTitle(), url, content);
                }
                sharePopup.showPopupWindow();

                break;
        }
    }

    @Inject
    UserCache userCache;
    SharePopup sharePopup;

}
