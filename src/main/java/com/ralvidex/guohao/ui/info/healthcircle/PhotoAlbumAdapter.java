/*
 * Binds AlbumInfo entries to the item_photo_album layout. Each row shows the album's cover image,
 * its name and its photo count in parentheses.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.AlbumInfo;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class PhotoAlbumAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public PhotoAlbumAdapter(@Nullable List<AlbumInfo> data) {
        super(R.layout.item_photo_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfo item) {
        ImageView albumCover = helper.getView(R.id.album_thumb);
        TextView albumName = helper.getView(R.id.album_name);
        TextView albumPhotosCounts = helper.getView(R.id.album_photo_counts);

        // The count is formatted with the device's default locale, so 12 is shown as (12), with
        // digits following that locale's number format.
        albumPhotosCounts.setText(String.format(Locale.getDefault(), "(%d)",
                item.getPhotoCounts()));
        albumName.setText(item.getAlbumName());
        // The album's first photo serves as its cover and is loaded through the shared
        // ImageLoaderHolder instance.
        ImageLoaderHolder.INSTANCE.loadImage(albumCover, item.getFirstPhoto());
    }

    public class InnerViewHolder extends BaseViewHolder {

        /**
         * ButterKnife.bind(this, view) fills any annotated view fields of this holder from the
         * given row view.
         */
        public InnerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
