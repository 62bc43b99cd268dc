// Stand-in for the TRTC real-time audio/video engine (LiteAV, native, camera and microphone): a room that
// the two sides of a call enter and leave, with the enter/leave callbacks; no media is sent.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCloud {
    private static final Map<Integer, List<TRTCCloud>> rooms = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private String userId;
    private int roomId;

    /** One client per screen: both sides of a call run in this one process here. */
    public static TRTCCloud sharedInstance(Context context) {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters params.roomId; the members already there and this one are told of each other. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        exitRoom();
        userId = params.userId;
        roomId = params.roomId;
        List<TRTCCloud> room = rooms.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
        for (TRTCCloud other : room) {
            other.post(l -> l.onRemoteUserEnterRoom(userId));
            post(l -> l.onRemoteUserEnterRoom(other.userId));
        }
        room.add(this);
        post(l -> l.onEnterRoom(1));
    }

    public void exitRoom() {
        List<TRTCCloud> room = userId == null ? null : rooms.get(roomId);
        if (room == null || !room.remove(this)) return;
        for (TRTCCloud other : room) other.post(l -> l.onRemoteUserLeaveRoom(userId, 0));
        post(l -> l.onExitRoom(0));
    }

    private void post(java.util.function.Consumer<TRTCCloudListener> call) {
        main.post(() -> {
            if (listener != null) call.accept(listener);
        });
    }
}
