/*
 * Records SystemClock uptime stamps for the start and end of three phases (query, process and
 * render) of one load, tagged with a fixed query type. Each start or end method overwrites its own
 * field, and the getters return the raw stamps. No order between the calls is enforced. A caller
 * working out a duration, such as queryStart at 1000 and queryEnd at 1250 giving 250 ms, must
 * first check that neither stamp is still -1.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.performance;

import android.os.SystemClock;

public class PerformanceMonitor {
    /**
     * -1 marks a phase boundary not yet recorded; all six stamps begin this way.
     */
    private long queryStartAtMillis = -1;
    private long queryEndAtMillis = -1;
    private long processStartAtMillis = -1;
    private long processEndAtMillis = -1;
    private long renderStartAtMillis = -1;
    private long renderEndAtMillis = -1;
    /**
     * Set once in the constructor and never changed, so one monitor describes one kind of query.
     */
    private final int queryType;

    public PerformanceMonitor(int queryType) {
        this.queryType = queryType;
    }

    public long getProcessEndAtMillis() {
        return processEndAtMillis;
    }

    public long getProcessStartAtMillis() {
        return processStartAtMillis;
    }

    public long getQueryEndAtMillis() {
        return queryEndAtMillis;
    }

    public long getQueryStartAtMillis() {
        return queryStartAtMillis;
    }

    public int getQueryType() {
        return queryType;
    }

    public long getRenderEndAtMillis() {
        return renderEndAtMillis;
    }

    public long getRenderStartAtMillis() {
        return renderStartAtMillis;
    }

    public void processEnd() {
        processEndAtMillis = SystemClock.uptimeMillis();
    }

    public void processStart() {
        processStartAtMillis = SystemClock.uptimeMillis();
    }

    public void queryEnd() {
        queryEndAtMillis = SystemClock.uptimeMillis();
    }

    public void queryStart() {
        queryStartAtMillis = SystemClock.uptimeMillis();
    }

    public void renderEnd() {
        renderEndAtMillis = SystemClock.uptimeMillis();
    }

    public void renderStart() {
        renderStartAtMillis = SystemClock.uptimeMillis();
    }
}
