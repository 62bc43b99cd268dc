/*
 * Shows a text-format class: a cover image, the title in two places, an author line and the body
 * text. initViews reads the class detail from the launching intent and fills every bound view from
 * it. initData only sets up the title bar.
 */
package com.ralvidex.guohao.ui.info;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ClassDetailBean;

import com.bumptech.glide.Glide;

public class TextClassActivity extends BaseActivity {

    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.text_title_tv)
    TextView textTitleTv;
    @BindView(R.id.author_tv)
    TextView authorTv;
    @BindView(R.id.text_title_tv2)
    TextView textTitleTv2;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * Filled from the intent's "data" extra and not otherwise changed.
     */
    ClassDetailBean classDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.act_text_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra must be present, along with its user and content objects. The very next lines
        // dereference them, so a missing one throws a NullPointerException.
        classDetail = getIntent().getParcelableExtra("data");
        // The same avatar drawable is the placeholder while loading and the fallback if the cover
        // fails to load.
        Glide.with(context).load(classDetail.getCover()).error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang).into(headIv);
        textTitleTv.setText(classDetail.getTitle());
        // The author line is a fixed label followed by the user's name.
        authorTv.setText("作者："+classDetail.getUser().getName());
        textTitleTv2.setText(classDetail.getTitle());
        contentTv.setText(classDetail.getContent().getText());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }
}
