/*
 * Shows the audit outcome of a hospital application from the "data" intent extra. preInitView sets
 * up the title bar and getLayoutId supplies the layout. initData then fills the views, but only
 * when auditing_status is 3.
 */
package com.ralvidex.guohao.ui.hospital

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.HospitalBean

class HospitalStatusActivity : BaseActivity() {

    var mData: HospitalBean? = null

    override fun initData(savedInstanceState: Bundle?) {

        // A missing extra leaves mData null, so the when below matches nothing and the inflated
        // layout stays unchanged.
        mData = intent.getSerializableExtra("data") as HospitalBean?

        when (mData?.auditing_status) {
            3 -> {
                findViewById<ImageView>(R.id.shenhe_img_status).setImageResource(R.drawable.butongguo)
                findViewById<TextView>(R.id.shenhe_note_tv).text = mData?.auditing_reason ?: ""
                findViewById<TextView>(R.id.shenhe_tijiao).visibility = View.VISIBLE
                findViewById<TextView>(R.id.shenhe_tijiao).setOnClickListener { view: View ->
                    val intent = Intent(this.context, ApplyHospitalActivity::class.java)
                    intent.putExtra("data", mData)
                    intent.putExtra("isUpdate", false)
                    startActivity(intent)
                    // Closing this screen removes it from the back stack, so Back from the apply
                    // screen skips past it.
                    finish()
                }
            }
        }
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_apply_status
    }
}
