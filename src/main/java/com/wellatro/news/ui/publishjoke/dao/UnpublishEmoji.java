package com.wellatro.news.ui.publishjoke.dao;

/**
 * One row of UNPUBLISH_EMOJI: where an emotion stands (pos_start to pos_end) in the unpublished text saved at
 * update_ts.
 */
public class UnpublishEmoji {
    private long update_ts;
    private int pos_start;
    private int pos_end;

    public UnpublishEmoji(long update_ts, int pos_start, int pos_end) {
        this.update_ts = update_ts;
        this.pos_start = pos_start;
        this.pos_end = pos_end;
    }

    public long getUpdate_ts() {
        return this.update_ts;
    }

    public int getPos_start() {
        return this.pos_start;
    }

    public int getPos_end() {
        return this.pos_end;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

    public void setPos_start(int pos_start) {
        this.pos_start = pos_start;
    }

    public void setPos_end(int pos_end) {
        this.pos_end = pos_end;
    }
}
