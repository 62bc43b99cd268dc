/*
 * Marker interface with no methods that the circle presenter contract extends.
 */
package com.ralvidex.guohao.ui.info.healthcircle.mvp.contract;

public interface BasePresenter {

}
