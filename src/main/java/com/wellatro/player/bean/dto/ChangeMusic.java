/*
 * Wraps the item the player moved to; each getter reads through to that item and returns null when
 * it is null, so observers need no null check of their own.
 */
package com.wellatro.player.bean.dto;

import com.wellatro.player.bean.base.BaseMusicItem;

/**
 * Tells observers that the player moved to another item.
 */
public class ChangeMusic {
    private final BaseMusicItem<?> musicItem;

    public ChangeMusic(BaseMusicItem<?> musicItem) {
        this.musicItem = musicItem;
    }

    public BaseMusicItem<?> getMusicItem() {
        return musicItem;
    }

    public String getMusicId() {
        return musicItem == null ? null : musicItem.getMusicId();
    }

    public String getTitle() {
        return musicItem == null ? null : musicItem.getTitle();
    }

    public String getImg() {
        return musicItem == null ? null : musicItem.getCoverImg();
    }
}
