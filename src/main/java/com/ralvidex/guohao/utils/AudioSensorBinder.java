package com.ralvidex.guohao.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/** Routes voice playback to the earpiece or the loudspeaker. */
public class AudioSensorBinder {
    private final AudioManager audioManager;

    public AudioSensorBinder(Activity activity) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void useEarpiece() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    public void useSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }
}
