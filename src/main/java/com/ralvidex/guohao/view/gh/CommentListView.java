/*
 * setDatas rebuilds the whole list on every call: it removes every child and adds one TextView per
 * comment, in list order. Each row captures its index, so listeners receive a position in the list
 * last passed to setDatas, not the comment itself, and the caller looks the comment up from that
 * list. Listeners are read when a row is touched, so they can be set before or after setDatas.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvidex.guohao.bean.CommentItem;

import java.util.List;

/**
 * A post's comments, one line each ("name: text" or "name回复name: text"); taps and long presses
 * report the comment's position.
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnCommentLongClickListener onItemLongClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack top to bottom, one comment per line.
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnCommentLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setDatas(List<CommentItem> comments) {
        // Clearing first keeps rows from piling up across repeated calls.
        removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            CommentItem comment = comments.get(i);
            int position = i;
            TextView line = new TextView(getContext());
            // Example: a comment by A replying to B with content hi reads "A回复B: hi"; with no
            // reply target it reads "A: hi". Every comment needs a non-null user.
            line.setText(comment.getUser().getName() + (comment.getToReplyUser() != null ? "回复" + comment.getToReplyUser().getName() : "")
                    + ": " + comment.getContent());
            line.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            line.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.onCommentLongClick(position);
                // Always consumes the long press, even with no listener, so no click follows it.
                return true;
            });
            addView(line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCommentLongClickListener {
        void onCommentLongClick(int position);
    }
}
