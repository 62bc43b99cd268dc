/*
 * Callers add tasks, set their paths, then call start. A new thread compresses the images in the
 * order they were added, posting progress after each and all results at the end through a
 * main-looper handler. An image that cannot be decoded gives a result with a null path. An
 * exception ends the run with onError instead of onSuccess.
 */
package com.ralvidex.guohao.utils.manager.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Scales images down to at most MAX_SIDE pixels on the longer side and saves them as JPEG in the cache
 * directory, on a background thread.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    /**
     * Filled by addTask; the order of adding is the order of the results.
     */
    private final List<Task> tasks = new ArrayList<>();

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public Task addTask() {
        Task task = new Task();
        // Returned so the caller can set its path.
        tasks.add(task);
        return task;
    }

    public void start(CompressCallbacks.CompressCallback callback) {
        // A handler on the main looper, so the callbacks run on the main thread whichever thread
        // calls start.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<CompressResult> results = new ArrayList<>();
            try {
                for (int i = 0; i < tasks.size(); i++) {
                    CompressResult result = new CompressResult();
                    result.setPath(compress(tasks.get(i).path, i));
                    results.add(result);
                    // Copied into a final local for the lambda. For example, three tasks report
                    // (1, 3), (2, 3) and (3, 3), then success.
                    long done = i + 1;
                    main.post(() -> callback.onProgress(done, tasks.size()));
                }
                main.post(() -> callback.onSuccess(results));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into "null".
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private String compress(String path, int index) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file cannot be read as an image, the reported sizes are not positive, so side
        // is not positive and the result is null.
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: a 4000 px side fails at 1 (4000) and
        // at 2 (2000), and stops at 4, where it becomes 1000.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = side > 0 ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) {
            return null;
        }
        // The time and the index together keep the names of one run's files apart.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        // Frees the pixel memory as soon as the file is written.
        bitmap.recycle();
        return out.getPath();
    }

    public static class Task {
        private String path;

        public Task setPath(String path) {
            this.path = path;
            return this;
        }
    }
}
