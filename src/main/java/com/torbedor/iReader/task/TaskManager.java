/*
 * Keeps one shared ReadTask per type name. The task is created on the first request and returned
 * to every later caller, so they all time the same task.
 */
package com.torbedor.iReader.task;

import java.util.HashMap;
import java.util.Map;

/**
 * The reading time tasks, one per type ("read", "TTS").
 */
public class TaskManager {
    private static final TaskManager sInstance = new TaskManager();
    private final Map<String, ReadTask> mTasks = new HashMap<String, ReadTask>();

    public static TaskManager getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that two threads asking for a new type at once cannot each create and store
     * a different task.
     */
    public synchronized ReadTask forType(String type) {
        ReadTask task = mTasks.get(type);
        if (task == null) {
            task = new ReadTask(type);
            mTasks.put(type, task);
        }
        return task;
    }
}
