// Stand-in for GSYVideoPlayer (not served here): the player's option set, of which the app sets none.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
