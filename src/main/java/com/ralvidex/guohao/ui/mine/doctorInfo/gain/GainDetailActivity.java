/*
 * Shows one gain fetched by its id. start passes the id in the intent, handleIntent reads it, and
 * initViews calls loadDetail, which requests the detail and, on response, fills in the title,
 * date, content and a four-column image grid. Tapping an image opens ImagePagerActivity at that
 * position. The share button builds a SharePopup from the loaded gain on first use, reuses it
 * afterwards, and does nothing before the response has arrived.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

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
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GainDetailActivity extends BaseActivity {

    private static final String GAIN_ID_KEY = "gain_id";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.pic_ry)
    RecyclerView picRy;
    /**
     * Created lazily on the first share tap and then kept, so later taps reuse the popup built
     * from the gain loaded at that time.
     */
    SharePopup sharePopup;


    @Inject
    UserCache userSession;
    @Inject
    HttpService httpService;

    private int gainId;
    private BaseRecyclerAdapter<String,BaseViewHolder> picAdapter;
    /**
     * Null until the detail response arrives; onClick checks it before sharing.
     */
    GainItemBean gain;


    public static void start(Context context,int id){
        Intent intent=new Intent(context,GainDetailActivity.class);
        // This flag lets start be called with a non-Activity context, which startActivity
        // otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GAIN_ID_KEY,id);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra yields id 0, which is still sent to the server as "0".
        gainId=getIntent().getIntExtra(GAIN_ID_KEY,0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_gain_detail;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadDetail();

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }



    /**
     * 加载详情数据
     */
    public void loadDetail(
    ){
        // Sends the gain id as a string under the "id" key. The request is composed with
        // RxSchedulers.applySchedulers and bindUntilDestroy before it is subscribed.
        Map paramMap = ParamsBuilder.create(1)
                .put("id", String.valueOf(gainId))
                .build();
        httpService.getGaindDetail(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<GainItemBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<GainItemBean> response) {
                        gain=response.getData();
                        tvTitle.setText(gain.getTitle());
                        // Uses the same seconds-to-milliseconds scaling as the list, but shows the
                        // full yyyy-MM-dd form.
                        tvDate.setText(DateUtils.formatDate(gain.getCreated_at()*1000l, "yyyy-MM-dd"));
                        tvContent.setText(gain.getContent());
                        // With no image list, the grid gets no layout manager and no adapter, so
                        // it stays empty.
                        if(gain.getImages()!=null){
                            picRy.setLayoutManager(new GridLayoutManager(context,4));
                            // A new adapter is created on each response, with the gain's image
                            // list as its data.
                            picAdapter= new BaseRecyclerAdapter<String,BaseViewHolder>(R.layout.item_gain_img,gain.getImages()) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    Glide.with(mContext).load(item).into(
                                            (ImageView) helper.getView(R.id.img_icon)
                                    );
                                }
                            };
                            picRy.setAdapter(picAdapter);
                            picAdapter.setOnItemClickListener((parent,view,position)->{
                                // The size of the tapped cell, measured at click time, goes to the
                                // pager along with the tapped position.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                // Copies the URLs into a fresh list, so the pager gets its own
                                // list rather than the gain's.
                                List<String> images=new ArrayList<>();
                                for(String item:gain.getImages()){
                                    images.add(item);
                                }
                                ImagePagerActivity.startImagePagerActivity(context, images, position,  imageSize);
                            });
                            // Turns off nested scrolling for the grid, so it does not take part in
                            // its parent's nested scroll handling.
                            picRy.setNestedScrollingEnabled(false);
                        }
                    }
                });


    }




    @OnClick({R.id.titlebar_img_back, R.id.share_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                onBackPressed();
                break;
            case R.id.share_circle:
                // nothing to share until the detail has loaded
                if(gain==null) {
                    break;
                }
                // Only the first share tap builds the popup; later taps just show it again.
                if(sharePopup==null) {
                    // The share link is a fixed page address with the gain's id appended as the id
                    // query value.
                    String url = "http://h5.share.example/centerdt/dtgr_chg?id=" + gain.getId();
                    FavourContent contentBean = new FavourContent();

                    contentBean.setAuthorId(gain.getTitle());
                    contentBean.setAdescribe(gain.getContent());
                    contentBean.setAid(gain.getId() + "");
                    contentBean.setMyShareType("TUI_Results_MoreCell");
                    contentBean.setType("TUI_Results_MoreCell");
                    sharePopup = new SharePopup(this, true, gain.getTitle(), url, contentBean);
                }
                sharePopup.showPopupWindow();
                break;
        }
    }
}
