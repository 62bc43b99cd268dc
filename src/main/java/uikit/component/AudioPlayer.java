/*
 * Keeps one shared MediaPlayer, so starting a voice message first releases the one that is
 * playing.
 */
package uikit.component;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time. */
public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void startPlay(String path) {
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // start runs only once the asynchronous prepare has finished.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            // A path that cannot be opened releases the new player and leaves none.
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) player.release();
        player = null;
    }
}
