/*
 * A vertical image group for a list of photos. One photo is shown at a size derived from its width
 * and height. Several photos form a grid of square cells in three columns, or two columns when
 * there are exactly four. Each image is loaded by Glide and reports its list position on tap.
 * Sizes come from a static container width; until it is known, setList places only an empty view,
 * and the first measure pass that finds a width stores it and runs setList again.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.utils.DensityUtils;

import java.util.List;

/**
 * 说明：自定义组合图片控件
 */

public class MultiImageView extends LinearLayout {
    /**
     * Shared across all instances, so once any instance measures a positive width, later setList
     * calls on every instance size their cells from it.
     */
    public static  int containerWidth;  //容器的宽度，static类型的，主要用于计算图片显示的宽和高，不能设置为wrap_content

    private List<PhotoInfo> photoList;//照片数据
    private OnItemClickListener itemClickListener;
    private int singleMaxWidth;   //单张图片的尺寸，单张图片按照宽高比来显示
    private int gridCellSize = 0;      //九宫格的每个图片的宽度
    private int gap = DensityUtils.dp2px(3.0F);        //最小间距

    private LinearLayout.LayoutParams wrapParams;
    private LinearLayout.LayoutParams firstColumnParams;
    private LinearLayout.LayoutParams otherColumnParams;
    private LinearLayout.LayoutParams fullWidthParams;

    private int columns = 3; //默认3列

    public MultiImageView(Context context) {
        super(context);
    }


    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private class ImageClickListener implements View.OnClickListener {
        private int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * 作用：根据前面得出的尺寸，动态设置宽度
     */
    private void initLayoutParams() {
        wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // First-column cells get no left margin and later cells a left margin of gap, so a full
        // row is three cells plus two gaps wide.
        firstColumnParams = new LinearLayout.LayoutParams(gridCellSize, gridCellSize);

        otherColumnParams = new LinearLayout.LayoutParams(gridCellSize, gridCellSize);
        otherColumnParams.setMargins(gap, 0, 0, 0);

        fullWidthParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    //布局children view，因为我们采用代码生成的控件，所以需要在代码中布局
    private void layoutChildren() {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Without a width no sizes exist yet, so a placeholder is added and onMeasure rebuilds the
        // children once it learns the width.
        if(containerWidth==0){  //宽度未知时，先放一个空View
            this.addView(new View(getContext()));
            return;
        }
        if(photoList == null || photoList.size() == 0)
            return;

        if(photoList.size() == 1){
            this.addView(createImageView(0, false));
        }else{
            int totalNum = photoList.size();

            if(totalNum == 4){  //4张图，采用2行2列
                columns = 2;
            }else{
                columns = 3; //每行列数
            }

            // Ceiling division: 5 photos in 3 columns give 1 + 1 = 2 rows; 4 photos in 2 columns
            // give 2 rows.
            int totalRow = (totalNum / columns) + (totalNum % columns > 0 ? 1 : 0);
            for (int rowPos = 0; rowPos < totalRow; rowPos++) { //行
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(fullWidthParams);

                if(rowPos != 0){
                    rowLayout.setPadding(0, gap, 0, 0);
                }

                int rowOffset = rowPos * columns;//行偏移
                int columnCount = columns;
                // Only a partial last row is shortened: with 5 photos the second row holds 5 % 3 =
                // 2 images, positions 3 and 4.
                if ((totalNum % columns != 0) && (rowPos == totalRow - 1)) {
                    columnCount = totalNum % columns;
                }

                addView(rowLayout);
                for (int positionOffset = 0; positionOffset < columnCount; positionOffset++) { //行中的列
                    rowLayout.addView(createImageView(positionOffset + rowOffset, true));
                }
            }//end for row
        }
    }//end layoutChildren

    private ImageView createImageView(int position, boolean isMultiImage){
        PhotoInfo photoInfo = photoList.get(position);

        int width = photoInfo.w;
        int height = photoInfo.h;

        ImageView imageView = new ColorFilterImageView(getContext());

        if(isMultiImage){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Position modulo columns gives the column, so index 3 in a three-column grid starts a
            // new row and gets the margin-free params.
            if (position % columns == 0) {
                imageView.setLayoutParams(firstColumnParams);
            } else {
                imageView.setLayoutParams(otherColumnParams);
            }
        }else{
            imageView.setAdjustViewBounds(true);//调整view的尺寸根据drawable
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if(width == 0 || height == 0){ //容错处理
                imageView.setLayoutParams(wrapParams);
            }else{
                // Width is clamped between gridCellSize and singleMaxWidth with the aspect ratio
                // kept. With values 327 and 666, a 1200x600 photo becomes 666x333 and a 100x200
                // photo becomes 327x654.
                float imageHWProportion = (float)height / width;
                if(width > singleMaxWidth){
                    width = singleMaxWidth;
                    height = (int)(width * imageHWProportion);
                }else if(width < gridCellSize) {
                    width = gridCellSize;
                    height = (int)(width * imageHWProportion);
                }

                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        }

        // The id comes from the URL's hash, so photos with the same URL get the same id.
        imageView.setId(photoInfo.url.hashCode());
        imageView.setOnClickListener(new ImageClickListener(position));
        imageView.setBackgroundColor(getResources().getColor(R.color.im_font_color_text_hint));
        Glide.with(getContext())
                .load(photoInfo.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while the shared width is still 0; after that, measuring never rebuilds the
        // children.
        if(containerWidth==0){
            int specSize =  resolveSpecSize(widthMeasureSpec);
            if(specSize>0){
                containerWidth=specSize;
                if(photoList!=null&&photoList.size()>0){
                    setList(photoList);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, which leaves the width
     * unknown in that mode.
     */
    private int resolveSpecSize(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result=0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * A null list throws; an empty list with a known width leaves no children.
     */
    public void setList(List<PhotoInfo> list) throws IllegalArgumentException {
        if (list == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.photoList = list;

        // The cell size always assumes three columns, even for the two-column layout of four
        // photos. A 1000 px container with a 9 px gap gives (1000 - 18) / 3 = 327 and a
        // single-image maximum of 666.
        if (containerWidth > 0) {
            // 计算宫格大小,根据每行3列做计算
            gridCellSize = (containerWidth - 2 * gap) / 3;
            // 大图最大
            singleMaxWidth = containerWidth * 2 / 3;
            initLayoutParams();
        }

        layoutChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }


    /**
     * 图片点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
