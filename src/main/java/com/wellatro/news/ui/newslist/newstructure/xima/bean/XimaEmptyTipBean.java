/*
 * Tip for an empty result: a fixed drawable with the empty-tip string, read from the application
 * context each time one is created.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.R;

import unnamed.AppContext;

public class XimaEmptyTipBean extends XimaTipBean {

  private static final long serialVersionUID = 1226083849956169363L;

  public XimaEmptyTipBean() {
    super(R.drawable.happy_failure,
            AppContext.getContext().getString(R.string.xima_empty_tip));
  }

}
