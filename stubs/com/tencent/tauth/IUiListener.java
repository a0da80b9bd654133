// Stand-in for the QQ SDK (com.tencent.tauth, not served by any registry): only what this app calls.
package com.tencent.tauth;

/** Result of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
