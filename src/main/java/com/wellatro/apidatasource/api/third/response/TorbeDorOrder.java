/*
 * An order record that Gson fills from JSON. Each field is bound to a snake_case key through
 * SerializedName and is exposed only through getters. A key that is absent leaves its field at the
 * default, 0 or null.
 */
package com.wellatro.apidatasource.api.third.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TorbeDorOrder {

    @SerializedName("cp_id")
    private int cpId;

    @SerializedName("detail")
    private String detail;

    @SerializedName("order_desc")
    private String orderDesc;

    @SerializedName("order_no")
    private String orderNum;

    @SerializedName("state")
    private String state;

    /**
     * Held as an int, so a missing "total_cost" reads back as 0, not as absent.
     */
    @SerializedName("total_cost")
    private int totalCost;

    @SerializedName("userid")
    private String userid;

    public int getCpId() {
        return cpId;
    }

    public String getDetail() {
        return detail;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getState() {
        return state;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public String getUserid() {
        return userid;
    }
}
