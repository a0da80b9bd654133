/*
 * Holds an icon resource id and a message, both fixed at construction. It extends AlbumBean, so it
 * can be passed wherever an AlbumBean is expected.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

public class XimaTipBean extends AlbumBean {

  private static final long serialVersionUID = -1807438077373771035L;

  /**
   * icon的资源id
   */
  private final int resId;
  /**
   * 文案描述
   */
  private final String message;

  public XimaTipBean(int resId, String message) {
    this.resId = resId;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public int getResId() {
    return resId;
  }

}
