/*
 * Binds forum posts to rows of a recycler list: avatar, name, formatted time, title, reply and
 * thumb-up counts, HTML content with emoji, an optional attached-article block and an optional
 * nested grid of images or videos. Clicks on the text, the more button, the star area and the
 * comment area are forwarded to the base adapter's item listener or to three optional listeners
 * set through setters, each given the item's current index in the data list. Taps on a grid cell
 * open either a video player or an image pager.
 */
package com.ralvidex.guohao.ui.info.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PlayVideoActivity;
import com.ralvidex.guohao.utils.DateFormatUtils;
import com.ralvidex.guohao.utils.HtmlImageGetter;
import com.ralvidex.guohao.view.emojiUtils.EmojiUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ForumHealthAdapter extends BaseRecyclerAdapter<ForumItemBean, BaseViewHolder> {
    /**
     * Any of these listeners may be null; each click handler checks before calling, so an unset
     * listener makes its click do nothing.
     */
    MoreClickListener moreListener;
    CommentClickListener commentListener;
    FavorClickListener favorListener;

    public ForumHealthAdapter() {
        super(R.layout.item_forumhealth_txtandimg, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ForumItemBean item) {
        // Captured at bind time only for the avatar tag check. Click handlers read
        // the item's index at click time instead, since rows can move after binding.
        final int position = holder.getLayoutPosition();
        //记录头像对应的位置
        holder.getView(R.id.img_head_icon).setTag(R.id.tag_dynamic_list_thumb, position);


        //关联的文章数据
        if (item.getAttach() != null) {
            // The block is set to GONE in the else branch so a recycled row does not keep another
            // post's attachment.
            holder.getView(R.id.urlBody).setVisibility(View.VISIBLE);
            //加载封面图片
            Glide.with(context).load(item.getAttach().getOriginBean().getAimg()).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.getView((R.id.urlImageIv)));
            holder.setText(R.id.urlContentTv, item.getAttach().getOriginBean().getAuthorId());
        } else {
            holder.getView(R.id.urlBody).setVisibility(View.GONE);
        }

        RecyclerView img_recycle = (RecyclerView) holder.getView(R.id.recycle_img);

        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the final
        // cropped size; a failed load shows the default user icon.
        Glide.with(context).asBitmap().load(item.getUser().getAvatar()).transform(new CenterCrop()
                , new RoundedCorners(10)
        ).error(R.drawable.default_user_icon).into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.img_head_icon)) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The avatar's tag is rewritten on every bind, so a late bitmap for a recycled
                // view is dropped; for example a holder bound at position 3 and rebound at 9
                // before the load ends has tag 9, and 3 != 9 returns early.
                if (position != (int) view.getTag(R.id.tag_dynamic_list_thumb)) {
                    return;
                }
                ((ImageView) holder.getView(R.id.img_head_icon)).setImageBitmap(resource);
            }
        });
        holder.getView(R.id.img_head_icon).setOnClickListener(view -> {
            //跳转个人详情
            FriendDetailActivity.start(context, item.getUser().getId());
        });
        holder.setText(R.id.tv_name, item.getUser().getName());
        //解析时间
        long created_at = item.getCreated_at() * 1000L;
        Date date3 = new Date(created_at);
        holder.setText(R.id.tv_time, DateFormatUtils.format(date3));
        //标题
        holder.setText(R.id.tv_title, item.getTitle());
        //评论的数据
        holder.setText(R.id.tv_comment, String.valueOf(item.getReply_count()));
        //点赞的数据
        holder.setText(R.id.tv_star, String.valueOf(item.getThumb_up_count()));
        //内容
        EditText tv_desc = (EditText) holder.getView(R.id.tv_desc);
        // Clicks on the text are reported as item clicks on this row's item.
        tv_desc.setOnClickListener(v -> getItemClickListener().onItemClick(this, v, getData().indexOf(item)));

        Html.ImageGetter imgGetter = new HtmlImageGetter(tv_desc, context);
        // Raw newlines are turned into br tags first because HTML parsing treats them as plain
        // whitespace; inline images are fetched by the getter tied to this text view.
        Spanned spanned = Html.fromHtml(item.getContent().replace("\n", "<br>"), imgGetter, null);
        tv_desc.setText(spanned);
        // Emoji are applied after setText to the text view's own editable text, across its full
        // length from 0.
        EmojiUtils.addEmoji(context, tv_desc.getText(), 0, tv_desc.getText().toString().length());


        //更多
        holder.getView(R.id.more_iv).setOnClickListener(view -> {
            if (moreListener != null) {
                moreListener.onMoreClick(view, getData().indexOf(item));
            }
        });


        //点赞
        holder.getView(R.id.ll_star).setOnClickListener(view -> {
            if (favorListener != null) {
                favorListener.onFavorClick(view, getData().indexOf(item));
            }
        });
        holder.getView(R.id.common_ll).setOnClickListener(view -> {
            if (commentListener != null) {
                commentListener.onCommentClick(view, getData().indexOf(item));
            }
        });

        // A non-null but empty image list still shows the grid, just with no cells; a new nested
        // adapter is created on every bind.
        if (item.getImages() != null) {
            //包含图片或者视频
            img_recycle.setVisibility(View.VISIBLE);
            //图片adpter
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_forum_img, item.getImages()) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    holder.getView(R.id.video_play_btn).setVisibility(View.GONE);
                    Glide.with(context).load(item).centerCrop().placeholder(R.drawable.im_aio_image_fail_round).into((ImageView) holder.getView(R.id.img_icon));
                    // Any URL containing "video" is treated as a video and gets the play overlay;
                    // the click handler below uses the same test.
                    if (item.contains("video")) {
                        holder.getView(R.id.video_play_btn).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.video_play_btn).setVisibility(View.GONE);
                    }
                }
            };

            // Three cells per row.
            img_recycle.setLayoutManager(new GridLayoutManager(context, 3));
            adapter.setOnItemClickListener((adapter1, view, position1) -> {
                if (((String) adapter1.getData().get(position1)).contains("video")) {
                    // The same URL is passed for both arguments of the player.
                    PlayVideoActivity.start(context, (String) adapter1.getData().get(position1), (String) adapter1.getData().get(position1));
                } else {
                    // The tapped cell's measured size is passed to the pager.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    // The copy holds every URL, videos included, so position1 from the nested
                    // adapter, whose data is this same image list, still points at the tapped
                    // entry.
                    List<String> urls = new ArrayList<>();
                    for (String url : item.getImages()) {
                        urls.add(url);
                    }
                    ImagePagerActivity.startImagePagerActivity(context, urls, position1, imageSize);
                }
            });
            img_recycle.setAdapter(adapter);
            // The inner grid is not scrolled on its own, so scroll gestures go to the outer list.
            img_recycle.setNestedScrollingEnabled(false);
        } else {
            img_recycle.setVisibility(View.GONE);
        }
    }

    public void setFavorListener(FavorClickListener favorListener) {
        this.favorListener = favorListener;
    }

    public void setCommentListener(CommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setMoreListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface CommentClickListener {
        void onCommentClick(View view, int position);
    }

    public interface FavorClickListener {
        void onFavorClick(View view, int position);
    }

    public interface MoreClickListener {
        void onMoreClick(View view, int position);
    }
}
