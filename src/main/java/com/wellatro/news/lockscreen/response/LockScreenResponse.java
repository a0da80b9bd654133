/*
 * Models the server's lock-screen payload: a cap on how many times to show, the list of items to
 * show in order, and the interval between shows. It is Serializable, and LockScreenView also
 * stores it as JSON and restores it, rewriting the list as items are consumed.
 */
package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseModel;

public class LockScreenResponse extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L; // 序列化ID

    /**
     * Upper bound on shows; LockScreenView takes the smaller of this and the list size plus one.
     */
    @SerializedName("show_nums")
    private int showNumbers;

    @SerializedName("push_list")
    private List<LockScreenBean> lockScreenBeanList;

    /**
     * Minutes between shows; LockScreenView multiplies it by 60*1000 to compare with millisecond
     * times.
     */
    @SerializedName("show_interval")
    private int showInterval;


    public List<LockScreenBean> getLockScreenBeanList() {
        return lockScreenBeanList;
    }

    public int getShowInterval() {
        return showInterval;
    }


    public int getShowNumbers() {
        return showNumbers;
    }

    public void setLockScreenBeanList(List<LockScreenBean> lockScreenBeanList) {
        this.lockScreenBeanList = lockScreenBeanList;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setShowNumbers(int showNumbers) {
        this.showNumbers = showNumbers;
    }
}
