package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.cloud3.vo.CloudOrder;

/** The orders page of the cloud shelf: when it was ordered, or the DRM message of a bought copy. */
public class OrderAdapter extends CloudBaseAdapter {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public String describe(CloudItem item) {
        CloudOrder.OrderItem order = (CloudOrder.OrderItem) item;
        return !TextUtils.isEmpty(order.drmMessage) ? order.drmMessage : (order.orderTime == null ? "" : order.orderTime);
    }
}
