/*
 * Holds the fee data for a single chapter. fastjson fills it from the FeeType, NextCacheMaxNum,
 * Price, OrderUrl and DiscountInfo keys, and matches res, msg and status by their own names. The
 * object passes between components as a Parcelable whose writer and reader use one shared field
 * order.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/*
 * 单个章节收费信息
 */
public class ChargingInfo  implements Parcelable {
    
    @JSONField(name="FeeType")
    public int feeType;
    /**
     * Starts at -1, so a new instance, or one parsed from JSON without NextCacheMaxNum, holds -1
     * rather than 0.
     */
    @JSONField(name="NextCacheMaxNum")
    public int nextCacheMaxNum = -1;  
    @JSONField(name="Price")
    public float price;    
    @JSONField(name="OrderUrl")
    public String orderUrl;
    public String res;
    /** 计费接口 提示信息 */
    public String msg;  
    
    /** 折扣信息 */
    @JSONField(name="DiscountInfo")
    public String discountInfo;

    /**
     * 状态标记
     */
    public int status;  
    
    public ChargingInfo() {
    }



    @Override
    public String toString() {
        return "ChargingInfo{" +
                "feeType=" + feeType +
                ", nextCacheMaxNum=" + nextCacheMaxNum +
                ", price=" + price +
                ", orderUrl='" + orderUrl + '\'' +
                ", res='" + res + '\'' +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out in the order feeType, nextCacheMaxNum, price, orderUrl, res, msg,
        // status; the Parcel constructor reads them back in the same order.
        dest.writeInt(this.feeType);
        dest.writeInt(this.nextCacheMaxNum);
        dest.writeFloat(this.price);
        dest.writeString(this.orderUrl);
        dest.writeString(this.res);
        dest.writeString(this.msg);
        dest.writeInt(this.status);
    }

    public ChargingInfo(Parcel in) {
        this.feeType = in.readInt();
        this.nextCacheMaxNum = in.readInt();
        this.price = in.readFloat();
        this.orderUrl = in.readString();
        this.res = in.readString();
        this.msg = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<ChargingInfo> CREATOR = new Parcelable.Creator<ChargingInfo>() {
        @Override
        public ChargingInfo createFromParcel(Parcel source) {
            return new ChargingInfo(source);
        }

        @Override
        public ChargingInfo[] newArray(int size) {
            return new ChargingInfo[size];
        }
    };
}
