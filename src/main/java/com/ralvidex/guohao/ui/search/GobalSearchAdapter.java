/*
 * Shows global search results as a vertical list of sections. Each SearchData row's item type, 1
 * to 9, picks one result list from its getGobalData(): doctors, forum posts, illnesses, courses,
 * goods, shops, consultants, news or users. Every row binds the same title plus a nested
 * RecyclerView, and convert builds a fresh inner adapter for the picked list with click handlers
 * that open detail screens, a chat, hybrid pages, or send an add-friend request. Filter lists read
 * once in the constructor turn numeric category, consultant-type and job ids into names. The
 * HttpService, lifecycle provider and BaseView are used only by the add-friend request.
 */
package com.ralvidex.guohao.ui.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.contract.BaseView;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.ConsultationItemsBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.bean.GobalSearchGoods;
import com.ralvidex.guohao.bean.GobalSearchShop;
import com.ralvidex.guohao.bean.NewsBean;
import com.ralvidex.guohao.bean.SearchData;
import com.ralvidex.guohao.bean.SearchManBean;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.GlideCircleTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateFormatter;
import com.ralvidex.guohao.utils.HtmlImageGetter;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.TimeUtils;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.emojiUtils.EmojiLoader;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.star.StarBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import uikit.modules.chat.base.ChatInfo;

/**
 * Every search section is one outer row, and the row's item type decides which result list fills
 * its inner list.
 */
public class GobalSearchAdapter extends BaseMultiItemQuickAdapter<SearchData, BaseViewHolder> {

    /**
     * Specialty filter entries, matched by id against course category strings to build course tag
     * text; an empty list when no base data is found.
     */
    List<ConsultantFilterBean> doctorSpecials;
    /**
     * Consultant-type filter entries, matched against each consultant's type ids to build that
     * consultant's tag list.
     */
    List<ConsultantFilterBean> consultantTypes;
    /**
     * Job filter entries, matched against a consultant's job id to fill the job label.
     */
    List<ConsultantFilterBean> jobs;
    /**
     * Used only to send the add-friend request from the user section.
     */
    HttpService httpService;
    /**
     * Passed into the add-friend request chain; it is not used anywhere else in this adapter.
     */
    com.trello.rxlifecycle2.c_2 lifecycleProvider;
    /**
     * Handed to the MyObserver of the add-friend request; it is not used anywhere else here.
     */
    BaseView baseActivity;

    /**
     * Maps all nine item types to the same section layout, so the type only changes which list
     * convert binds, not how the row looks. It then reads the three filter lists from the stored
     * base data.
     */
    public GobalSearchAdapter(BaseView activity, List<SearchData> data, HttpService httpService, com.trello.rxlifecycle2.c_2 lifecycleProvider) {
        super(data);
        addItemType(1, R.layout.item_search_part1);
        addItemType(2, R.layout.item_search_part1);
        addItemType(3, R.layout.item_search_part1);

        addItemType(6, R.layout.item_search_part1);
        addItemType(5, R.layout.item_search_part1);
        addItemType(4, R.layout.item_search_part1);
        addItemType(7, R.layout.item_search_part1);
        addItemType(8, R.layout.item_search_part1);
        addItemType(9, R.layout.item_search_part1);

        // The cast expects the value stored under "BaseData" to be a DefineBean. When it is null,
        // all three lists are empty, so course tags get only the type word, consultant tags stay
        // empty and the job label is hidden.
        DefineBean defineBean = (DefineBean) com.e.a.h_2.a("BaseData");
        doctorSpecials = defineBean == null ? new ArrayList<ConsultantFilterBean>() : defineBean.getDoctor_special();
        consultantTypes = defineBean == null ? new ArrayList<ConsultantFilterBean>() : defineBean.getConsultant_type();
        jobs = defineBean == null ? new ArrayList<ConsultantFilterBean>() : defineBean.getJob();
        this.httpService = httpService;
        this.lifecycleProvider = lifecycleProvider;
        this.baseActivity = activity;
    }


    /**
     * Runs on every bind of a section row and rebuilds its inner list from scratch: a new
     * LinearLayoutManager and a new inner adapter over the row's current data.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchData item) {

        RecyclerView view = helper.getView(R.id.recycle_list);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list does not scroll on its own and the outer
        // search list scrolls as one.
        view.setNestedScrollingEnabled(false);

        // The inner lambdas below capture the outer SearchData as item. Inside each anonymous
        // convert, item means the inner row bean instead, so list lookups by position always go
        // through the outer item's getGobalData().
        switch (item.getItemType()) {
            case 1: {
                // The same rule is repeated in every case: hide the section title when the list is
                // null or empty, otherwise show it with the section name. The inner adapter is
                // still given the list as it is.
                if (item.getGobalData().getDoctors() == null || item.getGobalData().getDoctors().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "认证医生");
                }
                // Each doctor row shows an avatar, a name and an introduction. btn_ask is
                // registered as a child click view so the child listener below receives its taps.
                BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> doctorAdapter = new BaseQuickAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_doctor, item.getGobalData().getDoctors()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final DoctorItemsBean item) {
                        d_2.c(mContext).b(item.getAvatar()).a((ImageView) helper.getView(R.id.img_head));
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_desc, item.getIntroduction())
                                .addOnClickListener(R.id.btn_ask);
                    }
                };

                // The ask button opens a one-to-one chat whose id is the doctor id as a string and
                // whose title is the doctor's name.
                doctorAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    // isFastClick drops a tap that comes too soon after the last one, so a double
                    // tap cannot open two screens.
                    if (ClickUtils.isFastClick()) return;
                    DoctorItemsBean itemsBean = item.getGobalData().getDoctors().get(position);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);// 单聊
                    chatInfo.setId(String.valueOf(itemsBean.getId()));
                    chatInfo.setChatName(itemsBean.getName());
                    ChatActivity.start(mContext, chatInfo);
                });

                // A tap on the whole doctor row opens the doctor detail screen by id; the ask
                // button is handled on its own above.
                doctorAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    List<DoctorItemsBean> list = item.getGobalData().getDoctors();
                    DoctorDetailActivity.start(mContext, list.get(position).getId());

                });

                view.setAdapter(doctorAdapter);
                break;
            }
            case 2: {
                if (item.getGobalData().getForums() == null || item.getGobalData().getForums().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "健康论坛");
                }

                // Each forum post row shows an avatar, a nickname, the time, a title, the reply
                // count, HTML content with emoji and an optional image grid.
                BaseQuickAdapter<ForumItemBean, BaseViewHolder> baseQuickAdaptern = new BaseQuickAdapter<ForumItemBean, BaseViewHolder>(R.layout.item_forumhealth_txtandimg, item.getGobalData().getForums()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ForumItemBean item) {
                        // The bind position is stored as a tag on the avatar view. The bitmap
                        // callback reads it back to tell whether the view still belongs to this
                        // row.
                        final int position = helper.getLayoutPosition();
                        helper.getView(R.id.img_head_icon).setTag(R.id.tag_dynamic_list_thumb, position);
                        RecyclerView recyclerView = helper.getView(R.id.recycle_img);
                        // The circle-cropped avatar is handed to the anonymous callback below
                        // instead of being set straight on the view, so the result can be checked
                        // against the tag before it is shown.
                        d_2.c(mContext).j().b(item.getAvatar()).a(new GlideCircleTransform(mContext)).c(R.drawable.default_user_icon).a(new com.bumptech.glide.f.a.c_2<ImageView, Bitmap>((ImageView) helper.getView(R.id.img_head_icon)) {

                            // Drops the bitmap when the position read back from the tag differs
                            // from the position captured at bind, and otherwise sets it on the
                            // avatar view.
                            @Override
                            public void a(@NonNull Bitmap resource, @Nullable com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {

                                // the view may have been recycled for another row while loading
                                if (position != (Integer) this.a.getTag(R.id.tag_dynamic_list_thumb)) {
                                    return;
                                }
                                ((ImageView) helper.getView(R.id.img_head_icon)).setImageBitmap(resource);
                            }


                        });
                        helper.setText(R.id.tv_name, item.getNickname());
                        // The 1000L literal makes the product long arithmetic. For example,
                        // 1,600,000,000 seconds becomes 1,600,000,000,000 ms with no int overflow.
                        long time = item.getCreated_at() * 1000L;// 时间戳的单位是秒，转成毫秒
                        helper.setText(R.id.tv_time, DateFormatter.format(new Date(time)));
                        helper.setText(R.id.tv_title, item.getTitle());
                        helper.setText(R.id.tv_comment, String.valueOf(item.getReply_count()));
                        //处理html图文混排
                        EditText contentTv = helper.getView(R.id.tv_desc);

                        /**
                         * 可以点击到详情界面查看所有文字，图片
                         */
                        contentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the content text opens the same forum detail screen as
                                // tapping the row, using the post id as the "id" extra.
                                if (ClickUtils.isFastClick()) return;
                                Intent intent = new Intent(mContext, ForumHealthDetailActivity.class);
                                intent.putExtra("id", item.getId());
                                mContext.startActivity(intent);
                            }
                        });


                        // The content is parsed as HTML, and HtmlImageGetter receives the view and
                        // context for the embedded images. Because of String.valueOf, null content
                        // is shown as the text "null".
                        contentTv.setText(Html.fromHtml(String.valueOf(item.getContent()), new HtmlImageGetter(contentTv, mContext), null));
                        // Runs after setText so emoji parsing covers the converted text, over the
                        // range from 0 to its full length.
                        EmojiLoader.parseEmoji(mContext, contentTv.getText(), 0, contentTv.getText().toString().length());
                        // A non-null image list is shown as a three-column grid with a new adapter
                        // on each bind; a null list hides the grid. An empty but non-null list
                        // shows the grid with no cells.
                        if (item.getImages() != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            BaseQuickAdapter imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gain_img, item.getImages()) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {

                                    d_2.c(mContext).b(item).a(R.drawable.im_aio_image_fail_round).a((ImageView) helper.getView(R.id.img_icon));
                                }
                            };
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            recyclerView.setAdapter(imgAdapter);
                            recyclerView.setNestedScrollingEnabled(false);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                };
                // The tapped post is read from the inner adapter's data at that position, and its
                // id goes to the detail screen as the "id" extra.
                baseQuickAdaptern.setOnItemClickListener((adapter, view1, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    ForumItemBean itemsBean = (ForumItemBean) adapter.getData().get(position);
                    Intent intent = new Intent(mContext, ForumHealthDetailActivity.class);
                    intent.putExtra("id", itemsBean.getId());
                    mContext.startActivity(intent);
                });

                view.setAdapter(baseQuickAdaptern);
                break;
            }
            case 3: {
                if (item.getGobalData().getIllness() == null || item.getGobalData().getIllness().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "病症");
                }


                // Each illness row shows the user's avatar and name, the first image only, a
                // formatted time and the title.
                BaseQuickAdapter<ConsultationItemsBean, BaseViewHolder> adapter1 = new BaseQuickAdapter<ConsultationItemsBean, BaseViewHolder>(R.layout.item_healthy_ill_case, item.getGobalData().getIllness()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ConsultationItemsBean item) {
                        //处理用户头像
                        d_2.c(mContext).b(item.getUser().getAvatar()).a((ImageView) helper.getView(R.id.head_iv));
                        //处理疾病图片
                        if (item.getImages() != null && item.getImages().size() > 0) {
                            helper.getView(R.id.pic_iv).setVisibility(View.VISIBLE);
                            d_2.c(mContext).b(item.getImages().get(0)).k().a((ImageView) helper.getView(R.id.pic_iv));
                        } else {
                            helper.getView(R.id.pic_iv).setVisibility(View.GONE);
                        }
                        // created_at is in seconds and is scaled to milliseconds before formatting
                        // as "yyyy-MM-dd HH:mm".
                        helper.setText(R.id.tv_time, TimeUtils.format(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_title, item.getTitle())
                                .setText(R.id.doctor_name, item.getUser().getName())
                                .addOnClickListener(R.id.btn_ask);
                    }
                };
                // A row tap opens the consultation detail screen with the illness id, taken from
                // the outer item's list at the tapped position.
                adapter1.setOnItemClickListener((adapter, v, position) -> {

                    Intent intent = new Intent(mContext, ConsultationDetailActivity.class);
                    intent.putExtra("id", item.getGobalData().getIllness().get(position).getId());
                    mContext.startActivity(intent);
                });

                view.setAdapter(adapter1);
                break;
            }
            case 8: {
                if (item.getGobalData().getNews() == null || item.getGobalData().getNews().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "新闻");
                }
                BaseQuickAdapter<NewsBean, BaseViewHolder> newsAdapter = new BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_healthy_news, item.getGobalData().getNews()) {
                    @Override
                    protected void convert(BaseViewHolder helper, NewsBean item) {
                        // A news row shows only the title and the created time, scaled from
                        // seconds to milliseconds and formatted to the minute.
                        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.news_time, TimeUtils.format(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                    }
                };
                // A tap appends the news id to a fixed hybrid page address and opens it in
                // HybridActivity with an empty title.
                newsAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    NewsBean test = (NewsBean) adapter.getData().get(position);
                    String url = "http://h5.app.example/indexcenter/gh_xinwen?dk=2&type=healthy&id=" + test.getId();
                    HybridActivity.start(mContext, url, "");
                });
                view.setAdapter(newsAdapter);
                break;
            }
            case 4: {
                if (item.getGobalData().getCourses() == null || item.getGobalData().getCourses().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "中医讲堂");
                }
                // Each course row shows the cover, title, date, lecturing doctor, read count,
                // price and a tag line built from categories and type.
                BaseQuickAdapter<CourseBean.ItemsBean, BaseViewHolder> adapter = new BaseQuickAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_course, item.getGobalData().getCourses()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CourseBean.ItemsBean item) {
                        // Each category id string is parsed and matched against doctorSpecials.
                        // The first match adds its name and a space, and the break stops the
                        // search there; an unmatched id adds nothing. For example, categories
                        // ["3","7"] with specials 3→A and 7→B, and type 2, give "A B 视频".
                        String name = "";
                        for (int i = 0; i < item.getCategories().size(); i++) {
                            for (int j = 0; j < doctorSpecials.size(); j++) {
                                if (doctorSpecials.get(j).getId() == Integer.parseInt(item.getCategories().get(i))) {
                                    name = name + doctorSpecials.get(j).getName() + " ";
                                    break;
                                }
                            }
                        }

                        // Types other than 1, 2 and 3 add no suffix, so the tag may end in a space
                        // or be empty.
                        switch (item.getType()) {
                            case 1:
                                name = name + "直播";
                                break;
                            case 2:
                                name = name + "视频";
                                break;
                            case 3:
                                name = name + "文字";
                                break;
                        }

                        d_2.c(mContext).b(item.getCover()).a((ImageView) helper.getView(R.id.img_head));
                        // A null amount shows the free label instead of a price. The read count
                        // and the tag are turned into strings by concatenation with "".
                        helper.setText(R.id.tv_name, item.getTitle())
                                .setText(R.id.tv_date, item.getCreated_at())
                                .setText(R.id.tv_teacher, "讲课医生：" + item.getUser().getName())
                                .setText(R.id.tv_see, "" + item.getRead_num())
                                .setText(R.id.tv_price, item.getAmount() == null ? "免费" : item.getAmount())
                                .setText(R.id.tv_tag, "" + name);
                    }
                };
                adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                });

                // Opens the course detail screen with the course id passed as a String extra,
                // because of the concatenation with "".
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    if (ClickUtils.isFastClick()) return;

                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                    intent.putExtra("id", item.getGobalData().getCourses().get(position).getId() + "");
                    mContext.startActivity(intent);
                });
                view.setAdapter(adapter);
                break;
            }
            case 5: {
                if (item.getGobalData().getGoods() == null || item.getGobalData().getGoods().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "宝贝");
                }
                // Each goods row shows the product image, name and shop price.
                BaseQuickAdapter<GobalSearchGoods.ListBean, BaseViewHolder> goodsAdapter = new BaseQuickAdapter<GobalSearchGoods.ListBean, BaseViewHolder>(R.layout.item_market_goods, item.getGobalData().getGoods()) {
                    @Override
                    protected void convert(BaseViewHolder helper, GobalSearchGoods.ListBean item) {

                        d_2.c(mContext).b(item.getGoods_img()).k().a((ImageView) helper.getView(R.id.goods_img));
                        helper.setText(R.id.good_name, item.getGoods_name())
                                .setText(R.id.price_tv, item.getShop_price());
                    }
                };
                // A tap appends the goods id to a fixed hybrid mall page address and opens it with
                // an empty title.
                goodsAdapter.setOnItemClickListener((adapter, v, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    GobalSearchGoods.ListBean goods = (GobalSearchGoods.ListBean) adapter.getData().get(position);
                    String url = "http://h5.app.example/mall/wholesale?dk=2&type=healthy&id=" + goods.getGoods_id();
                    HybridActivity.start(mContext, url, "");
                });

                view.setAdapter(goodsAdapter);
                break;
            }
            case 6: {
                if (item.getGobalData().getShops() == null || item.getGobalData().getShops().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "店铺");
                }

                // Each shop row shows the logo, supplier name, address, business text, sales count
                // and number of goods.
                BaseQuickAdapter<GobalSearchShop.ListBean, BaseViewHolder> shopAdapter = new BaseQuickAdapter<GobalSearchShop.ListBean, BaseViewHolder>(R.layout.item_market_shop, item.getGobalData().getShops()) {
                    @Override
                    protected void convert(BaseViewHolder helper, GobalSearchShop.ListBean item) {

                        d_2.c(mContext).b(item.getDp_logo()).k().a((ImageView) helper.getView(R.id.shop_img));
                        helper.setText(R.id.market_title, item.getSupplier_name() + "")
                                .setText(R.id.local_tv, item.getPc_address())
                                .setText(R.id.major_tv, item.getDp_jieshou())
                                .setText(R.id.sales_tv, "销量" + item.getSalenum())
                                .setText(R.id.shop_count, "共" + item.getGoods_numbers() + "件商品");

                    }
                };

                // A tap appends the supplier id to a fixed store-detail page address and opens it
                // in HybridActivity.
                shopAdapter.setOnItemClickListener((adapter, v, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    GobalSearchShop.ListBean shopItem = (GobalSearchShop.ListBean) adapter.getData().get(position);
                    String url = "  http://h5.app.example/#/mall/store_detail?dk=2&type=healthy&id=" + shopItem.getSupplier_id();
                    HybridActivity.start(mContext, url, "");
                });
                view.setAdapter(shopAdapter);
                break;
            }
            case 7: {
                if (item.getGobalData().getConsultants() == null || item.getGobalData().getConsultants().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "健康顾问");
                }
                // Each consultant row shows a horizontal tag list, a circle avatar, name,
                // introduction, star rating and an optional job label.
                BaseQuickAdapter<DoctorItemsBean, BaseViewHolder> consultantAdapter = new BaseQuickAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_consultant, item.getGobalData().getConsultants()) {
                    @Override
                    protected void convert(BaseViewHolder helper, DoctorItemsBean item) {
                        RecyclerView tagRecyclerView = helper.getView(R.id.recycle_tag);
                        //把顾问类型id转成名称
                        List<String> tags = new ArrayList<>();
                        // Works like the course tag lookup, but each matched consultant-type name
                        // becomes its own tag and unmatched ids are dropped. For example,
                        // ["2","9"] with only 2 known gives one tag.
                        for (int i = 0; i < item.getConsultant_type().size(); i++) {
                            for (int j = 0; j < consultantTypes.size(); j++) {
                                if (consultantTypes.get(j).getId() == Integer.parseInt(item.getConsultant_type().get(i))) {
                                    tags.add(consultantTypes.get(j).getName());
                                    break;
                                }
                            }
                        }
                        // A new horizontal tag adapter is built on each bind, so a recycled row
                        // never keeps an earlier consultant's tags.
                        BaseQuickAdapter<String, BaseViewHolder> tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, tags) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.name_tv, item);
                            }
                        };
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        tagRecyclerView.setLayoutManager(manager);
                        tagRecyclerView.setAdapter(tagAdapter);
                        d_2.c(mContext).b(item.getAvatar()).a(new GlideCircleTransform(mContext)).a((ImageView) helper.getView(R.id.img_head));
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_desc, item.getIntroduction());
                        //没有评分时显示满星
                        ((StarBarView) helper.getView(R.id.sbv_starbar)).setStarRating(item.getStar() == 0.0F ? 5.0F : item.getStar());
                        // An empty job hides the label. A job id found in jobs shows it and
                        // returns early. A job id not found also hides it. The early returns are
                        // why the final gone call runs only for an empty job.
                        String job = item.getJob();
                        if (!TextUtils.isEmpty(job)) {
                            ViewUtils.visible(helper.getView(R.id.tv_work));
                            for (int j = 0; j < jobs.size(); j++) {
                                // The job string must be numeric, because Integer.parseInt throws
                                // NumberFormatException otherwise.
                                if (jobs.get(j).getId() == Integer.parseInt(job)) {
                                    helper.setText(R.id.tv_work, String.format("现职:%1$s", jobs.get(j).getName()));
                                    return;
                                }
                            }
                            ViewUtils.gone(helper.getView(R.id.tv_work));
                            return;
                        }
                        ViewUtils.gone(helper.getView(R.id.tv_work));
                    }
                };
                // Opens consultant detail with the avatar, the name and the id as a string, taken
                // from the outer item's consultant list.
                consultantAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    if (ClickUtils.isFastClick()) return;
                    DoctorItemsBean consultant = item.getGobalData().getConsultants().get(position);
                    ConsultantDetailActivity.start(mContext, consultant.getAvatar(), consultant.getName(), String.valueOf(consultant.getId()));
                });
                view.setAdapter(consultantAdapter);
                break;
            }
            case 9: {
                if (item.getGobalData().getUsers() == null || item.getGobalData().getUsers().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "用户");
                }
                // Each user row shows an avatar and a name, plus one of: the add button, a friend
                // or self label, or an advice note.
                BaseQuickAdapter<SearchManBean, BaseViewHolder> itemAdapter = new BaseQuickAdapter<SearchManBean, BaseViewHolder>(R.layout.item_searchitem, item.getGobalData().getUsers()) {
                    @Override
                    protected void convert(BaseViewHolder helper, SearchManBean item) {
                        // A null avatar shows a fixed local icon at once; otherwise the avatar
                        // address is loaded into the view.
                        if (item.getAvatar() != null) {
                            d_2.c(mContext).j().b(item.getAvatar()).a(R.drawable.icon_friend).a((ImageView) helper.getView(R.id.img_icon));
                        } else {
                            ((ImageView) helper.getView(R.id.img_icon)).setImageResource(R.drawable.icon_my_apply_4);
                        }
                        helper.setText(R.id.tv_username, item.getName());

                        // A user with an id hides the advice note and then checks whether it is
                        // the current user. A user without an id hides both the add button and the
                        // label and shows the advice note instead.
                        if (item.getId() != null) {
                            //有id跟username ===> tv_advice 隐藏
                            ViewUtils.setVisible(false, helper.getView(R.id.tv_advice));
                            //判断是不是我自己,是==》不显示加好友按钮，显示自己 字眼
                            if (UserManager.getInstance().getUserId() == Integer.parseInt(item.getId())) {
                                ViewUtils.setVisible(false, helper.getView(R.id.tv_add));
                                ViewUtils.setVisible(true, helper.getView(R.id.tv_focus));
                                helper.setText(R.id.tv_focus, "自己");

                            } else {
                                //是不是好友，是的话显示好友，不是的话显示加好友按钮
                                ViewUtils.setVisible(!item.getIs_friend(), helper.getView(R.id.tv_add));

                                ViewUtils.setVisible(item.getIs_friend(), helper.getView(R.id.tv_focus));
                            }


                        } else {
                            ViewUtils.setVisible(false, helper.getView(R.id.tv_add));
                            ViewUtils.setVisible(false, helper.getView(R.id.tv_focus));
                            ViewUtils.setVisible(true, helper.getView(R.id.tv_advice));
                        }


                        // Registers the add button and the row container as child click views so
                        // the listener below receives both. The add button is registered even when
                        // it is hidden.
                        helper.addOnClickListener(R.id.tv_add).addOnClickListener(R.id.ll_contain);
                    }
                };

                // Child taps are sent by view id: the add button sends a friend request, and the
                // container opens the user's detail screen.
                itemAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    switch (view1.getId()) {
                        case R.id.tv_add:
                            // The user id string is parsed to an int and sent as the "userid"
                            // parameter.
                            Map<String, Object> paramsMap = ParamsBuilder.create(1).put("userid", Integer.parseInt(item.getGobalData().getUsers().get(position).getId()))
                                    .build();
                            // The request passes through RxSchedulers.ioToMain() and the lifecycle
                            // provider, and is observed by a MyObserver built with the BaseView.
                            httpService.addFriend(paramsMap).a(RxSchedulers.ioToMain())
                                    .a(lifecycleProvider)
                                    .f(new MyObserver<BaseResponseBean>(baseActivity) {
                                @Override
                                public void onResponse(BaseResponseBean responseBean) {

                                    SearchManBean searchManBean = item.getGobalData().getUsers().get(position);
                                    searchManBean.setIs_friend(true);
                                    itemAdapter.notifyItemChanged(position);
                                }

                            });
                            break;
                        case R.id.ll_contain:
                            // Opens the friend detail screen with the user id parsed to an int
                            // from the outer item's user list.
                            FriendDetailActivity.start(mContext, Integer.parseInt(item.getGobalData().getUsers().get(position).getId()));
                            break;
                    }

                });
                view.setAdapter(itemAdapter);
                break;
            }


        }
    }


}
