/*
 * Provides the base view holder for chat message rows and a factory that turns a RecyclerView view
 * type into a concrete holder. Each holder keeps its item root view, the owning adapter, the item
 * and select listeners, and a shared MessageStyle. These are set through the setters before bind
 * draws a MessageInfo at a position. HolderFactory.createHolder inflates a row layout from the
 * application context and picks the holder class from the view type. Holders whose constructors
 * take one receive the ChatActionCallback.
 */
package uikit.modules.chat.layout.message.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import uikit.UIKitContext;
import uikit.modules.message.MessageInfo;
import uikit.modules.chat.layout.message.MessageLayout;
import uikit.modules.chat.layout.message.MessageLayoutUI;
import uikit.modules.chat.layout.message.MessageListAdapter;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Root of the inflated row. Subclasses look up their views under it.
     */
    protected View rootView;
    public MessageListAdapter adapter;
    protected MessageLayout.ItemEventListener itemListener;
    protected MessageLayout.SelectEventListener selectListener;

    /**
     * MessageStyle.getInstance() returns one shared style object, so every holder reads the same
     * avatar, name and bubble settings on each bind.
     */
    public MessageLayoutUI.MessageStyle style = MessageLayoutUI.MessageStyle.getInstance();

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * The cast means any adapter other than a MessageListAdapter throws ClassCastException here.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = (MessageListAdapter) adapter;
    }

    public void setItemListener(MessageLayout.ItemEventListener listener) {
        itemListener = listener;
    }

    public void setSelectListener(MessageLayout.SelectEventListener listener) { selectListener = listener; }

    /**
     * Subclasses draw msg into this row. Position is the adapter position that the listener
     * callbacks receive.
     */
    public abstract void bind(MessageInfo msg, int position);

    public static class HolderFactory{
        /**
         * Returns the holder for viewType, or null when no branch matches a type below 512. For
         * example, 64 yields a MessageImageHolder, 600 yields a MessageTipsHolder, and 7 yields
         * null.
         */
        public static RecyclerView.ViewHolder createHolder(ViewGroup parent, RecyclerView.Adapter adapter, int viewType, ChatActionCallback listener) {
            MessageBaseHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(UIKitContext.getAppContext());
            // The header type returns at once, before setAdapter runs, so the header holder's
            // adapter stays unset.
            if (viewType == -99) {
                View customView = inflater.inflate(R.layout.message_adapter_content_header, parent, false);
                return new MessageHeaderHolder(customView);
            }
            // view types from 512 up are tips
            if (viewType >= 512) {
                // Types 512 and above get the empty item layout. The code then falls through to
                // the switch, where no case reaches 512, so the default branch keeps this tips
                // holder.
                View customView = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new MessageTipsHolder(customView);
            }
            // The content layout is inflated for every type that gets past the header check,
            // including tips types.
            View customView = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            switch (viewType) {
                case 0:
                    holder = new MessageTextHolder(customView);
                    break;
                case 48:
                    holder = new MessageAudioHolder(customView);
                    break;
                case 32:
                case 64:
                case 112:
                    holder = new MessageImageHolder(customView);
                    break;
                case 80:
                    holder = new MessageFileHolder(customView);
                    break;
                case 151:
                case 152:
                    holder = new MessageVideoHolder(customView);
                    break;
                case 288:
                    holder = new MessageRecipeReadHolder(customView);
                    break;
                case 132:
                    holder = new MessageResultHolder(customView);
                    break;
                case 133:
                    holder = new MessageLectureHolder(customView);
                    break;
                case 129:
                    holder = new MessageMedicalHistoryHolder(customView);
                    break;
                case 130:
                    holder = new MessageRecipeHolder(customView);
                    break;
                case 131:
                    holder = new MessagePaperHolder(customView);
                    break;
                case 257:
                    holder = new MessageSendFormHolder(customView, listener);
                    break;
                case 258:
                    holder = new MessageSendGoodsHolder(customView, listener);
                    break;
                case 134:
                    holder = new MessageShareDoctorHolder(customView, listener);
                    break;
                case 135:
                    //转账
                    holder = new MessageTransferHolder(customView, listener);
                    break;
                case 136:
                    //确认转账
                    holder = new MessageConfirmTransferHolder(customView, listener);
                    break;
                case 137:
                    holder = new MessageCollectionMoneyHolder(customView, listener);
                    break;
                case 144:
                    holder = new MessageRedPackageHolder(customView, listener);
                    break;
                case 150:
                    holder = new MessageReceiverHolder(customView, listener);
                    break;
                case 256:
                    holder = new MessageSendCircleHolder(customView, listener);
                    break;
                case 153:
                    //聊天记录（合并转发）
                    holder = new MessageMergeForwardingHolder(customView);
                    break;
                case 145:
                    holder = new MessageSendShopHolder(customView, listener);
                    break;
                case 128:
                    //收藏转发
                    holder = new MessageCustomHolder(customView);
                    break;
                // An unmatched type keeps whatever holder was set above: the tips holder for 512
                // and up, null otherwise.
                default:
                    break;
            }
            // Only a non-null holder is given the adapter. The null result for unknown types is
            // returned as is.
            if (holder != null) {
                holder.setAdapter(adapter);
            }
            return holder;
        }
    }
}
