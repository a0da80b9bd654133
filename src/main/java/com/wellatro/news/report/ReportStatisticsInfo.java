/*
 * Holds the start and end timestamps of one timing measurement, along with a fixed set of
 * large-image size thresholds.
 */
package com.wellatro.news.report;

public class ReportStatisticsInfo {


    /**
     * 时间统计的起始时间
     */
    public long startTime;
    /**
     * 时间统计的结束时间
     */
    public long endTime;


    /**
     * 获取本次统计的时间
     *
     * @return 本次统计的时间
     */
    public long getDuration() {
        // A zero timestamp counts as unset and an end before the start is rejected, both giving
        // -1; e.g. start 1000 and end 1500 give 500, while end 900 gives -1.
        if (startTime == 0 || endTime == 0) {
            return -1;
        }
        if (endTime < startTime) {//本来endtime肯定大的
            return -1;
        }
        return endTime - startTime;
    }

    /**
     * 大于10M的图片
     */
    public enum LARGEIAMGEENUM {
        /**
         * Sizes are in bytes with 1024 * 1024 per MB, e.g. 10 * 1024 * 1024 = 10485760; the int
         * products fit, the largest being 209715200.
         */
        LARGELEVEL_10MB("10MB", 1024 * 1024 * 10),
        LARGELEVEL_20MB("20MB", 1024 * 1024 * 20),
        LARGELEVEL_50MB("50MB", 1024 * 1024 * 50),
        LARGELEVEL_100MB("100MB", 1024 * 1024 * 100),
        LARGELEVEL_200MB("200MB", 1024 * 1024 * 200);

        public String largeImageLevel;

        public long imageSize;

        LARGEIAMGEENUM(String level, long Size) {
            this.largeImageLevel = level;
            this.imageSize = Size;
        }
    }


    /**
     * 设置开始的时间
     *
     * @param startTime 开始的时间
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置结束的时间
     *
     * @param endTime 结束的时间
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
