/*
 * Binds ConversationListData rows to the conversation item layout. setData stores the data,
 * registers notifyDataSetChanged with ConversationManager so changes redraw the list, and
 * refreshes. Taps and long presses go to the listeners that ConversationListLayout puts in the
 * package fields.
 */
package uikit.modules.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;

import java.util.Collections;

import uikit.component.UnreadCountTextView;
import uikit.modules.conversation.base.ConversationIconView;
import uikit.modules.conversation.base.ConversationInfo;
import uikit.modules.conversation.interfaces.ConversationAdapter;

/** Rows of conversations: picture, title, last message and unread count. */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConversationAdapter {
    private final Context context;
    private ConversationListData data;
    /**
     * Package-visible so ConversationListLayout can set them; either one may be null.
     */
    ConversationListLayout.OnItemClickListener clickListener, longClickListener;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(ConversationListData data) {
        this.data = data;
        ConversationManager.getInstance().setOnChangedListener(this::notifyDataSetChanged);
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        // Returns null for any position at or past the end.
        return position < getItemCount() ? data.getDataSource().get(position) : null;
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData is called.
        return data == null ? 0 : data.getDataSource().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.conversation_adapter_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        View v = holder.itemView;
        ConversationIconView icon = v.findViewById(R.id.conversation_icon);
        icon.setDefaultImageResId(info.isGroup() ? R.drawable.conversation_group : R.drawable.conversation_c2c);
        // Exactly one URL is passed; the default image set just above depends on the group flag.
        icon.setIconUrls(Collections.singletonList(info.getIconUrl()));
        ((TextView) v.findViewById(R.id.conversation_title)).setText(info.getTitle());
        ((TextView) v.findViewById(R.id.conversation_last_msg)).setText(info.getLastMessage());
        ((UnreadCountTextView) v.findViewById(R.id.conversation_unread)).setCount(info.getUnRead());
        // Pinned rows get a light grey; other rows get 0, which is fully transparent.
        v.setBackgroundColor(info.isTop() ? 0xFFF2F2F2 : 0);
        v.setOnClickListener(view -> {
            // getAdapterPosition is read at tap time, so it can differ from the bound position
            // after items move, while info stays the item that was bound.
            if (clickListener != null) clickListener.onItemClick(view, holder.getAdapterPosition(), info);
        });
        v.setOnLongClickListener(view -> {
            if (longClickListener != null) longClickListener.onItemClick(view, holder.getAdapterPosition(), info);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
