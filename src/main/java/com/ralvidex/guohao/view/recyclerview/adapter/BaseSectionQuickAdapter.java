/*
 * Adapter for lists split into sections. Entities flagged isHeader get view type 1092 and a
 * separate header layout, and all others get type 0 and the normal item layout. Header rows span
 * the full width and are bound through convertSection, while other rows use the base binding.
 */
package com.ralvidex.guohao.view.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
  extends BaseQuickAdapter
{
  protected static final int SECTION_HEADER_VIEW_TYPE = 1092;
  protected int sectionHeadResId;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int positions) {
    // Every position is routed through bindItemViewHolder so that header rows reach
    // convertSection.
    bindItemViewHolder((K) holder, positions);
  }

  public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data)
  {
    super(layoutResId, data);
    this.sectionHeadResId = sectionHeadResId;
  }

  @Override
  protected int getDefItemViewType(int position)
  {
    SectionEntity item = (SectionEntity)mData.get(position);
    return item.isHeader ? 1092 : 0;
  }

  @Override
  protected K createDefViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1092) {
      return (K) createBaseViewHolder(getItemView(this.sectionHeadResId, parent));
    }
    return (K) super.createDefViewHolder(parent, viewType);
  }

  @Override
  protected boolean isFixedViewType(int type)
  {
    return (super.isFixedViewType(type)) || (type == 1092);
  }

  @Override
  public void bindItemViewHolder(BaseViewHolder holder, int positions)
  {
    if (holder.getItemViewType() != 1092) {
      super.bindItemViewHolder(holder, positions);
    } else {
      setFullSpan(holder);
      // Adapter positions count the header views added to the list, so that count is subtracted to
      // get the data index. With one header view, position 4 reads item 3.
      SectionEntity item = (SectionEntity)getItem(positions - getHeaderLayoutCount());
      convertSection((K) holder, (T) item);
    }
  }

  protected abstract void convertSection(K paramK, T paramT);
}
