/*
 * Declares the Retrofit endpoints for the insight channel: a form-encoded subscribe POST, a
 * subscribe-status GET with query parameters, and a browse report GET with no parameters. Each
 * endpoint emits the raw JSONObject.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.service

import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface InsightChannelApi {
    @POST("insight/subscribe")
    @FormUrlEncoded
    fun insightPostSubscribe(@FieldMap fields: Map<String, Any>): Observable<JSONObject>

    @GET("insight/subscribe-status")
    fun checkInsightSubscribe(@QueryMap fields: Map<String, Any>): Observable<JSONObject>

    @GET("insight/browse-record-report")
    fun enterInsightChanelReport(): Observable<JSONObject>
}
