package com.wellatro.news.tvlive;

/**
 * An event of the live TV player's panels for its screen: the type (1000: replay a programme,
 * 1001: show a programme's times, 1002: back, 1003: back to live, 1004: seek, 1005/1006: portrait
 * or landscape, 1007: show the replay panel, 1008: show the live programme's times, 1009: the live
 * programme changed, 1010: reload) and what it carries.
 */
public class PlayerEvent {
    public final int type;
    public final Object data;

    public PlayerEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
