package com.torbedor.iReader.read.Core.Class;

/**
 * The key of the book the layout engine works on now ("" when none).
 */
public class CoreStateManager {

    public static final CoreStateManager INSTANCE = new CoreStateManager();
    public volatile String currentKey = "";

    public static CoreStateManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentKey(String key) {
        currentKey = key == null ? "" : key;
    }

    public String getCurrentKey() {
        return currentKey;
    }
}
