package uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;
import com.tencent.imsdk.TIMManager;

/** A doctor card: a tap binds the user to the doctor and opens the doctor's page. */
public class MessageShareDoctorHolder extends MessageLectureHolder {
    public MessageShareDoctorHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    protected String label() {
        return "推荐医生";
    }

    @Override
    protected void open(int id) {
        listener.showNotice(id, TIMManager.getInstance().getLoginUser());
    }
}
