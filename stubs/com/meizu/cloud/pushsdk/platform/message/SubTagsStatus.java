// Stand-in for Meizu push (not served; needs the Flyme push service): a status the host reports (none is reported here).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
