/*
 * Binds a card message that carries an id, title and cover. It parses the card, then fills in the
 * title, the label from label() and the cover image, and points taps on the card group at
 * open(id). Subclasses reuse this layout and binding and override only label() and open().
 */
package uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Lecture_Bean;
import uikit.modules.message.MessageInfo;

/** A course card (cover, title); the doctor, shop and goods cards look the same. */
public class MessageLectureHolder extends MessageContentHolder {
    /**
     * Subclasses assign this after the super constructor returns; this class never sets it itself.
     */
    protected ChatActionCallback listener;
    private ImageView coverView;
    private TextView titleView, typeView;

    public MessageLectureHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_sharedoctor;
    }

    @Override
    public void initViews() {
        coverView = rootView.findViewById(R.id.img_cover);
        titleView = rootView.findViewById(R.id.tv_title);
        typeView = rootView.findViewById(R.id.type);
    }

    protected String label() {
        return "课程";
    }

    /** What a tap on the card with this id does. */
    protected void open(int id) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an activity;
        // the id goes in as a string extra.
        rootView.getContext().startActivity(new Intent(rootView.getContext(), ClassDetailActivity.class).putExtra("id", String.valueOf(id))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TUI_Lecture_Bean data = card(msg, new TypeToken<Base_TUI_Bean<TUI_Lecture_Bean>>() {
        }).getData();
        titleView.setText(data.getTitle());
        typeView.setText(label());
        Glide.with(coverView).load(data.getCover()).placeholder(R.drawable.im_skin_icon_imageload_default).into(coverView);
        // The listener is replaced on every bind and captures this card's id, so a recycled row
        // opens the card it now shows.
        rootView.findViewById(R.id.ll_msg_data_group).setOnClickListener(v -> open(data.getId()));
    }
}
