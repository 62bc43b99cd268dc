/*
 * ConvenientBanner page holder that shows the image of one ForumHeadBean. initView caches the
 * ImageView from the page view, and each updateUI call has Glide load the bean's getImage() value
 * into it, using the Context passed to the constructor.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumHeadBean;

public class ForumHeadBannerHolder extends Holder<ForumHeadBean> {
    private Context context;
    private ImageView imageView;
    public ForumHeadBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(final View itemView) {
        // iv_main is looked up once here; updateUI reuses that reference.
        imageView = (ImageView) itemView.findViewById(R.id.iv_main);
    }

    @Override
    public void updateUI(final ForumHeadBean data) {
        Glide.with(context).load(data.getImage()).into(imageView);
    }

}
