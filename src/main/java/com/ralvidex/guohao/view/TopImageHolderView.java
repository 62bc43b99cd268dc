/*
 * Banner page holder that shows a forum header image. initView finds the image view, and updateUI
 * loads the bean's image into it with Glide, using the context given to the constructor.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumHeadBean;

public class TopImageHolderView extends Holder<ForumHeadBean>{

    private Context context;
    private ImageView imageView;
    public TopImageHolderView(View itemView,Context context) {
        super(itemView);
        this.context = context;

    }

    @Override
    protected void initView(View itemView) {

        imageView = (ImageView) itemView.findViewById(R.id.iv_main);

    }

    @Override
    public void updateUI(ForumHeadBean data) {

        Glide.with(context)
                .load(data.getImage())
                .into(imageView);

    }
}
