/*
 * Shows a list of DoctorItem entries in a RecyclerView, each row inflated from item_city with the
 * item's name as text and a circular avatar. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createItemViewHolder and bindItemView. bindItemView resets
 * the avatar to a placeholder, then calls loadAvatar, which tags the ImageView with its position
 * so a bitmap that arrives after the view was rebound is dropped. Tapping a row opens
 * FriendDetailActivity for that item's id, unless ClickUtils reports a fast click.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ClickUtils;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter{
        protected Context context;
        protected LayoutInflater inflater;
        /**
         * The list is held by reference, not copied. setDoctors swaps it without notifying the
         * adapter, so callers must trigger a notify call themselves for the view to refresh.
         */
        protected List<DoctorItem> doctors;

        public CityAdapter(Context context, List<DoctorItem> doctors) {
            this.context = context;
            this.doctors = doctors;
            this.inflater = LayoutInflater.from(context);
        }

        public List<DoctorItem> getDoctors() {
            return doctors;
        }

        /**
         * Returns this so a notify call can be chained onto it.
         */
        public CityAdapter setDoctors(List<DoctorItem> doctors) {
            this.doctors = doctors;
            return this;
        }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;
        ImageView avatarView;

        View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            cityView = (TextView) itemView.findViewById(R.id.tvCity);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    /**
     * The position must be below doctors.size(). For a null list getItemCount returns zero, so
     * this method is never reached.
     */
    public void bindItemView(CityAdapter.ViewHolder holder, int position) {
        DoctorItem doctorItem = doctors.get(position);
        holder.cityView.setText(doctorItem.getName());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                FriendDetailActivity.start(context,doctorItem.getId());
                }
            });
            // Setting the placeholder first stops a recycled row from showing the previous row's
            // avatar while the new one loads.
            holder.avatarView.setImageResource(R.drawable.icon_friend);
        loadAvatar(holder.avatarView, position,doctorItem.getAvatar());

        }

        public void loadAvatar(final ImageView imageView, final int position,String path) {
        // The tag records the position this view was last bound to, and the callback below
        // compares against it. For example, a view bound at 3 and then rebound at 17 ignores the
        // late bitmap for 3.
        imageView.setTag(R.id.tag_dynamic_list_thumb, position);

        d_2.c(context)
                .j()
                .b(path)
                .a(R.drawable.icon_friend)
                .a(new CircleTransform(context))
                .a(new com.bumptech.glide.f.a.c_2<Bitmap>(imageView) {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {
                // 复用的条目已绑定其他位置时不再设置图片
                if (position != (Integer) imageView.getTag(R.id.tag_dynamic_list_thumb)) {
                    return;
                }
                imageView.setImageBitmap(resource);
            }
        });

        }

        @Override
        public int getItemCount() {
            return doctors != null ? doctors.size() : 0;
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
}
