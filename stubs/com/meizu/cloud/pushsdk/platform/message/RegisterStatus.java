// Stand-in for Meizu push (not served; needs the Flyme push service): the result of registering, with the push id.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() { return pushId; }
}
