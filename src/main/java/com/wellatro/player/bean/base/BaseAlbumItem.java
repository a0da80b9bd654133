/*
 * Serializable album with an id, a title and its items of type M. The item list is never null
 * through setMusics, and getMusics returns that list itself, so a caller's changes to it change
 * the album.
 */
package com.wellatro.player.bean.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of playable items the player plays in turn.
 */
public class BaseAlbumItem<M extends BaseMusicItem<A>, A extends BaseArtistItem> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String albumId;
    private String title;
    private List<M> musics = new ArrayList<>();

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<M> getMusics() {
        return musics;
    }

    public void setMusics(List<M> musics) {
        // A null list becomes a new empty list.
        this.musics = musics != null ? musics : new ArrayList<M>();
    }
}
