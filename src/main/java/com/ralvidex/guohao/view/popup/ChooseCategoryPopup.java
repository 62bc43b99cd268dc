/*
 * Inflates a layout, finds its category_list container and adds one centred TextView per category
 * in list order, each showing getName. A tap starts dismiss and then passes the row's index to the
 * listener, which is read at tap time and so may be set after construction. Both animation hooks
 * return null, so showing and dismissing happen without animation.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.PrescriptionCategoryBean;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;

import java.util.List;

/**
 * Bottom list of prescription categories; a tap reports the category's position.
 */
public class ChooseCategoryPopup extends BasePopupWindow {
    private OnCategorySelectListener listener;

    public ChooseCategoryPopup(Context context, List<PrescriptionCategoryBean> categories) {
        super(context);
        // Set before setContentView so the content is laid out at the bottom from the start.
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_choose_category);
        LinearLayout list = (LinearLayout) findViewById(R.id.category_list);
        for (int i = 0; i < categories.size(); i++) {
            TextView row = new TextView(context);
            row.setText(categories.get(i).getName());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 30, 0, 30);
            // Copied into a local so each row's lambda keeps its own index.
            int position = i;
            row.setOnClickListener(v -> {
                // With a null dismiss animation the dialog closes at once, before the listener
                // runs.
                dismiss();
                if (listener != null) listener.onCategorySelect(position);
            });
            list.addView(row);
        }
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public interface OnCategorySelectListener {
        void onCategorySelect(int position);
    }
}
