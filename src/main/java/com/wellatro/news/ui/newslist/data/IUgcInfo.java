package com.wellatro.news.ui.newslist.data;

/** Content a user posted: gives the poster's info. */
public interface IUgcInfo {
    UgcInfo getUgcInfo();
}
