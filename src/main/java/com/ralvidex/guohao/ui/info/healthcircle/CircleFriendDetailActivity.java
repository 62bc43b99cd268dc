/*
 * Shows a friend's profile, passed in the launching intent's data extra as a FriendDetailBean:
 * avatar via Glide, name, gender, phone and email. Tapping the avatar opens it alone in
 * ImagePagerActivity at index 0, sized from the avatar view's measured bounds. Nothing is fetched
 * from the network here.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.FriendDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CircleFriendDetailActivity extends BaseActivity {
    @BindView(R.id.img_headicon)
    ImageView imgHeadicon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    FriendDetailBean friendDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.act_circle_friend_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read in initViews, so the bean must be in the intent under data before the screen
        // starts.
        friendDetail = getIntent().getParcelableExtra("data");
        Glide.with(context).load(friendDetail.getAvatar()).into(imgHeadicon);
        tvName.setText(friendDetail.getName());
        // Gender code 1 shows the first label; every other value, 0 included, shows the second.
        tvGender.setText(friendDetail.getGender()==1?"男":"女");
        tvPhone.setText(friendDetail.getTelephone());
        // A null email is replaced by a single space before it reaches setText.
        tvEmail.setText(friendDetail.getEmail()==null? " ": friendDetail.getEmail());


        // Tapping the avatar opens it full screen
        imgHeadicon.setOnClickListener(view -> {
                // The measured size is taken at tap time, after layout has run, and is passed on
                // to the pager.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> photos = new ArrayList<>();
                photos.add(friendDetail.getAvatar());
                ImagePagerActivity.start(context, photos, 0, imageSize);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }
}
