/*
 * Inflates the input bar and wires its two buttons. Send trims the typed text, turns non-empty
 * text into a text message for the handler from setMessageHandler, and clears the box; "more"
 * toggles the actions panel. Actions are added to that panel as tappable labels.
 */
package uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvidex.guohao.R;

import uikit.modules.chat.layout.inputmore.InputMoreItem;
import uikit.modules.message.MessageInfo;
import uikit.modules.message.MessageInfoUtil;

/** The text box with its send button, and the "more" button that opens the panel of actions. */
public class InputLayout extends LinearLayout {
    /**
     * Receives each text message built from the box; without one, send does nothing.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private final LinearLayout morePanel;
    private MessageHandler handler;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input_layout, this);
        input = findViewById(R.id.chat_message_input);
        morePanel = findViewById(R.id.more_groups);
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // For whitespace-only text or no handler, nothing is sent and the box keeps its text.
            if (text.isEmpty() || handler == null) return;
            handler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            // The box empties as soon as the message is handed over, before any send result is
            // known.
            input.setText("");
        });
        // Toggles between VISIBLE and GONE; GONE also gives up the panel's space.
        findViewById(R.id.more_btn).setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    /** With true, the panel keeps only the actions added afterwards. */
    public void replaceMoreActions(boolean replace) {
        // With false nothing is removed, and new actions follow the existing ones.
        if (replace) morePanel.removeAllViews();
    }

    public void addAction(InputMoreItem item) {
        // morePanel is passed only for layout params, and addView below attaches the view; the
        // layout's root must be a TextView.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.chat_input_more_action, morePanel, false);
        // The icon is drawn above the label.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
        view.setText(item.titleId);
        view.setOnClickListener(v -> {
            // Every tap closes the panel before the action runs.
            morePanel.setVisibility(GONE);
            item.actionListener.onClick(v);
        });
        morePanel.addView(view);
    }
}
