/*
 * Holds one int message with a plain getter and setter and no other behavior.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

public class EventNotifyUpdateActivity {
    public int message;

    public int getMessage() {
        return this.message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
