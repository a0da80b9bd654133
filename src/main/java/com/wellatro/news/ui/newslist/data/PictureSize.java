package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/** Size of one picture; type 1 marks a gif. */
public class PictureSize implements Serializable {
    private static final long serialVersionUID = 1L;

    // A picture this many times taller than wide is shown cut, as a long picture.
    private static final float LONG_PICTURE_RATIO = 3f;

    public int width;
    public int height;
    public int type;

    public boolean isNeedCut() {
        return width > 0 && height > width * LONG_PICTURE_RATIO;
    }
}
