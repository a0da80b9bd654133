/*
 * Carries one insight message's theme data parsed from JSON and lets it pass through a Bundle as a
 * Serializable. JSONObject is not Serializable, so the custom stream methods store it as text and
 * rebuild it when reading.
 */
package com.wellatro.news.ui.message.presentation.ui.insight

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.json.JSONObject

/**
 * Gson fills these fields by their serialized names; it also travels as a Serializable fragment
 * argument, so every field must be written by writeObject and read back by readObject.
 */
@Keep
class InsightMessageResponse : Serializable{
    @SerializedName("docid")
    var themeDocId: String? = null

    @SerializedName("theme_id")
    var themeId: Int? = null

    @SerializedName("theme_type")
    var themeType: Int? = null

    @SerializedName("time")
    var showTime: Long? = null

    @SerializedName("title")
    var themeTitle: String? = null

    @SerializedName("url")
    var themeUrl: String? = null

    @SerializedName("trans_info")
    var transInfo: JSONObject? = null

    /**
     * Writes the seven values in a fixed order. readObject must read them in exactly this order
     * and with the same types, or its casts fail.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(themeDocId)
        out.writeObject(themeId)
        out.writeObject(themeType)
        out.writeObject(showTime)
        out.writeObject(themeTitle)
        out.writeObject(themeUrl)
        // Stored as its JSON text, e.g. {"a":1}, which readObject parses back into a JSONObject; a
        // null transInfo is written as null and stays null.
        out.writeObject(transInfo?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        themeDocId = input.readObject() as String?
        themeId = input.readObject() as Int?
        themeType = input.readObject() as Int?
        showTime = input.readObject() as Long?
        themeTitle = input.readObject() as String?
        themeUrl = input.readObject() as String?
        transInfo = (input.readObject() as String?)?.let { JSONObject(it) }
    }
}
