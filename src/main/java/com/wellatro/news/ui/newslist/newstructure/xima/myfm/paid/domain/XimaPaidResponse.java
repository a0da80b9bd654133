/*
 * Response holding XiMaPaidBean items; its constructor passes the list, channel position and
 * withdraw flag unchanged to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaPaidResponse extends AdCardListResponse<XiMaPaidBean> {

    public XimaPaidResponse(List<XiMaPaidBean> list, int channelPosition, boolean showWithdraw) {
        super(list, channelPosition, showWithdraw);
    }
}
