/*
 * Keeps the answers of a gender-and-interest step in one JSON map, holding a gender string and a
 * serialized map of picked interests. isChosen, buildParams and appendLog read the gender from
 * that map. Views fill the map through setGender, updateContentInterest and the clear methods.
 * updateData and loadCommonInterests replace the shared data list and pass the new items to the
 * optional listener.
 */
package com.wellatro.news.ui.interestsplash.interestV1.presenter

import android.text.TextUtils
import com.wellatro.news.data.InterestBean
import org.json.JSONObject
import unnamed.BaseInterestPresenter
import unnamed.InterestClickListener
import unnamed.InterestNcatMap
import unnamed.LogJson

class GenderExpectationPresenter(listener: InterestClickListener?) : BaseInterestPresenter(listener) {
    companion object{

        const val GENDER_KEY = "gender"
        const val ITEM_INTEREST_KEY = "content_interest"
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"

    }

    private val femaleArray : ArrayList<String> by lazy {
        arrayListOf("娱乐","生活","情感","要闻","影视综","人文","科普","财经","体育")}
    private val maleArray : ArrayList<String> by lazy{ arrayListOf("财经","体育","人文","要闻","影视综","娱乐","科普","生活","情感")}
    /**
     * Fixed labels that loadCommonInterests turns into new InterestBean items, in this order.
     */
    private val commonArray : ArrayList<String> by lazy{ arrayListOf("财经","体育","人文","要闻","影视综","娱乐","科普","生活","情感")}

    // 上报需要的描述内容 {gender:"", content_interest:"{interest1:"{"ncat_class":""}", interest2:"{}", ...}"}
    private var contentMap = JSONObject()
    private val interestBeans : ArrayList<InterestBean> = ArrayList()

    private val selectedBeans : ArrayList<InterestBean> = ArrayList()

    override fun isChosen(): Boolean {
        // optString yields an empty string for a missing key, so an unset or cleared gender falls
        // back to the base class's answer.
        return !TextUtils.isEmpty(contentMap.optString(GENDER_KEY)) || super.isChosen()
    }

    override fun reset() {
        super.reset()
        contentMap.put(GENDER_KEY, "")
        contentMap.put(ITEM_INTEREST_KEY, "")
        getDataList().clear()
    }

    override fun buildParams() {
        super.buildParams()
        getParams().put(GENDER_KEY, contentMap.optString(GENDER_KEY))
    }

    override fun appendLog(logJson: LogJson) {
        super.appendLog(logJson)
        logJson.put(GENDER_KEY, contentMap.optString(GENDER_KEY))
    }

    fun getContentJson() = contentMap.toString()

    /**
     * Rebuilds the whole interest entry from the given selection. Each bean's content becomes a
     * key whose value is a JSON object holding ncat_class, the looked-up category array as text,
     * or the text null when the map has no entry. That object is stored as a string, so the result
     * is JSON nested inside strings. Two beans with the same content leave only the last one.
     */
    fun updateContentInterest(selected: List<InterestBean>) {
        val contentInfo = JSONObject()
        selected.forEach {
            val contentJson = JSONObject()
            val ncatName = InterestNcatMap.getInterestNcatMap()[it.content]
            contentJson.put("ncat_class", ncatName.contentToString())
            contentInfo.put(it.content, contentJson.toString())
        }
        contentMap.put(ITEM_INTEREST_KEY, contentInfo.toString())
    }

    fun clearContentInterest() {
        contentMap.put(ITEM_INTEREST_KEY, "")
    }

    fun clearGender() {
        contentMap.put(GENDER_KEY, "")
    }

    /**
     * Only 1 and 2 map to a gender. Any other value stores an empty string, which isChosen treats
     * as no gender chosen.
     */
    fun setGender(gender : Int) {
        contentMap.put(GENDER_KEY, run {
            when(gender) {
                1 -> {
                    GENDER_MALE
                }
                2 -> {
                    GENDER_FEMALE
                }
                else -> {
                    ""
                }
            }
        })
    }

    fun loadCommonInterests() {
        updateData(commonArray.map { InterestBean(it) })
    }

    fun updateData(dataList : List<InterestBean>) {
        getDataList().clear()
        getDataList().addAll(dataList)
        getListener()?.setData(dataList)
    }

    fun refreshData() {
        loadData(0, "")
    }
}
