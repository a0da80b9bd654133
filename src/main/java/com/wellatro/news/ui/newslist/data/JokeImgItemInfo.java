package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/** One picture of a joke with several pictures. */
public class JokeImgItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imgUrl;
    public PictureSize size;
    public boolean isLongImg;
}
