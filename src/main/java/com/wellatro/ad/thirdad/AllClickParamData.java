/*
 * Carries one click's touch points, view size, timing, click type and video progress in a
 * serializable object. Every coordinate and size passes through DensityUtils.px, whether it
 * arrives through a setter, the six-argument constructor or a ThirdClickParams. Times, type and
 * playback values are stored as given. setVideoData derives the playback duration and percentage
 * from an IVideoData, and the setters return this so one instance can be built in a single
 * expression.
 */
package com.wellatro.ad.thirdad;

import com.wellatro.video.model.IVideoData;

import java.io.Serializable;

import unnamed.DensityUtils;
import unnamed.ThirdClickParams;

public class AllClickParamData implements Serializable {

    private static final long serialVersionUID = -6710924539332955817L;

    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private long startTime;
    private long endTime;
    private int width;
    private int height;
    /**
     * Both playback fields start at -1, and keep that value until setPDuration, setPRate or
     * setVideoData supplies one.
     */
    private long pDuration = -1;
    private int pRate = -1;
    private String clickType;

    public AllClickParamData() {
    }

    public String getClickType() {
        return clickType;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }

    public long getPDuration() {
        return pDuration;
    }

    public int getPRate() {
        return pRate;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getWidth() {
        return width;
    }

    public AllClickParamData setClickType(String clickType) {
        this.clickType = clickType;
        return this;
    }

    public AllClickParamData setDownX(int downX) {
        this.downX = DensityUtils.px(downX);
        return this;
    }

    public AllClickParamData setDownY(int downY) {
        this.downY = DensityUtils.px(downY);
        return this;
    }

    public AllClickParamData setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public AllClickParamData setHeight(int height) {
        this.height = DensityUtils.px(height);
        return this;
    }

    public AllClickParamData setPDuration(long pDuration) {
        this.pDuration = pDuration;
        return this;
    }

    public AllClickParamData setPRate(int pRate) {
        this.pRate = pRate;
        return this;
    }

    public AllClickParamData setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public AllClickParamData setUpX(int upX) {
        this.upX = DensityUtils.px(upX);
        return this;
    }

    public AllClickParamData setUpY(int upY) {
        this.upY = DensityUtils.px(upY);
        return this;
    }

    /**
     * A null argument leaves both playback fields unchanged. A completed video gives its whole
     * duration times 1000 and a rate of 100. Otherwise the current position is used: position 4500
     * of duration 9000 gives pDuration 4500000 and pRate (int)(0.5 * 100) = 50.
     */
    public AllClickParamData setVideoData(IVideoData videoData) {
        if (videoData == null) {
            return this;
        }
        if (videoData.isComplete()) {
            pDuration = videoData.getDuration() * 1000L;
            pRate = 100;
        } else {
            pDuration = videoData.getCurrentPosition() * 1000L;
            // The division is done in float, so a zero duration does not throw. A zero position
            // then gives NaN, which the cast turns into 0, and a positive position gives infinity,
            // which becomes Integer.MAX_VALUE.
            pRate = (int) (videoData.getCurrentPosition() * 1.0f / videoData.getDuration() * 100);
        }
        return this;
    }

    public AllClickParamData setWidth(int width) {
        this.width = DensityUtils.px(width);
        return this;
    }

    /**
     * Times, click type and playback fields keep their defaults, so pDuration and pRate stay -1.
     */
    public AllClickParamData(int downX, int downY, int upX, int upY, int width, int height) {
        this.downX = DensityUtils.px(downX);
        this.downY = DensityUtils.px(downY);
        this.upX = DensityUtils.px(upX);
        this.upY = DensityUtils.px(upY);
        this.width = DensityUtils.px(width);
        this.height = DensityUtils.px(height);
    }

    /**
     * A null argument leaves every field at its default. The click type is converted with
     * String.valueOf, and pDuration and pRate stay -1.
     */
    public AllClickParamData(ThirdClickParams params) {
        if (params == null) {
            return;
        }
        downX = DensityUtils.px(params.getDownX());
        upX = DensityUtils.px(params.getUpX());
        downY = DensityUtils.px(params.getDownY());
        upY = DensityUtils.px(params.getUpY());
        startTime = params.getStartTime();
        endTime = params.getEndTime();
        width = DensityUtils.px(params.getWidth());
        height = DensityUtils.px(params.getHeight());
        clickType = String.valueOf(params.getClickType());
    }
}
