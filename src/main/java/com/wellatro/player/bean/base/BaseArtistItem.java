package com.wellatro.player.bean.base;

import java.io.Serializable;

/**
 * Artist (author) of a playable item; apps extend it with their own fields.
 */
public class BaseArtistItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
