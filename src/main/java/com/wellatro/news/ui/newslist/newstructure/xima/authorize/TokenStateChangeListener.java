/*
 * Connects the SDK's token-state callbacks to XmAuthorize. Each callback logs its name and then
 * calls autoAuthorizeImp, whether a refresh is needed or the token was lost.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.authorize;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import unnamed.Logger2;

public class TokenStateChangeListener implements
          CommonRequest.ITokenStateChange {
  public final XmAuthorize xmAuthorize;

  public TokenStateChangeListener(XmAuthorize _xmAuthorize) {
    xmAuthorize = _xmAuthorize;
  }

  @Override
  public boolean getTokenByRefreshAsync() {
    Logger2.d("XmAuthorize", "getTokenByRefreshAsync");
    xmAuthorize.autoAuthorizeImp();
    // Returns true at once, even when autoAuthorizeImp returned early because the switch is off or
    // no host activity is set.
    return true;
  }

  @Override
  public boolean getTokenByRefreshSync() {
    Logger2.d("XmAuthorize", "getTokenByRefreshSync");
    xmAuthorize.autoAuthorizeImp();
    return true;
  }

  @Override
  public void tokenLosted() {
    Logger2.d("XmAuthorize", "tokenLosted");
    xmAuthorize.autoAuthorizeImp();
  }
}
