/*
 * Observer that unwraps the data payload of a successful response and passes it to onSuccess.
 */
package com.ralvidex.guohao.support.observer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;

public abstract class GHObserver<T extends BaseResponseBean, E> extends MyObserver<T> {

    public GHObserver() {
        super(null);
    }

    public GHObserver(MvpContract.View2 baseView) {
        super(baseView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(T t) {
        // Unchecked cast: getData must really hold an E.
        onSuccess((E) t.getData());
    }

    protected abstract void onSuccess(E response);

}
