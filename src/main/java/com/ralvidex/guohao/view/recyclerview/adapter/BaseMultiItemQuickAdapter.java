/*
 * Picks a row layout for each item from the type its entity reports, through a map from type to
 * layout resource that subclasses fill with addItemType or setDefaultLayout. A null item falls
 * back to the default layout type. Removing a row also removes the visible sub rows of an expanded
 * parent, and detaches the row from its parent's sub item list.
 */
package com.ralvidex.guohao.view.recyclerview.adapter;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.IExpandable;
import com.ralvidex.guohao.view.recyclerview.adapter.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private static final int TYPE_DEFAULT_LAYOUT = -255;
    public static final int TYPE_NOT_FOUND = -404;
    /**
     * Created by the first addItemType call, so at least one type must be added before view
     * holders are created, since every layout lookup reads this map.
     */
    private SparseIntArray layoutIdMap;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        return -255;
    }

    protected void setDefaultLayout(@LayoutRes int layoutResId) {
        addItemType(-255, layoutResId);
    }

    @Override
    protected K createDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutResId(viewType));
    }

    private int getLayoutResId(int viewType) {
        return layoutIdMap.get(viewType, -404);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseIntArray();
        }
        layoutIdMap.put(type, layoutResId);
    }

    @Override
    public void remove(@IntRange(from = 0L) int position) {
        if ( mData == null) {
            return;
        }

        // Positions outside the data range are ignored instead of failing.
        if ( position >= 0 && position < mData.size()) {
            T item = mData.get(position);
            if (item instanceof IExpandable) {
                expand((IExpandable) item, position);
            }
            removeSubItem(item);
            super.remove(position);
        }
    }


    protected void expand(IExpandable item, int position) {
        if (!item.isExpanded()) return;

        List subItemList = item.getSubItems();
        if ((subItemList == null) || (subItemList.size() == 0)) {
            return;
        }
        int subItemCount = subItemList.size();
        // After each removal the next sub row shifts up into position + 1, so removing that index
        // subItemCount times clears them all. For a parent at 2 with three sub items, index 3 is
        // removed three times. Each call goes back through remove, so nested expanded items are
        // cleared as well.
        for (int i = 0; i < subItemCount; i++)
            remove(position + 1);
    }

    protected void removeSubItem(T item) {

        int position = getParentPosition(item);
        if (position >= 0) {
            ((IExpandable) mData.get(position)).getSubItems().remove(item);
        }
    }
}
