/*
 * Tip that pairs a fixed error drawable with the message supplied by the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.R;

public class XimaErrorTipBean extends XimaTipBean {

  private static final long serialVersionUID = 7696487384037990949L;


  public XimaErrorTipBean(String errorMsg) {
    super(R.drawable.ic_cry,errorMsg);
  }

}
