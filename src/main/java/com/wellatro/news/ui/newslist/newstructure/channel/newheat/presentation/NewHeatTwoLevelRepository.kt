/*
 * Loads the two-level news-heat list for a fragment and prefers a single JSON cache entry over the
 * network. getNewsInfo asks hasReadNewsToday whether the cached response is still inside its time
 * window; if it is, the cache is shown, and if not, the query is built and the request is run. On
 * a success status, updateDateInfo stamps the response with its window and news day and writes it
 * back to the cache. The day splits into an 8:00–20:00 window and a 20:00–8:00 window that runs
 * past midnight, so hours 0–7 count toward the previous day. The fragment reference is cleared on
 * destroy.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.network.QueryMap
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.AccountManager2
import unnamed.CacheStore
import unnamed.ChannelManager
import unnamed.ChannelState
import unnamed.ApiCallback
import unnamed.ApiFactory
import unnamed.LoginStateChecker
import unnamed.NewHeatApi
import unnamed.RxTransformers
import unnamed.ClientInfo

class NewHeatTwoLevelRepository(private var fragment: NewHeatTwoLevelFragment? = null) :
    LifecycleObserver {
    companion object {
        /**
         * Single cache slot: each successful fetch overwrites it, and the expiry paths below
         * remove it.
         */
        private const val KEY_NEW_HEAT = "key_new_heat_two_level"

        const val DURATION_AM = 0 //上午
        const val DURATION_PM = 1 //下午

        /**
         * One shared Gson instance, created on first use, serves both saveNewsInfo and
         * getNewsCache.
         */
        private val gson: Gson by lazy {
            Gson()
        }

        /**
         * 以下是关于时间的和缓存读取的统一管理
         */
        private fun getDateHour(currentTimeMillis: Long): Int {
            // Hour of day from 0 to 23 in the default time zone; the locale only affects
            // formatting.
            val dateFormat = SimpleDateFormat("HH", Locale.CHINA)
            return dateFormat.format(currentTimeMillis).toInt()
        }

        private fun getDateDayOfYear(currentTimeMillis: Long): Int {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            calendar[Calendar.DAY_OF_YEAR]
            return calendar[Calendar.DAY_OF_YEAR]
        }

        private fun getDateYear(currentTimeMillis: Long): Int {
            val yearFormat = SimpleDateFormat("yyyy", Locale.CHINA)
            return yearFormat.format(currentTimeMillis).toInt()
        }

        /**
         * @param hour 当前小时
         * DURATION_AM 对应 [8:00:00,20:00:00)
         * DURATION_PM 对应 [20:00:00,8:00:00)
         */
        private fun isHourInTargetDuration(hour: Int, duration: Int): Boolean {
            //上午预期 当前仍在 [8:00,20:00) 内
            if (duration == DURATION_AM && (hour < 20 && hour >= 8)) {
                return true
                //上午预期 当前已不在 [8:00,20:00) 内
            } else if (duration == DURATION_AM) {
                //缓存过期
                CacheStore.remove(KEY_NEW_HEAT)
            }

            //下午预期 当前已到 [8:00,20:00)
            if (duration == DURATION_PM && (hour >= 8 && hour < 20)) {
                //本次新闻预期结束 缓存过期
                CacheStore.remove(KEY_NEW_HEAT)
                return false
                //下午预期 当前仍在 [20:00,8:00) 内
            } else if (duration == DURATION_PM) {
                return true
            }
            // Reached when an AM entry has left its window, which was already removed above, or
            // when duration matches neither constant, which leaves the cache untouched.
            return false
        }

        /**
         * @param year 缓存中的年
         * 当缓存的是上一年 判断缓存中日期是否是上一年最后一天
         * eg: 2020.12.31
         */
        private fun lastDayOfLastYear(year: Int): Int {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(Calendar.YEAR, year)
            // After clear() the calendar sits on day 1 of the year, and rolling DAY_OF_YEAR back
            // by one wraps within that same year, giving 366 for a leap year and 365 otherwise.
            calendar.roll(Calendar.DAY_OF_YEAR, -1)
            return calendar[Calendar.DAY_OF_YEAR]
        }

        fun getNewsCache(): NewHeatTwoLevelResponse? {

            // A null from CacheStore yields null; otherwise the stored JSON is parsed back into a
            // response.
            val newsStr = CacheStore.get<String>(KEY_NEW_HEAT, "") ?: return null

            return gson.fromJson<NewHeatTwoLevelResponse>(
                newsStr,
                object : TypeToken<NewHeatTwoLevelResponse>() {}.type
            )
        }

        /**
         * 判读是否有阅读，有 直接展示缓存数据，外层不会请求接口
         * 无 和过期 走请求
         */
        fun hasReadNewsToday(): Boolean {
            // No cached response counts as not read, so the caller fetches.
            val cacheData = getNewsCache() ?: return false
            var result = false
            val currentTimeMillis = System.currentTimeMillis()
            val hour = getDateHour(currentTimeMillis)
            val todays = getDateDayOfYear(currentTimeMillis)
            val todayYear = getDateYear(currentTimeMillis)
            val cacheYear = cacheData.year
            //缓存数据 是将来数据 过期
            if (cacheYear > todayYear) {
                //清缓存
                CacheStore.remove(KEY_NEW_HEAT)
                return false
            }
            if (cacheYear == todayYear) {
                val cachesDayOfYear = cacheData.dateDayOfYear
                // Example: cache day 100 and today 102 gives 2, so the entry expires; today 101
                // gives 1 and goes to the next-day branch below.
                val displaceDayCount = todays - cachesDayOfYear
                // 当前时间>= 缓存时间+2天 缓存过期
                if (displaceDayCount >= 2) {
                    CacheStore.remove(KEY_NEW_HEAT)
                    return false
                }
                //同一天的缓存
                if (todays == cachesDayOfYear) {
                    // Same news day: an AM entry saved at 10:00 and checked at 21:00 fails and is
                    // removed inside the helper; a PM entry checked at 23:00 stays valid.
                    result = isHourInTargetDuration(hour, cacheData.duration)
                    //可以确定的是 缓存时间与当前时间小于2
                    //还剩下当前时间相对缓存时间+1天 若为同一年则必为+1天
                } else if (cacheData.duration == DURATION_PM && (hour >= 0 && hour < 8)) {
                    // Next-day case: only a PM entry stays valid, and only before 8:00; for
                    // example, one saved at 21:00 on day 100 is still shown at 03:00 on day 101.
                    result = true
                } else {
                    CacheStore.remove(KEY_NEW_HEAT)
                }
            } else { //不同年
                //缓存与今天相差2年 过期
                var yearDifference = todayYear - cacheYear
                if (yearDifference >= 2) {
                    CacheStore.remove(KEY_NEW_HEAT)
                    return false
                }
                val eYear = cacheData.year
                //todayYear -  1 = eYear 不可能出现的 cache年大于todays年
                var isLastYearOfLastDay = false
                // Across a year boundary only the first day of the new year can follow the cached
                // day, so the entry must sit on its year's last day, as updateDateInfo produces
                // for a PM fetch late on that day or early on the next.
                if (todays == 1 && cacheData.dateDayOfYear == lastDayOfLastYear(eYear)) {
                    isLastYearOfLastDay = true
                }
                if (yearDifference < 2 && isLastYearOfLastDay) {
                    // Same rule as the next-day case within one year: PM before 8:00 only.
                    if (cacheData.duration == DURATION_PM && (hour >= 0 && hour < 8)) {
                        result = true
                    } else {
                        result = false
                    }
                } else {
                    CacheStore.remove(KEY_NEW_HEAT)
                }
            }
            return result
        }
    }

    /**
     * Registering as an observer is what lets onDestroy drop the fragment reference.
     */
    init {
        fragment?.lifecycle?.addObserver(this)
    }

    /**
     *尝试在编辑频道找那个找找到fromId对应的频道
     */
    private fun getNewHeatChannelId(): String {
        // Returns an empty string when there is no channel list for the current sourceFrom or no
        // channel with the matching fromId; the result becomes the channel_id query value.
        val channels = ChannelManager.getInstance().getChannels(
            ChannelState.getInstance().sourceFrom
        ) ?: return ""
        val first = channels.firstOrNull { it.fromId == "e2702359" }
        return first?.id ?: ""
    }

    /**
     * Composes the fetch with RxTransformers.ioToMain and then parses each emitted raw result with
     * NewHeatTwoLevelResponse.fromJson.
     */
    private fun transformRequest(map: QueryMap): Observable<NewHeatTwoLevelResponse?> {
        return ApiFactory.create(NewHeatApi::class.java)
            .fetch(true, map, "source", "image_urls")
            .compose(RxTransformers.ioToMain())
            .map {
                return@map NewHeatTwoLevelResponse.fromJson(it)
            }
    }

    private fun updateDateInfo(response: NewHeatTwoLevelResponse?): NewHeatTwoLevelResponse? {
        if (response != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val hour = getDateHour(currentTimeMillis)
            // The window comes from the hour at receipt: hours 8–19 give AM and all others give
            // PM.
            response.duration = if (hour in 8..19) {
                DURATION_AM
            } else {
                DURATION_PM
            }

            val todayDayOfYear: Int
            val todayYear: Int
            //凌晨0点-7点 算前一天
            if (hour in 0..7) {
                // Subtracting hour+1 hours lands in the previous calendar day: at 03:xx, four
                // hours back is 23:xx yesterday, so both day and year come from that day,
                // including the year rollover on a year's first day.
                val yesterdayTimeMillis = currentTimeMillis - (hour + 1) * 3600 * 1000
                todayDayOfYear = getDateDayOfYear(yesterdayTimeMillis)
                todayYear = getDateYear(yesterdayTimeMillis)
            } else {
                todayDayOfYear = getDateDayOfYear(currentTimeMillis)
                todayYear = getDateYear(currentTimeMillis)
            }
            response.dateDayOfYear = todayDayOfYear
            response.year = todayYear
            // Persisting here lets hasReadNewsToday serve this response on later calls within the
            // same window; the same mutated object is returned.
            saveNewsInfo(response)
            return response
        }
        return null
    }

    fun getNewsInfo() {
        // A valid cache skips the network entirely; the null check covers an entry that cannot be
        // read back.
        if (hasReadNewsToday()) {
            val newsCache = getNewsCache()
            if (newsCache != null) {
                fragment?.showNews(newsCache, true, true)
                return
            }
        }
        val params = QueryMap.newInstance().apply {
            putSafety("refresh", 0)
            putSafety("userid", AccountManager2.getInstance().account.userId)
            putSafety("appid", "your-app-id")
            putSafety("version", "034700")
            putSafety("platform", 1)
            putSafety("net", LoginStateChecker.getNetType())
            putSafety("cv", ClientInfo.version())
            putSafety("from_id", "e2702359")
            putSafety("channel_id",getNewHeatChannelId())
            putSafety("group_fromid",ChannelState.getInstance().groupFromId)
            putSafety("sourceFrom", ChannelState.getInstance().sourceFrom)
        }
        // All showNews calls go through the nullable fragment, so after onDestroy a late result
        // shows nothing.
        transformRequest(params).compose(RxTransformers.ioToMainWithLoading(null))
            .subscribe(object : ApiCallback<NewHeatTwoLevelResponse>() {
                override fun onFail(e: Throwable?) {
                    fragment?.showNews(null, false, true)
                }

                override fun onSuccess(data: NewHeatTwoLevelResponse?) {
                    // Only a status of "success" is cached; any other status, and a null response,
                    // is shown as a failure and leaves the cache as it was.
                    if (data?.status == "success") {
                        val newData = updateDateInfo(data)
                        fragment?.showNews(newData, true, true)
                    } else {
                        fragment?.showNews(null, false, true)
                    }
                }
            })
    }

    /**
     * Overwrites whatever entry is in the single cache slot.
     */
    fun saveNewsInfo(info: NewHeatTwoLevelResponse) {
        CacheStore.put(KEY_NEW_HEAT, gson.toJson(info))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this, every pending callback that reaches showNews becomes a no-op.
        fragment = null
    }
}
