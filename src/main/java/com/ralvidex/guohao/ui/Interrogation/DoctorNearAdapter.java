/*
 * Shows a list of nearby doctors, each row with a name and a round avatar, and opens the doctor's
 * detail screen on tap. Rows bind from the doctors list by position. Avatars load asynchronously
 * through Glide, and a position tag on the ImageView lets a late image be dropped when the row has
 * since been reused. The list can be replaced through setDoctors and may be null, which shows an
 * empty list.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ClickUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class DoctorNearAdapter extends RecyclerView.Adapter<DoctorNearAdapter.DoctorNearViewHolder> {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<DoctorItem> doctors;

    public DoctorNearAdapter(Context context, List<DoctorItem> doctors) {
        this.context = context;
        this.doctors = doctors;
        inflater = LayoutInflater.from(context);
    }

    public List<DoctorItem> getDoctors() {
        return doctors;
    }

    public void loadAvatar(final ImageView view, final int position, String url) {
        // The tag is written before the request starts so the callback can compare it with the
        // position the request was started for.
        view.setTag(R.id.tag_dynamic_list_thumb, position);

        Glide.with(context).asBitmap().load(url).transform(new CircleCropTransform(context))
                .placeholder(R.drawable.icon_friend).into(new BitmapImageViewTarget(view) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Integer tag = (Integer) view.getTag(R.id.tag_dynamic_list_thumb);

                // the view was rebound to another item while the image was loading
                if (position != tag) {
                    return ;
                }

                view.setImageBitmap(resource);
            }
        });

    }

    @Override
    public void onBindViewHolder(final DoctorNearViewHolder holder, final int position) {
        DoctorItem t = doctors.get(position);

        holder.cityName.setText(t.getName());

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick reports as too quick are dropped before any
                // screen is started.
                if (ClickUtils.isFastClick()){
                    return ;
                }
                DoctorDetailActivity.start(context,t.getId());
            }
        });

        // Resetting to the placeholder clears the previous row's avatar at once, before the new
        // request finishes.
        holder.avatarView.setImageResource(R.drawable.icon_friend);
        loadAvatar(holder.avatarView, position, t.getAvatar());

    }


    @Override
    public DoctorNearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorNearViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    public DoctorNearAdapter setDoctors(List<DoctorItem> friends) {
        // Only the reference is swapped; the RecyclerView is not notified here, so the caller
        // triggers the refresh.
        this.doctors = friends;
        return this;
    }

    @Override
    public int getItemCount() {
        return doctors != null ? doctors.size() : 0;
    }

    public static class DoctorNearViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;
        ImageView avatarView;
        View contentView;

        public DoctorNearViewHolder(View itemView) {
            super(itemView);

            cityName = itemView.findViewById(R.id.tvCity);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            contentView = itemView.findViewById(R.id.content);
        }
    }

}
