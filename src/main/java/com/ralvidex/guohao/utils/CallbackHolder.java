/*
 * Two callback interfaces with the same shape. onSuccess receives a non-null result, and onError
 * carries no details.
 */
package com.ralvidex.guohao.utils;

import androidx.annotation.NonNull;

public interface CallbackHolder {

    /**
     * 通用的回调封装类
     */
    interface ResultCallback<T>{
        void onSuccess(@NonNull T result);
        void onError();
    }

    interface ValueCallback2<T> {
        /**
         * 回调返回结果
         *
         * @param result 结果
         */
        void onSuccess(@NonNull T result);
        void onError();
    }
}
