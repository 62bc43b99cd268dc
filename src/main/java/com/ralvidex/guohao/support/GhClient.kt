/*
 * Gives Kotlin code one cached client over HttpService. The client getter builds it from
 * NetworkModule's providers and reuses it while the host stays the same, and Client's suspend
 * functions wait for the Rx calls on the IO dispatcher.
 */
package com.ralvidex.guohao.support

import com.ralvidex.guohao.di.NetworkModule
import com.ralvidex.guohao.support.api.HttpService
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's HTTP client for Kotlin code: HttpService calls as suspend functions, plus the Rx calls used under this name. */
object GhClient {
    private var current: Pair<String, Client>? = null

    /** Built again when the guohao.server setting (NetworkModule.host) changes. */
    val client: Client
        @Synchronized get() {
            val host = NetworkModule.host("")
            // A change of host skips the cached client, and the lines below build a fresh one for
            // the new host.
            current?.let { if (it.first == host) return it.second }
            val m = NetworkModule()
            return Client(m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder()))))
                .also { current = host to it }
        }

    class Client(private val api: HttpService) {
        /**
         * blockingFirst takes the first emission and rethrows an error, and it throws if the
         * observable completes without emitting.
         */
        private suspend fun <T : Any> await(o: Observable<T>): T = withContext(Dispatchers.IO) { o.blockingFirst() }

        suspend fun getDefines() = await(api.getDefines())

        suspend fun getVersion(client: String) = await(api.getVerson(mapOf("client" to client)))

        /**
         * categories is added to the query only when it is not null.
         */
        suspend fun getForumList(page: String, pageSize: String, categories: String?) =
            await(api.getForumList(mapOf("page" to page, "page_size" to pageSize) + (categories?.let { mapOf("categories" to it) } ?: mapOf())))

        fun addFriend(map: Map<*, *>) = api.addFriend(map)

        fun getApplyDetail() = api.applyDetail()
    }
}
