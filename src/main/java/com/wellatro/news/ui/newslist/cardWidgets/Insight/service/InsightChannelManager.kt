/*
 * Wraps the insight channel endpoints in RxJava chains that run the request on the io scheduler
 * and deliver results on the Android main thread. The subscribe and status calls build a parameter
 * map and check the response envelope. A status other than success, a nonzero code or a missing
 * result becomes an ApiException carrying the server code and reason, which reaches subscribers as
 * onError. The browse report call subscribes itself and returns nothing, so callers cannot observe
 * its outcome.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.service

import android.annotation.SuppressLint
import com.wellatro.network.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.ApiFactory

object InsightChannelManager {

    @SuppressLint("CheckResult")
    fun getSubscribe(themeId: String, subscribe: Int, rectype: String): Observable<Boolean> {
        val body = HashMap<String, Any>()
        body.put("theme_id", themeId)
        body.put("subscribe", subscribe)
        body.put("rectype", rectype)
        return ApiFactory.createApi(InsightChannelApi::class.java)
                .insightPostSubscribe(body)
                .doOnNext {
                    if (it == null) {
                        throw ApiException(-1, "操作失败")
                    }
                }
                .flatMap { jsonObjectRet ->
                    if (jsonObjectRet.getString("status") != "success" || jsonObjectRet.getInt("code") != 0) {
                        throw ApiException(jsonObjectRet.getInt("code"),
                                jsonObjectRet.getString("reason"))
                    } else {
                        val objNews2 = jsonObjectRet.optJSONObject("result")
                        objNews2?.let {
                            // optBoolean yields false when success is missing or not a boolean, so
                            // this nullable value never holds null and a missing flag takes the
                            // failure branch.
                            val result: Boolean? = it.optBoolean("success")

                            if (result == true) {
                                Observable.just(result)
                            } else {
                                throw ApiException(jsonObjectRet.getInt("code"),
                                        jsonObjectRet.getString("reason"))
                            }
                        } ?: let {
                            throw ApiException(jsonObjectRet.getInt("code"),
                                    jsonObjectRet.getString("reason"))
                        }

                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    @SuppressLint("CheckResult")
    fun checkSubscribe(themeId: String): Observable<JSONObject> {
        val body = HashMap<String, Any>()
        // The single themeId string is sent as is under the plural key theme_ids.
        body.put("theme_ids", themeId)

        return ApiFactory.createApi(InsightChannelApi::class.java)
                .checkInsightSubscribe(body)
                .doOnNext {
                    if (it == null) {
                        throw ApiException(-1, "操作失败")
                    }
                }
                .flatMap { jsonObjectRet ->
                    if (jsonObjectRet.getString("status") != "success" || jsonObjectRet.getInt("code") != 0) {
                        throw ApiException(jsonObjectRet.getInt("code"),
                                jsonObjectRet.getString("reason"))
                    } else {
                        val objNews2 = jsonObjectRet.optJSONObject("result")
                        // The whole result object is passed on unparsed, leaving the subscription
                        // fields for the caller to read.
                        objNews2?.let {
                            Observable.just(it)
                        } ?: let {
                            throw ApiException(jsonObjectRet.getInt("code"),
                                    jsonObjectRet.getString("reason"))
                        }

                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun enterInsightChanelReport() {
        // The chain is subscribed inside this method, so each call starts a request and nothing is
        // returned that could cancel it.
        ApiFactory.createApi(InsightChannelApi::class.java)
                .enterInsightChanelReport()
                .doOnNext {
                    if (it == null) {
                        throw ApiException(-1, "操作失败")
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<JSONObject>() {

                })
    }
}
