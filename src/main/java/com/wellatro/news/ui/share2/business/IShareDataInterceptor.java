package com.wellatro.news.ui.share2.business;

/**
 * Lets the caller of a share change the link that is shared (e.g. add an invitation code).
 */
public interface IShareDataInterceptor {

    String getDocUrl(String docUrl);
}
