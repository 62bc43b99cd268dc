/*
 * A TextView that shows a list of praise entries as a single text: a praise icon followed by each
 * user's name as a clickable span, with names separated by commas. A tap on a name passes that
 * entry's list index to the listener. setDatas stores the list and rebuilds the text at once, so
 * replacing the data or calling refreshText is how the display changes.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.utils.AppContext;

import java.util.List;

/**
 *点赞列表展示控件
 */
public class PraiseListView extends TextView {

    private PraiseItemClickListener itemClickListener;     //监听器
    private List<FavortItem> favortItems;              //点赞列表数据
    /**
     * Both colors are read from attributes only by the constructors taking an AttributeSet; the
     * one-argument constructor leaves them at 0.
     */
    private int textColor;
    private int selectedColor;


    public PraiseListView(Context context) {
        super(context);
    }


    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }


    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }


    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);

        try {
            // Styleable index 0 gives the name color and index 1 the color passed to the movement
            // method, each falling back to a color resource; the finally block recycles the array
            // even if a read throws.
            textColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
            selectedColor = a.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    /**
     * 动态创建每一个条目
     */
    @NonNull
    private SpannableString createClickableName(String text, final int position) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole name and captures its own position. The listener field is read
        // only at click time, so a listener set after the text is built still receives taps.
        spannableString.setSpan(new ColoredClickableSpan(textColor) {
            @Override
            public void onClick(View widget) {
                if(itemClickListener !=null){
                    itemClickListener.onItemClick(position);
                }
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 创建点赞图标
     */
    private SpannableString createPraiseIcon() {
        // Two spaces are reserved, but the image replaces only the first, which leaves the second
        // as a gap before the first name.
        SpannableString spannableString = new SpannableString("  ");//前面预留2个空位
        ImageSpan imageSpan = new ImageSpan(AppContext.getContext(), R.drawable.icon_praise, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    public void refreshText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if(favortItems != null && favortItems.size() >0 ){

            spannableStringBuilder.append(createPraiseIcon());
            for (int i = 0; i < favortItems.size(); i++) {
                FavortItem favortItem = favortItems.get(i);
                // Null entries are skipped but keep their index, so the positions passed to the
                // listener match the original list.
                if (favortItem != null) {
                    String userName = favortItem.getUser().getName();
                    SpannableString spannableString = createClickableName(userName, i);

                    spannableStringBuilder.append(spannableString);

                    if(i != favortItems.size() -1){
                        spannableStringBuilder.append(", ");
                    }
                }
            }
        }

        // A null or empty list yields empty text, which clears any earlier names.
        setText(spannableStringBuilder);
        setMovementMethod(new SelectedColorMovementMethod(selectedColor));
    }

    public List<FavortItem> getDatas() {
        return this.favortItems;
    }
    public PraiseItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    public void setDatas(List<FavortItem> favortItems) {
        this.favortItems = favortItems;
        refreshText();
    }

    public void setOnItemClickListener(PraiseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 作用：点击条目监听器
     */
    public static interface PraiseItemClickListener {
        public void onItemClick(int position);
    }

}
