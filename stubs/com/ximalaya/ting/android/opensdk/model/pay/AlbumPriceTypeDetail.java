// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.pay;

import com.google.gson.annotations.SerializedName;

/** One way an album is sold: the price type and its price. */
public class AlbumPriceTypeDetail {
    @SerializedName("price_type")
    private int priceType;
    private double price;

    public int getPriceType() {
        return priceType;
    }

    public double getPrice() {
        return price;
    }
}
