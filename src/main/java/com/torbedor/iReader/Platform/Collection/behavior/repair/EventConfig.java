/*
 * Holds the settings for one data-collection and upload scene: scene id, upload delay, data type,
 * cache size, log adapter, upload directory, minimum file size, topic, listener, a free-form
 * payload and a start-on-launch flag. The nested Builder gathers these through chained setters,
 * and build() copies them into a new EventConfig, which callers then read through the getters. The
 * static constants pair a data marker with a scene id for each feature; the UC event group defines
 * only a scene id.
 */
package com.torbedor.iReader.Platform.Collection.behavior.repair;

import java.io.Serializable;

public class EventConfig implements Serializable {

    /*****    <实时修复>  ******/
    /**
     * 数据标记
     */
    public static final int DATA_REALTIME_REPAIR = 5;
    /**
     * 配置项 - 场景id
     */
    public static final int SCENE_REALTIME_REPAIR = 5;

    /*****    <实时修复>  ******/

    /*****    <书城>  ******/
    /**
     * 数据标记
     */
    public static final int DATA_TYPE_BOOKSTORE = 2;
    /**
     * 配置项 - 场景id
     */
    public static final int SCENE_BOOKSTORE_SHOW = 2;
    /*****    <书城>  ******/

    /*****    <收集app>  ******/
    /**
     * 数据标记
     */
    public static final int DATA_COLLECT_APP = 3;
    /**
     * 配置项 - 场景id
     */
    public static final int SCENE_COLLECT_APP = 3;
    /*****    <收集app>  ******/

    /*****    <UC事件>  ******/

    /**
     * 配置项 - 场景id
     */
    public static final int SCENE_UC_EVENT = 4;
    /*****    <UC事件>  ******/

    /**
     * 配置项 - 场景id
     */
    public int scene;
    /**
     * 上传的延时时间
     */
    public long delayTime;

    /**
     * 自定义数据类型
     */
    public int dataType;

    /**
     * 缓存数量
     */
    public int cacheSize;

    /**
     * Only stored and returned by getLogAdapter(); nothing in this class interprets the string.
     */
    public String logAdapter;

    //上传的文件目录
    public String logPath;

    // 需要上传的文件的最小size
    public long minFileSize;

    public String topic;

    /**
     * Held as given and handed back by getUploadListener(); no callback is fired from here.
     */
    public TitleClickListener uploadListener;
    /**
     * Untyped payload with no checks; readers must cast it to whatever type the scene expects.
     */
    public Object paramData;
    /**
     * A config made through the bare constructor gets false here, but one made through the Builder
     * gets true unless the caller turns it off.
     */
    public boolean runOnAppStart;

    /**
     * Leaves every field at the Java default (0, 0L, null, false); Builder.build() is the path
     * that fills them in.
     */
    public EventConfig() {
    }

    /**
     * Each setter writes one field and returns this builder, so calls can be chained. Fields never
     * set keep their defaults, and a builder can be reused because every build() creates a fresh
     * EventConfig.
     */
    public static class Builder implements Serializable {
        public int scene;
        public long delayTime;

        public int cacheSize;
        public int dataType;
        public String logAdapter;
        public String logPath;
        public long minFileSize;
        public String topic;
        public TitleClickListener uploadListener;
        public Object paramData;
        /**
         * Defaults to true, so built configs run on app start unless runOnAppStart(false) is
         * called.
         */
        public boolean runOnAppStart = true;

        public Builder() {
        }

        public Builder setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public Builder setDelayTime(long delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }


        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }


        public Builder setLogAdapter(String logAdapter) {
            this.logAdapter = logAdapter;
            return this;
        }

        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        /**
         * Takes an int that is widened into the long field, so sizes above Integer.MAX_VALUE
         * (2147483647) cannot be set through the builder.
         */
        public Builder setMinFileSize(int minFileSize) {
            this.minFileSize = minFileSize;
            return this;
        }

        public Builder setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder setUploadListener(TitleClickListener uploadListener) {
            this.uploadListener = uploadListener;
            return this;
        }

        public Builder setParamData(Object paramData) {
            this.paramData = paramData;
            return this;
        }

        /**
         * Has no "set" prefix and shares its name with the getter on EventConfig, but it belongs
         * to the builder and only records the flag.
         */
        public Builder runOnAppStart(boolean runOnAppStart) {
            this.runOnAppStart = runOnAppStart;
            return this;
        }


        /**
         * Copies each builder field one by one; a field added to both classes but left out of this
         * list silently stays at its default in the built config.
         */
        public EventConfig build() {
            final EventConfig config = new EventConfig();
            config.logAdapter = logAdapter;
            config.logPath = logPath;
            config.scene = scene;
            config.delayTime = delayTime;
            config.dataType = dataType;
            config.cacheSize = cacheSize;
            config.minFileSize = minFileSize;
            config.topic = topic;
            config.uploadListener = uploadListener;
            config.paramData = paramData;
            config.runOnAppStart = runOnAppStart;
            return config;
        }
    }

    public String getLogAdapter() {
        return logAdapter;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getTopic() {
        return topic;
    }

    public int getScene() {
        return scene;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public int getDataType() {
        return dataType;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public long getMinFileSize() {
        return minFileSize;
    }

    public TitleClickListener getUploadListener() {
        return uploadListener;
    }

    public Object getParamData() {
        return paramData;
    }

    /**
     * Named without the "get" prefix, unlike the other accessors; it returns the flag that build()
     * copied.
     */
    public boolean runOnAppStart() {
        return runOnAppStart;
    }


    /**
     * A string constant whose value equals its own name; nothing in this class reads it.
     */
    public static final String SHOW_BOOK_STORE = "SHOW_BOOK_STORE";

}
