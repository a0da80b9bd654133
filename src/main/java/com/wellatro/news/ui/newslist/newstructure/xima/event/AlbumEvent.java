/*
 * Carries one int state, set when the event is constructed.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.event;

public class AlbumEvent {

    public int state;

    public AlbumEvent(int state){
        this.state = state;
    }
}
