/*
 * The upload runs as a recursive chain: each step asks the HTTP service for a token, puts one file
 * with the upload manager, appends its URL, then calls itself with the next index. The urls list
 * is passed through every step and only grows. A failed put or token request reports onFailure and
 * ends the chain, and onSuccess comes only after the last file.
 */
package com.ralvidex.guohao.utils;

import android.app.Application;
import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.AppModule;
import com.ralvidex.guohao.support.api.HttpService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads local images to Qiniu one after another, each with a fresh token, and hands back their
 * URLs (the token's prefix and the stored key) in the same order.
 */
public class ImageUploader {
    /**
     * Built through AppModule for each uploader made by with.
     */
    private final UploadManager uploadManager;

    public interface UploadCallbackListener {
        /**
         * code is the status code of a failed put, or -1 when the token request itself failed.
         */
        void onFailure(int code);

        void onSuccess(ArrayList<String> imgUrl);
    }

    private ImageUploader(Context context) {
        uploadManager = new AppModule((Application) context.getApplicationContext()).provideUploadManager();
    }

    public static ImageUploader with(Context context) {
        return new ImageUploader(context);
    }

    public void upload(List<String> paths, HttpService httpService, UploadCallbackListener callback) {
        // An empty paths list reaches onSuccess at once with an empty list.
        upload(0, paths, new ArrayList<>(), httpService, callback);
    }

    private void upload(int index, List<String> paths, ArrayList<String> urls, HttpService httpService, UploadCallbackListener callback) {
        if (index >= paths.size()) {
            callback.onSuccess(urls);
            return;
        }
        // A new token for the "images" bucket is fetched for every file, not once per batch.
        Map<String, String> args = ParamsBuilder.create(1).put("bucket", "images").build();
        httpService.getQiNiuToken(args).compose(RxSchedulers.applySchedulers()).subscribe(response -> {
            QiNiuTokenBean token = response.getData();
            // The file is stored under the key the token response names.
            uploadManager.put(paths.get(index), token.getStore_filename(), token.getToken(), (key, info, body) -> {
                if (!info.isOK()) {
                    callback.onFailure(info.statusCode);
                    return;
                }
                // For example, prefix "img" and key "a.jpg" give "img/a.jpg".
                urls.add(token.getPrefix() + "/" + key);
                // The next file starts only after this one succeeded, which is what keeps the URLs
                // in the order of the paths.
                upload(index + 1, paths, urls, httpService, callback);
            }, null);
        }, error -> callback.onFailure(-1));
    }
}
