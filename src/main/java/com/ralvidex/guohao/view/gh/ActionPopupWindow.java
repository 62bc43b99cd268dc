/*
 * Holds a fixed list of two ActionItems and one TextView per item in a horizontal LinearLayout.
 * update copies each item's mTitle into its view, so a caller changes a title through
 * getActionItems and then calls update. A tap dismisses the popup first and then reports the item
 * and its index to the listener. show measures the content so it can open with its right edge on
 * the anchor's left edge and its top on the anchor's top.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvidex.guohao.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The like / comment actions that open beside a post's action button.
 */
public class ActionPopupWindow extends PopupWindow {
    /**
     * Index in this list matches child index in content; update and the click handlers rely on
     * that pairing.
     */
    private final List<ActionItem> actionItems = new ArrayList<>();
    private final LinearLayout content;
    private ActionItemClickListener itemClickListener;

    public ActionPopupWindow(Context context) {
        super(context);
        actionItems.add(new ActionItem("赞"));
        actionItems.add(new ActionItem("评论"));
        content = new LinearLayout(context);
        content.setBackgroundColor(Color.parseColor("#4C4C4C"));
        for (int i = 0; i < actionItems.size(); i++) {
            // Copied into a local so each click lambda keeps its own index.
            int position = i;
            TextView item = new TextView(context);
            item.setTextColor(Color.WHITE);
            item.setPadding(30, 20, 30, 20);
            item.setOnClickListener(v -> {
                // Dismissed before the listener runs.
                dismiss();
                if (itemClickListener != null) itemClickListener.onItemClick(actionItems.get(position), position);
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a non-null background lets the popup take the back key and close
        // on a touch outside it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The TextViews are created empty; this fills in their titles, and works here because
        // actionItems and content are already assigned.
        update();
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setItemClickListener(ActionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Shows the items' current titles. */
    @Override
    public void update() {
        // Child i of content must exist for every item i; the list may not grow past the number of
        // views built in the constructor.
        for (int i = 0; i < actionItems.size(); i++) {
            ((TextView) content.getChildAt(i)).setText(actionItems.get(i).mTitle);
        }
        super.update();
    }

    /** Opens to the left of the anchor. */
    public void show(View anchor) {
        // Measured with UNSPECIFIED in both directions so the width is known before showing; an
        // x-offset of minus that width and a y-offset of minus the anchor's height place the popup
        // beside the anchor, top-aligned.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, -content.getMeasuredWidth(), -anchor.getHeight());
    }

    /**
     * Receives the tapped ActionItem and its index in getActionItems.
     */
    public interface ActionItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
