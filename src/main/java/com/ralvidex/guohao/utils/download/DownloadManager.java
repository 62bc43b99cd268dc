/*
 * One shared instance holds one OkHttpClient and a handler on the main looper. download resolves
 * the URL against the base, then enqueues an asynchronous call. The response body is written to
 * savePath in 8 KB chunks on OkHttp's thread, and every progress, success or failure is posted
 * through the handler, so callers may touch the UI in them.
 */
package com.ralvidex.guohao.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path; progress and outcome are reported on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** url may be absolute or relative to baseUrl. */
    public void download(String baseUrl, String url, String savePath, DownloadCallback callback) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        // An absolute url replaces the base, and a relative one is joined to its path. A null base
        // or url, or one that cannot be resolved, gives null.
        HttpUrl target = base == null || url == null ? null : base.resolve(url);
        if (target == null) {
            // Even this early failure is posted, so it arrives the same way as every other
            // callback.
            main.post(() -> callback.onFailure("bad url: " + url));
            return;
        }
        client.newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                // The body is closed on every path out of this block, failure included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A status outside 2xx, or no body, becomes an IOException, so the catch
                        // below reports it as, for example, "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Computed in long, so done * 100 cannot overflow. For example, 8192
                            // of 20000 bytes gives 819200 / 20000 = 40. An unknown length reports
                            // 0 for every chunk.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // One post per chunk; the value is copied into percent so the lambda
                            // captures this chunk's number.
                            main.post(() -> callback.onProgress(percent));
                        }
                    }
                    // Posted after both streams have closed, so the file is complete when success
                    // is reported.
                    main.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    main.post(() -> callback.onFailure(e.getMessage()));
                }
            }
        });
    }
}
