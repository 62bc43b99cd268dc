/*
 * Runs BackgroundTask work on one cached thread pool shared by every runner and hands outcomes
 * back through a Handler built in the constructor. executeTask wraps doInBackground2 in a
 * FutureTask. On success, onSuccess is posted to the handler; on a thrown exception, onFailure is
 * posted. On cancellation or interruption, onCancel runs directly on the thread that completes the
 * future, and onFailure is then posted. The handler field is static, so the most recently
 * constructed runner's handler receives posts from every runner. Because it binds to the
 * constructing thread's Looper, the runner must be built on a thread that has one.
 */
package com.ralvidex.guohao.utils;

import android.os.Handler;
import android.util.Log;

import com.ralvidex.guohao.base.act.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Desc 异步任务执行类，需要在主线程执行
 * 特权：相比其他异步执行类，支持俩个方法的返回值，并且有失败回调
 */
public class AsyncTaskRunner {
    private static final String TAG = AsyncTaskRunner.class.getSimpleName();
    /**
     * Shared by all instances. A new runner reuses the existing pool and creates one only when
     * none is available.
     */
    private static ExecutorService executor;

    public static Handler handler;

    public AsyncTaskRunner(BaseActivity activity) {
        handler = new WeakHandler(activity);
        // A pool that was shut down elsewhere is dropped through shutdownExecutor, so the next
        // line creates a new one.
        if (executor != null && executor.isShutdown()) {
            shutdownExecutor();
        }
        // A fresh cached pool is created only when there is no usable one.
        executor = executor == null ? Executors.newCachedThreadPool() : executor;
    }

    public <T> FutureTask<T> executeTask(final BackgroundTask<T> task) {
        Callable<T> callable = new Callable<T>() {
            @Override
            public T call() throws Exception {
                // postResult posts onSuccess and then returns the value, so get() on the returned
                // future yields the same result.
                return postResult(task, task.doInBackground2());
            }
        };
        FutureTask<T> futureTask = new FutureTask<T>(callable) {
            @Override
            protected void done() {
                // get() rethrows the outcome of call(), so only failed, cancelled or interrupted
                // runs reach the catch blocks.
                try {
                    get();
                } catch (InterruptedException e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    task.onCancel();
                    postCancel(task);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                    // An exception from doInBackground2 posts onFailure to the handler.
                    postCancel(task);
                } catch (CancellationException e) {
                    task.onCancel();
                    postCancel(task);
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        };
        // shutdownExecutor leaves no pool, so a runner made before it starts a new one.
        if (executor == null) executor = Executors.newCachedThreadPool();
        executor.execute(futureTask);
        return futureTask;
    }

    /**
     * Runs a plain Callable on the same pool with no handler callbacks; the caller reads the
     * result from the returned future.
     */
    public <T> FutureTask<T> executeCallable(final Callable<T> callable) {
        FutureTask<T> futureTask = new FutureTask<T>(callable);
        // shutdownExecutor leaves no pool, so a runner made before it starts a new one.
        if (executor == null) executor = Executors.newCachedThreadPool();
        executor.execute(futureTask);
        return futureTask;
    }

    public static abstract class BackgroundTask<T> {
        protected abstract T doInBackground2();

        protected void onCancel() {
        }

        protected void onFailure() {
        }

        protected void onSuccess(T result) {
        }
    }

    private static class WeakHandler extends Handler {
        /**
         * Held weakly, so this handler does not keep the activity strongly reachable.
         */
        private final WeakReference<BaseActivity> activityRef;

        public WeakHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    private void postCancel(final BackgroundTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.onFailure();
            }
        });
    }

    private <T> T postResult(final BackgroundTask<T> task, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.onSuccess(result);
            }
        });
        return result;
    }

    public static synchronized void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow also drops queued work and interrupts running threads. The field is then
            // nulled, so the next executeTask or executeCallable starts a new pool.
            executor.shutdownNow();
        }
        executor = null;
    }
}
