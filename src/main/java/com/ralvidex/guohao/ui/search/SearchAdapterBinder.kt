/*
 * Wires click handling for the search result lists. Each bind method registers a listener on its
 * adapter, and the matching private handler turns a tapped position into a screen launch. Every
 * handler first drops the tap when ClickUtils.isFastClick() reports one, then casts
 * adapter.data[position] to the bean type of that list, so each adapter must hold only that type.
 * The caller's Context or BaseActivity is held through a WeakReference that handlers read at click
 * time, not at bind time, so the listener does not keep the screen alive.
 */
package com.ralvidex.guohao.ui.search

import android.content.Context
import android.content.Intent
import android.view.View
import com.tencent.imsdk.TIMConversationType
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.ConsultationItemsBean
import com.ralvidex.guohao.bean.CourseBean
import com.ralvidex.guohao.bean.DoctorItemsBean
import com.ralvidex.guohao.bean.ForumItemBean
import com.ralvidex.guohao.bean.GobalSearchGoods
import com.ralvidex.guohao.bean.GobalSearchShop
import com.ralvidex.guohao.bean.NewsBean
import com.ralvidex.guohao.bean.SearchManBean
import com.ralvidex.guohao.support.GhClient
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivity
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity
import com.ralvidex.guohao.ui.hybrid.HybridActivity
import com.ralvidex.guohao.ui.im.FriendDetailActivity
import com.ralvidex.guohao.ui.im.chat.ChatActivity
import com.ralvidex.guohao.ui.info.ClassDetailActivity
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity
import com.ralvidex.guohao.utils.ClickUtils
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import uikit.modules.chat.base.ChatInfo
import java.lang.ref.WeakReference

class SearchAdapterBinder {
    companion object {
        /**
         * Uses item-child clicks, so the handler tells the row body from its add button by view
         * id. A null adapter registers nothing, as in every bind method here.
         */
        @JvmStatic
        fun bindSearchManAdapter(
            searchPeopleAdapter: SearchPeopleAdapter?,
            referenceActivity: WeakReference<BaseActivity>?
        ) {
            searchPeopleAdapter?.setOnItemChildClickListener { adapter, view, position ->
                onSearchManItemClick(
                    referenceActivity,
                    searchPeopleAdapter,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * Shop rows open the store page in the in-app web screen.
         */
        @JvmStatic
        fun bindShopAdapter(
            shopAdapter: ShopListAdapter?,
            reference: WeakReference<Context>?
        ) {
            shopAdapter?.setOnItemClickListener { adapter, view, position ->
                onShopItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        @JvmStatic
        fun bindNewsAdapter(newsAdapter: NewsListAdapter?, reference: WeakReference<Context>?) {
            newsAdapter?.setOnItemClickListener { adapter, view, position ->
                onNewsItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * A tap on the whole row opens the consultation detail screen.
         */
        @JvmStatic
        fun bindConsultationAdapter(
            consultationAdapter: ConsultationListAdapter?,
            reference: WeakReference<Context>?
        ) {
            consultationAdapter?.setOnItemClickListener { adapter, view, position ->
                onConsultationItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        @JvmStatic
        fun bindGoodsAdapter(goodsAdapter: GoodsListAdapter?, reference: WeakReference<Context>?) {
            goodsAdapter?.setOnItemClickListener { adapter, view, position ->
                onGoodsItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * A tap on a forum row opens the forum health detail screen.
         */
        @JvmStatic
        fun bindForumAdapter(forumAdapter: ForumListAdapter?, reference: WeakReference<Context>?) {
            forumAdapter?.setOnItemClickListener { adapter, view, position ->
                onForumItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * Registers two listeners on the same adapter. A click on a child view starts a chat with
         * the doctor, and a tap on the row itself opens the doctor detail screen.
         */
        @JvmStatic
        fun bindDoctorActionAdapter(
            doctorListAdapter: DoctorListAdapter?,
            reference: WeakReference<Context>?
        ) {
            doctorListAdapter?.setOnItemChildClickListener { adapter, view, position ->
                onDoctorChatClick(
                    doctorListAdapter,
                    reference,
                    adapter,
                    view,
                    position
                )
            }
            doctorListAdapter?.setOnItemClickListener { adapter, view, position ->
                onDoctorDetailClick(
                    reference,
                    doctorListAdapter,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * Course rows open ClassDetailActivity with the course id.
         */
        @JvmStatic
        fun bindCourseAdapter(courseAdapter: CourseAdapter?, reference: WeakReference<Context>?) {
            courseAdapter?.setOnItemClickListener { adapter, view, position ->
                onCourseItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * Taps on DoctorAdapter rows go to ConsultantDetailActivity, while DoctorListAdapter rows
         * go to DoctorDetailActivity.
         */
        @JvmStatic
        fun bindDoctorAdapter(doctorAdapter: DoctorAdapter?, reference: WeakReference<Context>?) {
            doctorAdapter?.setOnItemClickListener { adapter, view, position ->
                onDoctorItemClick(
                    reference,
                    adapter,
                    view,
                    position
                )
            }
        }

        /**
         * Builds the store page address from the shop's supplier_id and launches it with an empty
         * title. The context may be null if the reference was cleared.
         */
        private fun onShopItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val context = reference?.get()
            val shop = adapter.data[position] as GobalSearchShop.ListBean
            HybridActivity.launchWithTitle(
                context,
                "http://h5.clinic.example/#/mall/store_detail?dk=2&type=healthy&id=${shop.supplier_id}",
                ""
            )
        }

        /**
         * Dispatches on the clicked child view: ll_contain opens the user's profile, tv_add sends
         * a friend request, and any other child id does nothing. For both actions, searchBean.id
         * must parse as an integer.
         */
        private fun onSearchManItemClick(
            reference: WeakReference<BaseActivity>?,
            searchPeopleAdapter: SearchPeopleAdapter,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val searchBean = adapter.data[position] as SearchManBean

            when (view.id) {
                R.id.ll_contain -> {
                    FriendDetailActivity.start(reference?.get(), searchBean.id.toInt())
                }
                R.id.tv_add -> {
                    // The request body carries the user id under the key "userid".
                    ParamsBuilder.create<String, Any>(1).put("userid", searchBean.id.toInt())
                        .build<String, Any>().let { params ->
                            GhClient.client.addFriend(params)
                                .compose(RxSchedulers.transformer())
                                .compose(reference?.get()?.bindUntilDestroy())
                                .subscribe(object :
                                    MyObserver<BaseResponseBean<Any>>(reference?.get()) {
                                    override fun onResponse(bean: BaseResponseBean<Any>?) {
                                        // When the response arrives, the bean is updated in place
                                        // and only that row is rebound, so it reflects the new
                                        // friend state without reloading the list.
                                        searchBean.is_friend = true
                                        searchPeopleAdapter.notifyItemChanged(position)
                                    }
                                })
                        }
                }
            }
        }

        /**
         * Opens the consultant detail screen, passing the avatar and name along with the id
         * converted to a string.
         */
        private fun onDoctorItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val item = adapter.data[position] as DoctorItemsBean
            ConsultantDetailActivity.launch(
                reference?.get(),
                item.avatar,
                item.name,
                item.id.toString()
            )
        }

        /**
         * The course id goes in as a String extra under "id", so the receiving screen must read it
         * as a String.
         */
        private fun onCourseItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val intent = Intent(reference?.get(), ClassDetailActivity::class.java)
            val item = adapter.data[position] as CourseBean.ItemsBean
            intent.putExtra("id", item.id.toString())
            reference?.get()?.startActivity(intent)
        }

        /**
         * Reads the row from doctorListAdapter, the same adapter that fired the click. It opens a
         * one-to-one C2C conversation whose peer id is the doctor's id as a string and whose title
         * is the doctor's name.
         */
        private fun onDoctorChatClick(
            doctorListAdapter: DoctorListAdapter,
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val item = doctorListAdapter.data[position] as DoctorItemsBean

            val info = ChatInfo()
            info.type = TIMConversationType.C2C
            info.id = item.id.toString()
            info.chatName = item.name
            ChatActivity.startChatActivity(reference?.get(), info)
        }

        /**
         * Opens the doctor detail screen with the id in its bean type, unlike the chat path, which
         * converts it to a string.
         */
        private fun onDoctorDetailClick(
            reference: WeakReference<Context>?,
            doctorListAdapter: DoctorListAdapter,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            DoctorDetailActivity.start(
                reference?.get(),
                (doctorListAdapter.data[position] as DoctorItemsBean).id
            )
        }

        /**
         * The forum id is put as an extra in its bean type, so the receiving screen must read that
         * same type under "id".
         */
        private fun onForumItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val intent = Intent(reference?.get(), ForumHealthDetailActivity::class.java)
            val item = adapter.data[position] as ForumItemBean
            intent.putExtra("id", item.id)
            reference?.get()?.startActivity(intent)
        }

        /**
         * Goods rows open the wholesale page for goods_id in the web screen with an empty title.
         */
        private fun onGoodsItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val context = reference?.get()
            val goods = adapter.data[position] as GobalSearchGoods.ListBean
            HybridActivity.launchWithTitle(
                context,
                "http://h5.clinic.example/mall/wholesale?dk=2&type=healthy&id=${goods.goods_id}",
                ""
            )
        }

        /**
         * Like the forum handler, this passes the consultation id unconverted under "id".
         */
        private fun onConsultationItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val intent = Intent(reference?.get(), ConsultationDetailActivity::class.java)
            val item = adapter.data[position] as ConsultationItemsBean
            intent.putExtra("id", item.id)
            reference?.get()?.startActivity(intent)
        }

        /**
         * News rows open in the web screen by news id with an empty title, in the same way as
         * shops and goods.
         */
        private fun onNewsItemClick(
            reference: WeakReference<Context>?,
            adapter: BaseRecyclerAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            if (ClickUtils.isFastClick()) return
            val context = reference?.get()
            val news = adapter.data[position] as NewsBean
            HybridActivity.launchWithTitle(
                context,
                "http://h5.clinic.example/indexcenter/gh_xinwen?dk=2&type=healthy&id=${news.id}",
                ""
            )
        }
    }
}
