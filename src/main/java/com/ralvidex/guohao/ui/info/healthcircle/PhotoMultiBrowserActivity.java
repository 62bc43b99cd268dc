package com.ralvidex.guohao.ui.info.healthcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.PhotoBrowserInfo;

import java.util.ArrayList;

/**
 * Pages through the photos picked for a post; "删除" drops the one shown and returns the rest as
 * "selectedphoto" (request 32).
 */
public class PhotoMultiBrowserActivity extends ImagePagerActivity {

    public static void start(Activity activity, PhotoBrowserInfo info, int count) {
        activity.startActivityForResult(new Intent(activity, PhotoMultiBrowserActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(info.getPhotoUrls()))
                .putExtra("position", info.getCurrentPhotoPosition()), 32);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> {
            urls.remove(mPager.getCurrentItem());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectedphoto", urls));
            finish();
        });
    }
}
