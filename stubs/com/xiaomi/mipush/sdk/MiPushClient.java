// Stand-in for Xiaomi push (not served; needs the MiPush server): command names.
package com.xiaomi.mipush.sdk;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
}
