/*
 * Swaps a content view for a status TextView in its parent and back, keeping its index and layout
 * params so the surrounding layout is unchanged. The text view is made on the first status call
 * and reused; each later status call while it shows only changes its text and click handling,
 * since the content view is then detached. A retry listener from the Builder is hooked only to the
 * empty and error states, and showContentLayout reverses the swap.
 */
package com.ralvidex.guohao.view.status;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts a loading, empty, error or message layout in the place of a content view, and the content
 * back again. The status layout is a centred text; tapping it on error or empty calls the retry listener.
 */
public class StatusLayoutManager {
    public static final String LOADING = "加载中...";
    public static final String EMPTY = "暂无数据";
    public static final String ERROR = "加载失败，点击重试";

    private final View contentView;
    private final OnRetryListener retryListener;
    private TextView statusView;
    /**
     * Optional text: replaces ERROR in the error layout and is the whole text of the message
     * layout.
     */
    private String message;

    private StatusLayoutManager(Builder builder) {
        this.contentView = builder.contentView;
        this.retryListener = builder.retryListener;
    }

    public void showLoadingLayout() {
        showStatus(LOADING, false);
    }

    public void showEmptyLayout() {
        showStatus(EMPTY, true);
    }

    public void showErrorLayout() {
        // A message set earlier overrides the default error text.
        showStatus(message != null ? message : ERROR, true);
    }

    public void showMessageLayout() {
        showStatus(message, false);
    }

    public void setMessage(String message) {
        this.message = message;
        // Changes the visible text at once, whatever status is showing.
        if (statusView != null) {
            statusView.setText(message);
        }
    }

    public void showContentLayout() {
        // Does nothing unless the status view is attached, so calling it while the content already
        // shows leaves the layout as it is.
        if (statusView != null && statusView.getParent() != null) {
            ViewGroup parent = (ViewGroup) statusView.getParent();
            int index = parent.indexOfChild(statusView);
            parent.removeView(statusView);
            // The status view's params are the content's own, moved over in showStatus.
            parent.addView(contentView, index, statusView.getLayoutParams());
        }
    }

    /** Used as a progress view: show/resume put up the loading layout, hide/dismiss the content. */
    public void show() {
        showLoadingLayout();
    }

    public void resume() {
        showLoadingLayout();
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void hide() {
        showContentLayout();
    }

    public void dismiss() {
        showContentLayout();
    }

    private void showStatus(String text, boolean retry) {
        if (statusView == null) {
            statusView = new TextView(contentView.getContext());
            statusView.setGravity(Gravity.CENTER);
        }
        statusView.setText(text);
        // Cleared for the loading and message states so a tap there does nothing.
        statusView.setOnClickListener(retry && retryListener != null ? retryListener::onRetry : null);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // Null when the status view has already replaced the content, or the content was never
        // added to a parent; then only the text and click handling change.
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(statusView, index, params);
        }
    }

    public static class Builder {
        private final View contentView;
        private OnRetryListener retryListener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setOnRetryListener(OnRetryListener listener) {
            this.retryListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
