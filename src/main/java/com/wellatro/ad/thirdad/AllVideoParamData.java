/*
 * Holds nine integer video playback figures and writes a debug line through Logger2 each time one
 * of them is set. Every setter stores its value first and then logs the field name and new value,
 * using the class's simple name as tag. log() writes the whole state at once through toString.
 */
package com.wellatro.ad.thirdad;

import java.io.Serializable;

import unnamed.Logger2;

public class AllVideoParamData implements Serializable {

	private static final String TAG = AllVideoParamData.class.getSimpleName();

	private int videoTime;
	private int beginTime;
	private int behavior;
	private int endTime;
	private int playFirstFrame;
	private int playLastFrame;
	private int scene;
	private int status;
	private int type;

	public int getBeginTime() {
		return beginTime;
	}

	public int getBehavior() {
		return behavior;
	}

	public int getEndTime() {
		return endTime;
	}

	public int getPlayFirstFrame() {
		return playFirstFrame;
	}

	public int getPlayLastFrame() {
		return playLastFrame;
	}

	public int getScene() {
		return scene;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public int getVideoTime() {
		return videoTime;
	}

	public void log() {
		log(toString());
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
		log("beginTime: " + beginTime);
	}

	public void setBehavior(int behavior) {
		this.behavior = behavior;
		log("behavior: " + behavior);
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
		log("endTime: " + endTime);
	}

	public void setPlayFirstFrame(int playFirstFrame) {
		this.playFirstFrame = playFirstFrame;
		log("playFirstFrame: " + playFirstFrame);
	}

	public void setPlayLastFrame(int playLastFrame) {
		this.playLastFrame = playLastFrame;
		log("playLastFrame: " + playLastFrame);
	}

	public void setScene(int scene) {
		this.scene = scene;
		log("scene: " + scene);
	}

	public void setStatus(int status) {
		this.status = status;
		log("status: " + status);
	}

	public void setType(int type) {
		this.type = type;
		log("type: " + type);
	}

	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
		log("videoTime: " + videoTime);
	}

	@Override
	public String toString() {
		// Begins with Object's default text of class name and hash code, since the class extends
		// nothing else, then puts each field on its own line.
		return super.toString() +
				"\nvideoTime: " + videoTime +
				"\nbeginTime: " + beginTime +
				"\nbehavior: " + behavior +
				"\nendTime: " + endTime +
				"\nplayFirstFrame: " + playFirstFrame +
				"\nplayLastFrame: " + playLastFrame +
				"\nscene: " + scene +
				"\nstatus: " + status +
				"\ntype: " + type;
	}

	/**
	 * Every setter and log() go through here, so changing the tag or log level affects all of
	 * them.
	 */
	private void log(String message) {
		Logger2.d(TAG, message);
	}
}
