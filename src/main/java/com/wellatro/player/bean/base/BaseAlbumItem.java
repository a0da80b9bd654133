package com.wellatro.player.bean.base;

import java.io.Serializable;

/**
 * A list of playable items the player plays in turn.
 */
public class BaseAlbumItem<M extends BaseMusicItem<A>, A extends BaseArtistItem> implements Serializable {
    private static final long serialVersionUID = 1L;
}
