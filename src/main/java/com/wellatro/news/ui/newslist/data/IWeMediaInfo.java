package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;

/** Something written by a media account: gives the account's channel. */
public interface IWeMediaInfo {
    Channel getWeMediaChannel();
}
