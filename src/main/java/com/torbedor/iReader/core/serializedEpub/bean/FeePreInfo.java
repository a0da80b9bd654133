/*
 * Fastjson-mapped fee prompt data: price, amount, a button array and one ad entry.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FeePreInfo {
    @JSONField(name = "price")
    public String mPrice;
    @JSONField(name = "amount")
    public String mAmount;
   /**
    * Has no JSONField annotation; starts as true unless something sets it.
    */
   public boolean mAutoBuySwitch = true;

   @JSONField(name = "button")
   public FeeButton[] mFeeButtons;

   @JSONField(name = "adInfo")
   public FeeButton mAdInfo;

}
