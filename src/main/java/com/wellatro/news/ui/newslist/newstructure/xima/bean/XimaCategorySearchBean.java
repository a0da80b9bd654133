package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

/**
 * Marks the search entry row at the top of a category's album list. It extends AlbumBean so it can
 * sit in the same list as albums.
 */
public class XimaCategorySearchBean extends AlbumBean {

  private static final long serialVersionUID = 1L;

}
