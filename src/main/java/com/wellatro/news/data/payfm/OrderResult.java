/*
 * Carries one order as public fields that Gson maps to the JSON keys named in each SerializedName
 * annotation, and implements Serializable so it can be passed as a serialized object; create fills
 * one from a TorbeDorOrder.
 */
package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;
import com.wellatro.apidatasource.api.third.response.TorbeDorOrder;

import java.io.Serializable;

public class OrderResult implements Serializable {
    @SerializedName("cp_id")
    public int cpId;
    // 订单号
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_desc")
    public String orderDesc;
    // 用户id
    @SerializedName("userid")
    public String userid;
    @SerializedName("detail")
    public String detail;
    // 总金额
    @SerializedName("total_cost")
    public int totalCost;

    // 状态
    @SerializedName("state")
    public String state;

    /**
     * Copies every field from the TorbeDor order one to one; a null data throws
     * NullPointerException.
     */
    public static OrderResult create(TorbeDorOrder data) {
        OrderResult result = new OrderResult();
        result.cpId = data.getCpId();
        // The source getter is getOrderNum, not getOrderNo, and its value is serialized under
        // order_no.
        result.orderNo = data.getOrderNum();
        result.orderDesc = data.getOrderDesc();
        result.userid = data.getUserid();
        result.detail = data.getDetail();
        result.totalCost = data.getTotalCost();
        result.state = data.getState();
        return result;
    }
}
