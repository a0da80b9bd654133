// Stand-in for the Weibo SDK (not served by any registry): only what this app calls.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Result of a Weibo API request. */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
