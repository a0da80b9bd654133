package com.torbedor.iReader.cloud3.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The user's orders (reserved and bought books), with the text the list's header may show. */
public class CloudOrder implements Serializable {
    public String headerText;
    public List<OrderItem> items = new ArrayList<OrderItem>();

    /** One ordered book; its DRM info (when a bought copy still needs its key) and the message for it. */
    public static class OrderItem extends CloudItem {
        public String drmInfo;
        public String drmMessage;
        public String orderTime;
    }
}
