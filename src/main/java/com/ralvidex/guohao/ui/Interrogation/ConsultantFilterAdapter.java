/*
 * Shows a single-level expandable list of filter categories, where each header row can open a row
 * of selectable consultant tags directly below it. The backing list mixes header beans and content
 * beans in display order. toggleExpand inserts or removes the content bean at position + 1, and
 * onBindViewHolder relies on that adjacency by reading the category name from position - 1. Tag
 * selection is stored on each ConsultantFilterBean, so a rebind restores it. Changes are reported
 * to an optional OnFilterChangeListener with the category name and consultant id.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.ConsultantFilterDataBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.view.arrowtextview.ArrowTextView;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConsultantFilterAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Flat display list in which a content item is only placed directly after the header it
     * belongs to.
     */
    private List<ConsultantFilterDataBean> data;
    private MvpContract.View2 host;
    /**
     * May stay null; the tag callbacks check it before notifying.
     */
    OnFilterChangeListener listener;

    public ConsultantFilterAdapter(MvpContract.View2 host, List<ConsultantFilterDataBean> data) {
        this.data = data;
        this.host = host;
    }

    /**
     * Collapsing assumes the item at position + 1 is this header's content item. That holds as
     * long as content items are only added and removed through this method.
     */
    private void toggleExpand(int position, ConsultantFilterDataBean data, MyHeadViewHolder holder) {
        if (!data.isExpendStatus()) {
            data.setExpendStatus(true);

            //处理Content子项目
            ConsultantFilterDataBean content_item = new ConsultantFilterDataBean();
            content_item.setContentItem(true);
            content_item.setCurrentConsultantList(data.getCurrentConsultantList());
            this.data.add(position + 1, content_item);

            holder.mWarehouseTvArrow.setArrowExpanded(true);

            notifyItemRangeInserted(position + 1, 1);
            // Every row is rebound after the insert because each header's click lambda captured
            // its bind-time position. For example, expanding the header at 0 pushes the header at
            // 1 to 2, and only this rebind hands it position 2; without it, that header would
            // toggle using a stale index.
            notifyItemRangeChanged(0, getItemCount(), "change_position");

        } else {
            holder.mWarehouseTvArrow.setArrowExpanded(false);

            //处理Content子项目
            data.setExpendStatus(false);

            this.data.remove(position + 1);

            notifyItemRangeRemoved(position + 1, 1);
            // Same full rebind after the removal, so the captured positions of rows below shift
            // back by one.
            notifyItemRangeChanged(0, getItemCount(), "change_position");
        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ConsultantFilterDataBean dataBean = data.get(position);
        //显示item的数据
        if (holder instanceof MyHeadViewHolder) {
            MyHeadViewHolder myHolder = (MyHeadViewHolder) holder;
            myHolder.mWarehouseTvDate.setText(dataBean.getTypeName());

            // Only touches the arrow when its state disagrees with the bean, which happens when a
            // recycled header view shows a different category.
            if (myHolder.mWarehouseTvArrow.getExpendStatus() != dataBean.isExpendStatus()) {
                myHolder.mWarehouseTvArrow.setArrowExpanded(dataBean.isExpendStatus());
            }

            // The lambda captures position and dataBean at bind time, which is why toggleExpand's
            // notifications rebind every row.
            myHolder.setOnClickListener(R.id.warehouse_rl_contain, view -> {
                toggleExpand(position, dataBean, myHolder);
            });
        } else {
            MyContentViewHolder myHolder = (MyContentViewHolder) holder;
            List<ConsultantFilterBean> consultants = data.get(position).getCurrentConsultantList();
            // A fresh TagAdapter is built on each bind, drawing its tags from this content item's
            // consultant list.
            TagAdapter<ConsultantFilterBean> tagAdapter = new TagAdapter<ConsultantFilterBean>(consultants) {

                @Override
                public View getView(FlowLayout parent, int position, ConsultantFilterBean spec) {
                    TextView tv = (TextView) LayoutInflater.from(host.getContext()).inflate(R.layout.tv,
                            myHolder.mFlowLayout, false);
                    tv.setText(spec.getName());
                    return tv;
                }

                @Override
                public void onSelected(int tagPosition, View view) {
                    super.onSelected(position, view);
                    // Selection is written to the bean so it survives rebinding and view
                    // recycling.
                    consultants.get(tagPosition).setSelected(true);
                    if(listener != null){
                        //将当前选中的数据通知给监听者，类型取自上一行的标题项
                        listener.onSelected(data.get(position - 1).getTypeName(),consultants.get(tagPosition).getId());
                    }
                }

                @Override
                public void unSelected(int tagPosition, View view) {
                    super.unSelected(position, view);
                    consultants.get(tagPosition).setSelected(false);
                    if(listener != null){
                        //将当前取消选中的数据通知给监听者
                        listener.onDeselected(data.get(position - 1).getTypeName(),consultants.get(tagPosition).getId());
                    }
                }
            };
            myHolder.mFlowLayout.setAdapter(tagAdapter);
            // Rebuilds the checked set from the beans' flags. For example, flags true, false, true
            // give {0, 2}, so earlier choices appear selected again after a rebind.
            Set<Integer> posList = new HashSet<>();
            for (int pos = 0; pos < consultants.size(); pos++) {
                if(consultants.get(pos).isSelected()){
                    posList.add(pos);
                }
            }
            tagAdapter.setSelectedList(posList);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the layout resource id itself as the view type, which lets onCreateViewHolder
        // inflate viewType directly.
        return data.get(position).isContentItem() ? R.layout.combinationdetail_warehouse_content_item : R.layout.combinationdetail_warehouse_head_item;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(host.getContext()).inflate(viewType, parent, false);
        // Any type other than the header layout gets a content holder.
        if (viewType == R.layout.combinationdetail_warehouse_head_item) {
            return new MyHeadViewHolder(host.getContext(), itemView);
        } else {
            return new MyContentViewHolder(host.getContext(), itemView);
        }
    }

    static class MyHeadViewHolder extends BaseViewHolder {
        @BindView(R.id.warehouse_tv_date)
        TextView mWarehouseTvDate;
        @BindView(R.id.warehouse_tv_arrow)
        ArrowTextView mWarehouseTvArrow;

        MyHeadViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MyContentViewHolder extends BaseViewHolder {

        @BindView(R.id.id_flowlayout)
        TagFlowLayout mFlowLayout;

        MyContentViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks receive the header's type name and the consultant's id for each tag that is
     * selected or deselected.
     */
    public interface OnFilterChangeListener{
        void onSelected(String title,int id);
        void onDeselected(String title,int id);
    }
}
