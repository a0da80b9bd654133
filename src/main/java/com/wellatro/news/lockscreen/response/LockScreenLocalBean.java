/*
 * Holds the lock-screen state kept on the device between launches, stored as JSON. It records
 * which item was last shown and when, how many times items have been shown, and the cap on shows.
 * It also keeps the show interval and day taken from the server response, and whether the current
 * item is showing or has been consumed. LockScreenView reads and writes it through the getters and
 * setters.
 */
package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

public class LockScreenLocalBean {

    @SerializedName("lockScreenId")
    private String lockScreenId;

    /**
     * Epoch milliseconds when the current item was first shown. A value of 0 means nothing has
     * been shown yet.
     */
    @SerializedName("lockScreenTime")
    private long lockScreenTime;

    /**
     * Running count of shows; addShowTimes raises it by one for each first display.
     */
    @SerializedName("lockScreenHasTimes")
    private int lockScreenHasTimes;

    /**
     * Cap on shows, copied in by LockScreenView as min(show_nums, list size + 1).
     */
    @SerializedName("lockScreenTimes")
    private int lockScreenTimes;

    @SerializedName("lockScreenDay")
    private String lockScreenDay;

    @SerializedName("lockScreenHourTime")
    private long lockScreenHourTime;

    @SerializedName("show_interval")
    private int showInterval;

    @SerializedName("isConsumption")
    private boolean isConsumption;

    @SerializedName("isShow")
    private boolean isShow;

    public boolean isConsumption() {
        return isConsumption;
    }

    public void setConsumption(boolean consumption) {
        isConsumption = consumption;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    public void setLockScreenHourTime(long lockScreenHourTime) {
        this.lockScreenHourTime = lockScreenHourTime;
    }

    public String getLockScreenId() {
        return lockScreenId;
    }

    public void setLockScreenId(String lockScreenId) {
        this.lockScreenId = lockScreenId;
    }

    public long getLockScreenTime() {
        return lockScreenTime;
    }

    public void setLockScreenTime(long lockScreenTime) {
        this.lockScreenTime = lockScreenTime;
    }


    public int getLockScreenHasTimes() {
        return lockScreenHasTimes;
    }

    public void setLockScreenHasTimes(int lockScreenHasTimes) {
        this.lockScreenHasTimes = lockScreenHasTimes;
    }

    public int getLockScreenTimes() {
        return lockScreenTimes;
    }

    public void setLockScreenTimes(int lockScreenTimes) {
        this.lockScreenTimes = lockScreenTimes;
    }


    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }



    public String getLockScreenDay() {
        return lockScreenDay;
    }

    public void setLockScreenDay(String lockScreenDay) {
        this.lockScreenDay = lockScreenDay;
    }

    public long getLockScreenHourTime() {
        return lockScreenHourTime;
    }

    /**
     * Raises the running show count by one.
     */
    public void addShowTimes() {
        this.lockScreenHasTimes++;
    }

    /**
     * True only once the shown count is above the cap. With a cap of 3, a count of 3 gives false
     * and 4 gives true.
     */
    public boolean isComplete() {
        return lockScreenTimes < lockScreenHasTimes;
    }
}
