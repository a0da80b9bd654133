/*
 * Order result with creation time, update time and pay number, each kept as a raw string from
 * JSON.
 */
package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResult extends OrderResult {
    @SerializedName("create_time")
    public String createTime;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("pay_no")
    public String payNo;
}
