/*
 * Fills the choose_list container with one row per string, inflated from the tv layout, in list
 * order; a null list gives an empty popup. On a tap the listener gets the index and the string,
 * read from the list at tap time, and only then is the popup dismissed, at once since both
 * animation hooks return null.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;

import java.util.List;

/**
 * A bottom list of strings; tapping one hands its position and text to the listener and closes.
 */
public class ChooseListStringPopup extends BasePopupWindow {
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String value);
    }

    public ChooseListStringPopup(Context context, List<String> items) {
        super(context);
        // Set before setContentView so the content sits at the bottom.
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_choose_list_string);
        ViewGroup list = (ViewGroup) findViewById(R.id.choose_list);
        // The null check makes a null list produce no rows instead of throwing.
        for (int i = 0; items != null && i < items.size(); i++) {
            // Inflated against the container without attaching, so the row gets matching layout
            // params; the tv layout must have a TextView root for the cast.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, list, false);
            int position = i;
            item.setText(items.get(i));
            item.setOnClickListener(v -> {
                // Reads the caller's list when tapped, so later changes to it alter the reported
                // text but not the rows shown.
                if (listener != null) listener.onItemSelected(position, items.get(position));
                dismiss();
            });
            list.addView(item);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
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
}
