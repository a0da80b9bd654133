/*
 * Extends ThirdAdData with two optional payloads. A DownloadData holds an action URL, a click id
 * and an action code, and a VideoPlayData holds nine video playback figures. Both are plain
 * serializable holders, set and read through the outer object's accessors, and either is null
 * until it is set.
 */
package com.wellatro.ad.thirdad;

import java.io.Serializable;

public class TencentAdData extends ThirdAdData implements Serializable {

    private static final long serialVersionUID = 1L;

    private DownloadData downloadData;
    private VideoPlayData videoData;

    public DownloadData getDownloadData() {
        return downloadData;
    }

    public VideoPlayData getVideoData() {
        return videoData;
    }

    /**
     * Replaces any earlier payload, and passing null clears it.
     */
    public void setDownloadData(DownloadData data) {
        downloadData = data;
    }

    public void setVideoData(VideoPlayData data) {
        videoData = data;
    }

    public static class DownloadData implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Codes meant for setActionId. setActionId itself accepts any int, and actionId stays 0
         * until it is called.
         */
        public static final int ACTION_DOWNLOAD_START = 5;
        public static final int ACTION_INSTALL_SUCCESS = 6;
        public static final int ACTION_DOWNLOAD_SUCCESS = 7;

        private String clickId;
        private String actionUrl;
        private int actionId;

        /**
         * Stores the URL and click id as given with no null check, so the action id has to be set
         * separately.
         */
        public DownloadData(String url, String clickId) {
            actionUrl = url;
            this.clickId = clickId;
        }

        public int getActionId() {
            return actionId;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getClickId() {
            return clickId;
        }

        public void setActionId(int action) {
            actionId = action;
        }
    }

    /**
     * Keeps the same nine fields as AllVideoParamData, but its setters return this for chaining
     * and write no log.
     */
    public static class VideoPlayData implements Serializable {

        private static final long serialVersionUID = 1L;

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

        /**
         * Like every setter in this class, it stores the value unchanged with no range check.
         */
        public VideoPlayData setBeginTime(int time) {
            beginTime = time;
            return this;
        }

        public VideoPlayData setBehavior(int behavior) {
            this.behavior = behavior;
            return this;
        }

        public VideoPlayData setEndTime(int time) {
            endTime = time;
            return this;
        }

        public VideoPlayData setPlayFirstFrame(int frame) {
            playFirstFrame = frame;
            return this;
        }

        public VideoPlayData setPlayLastFrame(int frame) {
            playLastFrame = frame;
            return this;
        }

        public VideoPlayData setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public VideoPlayData setStatus(int status) {
            this.status = status;
            return this;
        }

        public VideoPlayData setType(int type) {
            this.type = type;
            return this;
        }

        public VideoPlayData setVideoTime(int time) {
            videoTime = time;
            return this;
        }
    }
}
