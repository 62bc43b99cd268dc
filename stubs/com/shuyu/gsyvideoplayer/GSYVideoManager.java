// Stand-in for GSYVideoPlayer (not served here; a native video renderer): no video is ever played and no
// full-screen window is opened, so there is nothing to go back from or release.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
