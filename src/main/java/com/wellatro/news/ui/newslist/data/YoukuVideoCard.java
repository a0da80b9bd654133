package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/** The Youku promotion attached to a video: where to open it in the Youku app or on the web. */
public class YoukuVideoCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String cover;
    public String duration;
    public String h5;
    public String h5_inline;
    public String urlIos;
    public String urlAndroid;
    public String urlAndroid_inline;
}
