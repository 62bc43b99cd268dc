/*
 * Lets the user pick entries from a list fetched from the server, filter it by name, and send the
 * picks back as JSON. The entries chosen earlier arrive as JSON in the "MedicinalData" extra and
 * mark matching fetched entries as selected. mData keeps the full list and mShowData the rows on
 * screen, while mSelectPosition maps each search row back to its mData index. Checkbox taps change
 * both mSelectData and each entry's isSelect flag, and the title bar's right text returns
 * mSelectData as the result.
 */
package com.ralvidex.guohao.ui.mine.doctorData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.MedicalListBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.KeyboardUtils
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

class MedicinalListActivity : BaseActivity() {
    @Inject
    lateinit var mHttpService: HttpService
    /**
     * Full server list, after an empty weight gets its default and isSelect is set from
     * mSelectData.
     */
    var mData: ArrayList<MedicalListBean> = arrayListOf()
    /**
     * Current picks: seeded from the intent extra, changed by toggleSelection and serialized on
     * return.
     */
    var mSelectData: ArrayList<MedicalListBean> = arrayListOf()
    // indices in mData of the items currently shown as search results
    var mSelectPosition: ArrayList<Int> = arrayListOf()
    /**
     * The adapter is built over this same list, so clearing and refilling it and then notifying
     * the adapter redraws the rows.
     */
    var mShowData: ArrayList<MedicalListBean> = arrayListOf()
    lateinit var mCommonAdapter: BaseRecyclerAdapter<MedicalListBean, BaseViewHolder>
    override fun getLayoutId(): Int {
        return R.layout.act_medicinal_list
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        // With no extra or an empty one, mSelectData stays empty and nothing starts selected.
        if (!TextUtils.isEmpty(intent.getStringExtra("MedicinalData"))) {
            val type = object : TypeToken<ArrayList<MedicalListBean>>() {}.type
            mSelectData = Gson().fromJson(intent.getStringExtra("MedicinalData"),type)
        }
        getLayoutData()
        // Runs after 300 ms without typing. Non-empty text shows the fuzzySearch matches, while
        // empty text shows all of mData and leaves mSelectPosition empty, so toggleSelection does
        // no index mapping. Stream errors are ignored.
        RxTextView.textChangeEvents(findViewById<EditText>(R.id.et_search)).debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TextViewTextChangeEvent> {
                    override fun onNext(t: TextViewTextChangeEvent) {
                        if (t.text().toString().length > 0) {
                            // Needs clearing first because fuzzySearch only appends indices, so
                            // indices from an earlier query would shift the mapping.
                            mSelectPosition.clear()
                            mShowData.clear()
                            mShowData.addAll(fuzzySearch(t.text().toString()))
                        } else {
                            mSelectPosition.clear()
                            mShowData.clear()
                            mShowData.addAll(mData)
                        }
                        mCommonAdapter.notifyDataSetChanged()

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
        // The title bar's right text finishes the activity and returns the picks.
        titleBar.setOnTitleRightTextClickListener { returnSelection(this@MedicinalListActivity) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()
        initRecycleView()
    }

    private fun getLayoutData() {
        showLoadingDialog()
        // Asks for page 1 with a page size of 999 to get the whole list in one request.
        mHttpService.getMedicinalList(ParamsBuilder.create<String, String>(2)
                .put("page", "1")
                .put("page_size", "999")
                .build())
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<List<MedicalListBean>>>(null) {
                    override fun onError(throwable: Throwable) {
                        dismissDialog()
                        super.onError(throwable)
                    }

                    override fun onResponse(result: BaseResponseBean<List<MedicalListBean>>) {
                        mData.clear()
                        mData.addAll(result.data)
                        // An entry counts as already picked only if both name and code match an
                        // mSelectData entry. For example, {name "A", code "1"} is not matched by
                        // {name "A", code "2"}.
                        for (i in 0 until mData.size) {
                            if (TextUtils.isEmpty(mData[i].weight)){
                                mData[i].weight="10"
                            }
                            for (j in 0 until mSelectData.size) {
                                if (mSelectData[j].name == mData[i].name && mSelectData[j].code == mData[i].code) {
                                    mData[i].isSelect = true
                                }
                            }
                        }
                        mShowData.addAll(mData)
                        dismissDialog()
                        mCommonAdapter.setNewData(mShowData)
                    }
                })
    }

    override fun onBackPressed() {
        // While the search box has text, back clears it, and the debounced listener then shows the
        // full list again. A second back leaves the screen.
        var userInfo = findViewById<EditText>(R.id.et_search).text.toString();
        if (!TextUtils.isEmpty(userInfo.trim())) {
            findViewById<EditText>(R.id.et_search).setText("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides the keyboard, then returns RESULT_OK with mSelectData as JSON under the same
     * "MedicinalData" key used for input.
     */
    private fun returnSelection(medicinalListActivity: MedicinalListActivity) {
        medicinalListActivity.findViewById<EditText>(R.id.et_search).clearFocus()
        KeyboardUtils.hideInput(medicinalListActivity.findViewById<EditText>(R.id.et_search))
        val intent = Intent()
        intent.putExtra(
                "MedicinalData", Gson().toJson(medicinalListActivity.mSelectData)
        )
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    private fun initRecycleView() {
        // Each row shows its name and price as "price元/unit". A checkbox click is sent to the item
        // click listener with layoutPosition, so a checkbox tap and a row tap both reach
        // toggleSelection.
        mCommonAdapter = object : BaseRecyclerAdapter<MedicalListBean, BaseViewHolder>(R.layout.item_medicinal_list, mShowData) {
            override fun convert(medicinalListActivity: BaseViewHolder, t: MedicalListBean) {
                medicinalListActivity
                        .setText(R.id.name_tv, t.name)
                        .setText(R.id.price_tv, "${t.price}元/${t.unit}")

                val cb_box = medicinalListActivity.getView<CheckBox>(R.id.select_cb)
                cb_box.isChecked = t.isSelect
                cb_box.setOnClickListener {
                    itemClickListener.onItemClick(this, it, medicinalListActivity.layoutPosition)
                }
            }
        }
        mCommonAdapter.setOnItemClickListener { adapter, view, position ->
            toggleSelection(this, adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.medicinal_list).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.medicinal_list).adapter = mCommonAdapter

    }

    private fun toggleSelection(
            medicinalListActivity: MedicinalListActivity,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View,
            position: Int
    ) {
        // The old flag picks the branch. A selected row is removed from mSelectData, and an
        // unselected row's entry is appended.
        val isSelect = medicinalListActivity.mShowData[position].isSelect
        try {
            if (isSelect) {
                val iterator = medicinalListActivity.mSelectData.iterator()
                while (iterator.hasNext()) {
                    // Removal matches by code only and removes just the first match.
                    if (iterator.next().code == medicinalListActivity.mShowData[position].code) {
                        iterator.remove()
                        break
                    }
                }
            } else {
                medicinalListActivity.mSelectData.add(medicinalListActivity.mShowData[position])
            }
        } catch (e: Throwable) {
            // A failure while editing mSelectData is logged, and the flag below still flips.
            Log.e("SelectItemError", e.message.toString())
        }
        medicinalListActivity.mShowData[position].isSelect = !isSelect
        // During a search, position indexes mSelectPosition to find the mData index. For example,
        // if the matches are mData[2] and mData[5], tapping row 1 updates mData[5].
        if (medicinalListActivity.mSelectPosition.size > 0) {
            medicinalListActivity.mData[medicinalListActivity.mSelectPosition[position]].isSelect = !isSelect
        }
        medicinalListActivity.mCommonAdapter.notifyItemChanged(position)
    }

    private fun fuzzySearch(search: String): List<MedicalListBean> {
        // Pattern.quote makes the query literal, so characters like "." or "(" match themselves.
        // Matching is case-insensitive on name, so "ab" finds "xAbc".
        val pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE)
        // One list object is reused and returned each time; the caller copies its contents into
        // mShowData with addAll.
        mSearchResult.clear()
        for (i in mData.indices) {
            if (pattern.matcher(mData[i].name).find()) {
                mSearchResult.add(mData[i])
                mSelectPosition.add(i)
            }
        }
        return mSearchResult
    }

    /**
     * Reused buffer for fuzzySearch results.
     */
    private var mSearchResult: ArrayList<MedicalListBean> = arrayListOf()
}
