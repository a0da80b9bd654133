/*
 * Extends OrderStatusResult with a payment_info object whose nested PaymentInfo type declares no
 * fields.
 */
package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;

public class PayOrderResult extends OrderStatusResult {

    // 支付信息
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;

    public static class PaymentInfo {

    }
}
