/*
 * Callback contract through which a task reports its start, finish and pause events, plus boolean
 * state changes.
 */
package com.torbedor.iReader.task;

public interface TaskStateListener {

    void onStart();

    void onFinish();

    void onStateChanged(boolean code);

    void onPause();
}
