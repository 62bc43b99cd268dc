/*
 * A top title bar that inflates its own layout into itself and binds its views. It fills or hides
 * a back icon, a centre title and a right-hand text from XML attributes. Taps on the back icon and
 * the right text go to two optional listeners. The setters show a view again that the constructor
 * may have hidden.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ViewUtils;

/*
 *GHTitleBar 描述顶部titleBar
 */
public class GHTitleBar extends RelativeLayout {

    @BindView(R.id.titlebar_img_back)
    ImageView mImgBack;
    @BindView(R.id.titlebar_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Both listeners may stay null; onClick checks each before calling it, so a tap with no
     * listener set does nothing.
     */
    private OnTitleBackListener titleBackListener;    // 返回单击接口
    private OnTitleRightTextClickListener rightTextClickListener;

    public GHTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to the bar and returns the bar itself,
        // so binding it fills the three annotated fields before the attribute code below uses
        // them.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.jhzt_titlebar, this));

        String tvRight;
        String title;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GHTitleBar);
        // Styleable index 0 controls the back icon and defaults to true, so the icon shows unless
        // the attribute sets it false.
        ViewUtils.setVisible(typedArray.getBoolean(0, true), mImgBack);
        title = typedArray.getString(3);
        // An absent or empty title hides the title view; setCenterTitle later shows it again, and
        // the right text follows the same rule with setRightText.
        if (TextUtils.isEmpty(title)) {
            ViewUtils.hide(mTitle);
        } else {
            mTitle.setText(title);
        }
        tvRight = typedArray.getString(2);
        if (TextUtils.isEmpty(tvRight)) {
            ViewUtils.hide(mTvRight);
        } else {
            mTvRight.setText(tvRight);
        }
        typedArray.recycle();

    }

    @OnClick({R.id.titlebar_img_back, R.id.tv_right})
    public void onClick(View view) {
        // A tap for which ClickUtils.isFastClick returns true is dropped before either listener is
        // reached.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                if (titleBackListener != null) {
                    titleBackListener.onBackClick();
                }
                break;
            case R.id.tv_right:
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextClick();
                }
                break;
            default:
                break;
        }

    }


    public void setCenterTitle(String title) {
        ViewUtils.show(mTitle);
        mTitle.setText(title);
    }

    public void setCenterTitle(int titleRes) {
        ViewUtils.show(mTitle);
        mTitle.setText(titleRes);
    }

    public void setRightText(String rightText) {
        ViewUtils.show(mTvRight);
        mTvRight.setText(rightText);
    }

    public void setRightText(int rightTextRes) {
        ViewUtils.show(mTvRight);
        mTvRight.setText(rightTextRes);
    }

    /**
     * back按钮点击事件接口
     */
    public interface OnTitleBackListener {
        void onBackClick();
    }

    public interface OnTitleRightTextClickListener {
        void onRightTextClick();
    }


    public void setOnTitleBackListener(OnTitleBackListener titleBackListener) {
        this.titleBackListener = titleBackListener;
    }

    public void setOnTitleRightTextClickListener(OnTitleRightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }
}
