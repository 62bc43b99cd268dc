/*
 * Base for rows that inflate their own content into the msg_content_fl frame. The constructor uses
 * getLayoutId(), or getVariableLayout() when that is 0, and inflates it into the frame. It then
 * calls initViews() and initVariableViews() so subclasses can find their views. card() parses a
 * custom message's JSON card for subclasses.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.R;
import com.tencent.imsdk.TIMCustomElem;

import uikit.bean.Base_TUI_Bean;
import uikit.modules.chat.layout.message.MessageLayout;
import uikit.modules.message.MessageInfo;

/**
 * A row whose content (getLayoutId(), or getVariableLayout()) is inflated into msgContentFrame;
 * initViews() / initVariableViews() then find its views.
 */
public abstract class MessageEmptyHolder extends MessageBaseHolder {
    protected FrameLayout msgContentFrame;
    protected MessageLayout.ItemEventListener onItemClickListener;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        int layout = getLayoutId() != 0 ? getLayoutId() : getVariableLayout();
        if (layout != 0) LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame);
        // These run inside the super constructor, so any field a subclass assigns in its own
        // constructor, such as a listener, is still unset here.
        initViews();
        initVariableViews();
    }

    public int getLayoutId() { return 0; }

    public void initViews() {}

    public int getVariableLayout() { return 0; }

    public void initVariableViews() {}

    public void layoutVariableViews(MessageInfo msg, int position) {}

    /** The card a custom message carries. */
    protected static <T> Base_TUI_Bean<T> card(MessageInfo msg, TypeToken<Base_TUI_Bean<T>> type) {
        return new Gson().fromJson(new String(((TIMCustomElem) msg.getTIMMessage().getElement(0)).getData()), type.getType());
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // The adapter sets itemListener just before calling bind, so this copy always follows the
        // latest listener.
        onItemClickListener = itemListener;
    }
}
