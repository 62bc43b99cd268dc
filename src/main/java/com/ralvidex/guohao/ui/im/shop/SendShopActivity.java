/*
 * Shows a list of shops fetched for the logged-in user and returns the one the user taps to the
 * fragment that opened it. start opens the screen for a result, and initViews sends one
 * GetShopList request. The adapter, layout manager and click listener are created and attached
 * only when that response arrives, so the list stays empty until then. A tap puts the chosen
 * item's shop_info under the "data" extra, sets RESULT_OK and finishes; leaving any other way
 * keeps the default result. The HTTP service and user cache come in through injectComponent and
 * must be set before initViews sends the request.
 */
package com.ralvidex.guohao.ui.im.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ShopListBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.Map;

import javax.inject.Inject;

public class SendShopActivity extends BaseActivity {

    /**
     * Null until the shop list response arrives; it is created inside onResponse and wraps the
     * response's own list.
     */
    BaseRecyclerAdapter<ShopListBean.ListBean, BaseViewHolder> adapter;

    @BindView(R.id.shop_list)RecyclerView shop_list;
    @Inject
    HttpService httpService;
    @Inject
    UserCache userManager;

    /**
     * Launches through the fragment so the result comes back to that fragment's onActivityResult
     * under request code 272, which the caller must match.
     */
    public static void start(Fragment from) {
        Intent intent = new Intent(from.getActivity(), SendShopActivity.class);
        from.startActivityForResult(intent, 272);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sendshop;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Query for the list request: "n" set to "10", action "a" set to "sel_signing_shop", and
        // the current user's id from the injected cache; create(3) is given the number of entries
        // added.
        Map<String, Object> params = ParamsBuilder.create(3)
                .put("n","10")
                .put("a","sel_signing_shop")
                .put("user_id", userManager.getId()).build();
        httpService.GetShopList(params).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<ShopListBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ShopListBean> response) {
                        // Each row is bound from item_shop_list. The adapter and the click handler
                        // below read the same list from the response, so a row position points to
                        // the same shop in both.
                        adapter = new BaseRecyclerAdapter<ShopListBean.ListBean, BaseViewHolder>(R.layout.item_shop_list,response.getData().getList()) {
                            @Override
                            protected void convert(BaseViewHolder helper, final ShopListBean.ListBean item) {
                                // The launcher icon shows while the logo loads; centerCrop fills
                                // the image view and cuts off edges when the aspect ratios differ.
                                Glide.with(context).load(item.getShop_info().getDp_logo())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .centerCrop()
                                        .into((ImageView) helper.getView(R.id.img));

                                // Each setText returns the holder, so the four text fields are
                                // filled in one chain.
                                helper.setText(R.id.tv_title,item.getShop_info().getSupplier_name())
                                        .setText(R.id.tv_desc,item.getShop_info().getDp_jieshou())
                                        .setText(R.id.tv_local,item.getShop_info().getCity_name())
                                        .setText(R.id.tv_sale,"销量"+item.getShop_info().getSalenum()+"共"+item.getShop_info().getGoods_numbers()+"商品");
                            }
                        };
                        shop_list.setLayoutManager(new LinearLayoutManager(SendShopActivity.this.context));
                        shop_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                                Intent intent = new Intent();
                                // The extra is the item's shop_info object, looked up by the
                                // tapped position in the response list; the caller reads it back
                                // under the "data" key.
                                intent.putExtra("data",response.getData().getList().get(position).getShop_info());
                                // setResult comes before finish so the result is in place when the
                                // activity closes.
                                SendShopActivity.this.setResult(RESULT_OK,intent);

                                SendShopActivity.this.finish();
                            }
                        });
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

}
