package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Pages through images full screen, starting at the tapped one, with one dot per image.
 */
public class ImagePagerActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.guideGroup)
    LinearLayout mGuideGroup;
    ArrayList<String> urls;

    public static class ImageSize {
        public ImageSize(int width, int height) {
        }
    }

    public static void start(Context context, List<String> urls, int position, ImageSize imageSize) {
        context.startActivity(new Intent(context, ImagePagerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(urls)).putExtra("position", position));
    }

    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize) {
        start(context, urls, position, imageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_image_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setOnClickListener(v -> finish());
                Glide.with(context).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.shape_pager_dot);
            mGuideGroup.addView(dot, new LinearLayout.LayoutParams(20, 20));
        }
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mGuideGroup.getChildCount(); i++) {
                    mGuideGroup.getChildAt(i).setSelected(i == position);
                }
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        mGuideGroup.getChildAt(position).setSelected(true);
        mPager.setCurrentItem(position);
    }
}
