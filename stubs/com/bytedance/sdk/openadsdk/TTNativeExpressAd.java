// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A feed ad that the SDK renders into its own view. */
public interface TTNativeExpressAd {
    View getExpressAdView();

    /** 2 browser, 3 landing page, 4 app download, 5 phone call. */
    int getInteractionType();

    void render();

    void destroy();

    DislikeInfo getDislikeInfo();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
