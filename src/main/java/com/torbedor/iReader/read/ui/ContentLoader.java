package com.torbedor.iReader.read.ui;

/**
 * A background load of page content (ads, patches) that the reader pauses, resumes and releases
 * with its own life cycle.
 */
public class ContentLoader {
    public volatile boolean running;
    public volatile boolean paused;
    public final Runnable task;

    public ContentLoader(Runnable task) {
        this.task = task;
    }

    public void start() {
        running = true;
        paused = false;
        new Thread(task, "ContentLoader").start();
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        running = false;
    }
}
