// Stand-in for the Xiaomi account OAuth SDK (not served by any registry): only what this app calls.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/** The pending result of a Xiaomi account call; getResult blocks until it is known. */
public interface XiaomiOAuthFuture<V> {
    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
