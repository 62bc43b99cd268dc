// Stand-in for FlowLayout (com.zhy flowlayout-lib, not served here): a FlowLayout filled from a TagAdapter
// whose tags toggle selected on click (state_checked and state_selected), with no limit on the count.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * The selected positions are not saved with the view's instance state here, unlike the library's
 * TagFlowLayout. After the view is recreated, only the adapter's setSelectedList positions are
 * checked again.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            View view = adapter.getView(this, i, adapter.datas.get(i));
            TagView tag = new TagView(getContext());
            tag.setLayoutParams(view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
            view.setDuplicateParentStateEnabled(true);
            tag.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            int position = i;
            tag.setOnClickListener(v -> toggle(position, tag));
            addView(tag);
        }
        check(adapter.checked);
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void check(Set<Integer> positions) {
        selected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            boolean on = positions.contains(i);
            ((TagView) getChildAt(i)).setChecked(on);
            if (on) selected.add(i);
        }
    }

    private void toggle(int position, TagView tag) {
        boolean on = !tag.isChecked();
        tag.setChecked(on);
        if (on) {
            selected.add(position);
            adapter.onSelected(position, tag.getChildAt(0));
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag.getChildAt(0));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
