package com.tencent.imsdk;

/** For tests: the vendor push token the IM stand-in recorded for a user. */
public class PushTokenProbe {
    public static String token(String user) {
        TIMOfflinePushToken t = IMServer.pushTokens.get(user);
        return t == null ? null : t.token;
    }
}
