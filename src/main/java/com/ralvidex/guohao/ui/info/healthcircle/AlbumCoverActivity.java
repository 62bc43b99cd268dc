package com.ralvidex.guohao.ui.info.healthcircle;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

/**
 * Two buttons for choosing a cover. Both go to onClick(View) and are told apart by view id.
 */
public class AlbumCoverActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_albumcover;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @OnClick({R.id.tv_takephoto,R.id.tv_system})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_takephoto:
                break;
            case R.id.tv_system:
                break;
        }
    }
}
