/*
 * Keeps small pieces of list state: the lowest position accepted so far, a one-shot first-show
 * flag, and a stored int that interrupt sets and getInterrupt returns.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home;

public class ComicChannelUniqueRabbitHelper {
    private int position = Integer.MAX_VALUE;
    private boolean firstShow = true;
    private int frame;

    public int getInterrupt() {
        return frame;
    }

    public void interrupt(int frame) {
        this.frame = frame;
    }

    /**
     * Returns true only on the first call and false on every call after it.
     */
    public boolean isFirstShow() {
        if (firstShow) {
            firstShow = false;
            return true;
        }
        return false;
    }

    /**
     * Accepts a position only if it is at most the lowest one accepted so far. Because the start
     * value is Integer.MAX_VALUE, the first call always succeeds. For example, calls with 5, 3, 7
     * and 3 return true, true, false and true.
     */
    public boolean updateUniqueRabbit(int position) {
        if (this.position < position) {
            return false;
        }
        this.position = position;
        return true;
    }
}
