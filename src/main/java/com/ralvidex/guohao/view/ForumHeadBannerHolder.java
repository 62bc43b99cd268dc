package com.ralvidex.guohao.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumHeadBean;

public class ForumHeadBannerHolder extends com.bigkoo.convenientbanner.e.b<ForumHeadBean> {
    private Context context;
    private ImageView imageView;
    public ForumHeadBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void c(final View itemView) {
        // iv_main is looked up once here; d reuses that reference.
        imageView = (ImageView) itemView.findViewById(R.id.iv_main);
    }

    @Override
    public void d(final ForumHeadBean data) {
        // Loads data.getImage() into imageView using the context given to the constructor.
        h.a.a.d_2.D(context).q(data.getImage()).j1(imageView);
    }

}
