package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * The album facts of a long-video card ("video_album_meta"), filled from JSON by field name: year,
 * region, and the people named for a film, series or show.
 */
public class LongVideoAlbumMeta implements Serializable {
    private int year;
    private String country;
    private String[] directors;
    private String[] actors;
    private String[] host;
    private String[] guests;

    public int getYear() {
        return year;
    }

    public String getCountry() {
        return country;
    }

    public String[] getDirectors() {
        return directors;
    }

    public String[] getActors() {
        return actors;
    }

    public String[] getHost() {
        return host;
    }

    public String[] getGuests() {
        return guests;
    }
}
