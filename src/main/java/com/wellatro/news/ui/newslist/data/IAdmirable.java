package com.wellatro.news.ui.newslist.data;

/**
 * An item whose source (a UGC user or a we-media channel) can be admired; the admire helpers pick
 * the action from the IUgcInfo / IWeMediaInfo the item also carries.
 */
public interface IAdmirable {
}
