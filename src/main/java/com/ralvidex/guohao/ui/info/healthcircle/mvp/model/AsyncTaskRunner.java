/*
 * Gives each circle action its own method, and every one of them runs an AsyncTask through
 * executeCallback. Its background step does nothing and returns null, so each callback is invoked
 * later on the main thread with a null result and no network or disk work.
 */
package com.ralvidex.guohao.ui.info.healthcircle.mvp.model;

import android.os.AsyncTask;

import com.ralvidex.guohao.callback.Callback;

public class AsyncTaskRunner {

    private void executeCallback(final Callback callback) {
        new AsyncTask<Object, Integer, Object>() {
            @Override
            protected void onPostExecute(Object o) {
                // onPostExecute runs on the main thread, so the callback may touch views directly;
                // the result passed is always null.
                callback.onResult(o);
            }

            @Override
            protected Object doInBackground(Object... objects) {
                return null;
            }
        }.execute();
    }


    public void addComment(Callback callback) {
        executeCallback(callback);

    }

    public void addFavor(Callback callback) {
        executeCallback(callback);
    }

    public void deleteCircle(Callback callback) {
        executeCallback(callback);
    }

    public void cancelLike(Callback callback) {
        executeCallback(callback);

    }

    public void likeCircle(Callback callback) {
        executeCallback(callback);

    }

    public void loadCircles(Callback callback) {
        executeCallback(callback);
    }

}
