/*
 * Shows a list of DoctorItem rows, each inflated from item_city with the item's name and an avatar
 * loaded by Glide, and reports taps to an optional OnItemClickListener. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateViewHolder and bindItem, so those two public methods
 * are where row creation and binding can be changed. The avatar load tags the ImageView with the
 * position it was bound for, and a result that arrives after the view has been recycled for
 * another row is dropped.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.f_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.utils.ClickUtils;

import java.util.List;

public class NewChatAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero rows and bindItem is never reached.
     */
    protected List<DoctorItem> items;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because inflateViewHolder is declared to return this adapter's
        // ViewHolder.
        bindItem((NewChatAdapter.ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;
        ImageView avatarView;
        View contentView;
        public ViewHolder(View root) {
            super(root);
            cityView = (TextView) root.findViewById(R.id.tvCity);
            avatarView = (ImageView) root.findViewById(R.id.ivAvatar);
            contentView = root.findViewById(R.id.content);
        }
    }

    public NewChatAdapter(Context context, List<DoctorItem> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public List<DoctorItem> getItems() {
        return items;
    }

    /**
     * Only swaps the list reference and does not notify RecyclerView, so a notify call must follow
     * for the rows to redraw.
     */
    public NewChatAdapter setItems(List<DoctorItem> items) {
        this.items = items;
        return this;
    }

    public NewChatAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new NewChatAdapter.ViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    public void bindItem(NewChatAdapter.ViewHolder holder, int position) {
        final DoctorItem item = items.get(position);
        holder.cityView.setText(item.getName());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps
                if (ClickUtils.isFastClick()){
                    return;
                }
                if(itemClickListener != null) {
                    // Reads the holder's layout position at tap time rather than the bound
                    // position, so the index still matches the row after items move without a
                    // rebind.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        // Resets a recycled view to the default icon first, so the previous row's avatar is not
        // shown while the new one loads.
        holder.avatarView.setImageResource(R.drawable.icon_friend);
        loadAvatar(holder.avatarView, position, item.getAvatar());
    }

    public void loadAvatar(final ImageView view, final int position, String url) {
        // The position stored here is read back in the load callback. For example, if the view is
        // bound to position 3 and then recycled for position 10 before the first image arrives,
        // the tag reads 10 and the late bitmap for 3 is discarded.
        view.setTag(R.id.tag_dynamic_list_thumb, position);
        Glide.c(context)
                .j()
                .b(url)
                .a(R.drawable.icon_friend)
                .into(new c_2(view) {
                    @Override
                    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
                        // the view was rebound to another position meanwhile
                        if(position != (int) view.getTag(R.id.tag_dynamic_list_thumb)) {
                            return;
                        }
                        view.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
