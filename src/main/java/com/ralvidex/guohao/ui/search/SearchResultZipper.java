/*
 * Combines three search responses into one. It fills the third response's data with the shop and
 * goods payloads and returns that same object, so every wrapper field of the result comes from the
 * global search response.
 */
package com.ralvidex.guohao.ui.search;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.GlobalSearchBean;
import com.ralvidex.guohao.bean.GobalSearchGoods;
import com.ralvidex.guohao.bean.GobalSearchShop;

import io.reactivex.functions.Function3;

// Puts the shop and goods results into the global search response and returns that response
public final class SearchResultZipper implements Function3<BaseResponseBean<GobalSearchShop>, BaseResponseBean<GobalSearchGoods>,
        BaseResponseBean<GlobalSearchBean>, BaseResponseBean<GlobalSearchBean>> {

    /**
     * Holds no state, so one shared instance serves every zip.
     */
    public static final SearchResultZipper INSTANCE = new SearchResultZipper();

    private SearchResultZipper() {}

    @Override
    public final BaseResponseBean<GlobalSearchBean> apply(BaseResponseBean<GobalSearchShop> t1,
            BaseResponseBean<GobalSearchGoods> t2, BaseResponseBean<GlobalSearchBean> t3) throws Exception {
        BaseResponseBean<GobalSearchShop> dataOne = (BaseResponseBean<GobalSearchShop>) t1;
        BaseResponseBean<GobalSearchGoods> dataTwo = (BaseResponseBean<GobalSearchGoods>) t2;
        BaseResponseBean<GlobalSearchBean> dataThree = (BaseResponseBean<GlobalSearchBean>) t3;


        // The global response's data must be non-null, or these calls fail the zip. The shop and
        // goods data are stored as they come, including when null.
        dataThree.getData().setShops(dataOne.getData());
        dataThree.getData().setGoods(dataTwo.getData());

        return dataThree;
    }
}
