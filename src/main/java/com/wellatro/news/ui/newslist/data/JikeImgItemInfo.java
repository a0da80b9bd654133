/*
 * Holds one image's URL, size and display type. JikeCard sets originalUrl, size and type, using
 * TYPE_IMG, TYPE_GIF or TYPE_LONG_IMG, and type stays TYPE_IMG when no size data is found.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class JikeImgItemInfo implements Serializable {
    public String originalUrl;
    public String thumbUrl;
    public int type = TYPE_IMG;

    public PictureSize size;

    public static final int TYPE_IMG = 0;// 正常的图片
    public static final int TYPE_GIF = 1; // gif文件
    public static final int TYPE_LONG_IMG = 2; // 长图

    public static final int TYPE_VIDEO_IMG = 3;

    public int singleImgShowType = SINGLE_DEFAULT;


    public static final int SINGLE_DEFAULT = 0;
    public static final int SINGLE_IMG_LANDSCAPE = 1;
    public static final int SINGLE_IMG_SQUARE = 2;
    public static final int SINGLE_IMG_PORTRAIT = 3;

    private static final long serialVersionUID = 1L;

}
