/*
 * Error, toast and dialog-dismiss callbacks inherited by the circle view contract.
 */
package com.ralvidex.guohao.ui.info.healthcircle.mvp.contract;

public interface BaseView {

    void showError(String info);

    void showToast2(String info);

    void dismissDialog();

}
