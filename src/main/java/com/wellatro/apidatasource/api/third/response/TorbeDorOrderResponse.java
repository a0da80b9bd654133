/*
 * Gson maps the response's "info" object to a TorbeDorOrder; orderInfo stays null when that key is
 * absent.
 */
package com.wellatro.apidatasource.api.third.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseModel;

@Keep
public class TorbeDorOrderResponse extends BaseModel {

    @SerializedName("info")
    private TorbeDorOrder orderInfo;

    public TorbeDorOrder getOrderInfo() {
        return orderInfo;
    }

}
