/*
 * Plays the video track of a local file in a loop into a given Surface, on its own thread. The
 * constructor builds a MoviePlayer, which opens the file once to read width, height, frame rate
 * and rotation; if that fails, the getters return 0. run calls play, which decodes frames straight
 * to the surface and paces them by sleeping one frame interval per loop step. Playback continues
 * until stopPlayback sets the player's stop flag. The surface is released when run ends, whichever
 * way it ends.
 */
package com.ralvidex.guohao.ui.im.trtc.movie;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameReader extends Thread {
    private static final String TAG = "MovieVideoFrameReader";
    private final String path;
    private MoviePlayer player;
    private final Surface surface;

    /**
     * Open failures are only logged and leave player null. A later run then hits an exception that
     * its catch block logs, and the surface is still released.
     */
    public VideoFrameReader(String path, Surface surface) {
        this.path = path;
        this.surface = surface;
        try {
            File sourceFile = new File(path);
            player = new MoviePlayer(
                    sourceFile, surface, null);
            // With looping on, reaching end of stream seeks back to the start, so playback ends
            // only through stopPlayback or an error.
            player.setLoop(true);
        } catch (Exception e) {
            Log.w(TAG, "open video file error", e);
        }
    }
    /**
     * Degrees from the track's rotation-degrees key, or 0 if that key is absent or the file could
     * not be opened.
     */
    public int getRotation() {
        if (player != null) {
            return player.getRotation();
        }
        return 0;
    }
    public int getFrameRate() {
        if (player != null) {
            return player.getFrameRate();
        }
        return 0;
    }
    /**
     * Width and height are already swapped for 90 and 270 degree rotations, so they describe the
     * displayed frame.
     */
    public int getHeight() {
        if (player != null) {
            return player.getHeight();
        }
        return 0;
    }
    public int getWidth() {
        if (player != null) {
            return player.getWidth();
        }
        return 0;
    }
    /**
     * Sets a flag and returns at once. The decode loop sees the flag at the start of its next
     * step, so playback stops within about one frame interval plus the decoder timeouts.
     */
    public void stopPlayback() {
        if (player != null) {
            player.requestStop();
        }
    }
    @Override
    public void run() {
        try {
            player
                    .play();
        } catch (Exception e) {
            Log.e(TAG, "movie playback failed", e);
        } finally {
            // Runs after success, failure or stop, so the surface cannot be drawn to again once
            // this thread has finished.
            surface.release();
            Log.d(TAG, "PlayMovieThread stopping");
        }
    }


    /**
     * Movie playback, using MediaExtractor to assist MediaCodec.
     * <p>
     * Frames are decoded to the output surface, pacing decoding by the video's frame rate.
     */
    private static class MoviePlayer {
        private static final String TAG = "MoviePlayer";
        private static final boolean DEBUG = false;
        private File file;
        private Surface surface;
        /**
         * Reused for every dequeueOutputBuffer call; it holds the flags, size and timestamp of the
         * latest output buffer.
         */
        private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        /**
         * Read in decodeFrames only when end of stream reaches the output side.
         */
        private boolean loop;
        FrameListener listener;
        /**
         * Volatile because requestStop runs on a different thread from the one running
         * decodeFrames.
         */
        private volatile boolean stopRequested;

        /**
         * Opens a temporary extractor only to read the track format, releasing it in the finally
         * block; play opens its own extractor later. Throws RuntimeException if the file has no
         * video track.
         */
        public MoviePlayer(File sourceFile, Surface surface, FrameListener frameCallback)
                throws IOException {
            file = sourceFile;
            this.surface = surface;
            listener = frameCallback;

            // Pop the file open and pull out the video characteristics.
            MediaExtractor extractor = null;
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(file.toString());
                int trackIndex = findVideoTrack(extractor);
                if (trackIndex < 0) {
                    throw new RuntimeException("No video track found in " + file);
                }
                extractor.selectTrack(trackIndex);
                MediaFormat format = extractor.getTrackFormat(trackIndex);
                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
                if (format.containsKey("rotation-degrees")) {
                    rotation = format.getInteger("rotation-degrees");
                    // Example: a 1920x1080 track with rotation 90 reports width 1080 and height
                    // 1920.
                    if(rotation == 90 || rotation == 270){
                        int tmp = width;
                        width = height;
                        height = tmp;
                    }
                }
                // Defaults to 30 when the key is missing or not positive. decodeFrames divides by
                // this value, so 30 gives a sleep of 1000/30 = 33 ms per loop step.
                if (frameRate <= 0) {
                    frameRate = 30;
                }
            } finally {
                if (extractor != null) {
                    extractor.release();
                }
            }
        }

        public int getRotation() {
            return rotation;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Set only by the constructor and read through the getters above.
         */
        private int height;
        private int width;
        private int frameRate;
        private int rotation;

        /**
         * Each loop step checks for stop, sleeps one frame interval, queues at most one input
         * sample and drains at most one output buffer. Frames go to the surface as soon as they
         * are decoded. Their presentation times are passed to the listener but do not drive
         * timing, so playback speed comes from the sleep alone.
         */
        private void decodeFrames(MediaExtractor extractor, int trackIndex,
                                  MediaCodec decoder, FrameListener frameCallback) {
            // Sentinel for startWhenMsec, which holds a System.nanoTime value and is set to 0 once
            // the startup lag has been logged.
            final int NO_PTS_YET = -1; // init value for lastPts

            ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
            boolean outputDone = false;
            boolean inputDone = false;
            long startWhenMsec = NO_PTS_YET;
            while (!outputDone) {
                if (stopRequested) {
                    Log.d(TAG, "Stop requested");
                    return;
                }
                try {
                    // Interruption is printed and the loop continues; only the stop flag or end of
                    // stream ends it.
                    Thread.sleep(1000 / frameRate);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Feed more data to the decoder.
                if (!inputDone) {
                    // Waits up to 10000 microseconds (10 ms) for a free input buffer. A negative
                    // index just skips feeding for this step.
                    int inputBufIndex = decoder.dequeueInputBuffer(10000);
                    if (inputBufIndex >= 0) {
                        if (startWhenMsec == NO_PTS_YET) {
                            startWhenMsec = System.nanoTime();
                        }

                        ByteBuffer inputBuf = decoderInputBuffers[inputBufIndex];
                        // Read the sample data into the ByteBuffer.
                        int chunkSize = extractor.readSampleData(inputBuf, 0);
                        // A negative size from readSampleData means no samples remain.
                        if (chunkSize < 0) {
                            // End of stream -- send empty frame with EOS flag set.
                            decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // A sample from another track is still queued; only a warning is
                            // logged.
                            if (extractor.getSampleTrackIndex() != trackIndex) {
                                Log.w(TAG, "WEIRD: got sample from track " +
                                        extractor.getSampleTrackIndex() + ", expected " + trackIndex);
                            }
                            long presentationTimeUs = extractor.getSampleTime();
                            decoder.queueInputBuffer(inputBufIndex, 0, chunkSize,
                                    presentationTimeUs, 0 /*flags*/);
                            extractor.advance();
                        }
                    }
                }
                // Drain one output buffer from the decoder.
                if (!outputDone) {
                    // Also waits up to 10 ms. Unrecognised negative codes abort playback with an
                    // exception, which play propagates after releasing the decoder and extractor.
                    int decoderStatus = decoder.dequeueOutputBuffer(bufferInfo, 10000);
                    if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // no output available yet
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // nothing to do, input buffers are fetched once
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        decoder.getOutputFormat();
                    } else if (decoderStatus < 0) {
                        throw new RuntimeException(
                                "unexpected result from decoder.dequeueOutputBuffer: " +
                                        decoderStatus);
                    } else { // decoderStatus >= 0
                        // Logs, once, the time from the first queued input to the first output
                        // buffer, converting nanoseconds to milliseconds.
                        if (startWhenMsec != 0) {
                            Log.d(TAG, "startup lag " + ((System.nanoTime() -
                                    startWhenMsec) / 1000000.0) + " ms");
                            startWhenMsec = 0;
                        }
                        boolean doLoop = false;
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            if (loop) {
                                doLoop = true;
                            } else {
                                outputDone = true;
                            }
                        }

                        // Buffers of size 0, such as the empty end-of-stream buffer, are released
                        // without rendering.
                        boolean doRender = (bufferInfo.size != 0);

                        if (doRender && frameCallback != null) {
                            frameCallback.onFrameRendering(bufferInfo.presentationTimeUs);
                        }
                        // Passing true sends the decoded frame to the configured surface; the
                        // listener hooks bracket this release.
                        decoder.releaseOutputBuffer(decoderStatus, doRender);
                        if (doRender && frameCallback != null) {
                            frameCallback.onFrameRendered();
                        }
                        // To loop, the extractor seeks to the sync frame closest to time 0 and the
                        // decoder is flushed so no old buffers remain. inputDone is then cleared
                        // so feeding resumes on the next step.
                        if (doLoop) {
                            Log.d(TAG, "Reached EOS, looping");
                            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            decoder.flush();    // reset decoder state
                            if (frameCallback != null) {
                                frameCallback.onLooped();
                            }
                            inputDone = false;
                        }
                    }
                }
            }
        }

        /**
         * Finds the video track, returning its index.  Returns -1 if no track is found.
         */
        private static int findVideoTrack(MediaExtractor extractor) {
            // Returns the first track whose MIME type starts with video/, so audio and other
            // tracks are skipped.
            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Plays the video.
         */
        public void play() throws IOException {
            // Opens its own extractor and a decoder for the track's MIME type, configured to
            // render into the surface. It then blocks in decodeFrames until a stop, an error, or
            // end of stream without looping. The decoder is stopped and released before the
            // extractor on every exit path.
            MediaExtractor extractor = null;
            MediaCodec decoder = null;

            // Check that the input file is readable before opening it.
            if (!file.canRead()) {
                throw new FileNotFoundException("Unable to read " + file);
            }

            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(file.toString());
               int trackIndex = findVideoTrack(extractor);
                if (trackIndex < 0) {
                    throw new RuntimeException("No video track found in " + file);
                }
                extractor.selectTrack(trackIndex);
                MediaFormat format = extractor.getTrackFormat(trackIndex);

                // Create a MediaCodec decoder, and configure it with the MediaFormat from the
                // extractor.
                String mime = format.getString(MediaFormat.KEY_MIME);
                decoder = MediaCodec.createDecoderByType(mime);
                decoder.configure(format, surface, null, 0);
                decoder.start();

                decodeFrames(extractor, trackIndex, decoder, listener);

            } finally {
                // release everything we grabbed
                if (decoder != null) {
                    decoder.stop();
                    decoder.release();
                }
                if (extractor != null) {
                    extractor.release();
                }
            }
        }

        /**
         * Asks the player to stop.  Returns without waiting for playback to halt.
         */
        public void requestStop() {
            // Only sets the volatile flag; decodeFrames returns at its next check, and play then
            // releases its resources.
            stopRequested = true;
        }

        /**
         * Changes the looping mode.
         *
         * @param loopPlayback Whether to loop the playback.
         */
        public void setLoop(boolean loopPlayback) {
            loop = loopPlayback;
        }

        /**
         * Called from decodeFrames on the decoding thread. onFrameRendering gets the presentation
         * time before a frame is released to the surface, onFrameRendered follows it, and onLooped
         * follows a seek back. VideoFrameReader passes null, so none of these fire there.
         */
        public interface FrameListener {
            void onFrameRendered();

            void onFrameRendering(long ts);

            void onLooped();
        }

        /**
         * Used by PlaybackRunner to report play-to-completion.
         */
        public interface CompletionListener {
            void onCompletion();
        }

        /**
         * Thread helper for playing video.
         */
        public static class PlaybackRunner implements Runnable {
            /**
             * Guards done; waitUntilDone waits on it and run notifies it.
             */
            private final Object lock = new Object();
            private MoviePlayer player;
            private boolean loop;
            private boolean done = false;
            private Thread thread;
            private PlaybackHandler handler;
            private CompletionListener completionListener;

            private static final int MSG_COMPLETE = 0;


            public PlaybackRunner(MoviePlayer player, CompletionListener listener) {
                this.player = player;
                completionListener = listener;

                // The no-argument Handler binds to the Looper of the thread constructing the
                // runner. That thread therefore needs a Looper, and completion is delivered on it.
                handler = new PlaybackHandler();
            }

            /**
             * Starts movie playback on a new thread, returning immediately.
             */
            public void start() {
                // loop is copied into the player only here, which is why setLoop must be called
                // before start.
                player.setLoop(loop);
                thread = new Thread(this, "Movie Player");
                thread.start();
            }

            /**
             * Requests that playback stop.  Does not wait for the playback to stop.  Completion
             * is reported through the CompletionListener.
             */
            public void stop() {
                player.requestStop();
            }

            /**
             * Changes the looping mode.  Set this before calling start().
             */
            public void setLoop(boolean loop) {
                this.loop = loop;
            }

            /**
             * Waits "forever" for playback to complete.
             */
            public void waitUntilDone() {
                // Interruptions are swallowed and the wait resumes, so this returns only after run
                // sets done.
                synchronized (lock) {
                    while (!done) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ie) {
                        }
                    }
                }
            }

            @Override   // Runnable
            public void run() {
                // An IOException is rethrown unchecked on the playback thread. The finally block
                // still marks done and posts completion, so waiters are released on failure too.
                try {
                    player.play();
                } catch (IOException ioe) {
                    throw new RuntimeException(ioe);
                } finally {
                    // tell anybody waiting on us that we're done
                    synchronized (lock) {
                        done = true;
                        lock.notifyAll();
                    }

                    // Send message through Handler so it runs on the right thread.
                    handler.sendMessage(
                            handler.obtainMessage(MSG_COMPLETE, completionListener));
                }
            }

            private static class PlaybackHandler extends Handler {
                @Override
                public void handleMessage(Message msg) {
                    int what = msg.what;

                    // Only MSG_COMPLETE is expected; its obj is the CompletionListener attached
                    // when the message was obtained.
                    switch (what) {
                        case MSG_COMPLETE:
                            CompletionListener listener = (CompletionListener) msg.obj;
                            listener.onCompletion();
                            break;
                        default:
                            throw new RuntimeException("Unknown msg " + what);
                    }
                }
            }
        }
    }

}
