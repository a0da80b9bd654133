/*
 * Order and payment operations. Each constant carries its request action string, for example
 * CREATE_ORDER.action is "create_order".
 */
package com.wellatro.news.api.payfm;

public enum PayAction {
    QUERY_ORDER_STATUS("query_order_status"),
    QUERY_ALL_ORDER("query_user_order"),
    CREATE_ORDER("create_order"),
    UPDATE_ORDER("update_order_no"),
    PAY_QUERY("pay_order");

    public String action;

    PayAction(String action) {
        this.action = action;
    }
}
