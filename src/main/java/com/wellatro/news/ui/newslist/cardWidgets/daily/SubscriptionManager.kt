/*
 * Keeps an in-memory list of subscribed daily themes (authors) and pushes each theme's subscribed
 * state to registered AuthorSubscription listeners. The list is filled in three ways: by a network
 * fetch through parseNetResult, by the data provider's change listener set in init, or by local
 * edits after subscribe or unsubscribe calls succeed. Every change ends in updateSubscribeStatus,
 * which walks the listeners and updates only those whose state differs. currentStatus tracks the
 * fetch state, so findAuthor starts a lazy fetch only when the state is default or failed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellatro.network.QueryMap
import com.wellatro.news.HipuApplication
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.data.daily.subscribeDataProvider
import java.util.LinkedList
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.ApiFactory
import unnamed.AsyncTaskHelper
import unnamed.ClientInfo
import unnamed.DailyThemeApi
import unnamed.DebugToast
import unnamed.LoginStateChecker
import unnamed.RxTransformers
import unnamed.SubscribeResponse

class SubscriptionManager private constructor() {
    /**
     * Listeners to notify; addAuthorSubscription refuses duplicates.
     */
    private val authorSubscriptionList: ArrayList<AuthorSubscription<AuthorBean>> by lazy {
        ArrayList<AuthorSubscription<AuthorBean>>()
    }

    /**
     * Current subscribed themes; it is cleared and rebuilt on a full refresh and edited one entry
     * at a time otherwise.
     */
    private val authorBeanList = LinkedList<AuthorBean>()

    /**
     * 是否每次刷新列表，默认通过每次操作去维护列表
     */
    private var needUpdateListEveryTime = false

    /**
     * Holds one of the STATUS_ constants; only findAuthor sets LOADING, and fetch results and the
     * provider listener set SUCCESS or FAILED.
     */
    private var currentStatus: Int = STATUS_DEFAULT

    init {
        // A provider push counts as a successful load, so findAuthor will not fetch again after
        // it.
        subscribeDataProvider.setOnSubscribeDataChangeListener {
            currentStatus = STATUS_SUCCESS
            updateSubscribedSourceList(it.dailyChannelList)
        }
    }

    fun initAuthorSubscribeList() {
        getAuthorSubscribedListFromNet()
    }

    @Synchronized
    private fun convertDataList(originalList: List<DailyThemeInfoBean>?) {
        // Null or empty input leaves the list empty, not unchanged.
        if (originalList.isNullOrEmpty()) {
            authorBeanList.clear()
            return
        }
        // Appends without clearing, so callers such as updateSubscribedSourceList clear first; a
        // null is_subscribed becomes false.
        originalList.forEach {
            authorBeanList.add(AuthorBean(it.daily_theme_id, it.daily_theme_title, it.is_subscribed ?: false))
        }
    }

    private fun createMap(): QueryMap {
        val map = QueryMap.newInstance()
        map.putSafety("appid", "xiaomi")
        map.putSafety("version", "034700")
        map.putSafety("platform", 1)
        map.putSafety("reqid", 1)
        map.putSafety("net", LoginStateChecker.net())
        map.putSafety("cv", ClientInfo.version())
        return map
    }

    private fun getAuthorSubscribedListFromNet() {
        val params = QueryMap.newInstance().apply {
            putSafety("channel_id", "")
            putSafety("subscribed_cstart", 0)
            putSafety("recommend_cstart", 0)
            putSafety("fields[]", "=source&fields[]=title")
        }
        ApiFactory.create(DailyThemeApi::class.java)
                .fetch(createMap(), params)
                .compose<JSONObject>(RxTransformers.jsonTransformer())
                .subscribe(object : ApiCallback<JSONObject>() {
                    override fun onSuccess(t: JSONObject) {
                        parseNetResult(t)
                    }

                    override fun onFail(e: Throwable?) {
                        currentStatus = STATUS_FAILED
                    }
                })
    }

    private fun parseNetResult(json: JSONObject) {
        // A nonzero code marks the load failed; code 0 with no "daily_subscribed_card" entry in
        // result marks success but leaves the list untouched.
        if (json.optInt("code") == 0) {
            currentStatus = STATUS_SUCCESS
            json.optJSONArray("result")?.let {
                for (i in 0 until it.length()) {
                    it.getJSONObject(i)?.apply {
                        if (optString("ctype") == "daily_subscribed_card") {
                            val listJson = optJSONArray("list")
                            updateSubscribedSourceList(Gson().fromJson(listJson.toString(),
                            object : TypeToken<ArrayList<DailyThemeInfoBean>>() {}.type))
                            // Only the first matching card is used.
                            return@parseNetResult
                        }
                    }
                }
            }
        } else {
            currentStatus = STATUS_FAILED
        }
    }

    private fun updateSubscribeStatus() {
        authorSubscriptionList.forEach {
            it.authorBean?.let { authorBean ->
                var bean = authorBeanList.firstOrNull { bean: AuthorBean -> authorBean.themeId == bean.themeId }
                if (bean == null) {
                    bean = AuthorBean(authorBean.themeId, authorBean.themeName)
                }
                if (it.needUpdateSubscribeStatus(bean)) {
                    it.updateSubscribeStatus(bean)
                }
            }
        }
    }

    /**
     * Registers a listener once and, if data is already loaded, syncs it immediately, the same way
     * updateSubscribeStatus does; with an empty list it waits for the next update.
     */
    fun addAuthorSubscription(authorSubscription: AuthorSubscription<AuthorBean>) {
        if (authorSubscriptionList.contains(authorSubscription)) {
            return
        }
        authorSubscriptionList.add(authorSubscription)
        if (authorBeanList.isEmpty()) {
            return
        }
        authorSubscription.authorBean?.let {
            var bean = authorBeanList.firstOrNull { bean: AuthorBean -> it.themeId == bean.themeId }
            if (bean == null) {
                bean = AuthorBean(it.themeId, it.themeName)
            }
            if (authorSubscription.needUpdateSubscribeStatus(bean)) {
                authorSubscription.updateSubscribeStatus(bean)
            }
        }
    }

    fun removeAuthorSubscription(authorSubscription: AuthorSubscription<*>) {
        authorSubscriptionList.remove(authorSubscription)
    }

    /**
     * 关注作者
     */
    fun subscribeAuthor(bean: AuthorBean) {
        // On success the list is edited locally or refetched, depending on
        // needUpdateListEveryTime; on failure only a toast string resource is shown and no state
        // changes.
        ApiFactory.create(DailyThemeApi::class.java)
                .subscribe(createMap(), hashMapOf("daily_theme_id" to bean.themeId))
                .compose<SubscribeResponse>(RxTransformers.responseTransformer())
                .subscribe(object : ApiCallback<SubscribeResponse>() {
                    override fun onSuccess(co: SubscribeResponse?) {
                        updateAuthorSubscribedList(true, bean)
                    }

                    override fun onFail(e: Throwable?) {
                        DebugToast.show(HipuApplication.getInstance().getAppContext(), 2131821651, Toast.LENGTH_SHORT)
                    }
                })
    }

    /**
     * 取消关注
     */
    fun unsubscribeAuthor(bean: AuthorBean) {
        // Mirrors subscribeAuthor, passing false to the list update.
        ApiFactory.create(DailyThemeApi::class.java)
                .unsubscribe(createMap(), hashMapOf("daily_theme_id" to bean.themeId))
                .compose<SubscribeResponse>(RxTransformers.responseTransformer())
                .subscribe(object : ApiCallback<SubscribeResponse>() {
                    override fun onSuccess(co: SubscribeResponse?) {
                        updateAuthorSubscribedList(false, bean)
                    }

                    override fun onFail(e: Throwable?) {
                        DebugToast.show(HipuApplication.getInstance().getAppContext(), 2131821651, Toast.LENGTH_SHORT)
                    }
                })
    }

    /**
     * 更新关注列表
     */
    @Synchronized
    fun updateAuthorSubscribedList(isSubscribe: Boolean, bean: AuthorBean?) {
        // When this flag is set, a full refetch replaces the local edit.
        if (needUpdateListEveryTime) {
            getAuthorSubscribedListFromNet()
        } else {
            updateAuthorSubscribedListFromLocal(isSubscribe, bean)
        }
    }

    /**
     * 更新关注列表(从本地更新)
     */
    fun updateAuthorSubscribedListFromLocal(subscribe: Boolean, bean: AuthorBean?) {
        // A null bean or an empty themeId returns here, so bean is non-null for the !! uses below.
        if (bean?.themeId.isNullOrEmpty()) {
            return
        }
        // Unsubscribe removes only the first matching entry; a theme that is not in the list
        // returns without notifying listeners.
        if (!subscribe) {
            val item = authorBeanList.find { it.themeId == bean!!.themeId }
            if (item == null) {
                return
            }
            authorBeanList.remove(item)
        } else {
            // Subscribe replaces every existing entry for the theme with one copy forced to
            // subscribed.
            authorBeanList.removeAll { it.themeId == bean!!.themeId }
            val newItem = bean!!.clone()
            newItem.is_subscribed = true
            authorBeanList.add(newItem)
        }
        updateSubscribeStatus()
    }

    /**
     * 更新量子关注列表(从本地更新)
     */
    @Synchronized
    fun updateSubscribedList(themeId: String?, themeTitle: String?, isSubscribe: Boolean?) {
        // A null or false isSubscribe is treated as unsubscribe.
        if (isSubscribe != true) {
            val item = authorBeanList.find { it.themeId == themeId }
            if (item == null) {
                return
            }
            authorBeanList.remove(item)
        } else {
            // Unlike updateAuthorSubscribedListFromLocal, this appends without removing existing
            // entries for the theme.
            val newItem = AuthorBean(themeId, themeTitle, isSubscribe)
            authorBeanList.add(newItem)
        }
        // Listener notification is posted through AsyncTaskHelper instead of running inline under
        // the lock.
        AsyncTaskHelper.post {
            updateSubscribeStatus()
        }
    }

    /**
     * 更新量子关注列表(从接口返回列表中更新)
     */
    fun updateSubscribedSourceList(originalList: List<DailyThemeInfoBean>?) {
        // Clearing here before convertDataList makes this a full replacement of the list.
        authorBeanList.clear()
        convertDataList(originalList)
        updateSubscribeStatus()
    }

    /**
     * Returns the matching entry when the list has data, or null if there is no match. With an
     * empty list it first starts a fetch if the state is default or failed, then returns the
     * caller's bean unless the status is SUCCESS. For example, an empty list after a successful
     * load yields null, while during loading the input bean comes back.
     */
    fun findAuthor(bean: AuthorBean?): AuthorBean? {
        var result: AuthorBean? = null
        if (authorBeanList.isNotEmpty()) {
            return authorBeanList.find { bean?.themeId == it.themeId }
        } else {
            if (currentStatus == STATUS_DEFAULT || currentStatus == STATUS_FAILED) {
                currentStatus = STATUS_LOADING
                getAuthorSubscribedListFromNet()
            }
        }
        if (currentStatus != STATUS_SUCCESS) {
            result = bean
        }
        return result
    }

    /**
     * Starts the same lazy fetch as the other overload, but returns null whenever the list is
     * empty.
     */
    fun findAuthor(authorId: String): AuthorBean? {
        var result: AuthorBean? = null
        if (authorBeanList.isNotEmpty()) {
            result = authorBeanList.find { authorId == it.themeId }
        } else {
            if (currentStatus == STATUS_DEFAULT || currentStatus == STATUS_FAILED) {
                currentStatus = STATUS_LOADING
                getAuthorSubscribedListFromNet()
            }
        }
        return result
    }

    companion object {
        private const val STATUS_DEFAULT = 0

        private const val STATUS_LOADING = 1

        private const val STATUS_FAILED = 2

        private const val STATUS_SUCCESS = 3

        /**
         * Thread-safe lazy singleton; because the constructor is private, this is the only way to
         * get an instance.
         */
        val instance: SubscriptionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscriptionManager()
        }
    }
}
