/*
 * Parses the top-10 medal response and passes the item list, medal total, update time and ad to
 * the block. It passes four nulls when the response fails its checks.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic.data

import android.text.TextUtils

import org.json.JSONObject

import unnamed.ApiCallback
import unnamed.MedalItem

class Top10TableCallback(private val block: (data: ArrayList<MedalItem>?, medalTotal: Int?, updateTime: String?, ad: String?) -> Unit)
    : ApiCallback<JSONObject>() {

    override fun onSuccess(t: JSONObject?) {
        var code = t?.optInt("code")
        var status = t?.optString("status")
        // code is null when t is null. A nonzero code or any status other than "success" also
        // yields the all-null call.
        if (code == null || code != 0 || !TextUtils.equals("success", status)) {
            block(null, null, null, null)
            return
        }
        val result = t!!.optJSONObject("result")
        val list = result.optJSONArray("list")
        // There is no return here, so execution goes on; the let below is skipped for a null list,
        // and block runs only this once.
        if (list == null) {
            block(null, null, null, null)
        }
        // org.json's opt getters give 0 for a missing medal_total, and an empty string for a
        // missing update_time or ad.
        val medalTotal = result.optInt("medal_total")
        val updateTime = result.optString("update_time")
        val ad = result.optString("ad")
        val data = ArrayList<MedalItem>()
        list?.let { array ->
            val len = array.length()
            for (i in 0 until len) {
                val item : MedalItem = MedalItem.fromJson(array.optJSONObject(i))
                data.add(item)
            }
            // Called once after every entry is parsed, even when the list is empty.
            block(data, medalTotal, updateTime, ad)
        }
    }
}
