/*
 * Holds one click's touch points, offsets, view size, timing and playback figures in a
 * serializable object. Each setter stores its argument unchanged and returns this, so several
 * values can be set in one chained expression. Getters return what was stored, and any field never
 * set keeps the Java default of null or zero.
 */
package com.wellatro.ad.monitor;

import java.io.Serializable;

/**
 * Click monitor data
 *
 */
public class ClickData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clickType;
	private int downX;
	private int downY;
	private long endTime;
	private int height;
	private int offsetX;
	private int offsetY;
	/**
	 * Set through setPDuration and setPRate, and both are longs here, while AllClickParamData
	 * keeps its rate as an int.
	 */
	private long pDuration;
	private long pRate;
	private long startTime;
	private int upX;
	private int upY;
	private int width;

	/**
	 * Leaves every field at its default, so the instance is meant to be filled through the chained
	 * setters.
	 */
	public ClickData() {

	}

	/**
	 * Get click type
	 *
	 * @return Click type
	 */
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

	/**
	 * Get X offset
	 *
	 * @return X offset
	 */
	public int getOffsetX() {
		return offsetX;
	}

	/**
	 * Get Y offset
	 *
	 * @return Y offset
	 */
	public int getOffsetY() {
		return offsetY;
	}

	public long getPDuration() {
		return pDuration;
	}

	public long getPRate() {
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

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public ClickData setClickType(String clickType) {
		this.clickType = clickType;
		return this;
	}

	public ClickData setDownX(int downX) {
		this.downX = downX;
		return this;
	}

	public ClickData setDownY(int downY) {
		this.downY = downY;
		return this;
	}

	public ClickData setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	public ClickData setHeight(int height) {
		this.height = height;
		return this;
	}

	public ClickData setOffsetX(int offsetX) {
		this.offsetX = offsetX;
		return this;
	}

	public ClickData setOffsetY(int offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	public ClickData setPDuration(long duration) {
		this.pDuration = duration;
		return this;
	}

	public ClickData setPRate(long rate) {
		this.pRate = rate;
		return this;
	}

	public ClickData setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	public ClickData setUpX(int upX) {
		this.upX = upX;
		return this;
	}

	public ClickData setUpY(int upY) {
		this.upY = upY;
		return this;
	}

	public ClickData setWidth(int width) {
		this.width = width;
		return this;
	}

	/**
	 * Sets only the offsets and times, and the int time arguments widen into the long fields. The
	 * down and up points, size, click type and playback fields stay at their defaults.
	 */
	public ClickData(int offsetX, int offsetY, int startTime, int endTime) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
