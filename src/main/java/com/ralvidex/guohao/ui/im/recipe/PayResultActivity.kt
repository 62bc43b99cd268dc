/*
 * Shows a payment-result screen whose button fetches an order by id and opens its detail page. The
 * start method puts the order id into the Intent extra "id", and initData reads it back when the
 * button is clicked. The request runs on the schedulers from RxSchedulers and is bound to the
 * activity lifecycle. On a response, the OrderDetail goes to OrderDetailActivity and this screen
 * finishes.
 */
package com.ralvidex.guohao.ui.im.recipe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.OrderDetail
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.order.OrderDetailActivity
import com.ralvidex.guohao.utils.RxSchedulers
import javax.inject.Inject

/**
 * description: 支付结果页
 */
class PayResultActivity : BaseActivity() {

    /**
     * Filled by activityComponent inject; being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var mHttpService: HttpService

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun getLayoutId() = R.layout.act_pay_result


    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.getOrderDetail).setOnClickListener {
            // A missing "id" extra gives 0, so the request is sent for order "0".
            mHttpService.getOrderDetail(intent.getIntExtra("id", 0).toString())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(object : MyObserver<BaseResponseBean<OrderDetail>>(this@PayResultActivity) {
                        override fun onResponse(data: BaseResponseBean<OrderDetail>) {
                            OrderDetailActivity.start(mContext, data.data)
                            // Finishing after the start call removes this page, so going back from
                            // the detail screen skips it.
                            this@PayResultActivity.finish()
                        }
                    })
        }
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
    }


    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, PayResultActivity::class.java)
            // This key must match the "id" that initData reads.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
