/*
 * Shows each AlbumInfo as one item_photo_album row. The base adapter is given the layout and the
 * list in the constructor, and it calls convert for each item. convert looks up the thumbnail,
 * name and count views by id and fills them from that item.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.o0;

import butterknife.ButterKnife;

import com.ralvidex.guohao.bean.AlbumInfo;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.view.adapter.base.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class AlbumAdapter extends BaseRecyclerAdapter<AlbumInfo, BaseViewHolder> {
    public AlbumAdapter(@o0 List<AlbumInfo> list) {
        super(com.ralvidex.guohao.R.layout.item_photo_album, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumInfo albumInfo) {
        ImageView albumThumb = holder.getView(com.ralvidex.guohao.R.id.album_thumb);
        TextView albumName = holder.getView(com.ralvidex.guohao.R.id.album_name);
        TextView albumPhotoCounts = holder.getView(com.ralvidex.guohao.R.id.album_photo_counts);

        // The count is wrapped in parentheses, so an album of 12 photos shows "(12)". The default
        // locale decides which digits are used.
        albumPhotoCounts.setText(String.format(Locale.getDefault(), "(%d)",  albumInfo.getPhotoCounts()));
        albumName.setText(albumInfo.getAlbumName());
        // The thumbnail is the album's first photo, loaded through the shared image loader.
        ImageLoaderHolder.INSTANCE.display(albumThumb, albumInfo.getFirstPhoto());
    }

    public class AlbumViewHolder extends BaseViewHolder {
        public AlbumViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds any annotated fields of this holder to views under itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
