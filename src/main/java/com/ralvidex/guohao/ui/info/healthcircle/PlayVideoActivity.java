package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one video (url) with its cover image (img).
 */
public class PlayVideoActivity extends BaseActivity {
    private StandardGSYVideoPlayer player;

    public static void start(Context context, String url, String img) {
        context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("url", url).putExtra("img", img));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_play_video;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        player = findViewById(R.id.video_player);
        player.setUp(getIntent().getStringExtra("url"), true, "");
        player.getBackButton().setOnClickListener(v -> finish());
        player.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
