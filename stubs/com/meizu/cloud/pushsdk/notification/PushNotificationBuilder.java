// Stand-in for Meizu push (not served; needs the Flyme push service): notification look (nothing is shown here).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
